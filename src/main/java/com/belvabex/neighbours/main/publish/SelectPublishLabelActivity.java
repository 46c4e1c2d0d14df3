/*
 * Shows a picker of publish labels in three sections (topics, a single workroom and groups) and
 * returns the chosen label to the caller. On start it reads the preselected id and name from the
 * intent, asks the presenter for the label list and registers for SelectLabelEvent so that each
 * event fetches the list again. The contract callback setLabel stores the result and rebuilds all
 * three sections. Topics are marked selected when their title matches the incoming name; the
 * workroom and groups are marked when their id matches the incoming id. A tap on an allowed label
 * goes through refresh, which clears every selection held in mLabels, marks the tapped label and
 * finishes with RESULT_OK.
 */
package com.belvabex.neighbours.main.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.utils.ToastUtil;
import com.belvabex.common.view.RecyclerDivider;
import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.main.event.SelectLabelEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.publish.entity.NeighbourLabel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectPublishLabelActivity extends MBaseActivity<NeighboursPublishSelectLabelContract.View, NeighboursPublishSelectLabelPresenter> implements NeighboursPublishSelectLabelContract.View{
    @BindView(R2.id.ll_neighbour_group_group)
    LinearLayout llNeighbourGroupGroup;
    @BindView(R2.id.neighbour_publish_label_title_bar)
    TitleBar neighbourPublishLabelTitleBar;
    @BindView(R2.id.tv_neighbour_label_topic)
    TextView tvNeighbourLabelTopic;
    @BindView(R2.id.rcv_neighbour_label_topic)
    TagFlowLayout rcvNeighbourLabelTopic;
    @BindView(R2.id.ll_neighbour_topic_group)
    LinearLayout llNeighbourTopicGroup;
    @BindView(R2.id.tv_neighbour_publish_workroom)
    TextView tvNeighbourPublishWorkroom;
    @BindView(R2.id.ll_neighbour_workroom_group)
    LinearLayout llNeighbourWorkroomGroup;
    @BindView(R2.id.rcv_neighbour_label_group)
    RecyclerView tagNeighbourPublish;
    @BindView(R2.id.tv_neighbour_label_group)
    TextView tvNeighbourLabelGroup;
    @BindView(R2.id.tv_publish_workroom)
    TextView tvPublishWorkroom;


    /**
     * Last non-null result passed to setLabel; clearSelectStatus walks its three lists, and
     * refresh returns without doing anything while it is still null.
     */
    private NeighbourLabel mLabels;
    /**
     * Id of the current choice, seeded from the "selectedId" extra and compared against workroom
     * and group ids; getStringExtra gives null when the extra is absent, and equals(null) is
     * false, so no item is then marked.
     */
    private String selectLabelId;
    /**
     * The initial value is replaced in initialized by the "selectName" extra, which is null when
     * absent; topic titles are compared with equals, so a null name matches no topic.
     */
    private String selectName = "";
    @Override
    protected int getLayoutId() {
        return R.layout.select_publish_label_activity;
    }

    @Override
    protected void initialized() {
        selectLabelId = getIntent().getStringExtra("selectedId");
        selectName = getIntent().getStringExtra("selectName");
        neighbourPublishLabelTitleBar.customStyleWithLeft(this, getString(R.string.neighbours_choose_publish_hint));
        // The fetch is requested before EventBus registration; its result reaches the view through
        // setLabel.
        mPresenter.getLabelList();
        // Registered here and unregistered in onDestroy, so dataChange only runs between those two
        // points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInject() {
        // Building the component and injecting sets the presenter through the generated members
        // injector; mPresenter is used by initialized and dataChange.
        DaggerSelectPublishLabelActivity$$Component.create().inject(this);
    }

    /**
     * Any SelectLabelEvent, delivered on the main thread, refetches the whole list; the event's
     * own contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataChange(SelectLabelEvent event) {
        mPresenter.getLabelList();
    }

    @Override
    public void setLabel(NeighbourLabel labels) {
        // A null result is ignored, so the previous mLabels and the views already built stay as
        // they are.
        if (labels == null) return;
        // Stored so that refresh can clear selections across all three lists, not only the section
        // that was tapped.
        mLabels = labels;
        setTopicData(labels.getTopicList());
        setWorkroomData(labels.getWorkroomList());
        setGroupData(labels.getGroupList());
    }

    private void setTopicData(List<Label> topics) {
        // Visibility is decided before the null substitute below, so a null or empty list hides
        // the topic section even though an adapter is still set.
        llNeighbourTopicGroup.setVisibility(CollectionUtils.hasData(topics) ? View.VISIBLE : View.GONE);
        // Lets the flow layout receive an adapter even when there are no topics, which keeps the
        // topic adapter non-null for refresh.
        if (topics == null) {
            topics = new ArrayList<>();
        }
        // Matching is by title, not id: with selectName "A", every topic titled "A" is flagged, so
        // more than one topic can appear selected.
        for (int i=0;i<topics.size();i++) {
            if (topics.get(i).getTopicTitle().equals(selectName)) {
                topics.get(i).setSelected(true);
            } else {
                topics.get(i).setSelected(false);
            }
        }
        // A new adapter is built on each call, so a refetch redraws the topics from the fresh
        // list.
        rcvNeighbourLabelTopic.setAdapter(new TagAdapter<Label>(topics) {
            @Override
            public View getView(FlowLayout parent, int position, final Label item) {
                FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.neighbour_tag_item, rcvNeighbourLabelTopic, false);
                TextView view = layout.findViewById(R.id.tv_neighbour_publish_label_item);
                view.setText(item.getTopicTitle());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The topic section's heading text is passed as the content that refresh
                        // stores on the label and returns.
                        refresh(item, tvNeighbourLabelTopic.getText().toString());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Selected items get the themed oval with the white text colour; all others get
                // the grey oval with the black text colour.
                if (item.isSelected()) {
                    view.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_back_white));
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_theme));
                } else {
                    view.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_font_black));
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_gray));
                }
                return layout;
            }
        });
    }

    /**
     * Only the first element of the workroom list is shown and can be selected; any further
     * entries are not displayed.
     */
    private void setWorkroomData(final List<Label> workrooms) {
        llNeighbourWorkroomGroup.setVisibility(CollectionUtils.hasData(workrooms) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(workrooms)) {
            return;
        }
        final Label label = workrooms.get(0);
        // Matching is by id here, unlike topics; the flag is reset to false when the id differs,
        // so a stale flag from an earlier pass does not survive.
        if (label.getTopicId().equals(selectLabelId)) {
            label.setSelected(true);
        } else {
            label.setSelected(false);
        }
        tvNeighbourPublishWorkroom.setText(label.getTopicTitle());
        if (label.isSelected()) {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_theme));
        } else {
            tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(this, R.color.common_color_font_black));
            tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_gray));
        }
        // The listener captures this particular label object; a refetch installs a new listener
        // bound to the new first item.
        tvNeighbourPublishWorkroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 can be chosen. For any other status a dialog appears, and its
                // confirm action opens the convention page through ARouter with from=3 instead of
                // returning a result.
                if (label.getStatus() == 1) {
                    // The workroom is restyled straight away because refresh only notifies the
                    // topic and group adapters, and this view has none.
                    tvNeighbourPublishWorkroom.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_back_white));
                    tvNeighbourPublishWorkroom.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_theme));
                    // The workroom heading text, not the workroom title, becomes the content
                    // stored on the returned label.
                    refresh(label, tvPublishWorkroom.getText().toString());
                } else {
                    TipAlertDialog.showTip(SelectPublishLabelActivity.this,
                            SelectPublishLabelActivity.this.getString(R.string.neighbour_publish_no_open_confirm),
                            SelectPublishLabelActivity.this.getString(R.string.neighbour_publish_no_open_cancel),
                            SelectPublishLabelActivity.this.getString(R.string.neighbour_detail_open_workroom_tip), new SuccessListener() {
                                @Override
                                public void success() {
                                    //去公约页面
                                    Bundle extras = new Bundle();
                                    extras.putInt("from", 3);
                                    extras.putString("title", "工作室公约");
                                    ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", extras);
                                }
                            });
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void setGroupData(final List<Label> groups) {
        // Hiding and the early return both rest on hasData, so a null or empty list leaves the
        // group RecyclerView without an adapter; refresh checks for that.
        llNeighbourGroupGroup.setVisibility(CollectionUtils.hasData(groups) ? View.VISIBLE : View.GONE);
        if (!CollectionUtils.hasData(groups)) {
            return;
        }
        // Groups are matched by id, the same as the workroom.
        for (int i=0;i<groups.size();i++) {
            if(groups.get(i).getTopicId().equals(selectLabelId)){
                groups.get(i).setSelected(true);
            } else {
                groups.get(i).setSelected(false);
            }
        }
        //RecyclerView设置布局管理器
        tagNeighbourPublish.setLayoutManager(new LinearLayoutManager(this));
        tagNeighbourPublish.addItemDecoration(new RecyclerDivider(this, 0,
                ConvertUtils.dip2px(this, 15), ContextCompat.getColor(this, R.color.common_color_back_white)));
        tagNeighbourPublish.setHasFixedSize(true);
        // Rows are bound through convert, which runs for each visible group, so the selection
        // styling follows each item's flag on every rebind.
        tagNeighbourPublish.setAdapter(new RecycleCommonAdapter<Label>(this, groups, R.layout.simple_text_layout) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final Label item, int position) {
                final TextView textView = (TextView) holder.getView(R.id.tv_simple_text);
                textView.setText(item.getTopicTitle());
                if (item.isSelected()) {
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_back_white));
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_theme));
                } else {
                    textView.setTextColor(ContextCompat.getColor(SelectPublishLabelActivity.this, R.color.common_color_font_black));
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_bg_oval_gray));
                }
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        // Status 1 selects the group and returns it with the group heading text; 0
                        // only shows a toast; any other value shows a dialog whose confirm action
                        // opens the join application page with this group's topic id as
                        // neighborClubId.
                        if (item.getStatus() == 1) {
                            refresh(item, tvNeighbourLabelGroup.getText().toString());
                        } else if (item.getStatus() == 0) {
                            ToastUtil.show(R.string.select_social_label_un_check);
                        } else {
                            TipAlertDialog.showTip(SelectPublishLabelActivity.this,
                                    SelectPublishLabelActivity.this.getString(R.string.neighbour_publish_no_join_group_confirm),
                                    SelectPublishLabelActivity.this.getString(R.string.neighbour_publish_no_open_cancel),
                                    SelectPublishLabelActivity.this.getString(R.string.neighbour_detail_join_group_tip), new SuccessListener() {
                                        @Override
                                        public void success() {
                                            Bundle extras = new Bundle();
                                            extras.putString("neighborClubId", item.getTopicId());
                                            ArouterUtils.startActivity("/uama_neighbours/ApplyJoinActivity", extras);
                                        }
                                    });
                        }
                    }
                });
            }
        });
    }

    /**
     * Shared by all three sections. Selections are cleared first so that the previous choice does
     * not stay flagged, then the tapped label gets the selected flag and the section heading as
     * its topicCategoryName before it is put into the result.
     */
    private void refresh(Label label, String content) {
        if (mLabels == null) return;
        clearSelectStatus();
        label.setSelected(true);
        label.setTopicCategoryName(content);
        selectLabelId = label.getTopicId();
        selectName = content;

        // Both adapters are notified so that the new highlight is drawn; the null checks cover a
        // group section that never got an adapter because its list was empty.
        if (rcvNeighbourLabelTopic.getAdapter() != null) {
            rcvNeighbourLabelTopic.getAdapter().notifyDataChanged();
        }
        if (tagNeighbourPublish.getAdapter() != null) {
            tagNeighbourPublish.getAdapter().notifyDataSetChanged();
        }

        // The caller reads the chosen Label from the "label" extra with RESULT_OK; leaving by back
        // sets no result here, so the caller gets Android's default cancelled result.
        Intent intent = new Intent();
        intent.putExtra("label", label);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Iterates all three lists directly and skips any of them that is null. setTopicData's
     * empty-list substitute is not stored back into mLabels.
     */
    private void clearSelectStatus() {
        if (mLabels == null) return;
        if (mLabels.getTopicList() != null) {
            for (Label label : mLabels.getTopicList()) {
                label.setSelected(false);
            }
        }
        if (mLabels.getWorkroomList() != null) {
            for (Label label : mLabels.getWorkroomList()) {
                label.setSelected(false);
            }
        }
        if (mLabels.getGroupList() != null) {
            for (Label label : mLabels.getGroupList()) {
                label.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
