/*
 * Shows a four-column grid of tab titles below an anchor view, draws the entry at the given
 * position in red, and reports a tapped index to the listener before closing. One shared instance
 * holds the latest popup and the highlighted index, so dismissPop closes whichever popup was shown
 * last. However the popup closes, the listener's dismiss runs 100 ms later on a new Handler. When
 * a cell was tapped, that happens after change.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.List;

/**
 * A popup under an anchor showing all tab titles in a grid; the chosen index goes to the listener.
 */
public class TypePopupWindow {

    /**
     * Created on the first getInstance call and then reused. Each show overwrites popupWindow and
     * pos.
     */
    private static TypePopupWindow instance;
    private PopupWindow popupWindow;
    /**
     * The index drawn in red. Each show sets it from the caller's position, and each tap sets it
     * from the tapped cell.
     */
    private int pos;

    public static TypePopupWindow getInstance() {
        if (instance == null) {
            instance = new TypePopupWindow();
        }
        return instance;
    }

    public PopupWindow showTabTypePopupWindow(View view, final Context context, final List<SlidingTabInfo> dataList,
                                              final DataChangeListener listener, int position) {
        this.pos = position;
        final GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setBackgroundColor(Color.WHITE);
        // This is 10 dp in pixels; for example, at density 2.0 it is 20 px. The same value pads
        // the grid and the top and bottom of every cell.
        final int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        gridView.setPadding(pad, pad, pad, pad);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public Object getItem(int position) {
                return dataList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only when it is a TextView. Otherwise a new cell is
                // built.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(0, pad, 0, pad);
                tv.setText(dataList.get(position).getTitle());
                // Reads the shared pos field rather than a value fixed at show time. That lets
                // notifyDataSetChanged in the click handler repaint the new choice in red.
                tv.setTextColor(position == pos ? Color.RED : Color.DKGRAY);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The highlight is updated and redrawn before change runs. dismissPop then
                        // closes the popup, which schedules the delayed dismiss callback.
                        pos = position;
                        notifyDataSetChanged();
                        listener.change(position);
                        dismissPop();
                    }
                });
                return tv;
            }
        });
        // Full width, and as tall as its rows.
        popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside closes the popup through the same dismiss listener as a tap.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener's dismiss runs 100 ms after the popup closes, not at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.dismiss();
                    }
                }, 100);
            }
        });
        // Drops below the anchor's bottom-left corner with no offset.
        popupWindow.showAsDropDown(view, 0, 0);
        return popupWindow;
    }

    /**
     * Does nothing before the first show. After that, it closes the most recently shown popup.
     */
    public void dismissPop() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public interface DataChangeListener {
        void change(int position);

        void dismiss();
    }
}
