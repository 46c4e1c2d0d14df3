/*
 * Shows a single-choice list passed through the intent, marks the chosen entry and reports the
 * user's pick. initialized reads the action type, list, preselected id and title from the extras.
 * A click moves the mark, then sends the choice both as an ActivityApplyDetailEvent on EventBus
 * and as an activity result before closing.
 */
package com.belvabex.neighbours.main.active;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.main.active.entity.SimpleListBean;
import com.belvabex.neighbours.main.event.ActivityApplyDetailEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectSimpleStringListActivity extends NormalBigTitleActivity {
    @BindView(R.id.rcv_choose_item)
    RecyclerView rcvChooseItem;
    private List<SimpleListBean> list;
    private String selectItemId;
    /**
     * Code supplied by the caller and echoed back in both the event and the result, so the
     * receiver can tell which choice this was; -1 when not supplied.
     */
    private int actionType;

    /**
     * Intent extra keys that callers use to pass the action type, list, title and preselected id.
     */
    public static final String ActionType = "ActionType";
    public static final String DATA_LIST = "DATA_LIST";
    public static final String TITLE = "TITLE";
    public static final String SELECT_ITEM = "SELECT_ITEM";


    @Override
    public int getContentLayoutId() {
        return R.layout.choose_list_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.activity_join_activity_hint);
    }

    @Override
    protected void initialized() {
         actionType = getIntent().getIntExtra(ActionType, -1);
         list = (List<SimpleListBean>) getIntent().getSerializableExtra(DATA_LIST);
         selectItemId = getIntent().getStringExtra(SELECT_ITEM);
        mBigTitleContainer.setBigTitle(getIntent().getStringExtra(TITLE));
        // With no data, no layout manager or adapter is set and the screen shows only the title.
        if (CollectionUtils.hasData(list)) {
            rcvChooseItem.setLayoutManager(new LinearLayoutManager(this));
            rcvChooseItem.addItemDecoration(new RecyclerDivider(this, 0));
            rcvChooseItem.setAdapter(new RecycleCommonAdapter<SimpleListBean>(this, list, R.layout.choose_list_item) {
                @Override
                public void convert(RecycleCommonViewHolder holder, final SimpleListBean item, int position) {
                    // The check mark shows only on the row whose id equals selectItemId; a null
                    // selectItemId marks no row.
                    holder.setText(R.id.tv_choose_name, item.getName())
                            .setViewVisible(R.id.iv_choose_item, item.getId().equals(selectItemId))
                            .setOnItemClickListener(new OnRecycleItemClickListener() {
                                @Override
                                public void itemClick() {
                                    // Updating selectItemId and refreshing moves the check mark to
                                    // the clicked row before the screen closes.
                                    selectItemId = item.getId();
                                    notifyDataSetChanged();
                                    ActivityApplyDetailEvent event = new ActivityApplyDetailEvent();
                                    event.actionType = actionType;
                                    event.simpleListBean = item;
                                    EventBus.getDefault().post(event);

                                    // The result carries the same actionType and bean as the
                                    // event, under the keys "actionType" and "bean".
                                    Intent intent = new Intent().putExtra("actionType", actionType);
                                    intent.putExtra("bean", item);
                                    setResult(RESULT_OK,intent);

                                    finish();
                                }
                            });
                }
            });
        }

    }


}
