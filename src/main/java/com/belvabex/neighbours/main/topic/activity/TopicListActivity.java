/*
 * Shows the posts of one topic, identified by intent extras, in a paged pull-to-refresh list, and
 * lets the user start a new post in that topic. initInject sets mPresenter through the Dagger
 * component, and initialized reads the extras and calls mPresenter.request. loadDate,
 * initNoDataView, loadComplete and canloadMore are this activity's side of
 * NeighboursTopicActivityContract.View. The publish button opens an image picker, and
 * onActivityResult turns the picker's result into a launch of the publish screen with a Label for
 * this topic. EventBus handlers keep mbeans in step with praise, comment, delete, publish and
 * block events.
 */
package com.belvabex.neighbours.main.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.SimpleBigTitleActivity;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.publish.entity.Label;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.main.topic.contract.NeighboursTopicActivityContract;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.album.Matisse;

public class TopicListActivity extends SimpleBigTitleActivity<NeighboursTopicActivityContract.View, NeighborsTopicActivityPresenter> implements NeighboursTopicActivityContract.View, NeighboursPraiseInterface {
    @BindView(2131427973)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.like_anim_view)
    ImageView like_anim_view;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;

    NeighboursTopicListAdapter adapter;
    /**
     * mbeans stays null until the first loadDate. The event handlers below that call mbeans.size()
     * or add on it ignore events that arrive before that.
     */
    List<NeighbourDetailBean> mbeans;
    /**
     * Intent values read in initialized. subCode and topicType go with every presenter request,
     * and topicId, topicTitle and topicType fill the Label for a new post.
     */
    private String subCode;
    private String topicType;
    private String topicTitle;
    private String topicId;

    @Override
    public int getContentLayoutId() {
        return R.layout.neighbours_topic_list_activity;
    }

    @Override
    public String getBigTitle() {
        return "";
    }

    @Override
    protected void initialized() {
        EventBus.getDefault().register(this);
        // subCode arrives as an int extra and is kept as text, and a missing extra gives null
        // rather than "0". Example: an extra of 12 becomes "12".
        subCode = getIntent().hasExtra("subCode") ? String.valueOf(getIntent().getIntExtra("subCode", 0)) : null;
        topicType = getIntent().getStringExtra("topicType");
        topicTitle = getIntent().getStringExtra("topicName");
        topicId = getIntent().getStringExtra("topicId");
        mBigTitleContainer.setBigTitle(StringUtils.newString(topicTitle));
        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(this));
        bindFloatButton();
        addRefreshListener();
        addLoadMoreListener();
        // The first load passes false, the same flag the load-more listener passes; only
        // pull-to-refresh passes true.
        mPresenter.request(false, subCode, topicType);
    }

    @Override
    protected void initInject() {
        // Sets mPresenter and the base class's SimpleInject through
        // DaggerTopicListActivity$$Component.
        DaggerTopicListActivity$$Component.create().inject(this);
    }

    @Override
    public void loadDate(List<NeighbourDetailBean> beans) {
        mbeans = beans;
        if (adapter == null) {
            adapter = new NeighboursTopicListAdapter(this, beans);
            adapter.setNeighboursPraiseInterface(this);
            recyclerView.setAdapter(adapter);
        }
        recyclerView.notifyData();
        // Switches loadView to the content state; initNoDataView is the separate path to the empty
        // state.
        loadView.loadComplete();
    }

    @Override
    public void initNoDataView() {
        loadView.loadCompleteNoDataAttr();
    }

    @Override
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void canloadMore(boolean bool) {
        recyclerView.setCanLoadMore(bool);
    }

    /**
     * Makes the title bar's publish button visible and sends taps to the image picker. A tap
     * inside the fast-double-click window is dropped, but trackViewOnClick is still called on both
     * paths.
     */
    public void bindFloatButton() {
        ImageButton imageButton = mBigTitleContainer.getPublishBtn();
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Tool.isFastDoubleClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                goChooseImage();
                sensorsEvent();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Reports topic_add_click with the stored pageName preference, or with an empty string when
     * the preference is unset.
     */
    private void sensorsEvent() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        SenSorsUtils.onV40MapEvent(mContext, "topic_add_click", map);
    }

    /**
     * Reports how the image picker was left; onActivityResult passes one label for skipping and
     * another for finishing.
     */
    private void sensorsEvent(String operateType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("operateType", operateType);
        SenSorsUtils.onV40MapEvent(mContext, "topic_add_select_picture", map);
    }

    public void addRefreshListener() {
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull passes true, with the same subCode and topicType as every other request.
                mPresenter.request(true, subCode, topicType);
            }
        });
    }

    public void addLoadMoreListener() {
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.request(false, subCode, topicType);
            }
        });
    }

    /**
     * 1943 is the request code that onActivityResult checks to recognise this picker's result.
     */
    private void goChooseImage() {
        SelectImageUtils.goToChooseImageInActivity(this, 9, true, 1943);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Label is built for any result code, but only 1999 and RESULT_OK open the publish
        // screen; any other code, such as a cancel, does nothing more.
        if (requestCode == 1943) {
            Label label = new Label();
            label.setTopicId(topicId);
            label.setTopicTitle(topicTitle);
            label.setTopicType(topicType);
            label.setTopicCategoryName(getString(R.string.neighbour_publish_topic));
            Bundle bundle = new Bundle();
            bundle.putSerializable("LABEL", label);
            // 1999: image selection was skipped
            if (resultCode == 1999) {
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
                sensorsEvent("跳过");
            }
            // With RESULT_OK the chosen image paths are added under "chooseImages". If data is
            // null no screen opens, but the finish event is still reported.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<String> chooseImages = Matisse.obtainPathResult(data);
                    bundle.putSerializable("chooseImages", (Serializable) chooseImages);
                    ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
                }
                sensorsEvent("完成");
            }
        }
    }

    /**
     * Called by the adapter with the post id and its row position. The local count changes only
     * after the server call succeeds, and the bounds check skips the update if mbeans has shrunk
     * since the tap.
     */
    @Override
    public void neighboursPraise(String id, int position) {
        NeighbourDetailUtils.praise(mContext, id, "0", new SuccessListener() {
            @Override
            public void success() {
                if (like_anim_view != null) {
                    LikeAnimationUtils.bindAnimation(like_anim_view);
                }
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    mbeans.get(position).setIsPraised(1);
                    // Example: 4 praises become 5, and isPraised becomes 1.
                    mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String id, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext, id, new SuccessListener() {
            @Override
            public void success() {
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    int number = mbeans.get(position).getTopicPraiseNumber() - 1;
                    // Example: a count of 0 gives -1 here and is held at 0.
                    number = number < 0 ? 0 : number;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(number);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件发布结果
    public void publishSuccess(NeighbourPublishEvent event) {
        if (mbeans == null) {
            return;
        }
        mbeans.add(0, event.neighbourDetailBean);
        recyclerView.notifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        if (mbeans == null) {
            return;
        }
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                    mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {
                    mbeans.remove(i);
                } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
                    mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        recyclerView.notifyData();
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in initialized, so the activity receives no events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件发布结果
    public void onDataSynEvent(CommentEvent event) {
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                    int number = mbeans.get(i).getTopicCommentNumber() + 1;
                    mbeans.get(i).setTopicCommentNumber(number);
                    recyclerView.notifyData();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        uamaRefreshView.autoRefresh();
    }
}
