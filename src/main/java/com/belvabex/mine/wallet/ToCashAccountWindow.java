/*
 * Builds an unshown PopupWindow listing withdrawal accounts, one row per string in accountList,
 * and reports a tapped row through ChooseAccountListener. The caller supplies the anchor view, the
 * list and the listener, then shows and dismisses the returned popup itself, since this code does
 * neither.
 */
package com.belvabex.mine.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.mine.R;

import java.util.List;

/**
 *  功能描述：提现账号弹出框
 */
public class ToCashAccountWindow {

    public interface ChooseAccountListener {
        void select(String account);
    }

    /**
     * The popup's height grows with the list: each account adds 50dp, so four accounts give 200dp
     * converted to pixels.
     */
    static public PopupWindow showAccountWindow(View v, final Context context, final List<String> accountList, final ChooseAccountListener accountListener) {
        // Inflating with a null parent means the layout's root layout params are not applied; the
        // PopupWindow sets the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.account_popup, null);
        RefreshRecyclerView rcvAccountHistory = view.findViewById(R.id.rcv_account_history);
        RefreshLinearLayoutManager linearLayoutManager = new RefreshLinearLayoutManager(context);
        rcvAccountHistory.setLayoutManager(linearLayoutManager);
        rcvAccountHistory.setAdapter(new RecycleCommonAdapter<String>(context, accountList, R.layout.account_choose_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final String item, int position) {
                holder.setText(R.id.tv_account_name, item);
                // The divider is hidden only on the last row; with three accounts, positions 0 and
                // 1 show it and position 2 does not.
                holder.setViewVisible(R.id.view_account_line, position != accountList.size() - 1);
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // A tap passes the row's account string to the listener, and the popup
                        // stays open.
                        accountListener.select(item);
                    }
                });
            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The width is the display width minus 30dp converted to pixels.
        PopupWindow popup = new PopupWindow(view, DeviceUtils.getDisplayWidth(context) - DeviceUtils.dip2px(context, 30),
                DeviceUtils.dip2px(context, 50) * accountList.size());
        // The returned popup is not shown yet, so the caller must display it.
        popup.setOutsideTouchable(false);
        return popup;
    }

}
