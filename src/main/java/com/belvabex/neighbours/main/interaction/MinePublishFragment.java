/*
 * Shows the signed-in user's own published neighbour posts as a paged list with pull-to-refresh
 * and load-more, and keeps that list in step with likes, comments, deletions and new posts.
 * detailBeanList is the one list shared by the adapter, the network callbacks and the EventBus
 * handlers; each change to it is followed by recyclerView.notifyData() and mostly by
 * setLoadView(), which chooses between the loaded and the empty state. initialized() must run
 * before anything else, since it creates the list, service and adapter, starts the first load and
 * registers for events, which onDestroy undoes. When the list is empty, the load view's button
 * opens the image picker, and its result leads on to the publish screen.
 */
package com.belvabex.neighbours.main.interaction;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.SelectImageUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.last.NeighboursLastAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import uama.hangzhou.image.album.Matisse;

public class MinePublishFragment extends BaseFragment implements UamaRefreshView.OnRefreshListener, NeighboursPraiseInterface {

    @BindView(R2.id.rv_mine_interaction)
    RefreshRecyclerView recyclerView;
    @BindView(R2.id.urv_interaction)
    UamaRefreshView urvInteraction;
    @BindView(R2.id.loadView)
    LoadView loadView;
    @BindView(R2.id.like_anim_view)
    ImageView like_anim_view;

    /**
     * Built over detailBeanList itself rather than a copy of it, so every mutation of that list
     * shows up once notifyData() is called.
     */
    private NeighboursLastAdapter adapter;
    private List<NeighbourDetailBean> detailBeanList;
    private NeighboursApiService service;
    /**
     * Page number last reported by the server; load-more asks for curPage + 1, and it stays 0
     * until the first successful page arrives.
     */
    private int curPage = 0;

    public static MinePublishFragment newInstance() {
        return new MinePublishFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recycle_fragment;
    }

