/*
 * Connects a SortView index column to a ListView inside an Activity. create looks up the parent
 * layout and the popup letter TextView by id, and setIndexes adds a new SortView for the given
 * labels. Touching a letter shows it in the TextView, jumps the list to the row alphaIndexer maps
 * that letter to (or row 0 if none), and hides the letter again after a delay.
 */
package com.braberel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.DelayUtils;
import com.braberel.utils.Utils;

import java.util.HashMap;

/**
 * 排序工具类
 *
 */
public class SortWidget {
    private ListView list;
    private RelativeLayout sort_view_parent;
    private TextView show_first_pin;
    private Context context;
    /**
     * Replaced on every create call; the helper never reads it back.
     */
    private static SortWidget toolbar;
    HashMap<String, Integer> alphaIndexer;

    private SortWidget(Context context) {
        this.context = context;
        // The Context must be an Activity whose layout holds sort_view_parent and show_first_pin,
        // or the cast or later calls fail.
        Activity activity = (Activity) context;
        sort_view_parent = (RelativeLayout) activity.findViewById(R.id.sort_view_parent);
        show_first_pin = (TextView) activity.findViewById(R.id.show_first_pin);
    }

    public synchronized static SortWidget create(Context context) {
        toolbar = new SortWidget(context);
        return toolbar;
    }

    /**
     * Each call adds another SortView to the parent without removing earlier ones. The column is
     * 19dp per label plus 15 px high, so 26 labels give 494dp plus 15 px.
     */
    public void setIndexes(Object[] digitLabels, ListView list, HashMap<String, Integer> alphaIndexer) {
        this.list = list;
        this.alphaIndexer = alphaIndexer;
        SortView sortView = new SortView(context, digitLabels);
        sortView.setBackgroundColor(Color.TRANSPARENT);
        // 设置右侧触摸监听
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(context, 19 * digitLabels.length) + 15);
        // -1 equals RelativeLayout.TRUE, which turns the centering rule on.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        sort_view_parent.addView(sortView, params);
        sortView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    /**
     * 触摸事件
     *
     */
    private class LetterListViewListener implements
            SortView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            show_first_pin.setText(s);
            show_first_pin.setVisibility(View.VISIBLE);
            // Letters missing from the map, or a null map, send the list back to its first row.
            if (null != alphaIndexer && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                list.setSelection(position);
            } else {
                list.setSelection(0);
            }
            // Every letter change schedules its own hide after 1000 ms, so the letter can vanish
            // about a second after an earlier change even while the finger keeps moving.
            DelayUtils.doAfterDelay(1000, new DelayUtils.DelayDoListener() {
                @Override
                public void doAction() {
                    show_first_pin.setVisibility(View.GONE);
                }
            });
        }
    }
}
