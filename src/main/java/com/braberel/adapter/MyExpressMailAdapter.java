/*
 * Adapts a list of ExpressMailBean parcel records into rows of a list view, inflating
 * my_express_item once per row and caching its child views in a ViewHolder stored as the view's
 * tag. getView fills and colours each row by its accepted state. Accepted parcels show the sign
 * time and who signed. Others show a pickup prompt built from the memo text, plus an icon. The
 * index field is shared across all getView calls and marks the single accepted row whose qian_lin
 * section is shown.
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
import com.braberel.domain.ExpressMailBean;

import java.util.List;

public class MyExpressMailAdapter extends BaseAdapter {

    /**
     * The backing list; it may be null, in which case the adapter reports zero rows.
     */
    List<ExpressMailBean> infos;
    Context context;
    private LayoutInflater inflater;
    /**
     * Position of the first accepted row that getView drew, or -1 before any has been drawn; only
     * that row shows qian_lin.
     */
    int index = -1;

    public MyExpressMailAdapter(Context context, List<ExpressMailBean> infos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged and without resetting index. The
     * caller must refresh the list view, and the remembered accepted position carries over to the
     * new data.
     */
    public void setList(List<ExpressMailBean> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list, so getView skips filling the row.
        return infos == null ? null : infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its views, while a recycled row reuses the
        // holder from its tag. Every branch below must therefore set each visibility and colour it
        // touches, or state from an earlier row stays on screen.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_express_item, null);
            holder.courier_order_number = (TextView) convertView.findViewById(R.id.courier_order_number);
            holder.exp_company = (TextView) convertView.findViewById(R.id.exp_company);
            holder.order_arrive_time = (TextView) convertView.findViewById(R.id.order_arrive_time);
            holder.order_sign_time = (TextView) convertView.findViewById(R.id.order_sign_time);
            holder.state_tips = (TextView) convertView.findViewById(R.id.state_tips);
            holder.layout_sign_express = (LinearLayout) convertView.findViewById(R.id.layout_sign_express);
            holder.daoda = (TextView) convertView.findViewById(R.id.daoda);
            holder.qianshou = (TextView) convertView.findViewById(R.id.qianshou);
            holder.qian_lin = (LinearLayout) convertView.findViewById(R.id.qian_lin);
            holder.tips_icon = (ImageView) convertView.findViewById(R.id.tips_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpressMailBean info = (ExpressMailBean) getItem(position);

        if (info != null) {
            // Formatting with "%s" turns a null number into the text "null" instead of passing
            // null to setText.
            holder.courier_order_number.setText(String.format("%s", info.getExpNo()));

            holder.exp_company.setText(info.getExpFirm());
            holder.order_arrive_time.setText(info.getExpCheckedInTime());

            if (info.isAccepted()) {
                // The first accepted row drawn claims index. For example, if positions 2 and 5 are
                // accepted and 2 is drawn first, only row 2 shows qian_lin, even when it is
                // redrawn after row 5.
                if (index == -1) {
                    index = position;
                }
                if (index == position) {
                    holder.qian_lin.setVisibility(View.VISIBLE);
                } else {
                    holder.qian_lin.setVisibility(View.GONE);
                }
                holder.layout_sign_express.setVisibility(View.VISIBLE);
                holder.order_sign_time.setText(info.getAccepterTime());
                holder.daoda.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.qianshou.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.state_tips.setTextColor(context.getResources().getColor(R.color.help_font_color));
                holder.exp_company.setTextColor(context.getResources().getColor(R.color.help_font_color));
                // Comparing the user name with the accepter chooses between a self-signed message
                // and one that names the accepter; getUserName must be non-null here.
                if(info.getUserName().equals(info.getAccepter())){
                    holder.state_tips.setText("已签收，"+"本人签收");
                }else {
                    holder.state_tips.setText(String.format("已签收，%s代收", info.getAccepter()));
                }
                holder.tips_icon.setVisibility(View.GONE);
            } else {
                holder.daoda.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.qianshou.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.state_tips.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.exp_company.setTextColor(context.getResources().getColor(R.color.common_font_normal));
                holder.layout_sign_express.setVisibility(View.GONE);
                // The memo is concatenated into the pickup prompt, so a null memo shows as the
                // text "null".
                holder.state_tips.setText("请速到" + info.getExpMemo() + "取件");
                holder.tips_icon.setVisibility(View.VISIBLE);

                // Hidden for unaccepted rows so that a recycled view from the marked accepted row
                // does not keep showing it.
                holder.qian_lin.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once, when the row is inflated.
     */
    class ViewHolder {
        TextView courier_order_number;//快递单号
        TextView exp_company;//派件物业公司
        TextView order_arrive_time;//到达时间
        TextView order_sign_time;//签收时间
        TextView state_tips;
        TextView daoda;
        TextView qianshou;
        LinearLayout qian_lin;

        LinearLayout layout_sign_express;
        ImageView tips_icon;
    }

}
