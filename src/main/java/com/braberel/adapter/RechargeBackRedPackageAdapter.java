/*
 * Lists recharge cash-back red packets in a ListView, one row per RechargeRedPacketsInfo.DataBean.
 * getView inflates a row only when no recycled view is offered and stores a ButterKnife-bound
 * ViewHolder as its tag. It then fills the amount, type name and usage note from the bean.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braberel.R;
import com.braberel.domain.RechargeRedPacketsInfo;

import java.util.List;

/**
 * 会员充值返现红包.
 */

public class RechargeBackRedPackageAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    private List<RechargeRedPacketsInfo.DataBean> infos;

    Context context;

    public RechargeBackRedPackageAdapter(Context context, List<RechargeRedPacketsInfo.DataBean> infos) {

        this.context = context;
        inflater = LayoutInflater.from(context);

        this.infos = infos;

    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final RechargeRedPacketsInfo.DataBean model=infos.get(position);

        // Recycled rows arrive with their holder in the tag, so the child views are looked up only
        // once per inflated row.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.recharge_back_red_package,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        // The amount is shown after a yen sign exactly as the bean returns it, with no number
        // formatting.
        viewHolder.tvRedPackageCounts.setText("¥"+model.getRedPacketMoney());

        // Type "1" gets fixed platform-wide texts, while type "2" builds both the type text and
        // the usage note around the bean's subName.
        if(model.getType().equals("1")){

            viewHolder.tvType.setText("平台通用红包");

            viewHolder.tvIntroduce.setText("平台内无任何限制");

        }else if(model.getType().equals("2")){
            viewHolder.tvType.setText(model.getSubName()+"红包");

            viewHolder.tvIntroduce.setText("限"+model.getSubName()+"商品使用");
        }


        return convertView;

    }


    class ViewHolder{

        @BindView(R.id.tv_red_package_counts)
        TextView tvRedPackageCounts;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
