/*
 * Shows PassCodeInfo entries as swipeable rows built from my_pass_item. Open and closed swipe
 * state is kept by a SwipeItemRecyclerMangerImpl, and every swipe interface method forwards to it.
 * Only passes with status 1 or 2 can be swiped to reveal the reinvite and delete actions; other
 * passes show a code link instead. Row and reinvite taps first close a row that is swiped open
 * instead of acting. Row and delete taps go to the optional InItemClick listener, while reinvite
 * starts PassCheckActivity.
 */
package com.braberel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.braberel.R;
import com.braberel.activity.server.PassCheckActivity;
import com.braberel.adapter.commonAdapter.RecycleCommonAdapter;
import com.braberel.adapter.commonAdapter.RecycleCommonViewHolder;
import com.braberel.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.PassCodeInfo;
import com.belvabex.common.utils.ToastUtil;

import java.util.List;

public class MyPassAdapter extends RecycleCommonAdapter<PassCodeInfo> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    InItemClick onItemClickListener;
    /**
     * The manager is given this adapter and tracks which positions are open;
     * getSwipeLayoutResourceId tells it which view id in each row is the SwipeLayout.
     */
    public SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

    public MyPassAdapter(Context context, List<PassCodeInfo> list) {
        super(context, list, R.layout.my_pass_item);
    }

    public void setOnItemClickListener(InItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(RecycleCommonViewHolder holder, final PassCodeInfo info, final int pos) {

        // Registering the row with the manager must happen on every bind, because recycled views
        // move between positions. The cast below requires the layout root to be a SwipeLayout.
        mItemManger.bindView(holder.itemView, pos);    // bind the item view
        final SwipeLayout swipeLayout = (SwipeLayout) holder.itemView;

        //可以通过侧滑再次邀请
        TextView pass_name = (TextView) holder.getView(R.id.pass_name);
        TextView pass_time = (TextView) holder.getView(R.id.pass_time);
        final TextView inviteAgain = (TextView) holder.getView(R.id.tv_invite_again);

        pass_name.setText(Utils.getSurName(info.getSurname(), info.getGender()));

        // Status 1 or 2 enables swiping and the reinvite action and hides the code link; any other
        // status does the reverse. Both branches set all three, so a recycled row never keeps the
        // previous pass's setting.
        if (info.getPassStatus() == 2 || info.getPassStatus() == 1) {
            holder.setViewVisible(R.id.linear_code_see, false);
            inviteAgain.setVisibility(View.VISIBLE);
            swipeLayout.setSwipeEnabled(true);
        } else {
            holder.setViewVisible(R.id.linear_code_see, true);
            inviteAgain.setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(false);
        }

        inviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reinvite tap while the row is swiped open only closes it.
                if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                    swipeLayout.close();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // An isLeave of 0 shows a failure toast and stops. Any other value opens
                // PassCheckActivity with the pass as a serializable extra and a fixed module name.
                if (info.getIsLeave() == 0) {
                    ToastUtil.show(R.string.reinvite_fail);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("codeInfo", info);
                bundle.putString("moduleName", "我的访客");
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(mContext, PassCheckActivity.class);
                mContext.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        StringBuilder builder = new StringBuilder();
        // Status 2 shows the arrival time and other statuses the scheduled time. A visitorType of
        // "5" appends a fixed suffix, and a new builder each bind keeps text from accumulating.
        if (info.getPassStatus() == 2) {
            builder.append(info.getArriveTime());
        } else {
            builder.append(info.getScheduleAt());
        }
        pass_time.setText(builder.append("5".equals(info.getVisitorType()) ? "(访客机)" : "").toString());
        // As with reinvite, a tap on an open row only closes it; otherwise the listener, if one is
        // set, receives the current adapter position.
        holder.getView(R.id.contentLayout).setOnClickListener(v -> {
            if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Open) {
                swipeLayout.close();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Delete goes straight to the listener without checking or closing the open swipe first.
        holder.getView(R.id.deleteButton).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDelete(holder.getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * This and the following interface methods forward unchanged to mItemManger.
     */
    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        mItemManger.setMode(mode);
    }

    /**
     * Receives row taps and delete taps, each given the holder's adapter position at tap time.
     */
    public interface InItemClick {
        void onItemClick(int position);

        void onDelete(int position);
    }

    /**
     * Names the id of the SwipeLayout inside each row for the swipe manager.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
