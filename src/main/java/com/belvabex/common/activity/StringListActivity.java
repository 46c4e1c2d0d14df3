/*
 * Shows a list of strings passed in the launching intent and reports the one the user taps.
 * initialized reads the action type, the list and the current selection from intent extras. When
 * the list has data, it builds a RecyclerView whose rows show each string and mark the one equal
 * to the selection. A tap posts a StringListSelectEvent with the action type and the tapped
 * string, then closes the page without setting an activity result.
 */
package com.belvabex.common.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.common.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.event.StringListSelectEvent;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 字符串列表选择页面
 */

public class StringListActivity extends NormalBigTitleActivity {
    /**
     * Copied unchanged into the posted event; it is -1 when the launching intent has no ActionType
     * extra.
     */
    private int actionType;
    private List<String> dataList;
    private String selectItem;

    RecyclerView recyclerView;

    public static final String ActionType = "ActionType";
    public static final String DATA_LIST = "DATA_LIST";
    public static final String SELECT_ITEM = "SELECT_ITEM";
    public static final String TITLE = "TITLE";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_string_list;
    }

    @Override
    public String getBigTitle() {
        // A missing title extra becomes an empty string, so the base class never receives null.
        String title = getIntent().getStringExtra(TITLE);
        return title == null ? "" : title;
    }

    @Override
    protected void initialized() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_choose_string_list);
        actionType = getIntent().getIntExtra(ActionType, -1);
        // The list arrives as a Serializable extra and is cast without a check to List<String>.
        dataList = (List<String>) getIntent().getSerializableExtra(DATA_LIST);
        selectItem = getIntent().getStringExtra(SELECT_ITEM);
        // With a null or empty list, no layout manager or adapter is set, so the page shows
        // nothing to pick.
        if (CollectionUtils.hasData(dataList)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.addItemDecoration(new RecyclerDivider(this, 0));
            recyclerView.setAdapter(new RecycleCommonAdapter<String>(StringListActivity.this, dataList, R.layout.choose_list_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final String item, int position) {
                    // The check mark shows only on rows whose text equals selectItem. When the
                    // SELECT_ITEM extra is absent, selectItem is null and no row is marked.
                    holder.setText(R.id.tv_choose_name, item)
                            .setViewVisible(R.id.iv_choose_item, item.equals(selectItem))
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    notifyDataSetChanged();
                                    StringListSelectEvent event = new StringListSelectEvent();
                                    // The receiver gets the action type and the string back, but
                                    // not the row position.
                                    event.actionType = actionType;
                                    event.string = item;
                                    EventBus.getDefault().post(event);
                                    StringListActivity.this.finish();
                                }
                            });
                }
            });
        }
    }


}
