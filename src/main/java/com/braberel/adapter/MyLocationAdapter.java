/*
 * Shows the user's addresses as list rows. Each row has an identity label, the address text, an
 * optional count of members waiting for review and a default marker. Row clicks and move-away
 * button clicks are passed back by position to the ReMoveLocListen registered through
 * regiestListener. Because getItem returns null, callers work from those positions and their own
 * copy of the list.
 */
package com.braberel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.listen.ReMoveLocListen;
import com.braberel.utils.Tool;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.AddressBean;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.user.entity.UserIdentityEnum;

import java.util.List;

public class MyLocationAdapter extends BaseAdapter {


    List<AddressBean> passList;

    private final LayoutInflater inflater;

    ReMoveLocListen dataListener;

    public MyLocationAdapter(Context context, List<AddressBean> passList) {
        this.inflater = LayoutInflater.from(context);
        this.passList = passList;
    }

    /**
     * Drops any earlier listener and then stores the new one, so only one listener receives
     * callbacks.
     */
    public void regiestListener(ReMoveLocListen dataListener) {
        removeListener();
        this.dataListener = dataListener;
    }

    public void removeListener() {
        if (dataListener != null) {
            dataListener = null;
        }
    }

    @Override
    public int getCount() {
        return passList.size();
    }

    @Override
    public Object getItem(int postion) {
        // Always returns null; row data is reached only through passList by position.
        return null;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the layout's own params
            // without adding the row to the list.
            convertView = inflater.inflate(R.layout.my_location_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddressBean info = passList.get(postion);
        // An unrecognised role gives null from UserIdentityEnum.from and therefore an empty label.
        final UserIdentityEnum uie = UserIdentityEnum.from(info.getRole());
        holder.typeTv.setText(uie == null ? "" : uie.getName());
        holder.my_address.setText(info.toStringWithCommName());
        // A count above zero shows the waiting-member line formatted with that count; zero or less
        // hides it.
        final int waitAuditCount = StringUtils.String2Int(info.getWaitAuditCount());
        if (waitAuditCount > 0) {
            holder.toReviewUserCountView.setVisibility(View.VISIBLE);
            holder.toReviewUserCountView.setText(convertView.getContext().getString(R.string.mine_to_review_member_count_format, waitAuditCount));
        } else {
            holder.toReviewUserCountView.setVisibility(View.GONE);
        }
        // These are the address view's own params; they are changed below and set back after the
        // branch so the new right margin takes effect.
        final ViewGroup.MarginLayoutParams addressLayoutParams = (ViewGroup.MarginLayoutParams) holder.my_address.getLayoutParams();
        // The default address gets the green check, no move-away button and no right margin. Other
        // addresses get the grey mark and a middle right margin that leaves room for the button.
        if (info.getIsDefault()) {
            holder.iv_choose
                    .setBackgroundResource(R.drawable.mine_address_checkadd_green);
            holder.moveAwayButton.setVisibility(View.GONE);
            addressLayoutParams.rightMargin = 0;
        } else {
            holder.iv_choose
                    .setBackgroundResource(R.drawable.mine_address_unchecked_grey);
            // Move-away is offered only on a non-default address with more than one user; for
            // example, a user count of 1 hides it.
            if (info.getUserCount() > 1) {
                holder.moveAwayButton.setVisibility(View.VISIBLE);
            } else {
                holder.moveAwayButton.setVisibility(View.GONE);
            }
            addressLayoutParams.rightMargin = convertView.getContext().getResources().getDimensionPixelSize(R.dimen.common_margin_middle);
            // The listener is attached only in the non-default branch. On default rows the button
            // is hidden, so any listener left on a recycled button cannot be tapped.
            holder.moveAwayButton.setOnClickListener(v -> {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                dataListener.removeLocation(postion);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        holder.my_address.setLayoutParams(addressLayoutParams);

        // Reassigned on every bind so that a recycled row reports its current position.
        convertView.setOnClickListener(v -> {
            if (Tool.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Called without a null check, so a listener must be registered before rows can be
            // tapped.
            dataListener.changeSeleect(postion);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return convertView;
    }

    /**
     * Looks up the row's child views once at inflation; the holder is kept as the row's tag and
     * reused on recycling.
     */
    static class ViewHolder {
        View itemView;
        TextView typeTv;
        TextView my_address;
        ImageView iv_choose;
        TextView moveAwayButton;
        TextView toReviewUserCountView;

        public ViewHolder(View convertView) {
            this.itemView = convertView;
            typeTv = convertView.findViewById(R.id.user_type_tv);
            my_address = convertView.findViewById(R.id.my_address);
            moveAwayButton = convertView.findViewById(R.id.moveAwayButton);
            iv_choose = convertView.findViewById(R.id.iv_choose);
            toReviewUserCountView = convertView.findViewById(R.id.toReviewUserCountView);
        }
    }
}
