/*
 * Shows a search panel of hot-search tags and per-user search-history tags, and stores that
 * history. The attribute constructor inflates the layout, collects the six hot and ten history
 * text views into arrays, and wires the clear-history icon. The single-argument constructor does
 * none of this, so every other method needs the attribute constructor. getHotSearchProductList
 * fills the hot tags and then rebuilds the history tags from preferences, while keepHistory writes
 * a new entry into that same preference. History lives under the key "HistorySearch" plus the
 * current user id, as one string whose entries are joined by "%&", newest first. Tag clicks and
 * panel touches go to the listener set by setOnTextClickListener.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.utils.ListUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchProductView extends LinearLayout{
    TextView tvHotSearch0;
    TextView tvHotSearch1;
    TextView tvHotSearch2;
    TextView tvHotSearch3;
    TextView tvHotSearch4;
    TextView tvHotSearch5;
    TextView tvHistory0;
    TextView tvHistory1;
    TextView tvHistory2;
    TextView tvHistory3;
    TextView tvHistory4;
    TextView tvHistory5;
    TextView tvHistory6;
    TextView tvHistory7;
    TextView tvHistory8;
    TextView tvHistory9;
    LinearLayout allLayout;
    LinearLayout noData;
    /**
     * Slot i holds the view whose id ends in i, and the array sizes cap the panel at six hot tags
     * and ten history tags.
     */
    TextView[] tvHotSearchs = new TextView[6];
    TextView[] tvHistorySearchs = new TextView[10];
    LinearLayout layoutHistory;
    FlowLayout flowlyoutHistory;
    LinearLayout layoutHot;
    FlowLayout flowlyoutHot;
    /**
     * Cleared and refilled from preferences on every setHistoryContent call.
     */
    ArrayList<String> historySearchStr = new ArrayList<String>();
    int from = -1;
    Context context;
    /**
     * Null until setOnTextClickListener is called; while it is null, tag clicks are still tracked
     * but nothing else happens.
     */
    OnClickListener listener = null;
    ImageView ivDelHistory;
    ImageView line_hot;

    public SearchProductView(Context context) {
        super(context);
    }

    public SearchProductView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.search_product_layout, null);
        tvHotSearch0 = view.findViewById(R.id.tv_hot_search0);
        tvHotSearch1 = view.findViewById(R.id.tv_hot_search1);
        tvHotSearch2 = view.findViewById(R.id.tv_hot_search2);
        tvHotSearch3 = view.findViewById(R.id.tv_hot_search3);
        tvHotSearch4 = view.findViewById(R.id.tv_hot_search4);
        tvHotSearch5 = view.findViewById(R.id.tv_hot_search5);
        tvHistory0 = view.findViewById(R.id.tv_history0);
        tvHistory1 = view.findViewById(R.id.tv_history1);
        tvHistory2 = view.findViewById(R.id.tv_history2);
        tvHistory3 = view.findViewById(R.id.tv_history3);
        tvHistory4 = view.findViewById(R.id.tv_history4);
        tvHistory5 = view.findViewById(R.id.tv_history5);
        tvHistory6 = view.findViewById(R.id.tv_history6);
        tvHistory7 = view.findViewById(R.id.tv_history7);
        tvHistory8 = view.findViewById(R.id.tv_history8);
        tvHistory9 = view.findViewById(R.id.tv_history9);
        allLayout = view.findViewById(R.id.all_layout);
        allLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (listener != null) {
                    listener.onTouchEvenet();
                }
                // Returning false leaves the touch unconsumed, so the listener only observes it
                // and normal touch handling still runs.
                return false;
            }
        });
        noData = view.findViewById(R.id.no_data);
        layoutHistory = view.findViewById(R.id.layout_history);
        flowlyoutHistory = view.findViewById(R.id.flowlyout_history);
        layoutHot = view.findViewById(R.id.layout_hot);
        flowlyoutHot = view.findViewById(R.id.flowlyout_hot);
        ivDelHistory = view.findViewById(R.id.iv_del_history);
        line_hot = view.findViewById(R.id.line_hot);
        tvHotSearchs[0] = tvHotSearch0;
        tvHotSearchs[1] = tvHotSearch1;
        tvHotSearchs[2] = tvHotSearch2;
        tvHotSearchs[3] = tvHotSearch3;
        tvHotSearchs[4] = tvHotSearch4;
        tvHotSearchs[5] = tvHotSearch5;

        tvHistorySearchs[0] = tvHistory0;
        tvHistorySearchs[1] = tvHistory1;
        tvHistorySearchs[2] = tvHistory2;
        tvHistorySearchs[3] = tvHistory3;
        tvHistorySearchs[4] = tvHistory4;
        tvHistorySearchs[5] = tvHistory5;
        tvHistorySearchs[6] = tvHistory6;
        tvHistorySearchs[7] = tvHistory7;
        tvHistorySearchs[8] = tvHistory8;
        tvHistorySearchs[9] = tvHistory9;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing stores an empty string, which setHistoryContent then treats as no
                // history, so it hides the section.
                PreferenceUtils.setPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
                setHistoryContent();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.addView(view);
    }

    public void setOnTextClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取热门搜索商品列表
     */
    public void getHotSearchProductList(List<String> strings) {
        // The hot section is hidden when ListUtils reports the list as null; the history refresh
        // below runs in both cases.
        if (!ListUtils.isNull(strings)) {
            layoutHot.setVisibility(VISIBLE);
            setHotContent(strings);
        } else {
            layoutHot.setVisibility(GONE);
        }
        setHistoryContent();
    }


    private void setHotContent(List<String> strings) {
        if ((strings == null) || (strings.size() <= 0)) {
            return;
        }
        // All six slots are visited so that stale tags get hidden. With four strings, slots 0 to 3
        // show them and slots 4 and 5 go GONE; strings past the sixth are dropped.
        for (int i = 0; i < 6; i++) {
            // Hot
            if (i < strings.size()) {
                tvHotSearchs[i].setVisibility(VISIBLE);
                tvHotSearchs[i].setText(strings.get(i));
            } else {
                tvHotSearchs[i].setVisibility(GONE);
            }
            // The click handler reads the slot's text at click time through this final copy of the
            // index, so it reports whatever text the slot holds then.
            final int j = i;
            tvHotSearchs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(tvHotSearchs[j].getText().toString().trim());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    public void setHistoryContent() {
        historySearchStr.clear();
        // The divider is shown by default and hidden only on the no-history path below.
        line_hot.setVisibility(VISIBLE);
        String str = PreferenceUtils.getPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        // split drops trailing empty strings, so a value made only of separators, such as "%&%&",
        // yields zero entries and counts as no history.
        if ((str == null) || (str.equals("")) || (str.split("%&").length == 0)) {
            layoutHistory.setVisibility(GONE);
            flowlyoutHistory.setVisibility(GONE);
            line_hot.setVisibility(GONE);
            return;
        }
        layoutHistory.setVisibility(VISIBLE);
        flowlyoutHistory.setVisibility(VISIBLE);
        // Entries are kept in stored order, which keepHistory makes newest first.
        for (int i = 0; i < str.split("%&").length; i++) {
            historySearchStr.add(str.split("%&")[i]);
        }

        // Only the first ten entries are shown. For example, twelve stored entries show indices 0
        // to 9, and three entries show 0 to 2 with the other seven slots hidden.
        for (int i = 0; i < 10; i++) {
            if (i < historySearchStr.size()) {
                tvHistorySearchs[i].setVisibility(VISIBLE);
                tvHistorySearchs[i].setText(historySearchStr.get(i));
            } else {
                tvHistorySearchs[i].setVisibility(GONE);
            }
            final int j = i;
            tvHistorySearchs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(tvHistorySearchs[j].getText().toString().trim());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Shows the empty-result view and hides the history; the hot section keeps its current
     * visibility.
     */
    public void setNoDateUI() {
        noData.setVisibility(VISIBLE);
        line_hot.setVisibility(VISIBLE);
        layoutHistory.setVisibility(GONE);
        flowlyoutHistory.setVisibility(GONE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal pass, each child is measured again with the exact specs this view
        // received, not adjusted for padding or the child's layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 保存搜索记录到历史记录
     */
    public void keepHistory(String string) {
        // 加载SharedPreferences文件中的历史str
        String str = PreferenceUtils.getPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), "");
        // Old entries equal to the new one are dropped first, then the new one goes to index 0, so
        // a repeated search moves to the front instead of appearing twice; string must not be
        // null.
        ArrayList list = new ArrayList<String>();
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.split("%&").length; i++) {
                if (!string.equals(str.split("%&")[i])) {
                    list.add(str.split("%&")[i]);
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        list.add(0, string);
        builder.append(string);
        // Index 0 is already in the builder, and the i < 10 check keeps at most nine older
        // entries, so at most ten are stored. For example, stored "b%&a" with new "a" gives the
        // list [a, b] and saves "a%&b"; with empty storage only the new string is saved.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                continue;
            }
            if (string.equals(list.get(i))) {
                continue;
            }
            if (i < 10) {
                builder.append("%&" + list.get(i));
            }
        }
        PreferenceUtils.setPrefString(context, "HistorySearch" + DataConstants.getCurrentUser().getUserId(), builder.toString());
    }

    /**
     * onClick receives the trimmed text of a tapped hot or history tag; onTouchEvenet fires on
     * every touch of the panel's all_layout.
     */
    public interface OnClickListener {
        public void onClick(String string);
        public void onTouchEvenet();

    }
}
