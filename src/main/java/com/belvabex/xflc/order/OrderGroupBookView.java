/*
 * Shows a group-buy order: the leader's nickname, the joined and still-needed member counts, the
 * member portrait list, and the time remaining. All views come from the layout inflated in the
 * two-argument constructor.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.StringUtils;
import com.belvabex.common.entity.ServerOrderGroupBookInfo;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DateUtils;

import widget.ListPortraitView;

public class OrderGroupBookView extends LinearLayout {
    Context context;
    TextView tvCommanderName, tvLeftTime, tvGroupBookInfo;
    ListPortraitView lpv_group_book_detail;

    public OrderGroupBookView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderGroupBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.my_order_group_book_info, this, false);
        tvCommanderName = view.findViewById(R.id.tv_commander_name);
        tvLeftTime = view.findViewById(R.id.tv_left_time);
        lpv_group_book_detail = view.findViewById(R.id.lpv_group_book_detail);
        tvGroupBookInfo = view.findViewById(R.id.tv_group_book_info);
        addView(view);
    }

    public void setGoupBookData(ServerOrderGroupBookInfo group) {
        // With no members the portrait list is hidden, but the leader name and count texts are not
        // changed. They keep any earlier values.
        if (!CollectionUtils.hasData(group.getUserInfoList())) {
            lpv_group_book_detail.setVisibility(GONE);
        } else {
            // The first member in the list is treated as the group leader.
            ServerOrderGroupBookInfo.UserInfoListBean master = group.getUserInfoList().get(0);
            tvCommanderName.setText(StringUtils.newString(master.getNickname()));
            // The still-needed count is the maximum minus the current member count. For example, a
            // limit of 5 with 2 members shows "2人已参团 | 还差3人".
            int needCount = group.getMaxMemberCount() - group.getMemberCount();
            tvGroupBookInfo.setText(String.format("%d人已参团 | 还差%d人", group.getMemberCount(), needCount));
            lpv_group_book_detail.setVisibility(VISIBLE);
            lpv_group_book_detail.setGroupBookList(group.getUserInfoList());
        }
        // Only a positive failure time is formatted with the remaining-time resource string. Zero
        // or a negative value clears the text.
        if (group.getFailureCompareTime() > 0) {
            tvLeftTime.setText(DateUtils.getGroupLeftTime(context.getString(R.string.time_remaining), group.getFailureCompareTime()));
        } else {
            tvLeftTime.setText("");
        }
    }
}