    @Override
    protected void initialized() {
        detailBeanList = new ArrayList<>();
        service = RetrofitManager.createService(NeighboursApiService.class);

        recyclerView.setLayoutManager(new RefreshLinearLayoutManager(getContext()));
        adapter = new NeighboursLastAdapter(getContext(), detailBeanList);
        adapter.setNeighboursPraiseInterface(this);
        recyclerView.setAdapter(adapter);
        urvInteraction.addOnRefreshListener(this);
        // Load-more passes false, so it appends the next page instead of replacing the list.
        recyclerView.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                getMyPublish(false);
            }
        });
        // Empty-state text and a visible button that starts a new post from the image picker.
        loadView.setNoDataTip(getString(R.string.no_data_interaction_list_default) + "\n" +
                getString(R.string.interaction_no_data_publish_hint));
        loadView.no_data_btn.setVisibility(View.VISIBLE);
        loadView.no_data_btn.setText(R.string.interaction_no_data_publish_button);
        loadView.no_data_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        loadView.no_data_btn.setBackgroundResource(R.drawable.common_bg_oval_green_66c);
        loadView.no_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so that repeated taps cannot open the picker again; onActivityResult
                // makes it clickable once the picker returns.
                loadView.no_data_btn.setClickable(false);
                goChooseImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The first load runs from here and uses the same path as a pull-to-refresh.
        onRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        // Waits 100 ms before starting, and setRefreshing shows the pull spinner; the same path runs
        // on first show and on pull.
        DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
            @Override
            public void doAction() {
                MinePublishFragment.this.urvInteraction.setRefreshing(true);
                getMyPublish(true);
            }
        });
    }

    /**
     * A refresh asks for page 1 and replaces the list, while load-more asks for curPage + 1 and
     * appends, always 20 per page. Example: a refresh gets curPage 1 with hasMore true, so the
     * next load-more asks for page 2; if that reply reports hasMore false, load-more is switched
     * off.
     */
    private void getMyPublish(final boolean isRefresh) {
        int page;
        if (!isRefresh) {
            page = curPage + 1;
        } else {
            page = 1;
        }
        AdvancedRetrofitHelper.enqueue(this,
                service.getMyPublishDynamic(page, 20),
                new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
                    @Override
                    public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> resp) {
                        super.onSuccess(call, resp);

                        PagedBean<NeighbourDetailBean> data = resp.getData();
                        // If data is null the list is left as it is, but the load view is still
                        // updated below.
                        if (data != null) {
                            if (isRefresh) {
                                // Cleared only once a reply has arrived, so a failed refresh keeps
                                // the old items on screen.
                                detailBeanList.clear();
                            }
                            detailBeanList.addAll(data.getResultList());

                            PageResult pageResult = data.getPageResult();
                            // Without a page result, curPage and the load-more flag keep their
                            // earlier values.
                            if (pageResult != null) {
                                curPage = pageResult.getCurPage();
                                recyclerView.setCanLoadMore(pageResult.isHasMore());
                            }

                            recyclerView.notifyData();
                        }
                        setLoadView();
                    }

                    @Override
                    public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, String code, String message) {
                        super.onError(call, code, message);
                        // An error does not touch the list; the empty state shows only if the list
                        // was already empty.
                        setLoadView();
                    }

                    @Override
                    public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {
                        super.onEnd(call);
                        // Both indicators are stopped, whichever of refresh or load-more started
                        // this request.
                        urvInteraction.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }
                });

    }

    @Override
    public void neighboursPraise(String neighbourId, final int position) {
        NeighbourDetailUtils.praise(mContext,neighbourId, "0", new SuccessListener() {
            @Override
            public void success() {
                LikeAnimationUtils.bindAnimation(like_anim_view);
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    detailBeanList.get(position).setIsPraised(1);
                    detailBeanList.get(position).setTopicPraiseNumber(detailBeanList.get(position).getTopicPraiseNumber() + 1);
                    recyclerView.notifyData();
                }
            }
        });
    }

    @Override
    public void neighboursCancelPraise(String neighbourId, final int position) {
        NeighbourDetailUtils.cancelPraise(mContext,neighbourId, new SuccessListener() {

            @Override
            public void success() {
                if (ListUtils.isNotEmpty(detailBeanList) && position < detailBeanList.size()) {
                    // Clamped so the count never goes below zero: a count of 0 stays 0 after a
                    // cancel.
                    int number = detailBeanList.get(position).getTopicPraiseNumber() - 1;
                    if (number < 0) {
                        number = 0;
                    }
                    int count = number;
                    detailBeanList.get(position).setIsPraised(0);
                    detailBeanList.get(position).setTopicPraiseNumber(count);
                    recyclerView.notifyData();
                }
            }
        });
    }

    //type=1 同步点赞状态 type=0 删除该帖 type=3 同步评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        // Posts are matched by neighbour id; a like update copies the status and count and stops
        // at the first match, a delete removes the post, and a comment update copies the comment
        // count from the event.
        for (int i = 0; i < detailBeanList.size(); i++) {
            if (detailBeanList.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                    detailBeanList.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    detailBeanList.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if(event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour){
                    detailBeanList.remove(i);
                }else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment){
                    detailBeanList.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        // Runs even when nothing matched, and setLoadView() then shows the empty state if a delete
        // emptied the list.
        recyclerView.notifyData();
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CommentEvent event) {
        // Adds one comment to every post whose id matches; for example a post showing 3 comments
        // then shows 4.
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(detailBeanList)) {
            for (int i = 0; i< detailBeanList.size(); i++) {
                if (detailBeanList.get(i).getNeighborId().equals(event.neighboursId)) {
                    int commentNumber = detailBeanList.get(i).getTopicCommentNumber() + 1;
                    detailBeanList.get(i).setTopicCommentNumber(commentNumber);
                    recyclerView.notifyData();
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(NeighbourPublishEvent event) {
        // A newly published post is put at the top without a reload; curPage is not changed.
        detailBeanList.add(0, event.neighbourDetailBean);
        recyclerView.notifyData();
        setLoadView();
    }

    private void setLoadView() {
        // loadView can be null here when a network reply or event arrives after the view bindings
        // were cleared.
        if (loadView == null)
            return;
        if (CollectionUtils.hasData(detailBeanList)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }

    private void goChooseImage() {
        // Opens the picker for up to 9 images under request code 1943, which onActivityResult
        // checks.
        SelectImageUtils.goToChooseImageInFragment(this, 9, true, 1943);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled for any returning result, whatever its request code, so the empty-state
        // button works again.
        loadView.no_data_btn.setClickable(true);
        if (requestCode == 1943) {
            if (resultCode == 1999) {
                // Result code 1999 opens the publish screen with no images attached.
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity");
            }
            if (resultCode == RESULT_OK && data != null) {
                // The selected image paths go to the publish screen under the key "chooseImages".
                List<String> list = Matisse.obtainPathResult(data);
                //跳转到发布页
                Bundle bundle = new Bundle();
                bundle.putSerializable("chooseImages", (Serializable) list);
                ArouterUtils.startActivity("/uama_neighbour/NeighboursPublishActivity", bundle);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialized(), so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
