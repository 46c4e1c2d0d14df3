/*
 * Binds a list of MyRedPacketInfo records to rows of my_red_packet_item, and the adapter-wide type
 * decides how each row looks. Types 0 and 100 colour each row by its show status, and every other
 * type greys the row. Type 0 adds a go-use button on rows with status 0, and type 100 shows a
 * check mark. getView reuses rows through a ViewHolder kept in the view tag, so each visibility,
 * listener and colour branch sets its views in both cases. This keeps a recycled row from keeping
 * the old state. The check mark compares each record's id with currentRedPacketId, and the go-use
 * button reports the row position to the listener set through setOnChildClickListener.
 */
package com.braberel.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.domain.MyRedPacketInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class MyRedPacketAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor, so changes made by the caller show up in getCount
     * and getView on the next pass.
     */
    private ArrayList<MyRedPacketInfo> infos;
    private Context mContext;
    /**
     * Fixed at construction; it drives the text colours, the go-use button, the badge image and
     * the check mark visibility in getView.
     */
    private int type;

    /**
     * Id of the chosen packet; rows whose non-empty id equals it get their check view selected.
     * The setter only stores it, so visible rows pick it up on the next getView pass.
     */
    String currentRedPacketId;

    public void setCurrentRedPacketId(String currentRedPacketId) {
        this.currentRedPacketId = currentRedPacketId;
    }

    /**
     * 构造方法
     *
     * @param type 0 可用，1 已使用，2 已过期，100 选择红包
     */
    public MyRedPacketAdapter(Context context, ArrayList<MyRedPacketInfo> infos, int type) {
        mContext = context;
        this.infos = infos;
        this.type = type;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the records.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // No recycled row, so inflate with attachToRoot false, letting the parent's layout params
        // apply without adding the row yet, and cache the child lookups in the holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.my_red_packet_item, parent, false);
            holder.red_packet_num = (TextView) convertView.findViewById(R.id.moneyView);
            holder.red_packet_exchange = (TextView) convertView.findViewById(R.id.useConditionView);
            holder.red_packet_community = (TextView) convertView.findViewById(R.id.useScopeView);
            holder.red_packet_name = (TextView) convertView.findViewById(R.id.redPacketNameView);
            holder.red_packet_type = (TextView) convertView.findViewById(R.id.redPacketTypeView);
            holder.valid_date = (TextView) convertView.findViewById(R.id.useTimeView);
            holder.choose = (ImageView) convertView.findViewById(R.id.checkView);
            holder.goUseButton = convertView.findViewById(R.id.goUseButton);
            holder.badgeView = convertView.findViewById(R.id.useBadgeView);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyRedPacketInfo info = infos.get(position);

        holder.red_packet_name.setText(info.getRedPacketName());

        // For types 0 and 100, status 0 gives the amount the money colour, and gives the type
        // label the money colour only for red packet type "4"; any other status greys all three
        // texts. All other adapter types grey them regardless of status.
        if (type == 0 || type == 100) {
            if (info.getShowStatus() == 0) {
                holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_money));
                holder.red_packet_type.setTextColor(ContextCompat.getColor(mContext, "4".equals(info.getRedPacketType()) ? R.color.common_color_money:R.color.common_font_normal));
                holder.red_packet_name.setTextColor(mContext.getResources().getColor(R.color.common_font_normal));
            } else {
                holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
                holder.red_packet_name.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
                holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
            }
        } else {
            holder.red_packet_num.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
            holder.red_packet_name.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
            holder.red_packet_type.setTextColor(mContext.getResources().getColor(R.color.common_color_font_gray));
        }

        // The empty check comes first, so a record without an id is never selected, even when
        // currentRedPacketId is also null.
        holder.choose.setSelected(!TextUtils.isEmpty(info.getRedPacketId())
                && info.getRedPacketId().equals(currentRedPacketId));

        // type=0 且红包可用时显示
        if(type == 0 && info.getShowStatus() == 0){
            holder.goUseButton.setVisibility(View.VISIBLE);
            // The click captures this call's final position and passes it on when a listener is
            // set; the click is tracked either way.
            holder.goUseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.goUse(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.badgeView.setVisibility(View.GONE);
        } else {
            // type = 1 或2时，显示红包图标
            holder.goUseButton.setVisibility(View.GONE);
            holder.goUseButton.setOnClickListener(null);

            // The badge shows in every other case: the used image for type 1 and the expired image
            // for type 2. Any other type, such as 100 or type 0 with a non-zero status, gets no
            // drawable, which clears an image left from recycling.
            holder.badgeView.setVisibility(View.VISIBLE);
            if (type == 1){
                holder.badgeView.setImageResource(R.drawable.ic_red_package_used);
            } else if(type == 2){
                holder.badgeView.setImageResource(R.drawable.ic_red_package_expired);
            } else {
                holder.badgeView.setImageDrawable(null);
            }
        }


        if(type==100){//选择红包
            holder.choose.setVisibility(View.VISIBLE);
        }else{
            holder.choose.setVisibility(View.GONE);
        }
        // Scope text by red packet type code: "2" shows the shop name, "1" a fixed platform-wide
        // label, "3" the store name and "4" the sub name. Any other code sets empty text so old
        // text does not linger.
        if (info.getRedPacketType().equals("2")) {
            holder.red_packet_community.setText(info.getShopName());
        } else if (info.getRedPacketType().equals("1")) {
            holder.red_packet_community.setText("全平台通用");
        } else if (info.getRedPacketType().equals("3")) {
            holder.red_packet_community.setText(info.getStoreName());
        } else if (info.getRedPacketType().equals("4")) {
            holder.red_packet_community.setText(info.getSubName());
        } else {
            holder.red_packet_community.setText("");
        }
        // Prefixes the amount with the yuan sign and shrinks only that first character to 12dp;
        // for example money 50 gives "¥50" with the span covering index 0 to 1.
        String num = "¥" + infos.get(position).getMoney();
        SpannableString spanText = new SpannableString(num);
        spanText.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.red_packet_num.setText(spanText);
        String exchange = infos.get(position).getExchange();
        holder.red_packet_exchange.setText(exchange);
        holder.red_packet_type.setText(infos.get(position).getRedPacketTypeName());
        // Validity shown as fromDate, the 至 separator, then toDate, joined as plain strings.
        holder.valid_date.setText(infos.get(position).getFromDate() + "至" + infos.get(position).getToDate());

        return convertView;

    }

    /**
     * Child views of one row, stored as the row's tag so the findViewById lookups run once per
     * inflated row.
     */
    class ViewHolder {
        TextView red_packet_num;//红包金额
        TextView red_packet_exchange;//使用条件
        TextView red_packet_community;//使用范围
        TextView red_packet_name;//红包名称
        TextView red_packet_type;
        TextView valid_date;
        ImageView choose;
        Button goUseButton;
        ImageView badgeView;
    }


    /**
     * Callback for the go-use button; it receives the adapter position of the clicked row.
     */
    public interface OnChildClickListener {
        void goUse(int position);
    }

    /**
     * Optional; while null, go-use clicks are only tracked.
     */
    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }
}
