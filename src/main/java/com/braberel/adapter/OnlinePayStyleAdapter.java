/*
 * Shows a list of PayStyleInfo entries as payment-method rows. The numeric type picks the icon,
 * the name and the short description, and isSelect picks the choice indicator. Tapping a row that
 * is not selected passes its position to the registered PayStyleSelectListener. The adapter never
 * changes selection itself: the caller has to update isSelect on the items and refresh the list.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.PayStyleInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OnlinePayStyleAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference; getCount and getView read it on each call, so changes the caller makes
     * appear after the list is refreshed.
     */
    private List<PayStyleInfo> list = null;
    private LayoutInflater inflater;

    public interface PayStyleSelectListener {
        void select(int pos);
    }

    /**
     * Public and also set through registPaySelectListener; while it is null, taps on rows only
     * record the click for tracking.
     */
    public PayStyleSelectListener listener;

    public OnlinePayStyleAdapter(Context mContext, ArrayList<PayStyleInfo> list) {
        this.mContext = mContext;
        this.list = list;
        inflater = LayoutInflater.from(mContext);
    }

    // 回调注册
    public void registPaySelectListener(PayStyleSelectListener listener) {
        removePaySelectListener();
        this.listener = listener;
    }

    // 移除回调
    public void removePaySelectListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the child views once per row; a recycled view reuses its tagged
        // ViewHolder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.on_line_pay_style, null);
            holder.ivPayIcon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
            holder.tvPayTypeName = (TextView) convertView.findViewById(R.id.tv_pay_type_name);
            holder.tvPayIntroduce = (TextView) convertView.findViewById(R.id.tv_pay_introduce);
            holder.ivChoose = (ImageView) convertView.findViewById(R.id.iv_choose);
            holder.allLayout = (LinearLayout) convertView.findViewById(R.id.all_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Codes 1 and 21 render the same entry, as do 3 and 12. Code 4 takes its texts from string
        // resources. Any code not listed, such as 5, falls to the default app icon with an
        // "unknown" name and an "unsupported" description.
        switch (list.get(position).getType()) {
            case 1:
                holder.ivPayIcon.setImageResource(R.drawable.pay_style_alipay);
                holder.tvPayTypeName.setText("支付宝支付");
                holder.tvPayIntroduce.setText("推荐有支付宝账户的用户使用");
                break;
            case 2:
                holder.ivPayIcon.setImageResource(R.drawable.pay_style_uni);
                holder.tvPayTypeName.setText("银联支付");
                holder.tvPayIntroduce.setText("各大银行无卡支付、快捷支付");
                break;
            case 3:
                holder.ivPayIcon.setImageResource(R.drawable.order_pay_wx);
                holder.tvPayTypeName.setText("微信支付");
                holder.tvPayIntroduce.setText("推荐安装微信5.0及以上版本的用户使用");
                break;
            case 4:
                holder.ivPayIcon.setImageResource(R.drawable.pay_style_cnc);
                holder.tvPayTypeName.setText(mContext.getString(R.string.cnc_pay));
                holder.tvPayIntroduce.setText(mContext.getString(R.string.cnc_pay_intro));
                break;
            case 6:
                holder.ivPayIcon.setImageResource(R.drawable.order_pay_tl);
                holder.tvPayTypeName.setText("通联支付");
                holder.tvPayIntroduce.setText("银行卡快捷支付");
                break;
            case 7:
                holder.ivPayIcon.setImageResource(R.drawable.order_pay_nl);
                holder.tvPayTypeName.setText("农行掌银支付");
                holder.tvPayIntroduce.setText("农业银行快捷支付");
                break;
            case 12:
                holder.ivPayIcon.setImageResource(R.drawable.order_pay_wx);
                holder.tvPayTypeName.setText("微信支付");
                holder.tvPayIntroduce.setText("推荐安装微信5.0及以上版本的用户使用");
                break;
            case 21:
                holder.ivPayIcon.setImageResource(R.drawable.pay_style_alipay);
                holder.tvPayTypeName.setText("支付宝支付");
                holder.tvPayIntroduce.setText("推荐有支付宝账户的用户使用");
                break;
            default:
                holder.ivPayIcon.setImageResource(R.drawable.icon_app);
                holder.tvPayTypeName.setText("未知");
                holder.tvPayIntroduce.setText("不支持的支付方式");
                break;
        }
        // Both branches set the background, so a recycled row never keeps the previous row's
        // indicator.
        if (list.get(position).isSelect()) {
            holder.ivChoose.setBackgroundResource(R.drawable.pay_choose_selected);
        } else {
            holder.ivChoose.setBackgroundResource(R.drawable.pay_choose);
        }
        // The listener is attached again on every bind so that it captures the current position.
        // For example, tapping unselected row 2 calls select(2), while tapping the selected row
        // does nothing beyond tracking.
        holder.allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list.get(position).isSelect()) {
                    if (listener != null) {
                        listener.select(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * 存放控件
     */
    class ViewHolder {
        ImageView ivPayIcon;// 支付方式
        TextView tvPayTypeName;// 支付名称
        TextView tvPayIntroduce;// 支付说明
        ImageView ivChoose;// 选择
        LinearLayout allLayout;
    }

}
