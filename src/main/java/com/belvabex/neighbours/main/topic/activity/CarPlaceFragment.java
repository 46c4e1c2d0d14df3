/*
 * Lists the topic posts for one carSiteType value in a paged pull-to-refresh list, kept in step
 * with EventBus events. newInstance stores the type in the arguments, and initialized reads it
 * back, wires the adapter and both listeners, and starts the first load. getData sends the request
 * that buildParams makes. A successful response goes through dealData, which appends to mbeans and
 * updates paging, the load-more switch, the empty view and the spinners. The praise callbacks and
 * event handlers edit mbeans in place and redraw with notifyData, and onDestroyView drops the
 * subscription made in initialized.
 */
package com.belvabex.neighbours.main.topic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.PageResult;
import cn.com.uama.retrofitmanager.bean.PagedBean;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.NeighbourDetailBean;
import com.belvabex.common.event.UserBlockedEvent;
import com.belvabex.common.listener.SuccessListener;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.LikeAnimationUtils;
import com.belvabex.common.utils.ListUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.interfaces.NeighboursPraiseInterface;
import com.belvabex.neighbours.main.event.CommentEvent;
import com.belvabex.neighbours.main.event.NeighbourListActionEvent;
import com.belvabex.neighbours.main.event.NeighbourPublishEvent;
import com.belvabex.neighbours.main.topic.adapter.NeighboursTopicListAdapter;
import com.belvabex.neighbours.utils.NeighbourDetailUtils;
import com.belvabex.neighbours.utils.NewPageParamsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CarPlaceFragment extends BaseFragment implements NeighboursPraiseInterface {
    @BindView(R.id.recycler_view)
    RefreshRecyclerView recycler_view;
    @BindView(R.id.loadView)
    LoadView loadView;
    @BindView(R.id.uamaRefreshView)
    UamaRefreshView uamaRefreshView;
    @BindView(R.id.like_anim_view)
    ImageView likeAnimView;
    /**
     * Backing list handed to the adapter in initialized; it is never reassigned, only cleared,
     * added to and removed from.
     */
    private List<NeighbourDetailBean> mbeans = new ArrayList<>();
    NeighboursTopicListAdapter adapter;
    /**
     * carSiteType value read from the arguments; it is sent with every request and compared with
     * each published post in publishSuccess.
     */
    private String type;
    /**
     * Paging state that buildParams writes into each request; resetPage runs after a successful
     * refresh, and addPage runs in dealData when the server reports more.
     */
    private NewPageParamsUtils newPageParamsUtils;

    /**
     * The type goes into the fragment arguments so that initialized can read it back from
     * getArguments, and the arguments also survive the system recreating the fragment.
     */
    public static CarPlaceFragment newInstance(String type) {
        CarPlaceFragment fragment = new CarPlaceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_place;
    }

    @Override
    protected void initialized() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        this.type = getArguments().getString("type");
        newPageParamsUtils = new NewPageParamsUtils();
        EventBus.getDefault().register(this);
        recycler_view.setLayoutManager(new RefreshLinearLayoutManager(mContext));
        adapter = new NeighboursTopicListAdapter(mContext, mbeans);
        recycler_view.setAdapter(adapter);
        adapter.setNeighboursPraiseInterface(this);
        // The first load is a refresh, so the default page parameters are sent and a successful
        // response clears mbeans before appending.
        getData(true);
        loadView.setNoDataTip(getString(R.string.neighbours_no_topic_tip));
        uamaRefreshView.addOnRefreshListener(new UamaRefreshView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull sends the default page parameters and replaces the list only once the
                // response succeeds.
                getData(true);
            }
        });
        recycler_view.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
            @Override
            public void onLoadMore() {
                // Reaching the end sends the page held in newPageParamsUtils, and the result is
                // appended to the current rows.
                getData(false);
            }
        });
    }

    /**
     * isRefresh picks the page parameters in buildParams and, on success, whether mbeans is
     * cleared first. The parameters are built when the call is queued, so they carry the page held
     * at that moment.
     */
    private void getData(final boolean isRefresh) {
        AdvancedRetrofitHelper.enqueue(mContext, RetrofitManager.createService(NeighboursApiService.class)
                .getTopicDetailList(buildParams(isRefresh)), new SimpleRetrofitCallback<SimplePagedListResp<NeighbourDetailBean>>() {
            @Override
            public void onSuccess(Call<SimplePagedListResp<NeighbourDetailBean>> call, SimplePagedListResp<NeighbourDetailBean> response) {
                // A response with null data leaves the list and the paging state as they were.
                if (response.getData() != null) {
                    if (isRefresh) {
                        // Clearing only after the response arrives keeps the old posts on screen
                        // while the refresh runs, and keeps them when it fails.
                        mbeans.clear();
                        newPageParamsUtils.resetPage();
                    }
                    dealData(response.getData());
                }
            }

            @Override
            public void onError(Call<SimplePagedListResp<NeighbourDetailBean>> call, BaseResp response) {
                // On failure only the pull indicator and the load-more footer stop; the rows and
                // the paging state stay unchanged.
                loadComplete();
            }

            @Override
            public void onEnd(Call<SimplePagedListResp<NeighbourDetailBean>> call) {

            }
        });
    }

    /**
     * Example: a load-more in a fragment created with type "1" sends the current page parameters
     * plus subCode "897", topicType "3" and carSiteType "1".
     */
    private Map buildParams(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        if (isRefresh) {
            newPageParamsUtils.addDefaultPageParams(params);
        } else {
            newPageParamsUtils.addPageParams(params);
        }
        params.put("subCode", String.valueOf(897));
        params.put("topicType", String.valueOf(3));
        params.put("carSiteType", type);
        return params;
    }

    /**
     * Runs only after a non-null response; after a refresh, mbeans is already empty when this
     * starts.
     */
    private void dealData(PagedBean pagedBean) {
        ProgressDialogUtils.cancelProgress();
        List<NeighbourDetailBean> attrs = pagedBean.getResultList();
        PageResult pageResult = pagedBean.getPageResult();
        // Example: when hasMore is true, load-more is enabled and addPage advances the state that
        // the next load-more sends; when it is false, load-more is disabled and the page is left
        // as it is.
        recycler_view.setCanLoadMore(pageResult.isHasMore());
        if (pageResult.isHasMore()) {
            newPageParamsUtils.addPage();
        }
        // An empty or null page adds nothing but still redraws the list (a refresh has cleared it),
        // updates the empty-state view and stops the spinners.
        if (ListUtils.isNotEmpty(attrs)) {
            mbeans.addAll(attrs);
        }
        recycler_view.notifyData();
        setLoadView();
        loadComplete();
    }

    /**
     * Called from dealData and onError; it stops both the pull indicator and the load-more footer.
     */
    public void loadComplete() {
        uamaRefreshView.refreshComplete();
        recycler_view.loadMoreComplete();
    }


    /**
     * Called by the adapter through NeighboursPraiseInterface with the post id and its row
     * position. The local row changes only after the server call reports success, and position is
     * checked again then, because mbeans may have shrunk since the tap.
     */
    @Override
    public void neighboursPraise(String id, int position) {
        NeighbourDetailUtils.praise(mContext, id, "0", new SuccessListener() {
            @Override
            public void success() {
                // The null check skips the animation when the view binding has already been
                // cleared.
                if (likeAnimView != null) {
                    LikeAnimationUtils.bindAnimation(likeAnimView);
                }
                if (ListUtils.isNotEmpty(mbeans) && position < mbeans.size()) {
                    // Example: a count of 4 becomes 5, and isPraised becomes 1.
                    mbeans.get(position).setIsPraised(1);
                    mbeans.get(position).setTopicPraiseNumber(mbeans.get(position).getTopicPraiseNumber() + 1);
                    recycler_view.notifyData();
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
                    // Keeps the count from showing below zero: a count of 0 gives -1 here and is
                    // set back to 0.
                    number = number < 0 ? 0 : number;
                    mbeans.get(position).setIsPraised(0);
                    mbeans.get(position).setTopicPraiseNumber(number);
                    recycler_view.notifyData();
                }
            }
        });
    }

    /**
     * Only posts published for this fragment's carSiteType are inserted, at index 0 so that the
     * newest comes first; setLoadView then leaves the empty state if the list was empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件发布结果
    public void publishSuccess(NeighbourPublishEvent event) {
        if (event.carSiteType.equals(type)) {
            mbeans.add(0, event.neighbourDetailBean);
            recycler_view.notifyData();
            setLoadView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(NeighbourListActionEvent event) {
        for (int i = 0; i < mbeans.size(); i++) {
            if (mbeans.get(i).getNeighborId().equals(event.detailBean.getNeighborId())) {
                // A praise update copies the event's status and count, then stops at the first
                // match.
                if (event.type == NeighbourListActionEvent.ActionType.UpdatePrise) {
                    mbeans.get(i).setIsPraised(event.detailBean.getPraiseStatus());
                    mbeans.get(i).setTopicPraiseNumber(event.detailBean.getTopicPraiseNumber());
                    break;
                } else if (event.type == NeighbourListActionEvent.ActionType.DeleteNeighbour) {
                    // Removing a row can empty the list, and setLoadView below then shows the
                    // no-data view.
                    mbeans.remove(i);
                } else if (event.type == NeighbourListActionEvent.ActionType.UpdateComment) {
                    // Copies the event's comment count rather than adding one, unlike the
                    // CommentEvent handler below.
                    mbeans.get(i).setTopicCommentNumber(event.detailBean.getTopicCommentNumber());
                }
            }
        }
        recycler_view.notifyData();
        setLoadView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//事件发布结果
    public void onDataSynEvent(CommentEvent event) {
        if (!TextUtils.isEmpty(event.neighboursId) && ListUtils.isNotEmpty(mbeans)) {
            for (int i = 0; i < mbeans.size(); i++) {
                if (mbeans.get(i).getNeighborId().equals(event.neighboursId)) {
                    int number = mbeans.get(i).getTopicCommentNumber() + 1;
                    mbeans.get(i).setTopicCommentNumber(number);
                    recycler_view.notifyData();
                }
            }
        }
    }

    /**
     * autoRefresh drives the pull indicator, and its listener's getData(true) reloads the list
     * without the blocked user's posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBlockedEvent(UserBlockedEvent event) {
        uamaRefreshView.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // Paired with the register call in initialized, so no event reaches this fragment after
        // its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows the content or the no-data state of loadView depending on whether mbeans has items; it
     * is called after each change that can add or remove rows.
     */
    private void setLoadView() {
        if (CollectionUtils.hasData(mbeans)) {
            loadView.loadComplete();
        } else {
            loadView.loadCompleteNoDataAttr();
        }
    }
}
