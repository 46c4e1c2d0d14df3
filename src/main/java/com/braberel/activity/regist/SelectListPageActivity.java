/*
 * Shows a list of strings passed in the intent, marks the preselected entry, and returns the
 * tapped entry to the caller. initialized reads "title", "dataList" and SELECT_INDEX from the
 * intent, sets the large title, and binds the list through ListCommonAdapter. A row click finishes
 * with result code 1991, carrying the row text as "identity" and a selection number under
 * SELECT_INDEX.
 */
package com.braberel.activity.regist;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SelectListPageActivity extends BaseActivity {
    /**
     * Extra key used both for the incoming preselected position and for the returned selection.
     */
    public static String SELECT_INDEX = "SELECT_INDEX";
    @BindView(R.id.select_list)
    ListView selectList;
    private List<String> dataList;
    private String title;

    /**
     * Starts at -1, so no row is marked when the caller passes no SELECT_INDEX.
     */
    int index = -1;

    private ListCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_list_page;
    }

    @Override
    protected void initialized() {
        title = getIntent().getStringExtra("title");
        dataList = getIntent().getStringArrayListExtra("dataList");
        index = getIntent().getIntExtra(SELECT_INDEX, -1);
        // A missing title becomes an empty string before it is passed to setBitTitle.
        if (title == null) {
            title = "";
        }
        setBitTitle(title);
        // With no data the adapter is never set, and the list stays empty.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        selectList.setAdapter(adapter = new ListCommonAdapter<String>(this, dataList, R.layout.select_list_page_item) {
            @Override
            public void convert(ListCommonViewHolder holder, String title, final int position) {
                holder.setText(R.id.tv_select_list_item, title);
                // The check mark appears on the row whose zero-based position equals index.
                if (index == position) {
                    holder.getView(R.id.iv_select_list_selected).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_select_list_selected).setVisibility(View.GONE);
                }
                holder.getView(R.id.select_list_group).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The returned value is one more than the row position: tapping the first
                        // row sends 1, and tapping the third sends 3.
                        index = position + 1;
                        Intent intent = new Intent();
                        intent.putExtra("identity", title);
                        intent.putExtra(SELECT_INDEX, index);
                        setResult(1991, intent);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });

        TextView tv = new TextView(this);
        tv.setText("注：请准确的选择您的身份信息");
        tv.setTextColor(getResources().getColor(R.color.help_font_color));
        tv.setTextSize(12);

        tv.setPadding(18, 18, 18, 18);

    }

    @Override
    protected void setupViews() {

    }

    @Override
    public boolean isBigTitle() {
        return true;
    }
}
