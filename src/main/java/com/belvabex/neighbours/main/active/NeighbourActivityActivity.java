/*
 * Shows a paged list of neighbourhood activities with pull-to-refresh and load-more, fetching 20
 * items per page from the neighbours API. initialized sets up an adapter over the shared
 * activityList, registers the listeners and starts the first refresh. onRefresh resets curPage to
 * 1 after a short delay, and getData appends each page, clearing the list only when page 1
 * arrives. Tapping a row opens its detail screen and sends an analytics click, and the join button
 * opens the apply screen. An ActivityApplySuccessEvent reloads the list from page 1; the bus
 * subscription is dropped in onDestroy.
 */
package com.belvabex.neighbours.main.active;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.ActivityBean;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.DelayUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.common.view.mannger.RefreshLinearLayoutManager;
import com.belvabex.neighbours.R;
import com.belvabex.neighbours.R2;
import com.belvabex.neighbours.api.NeighboursApiService;
import com.belvabex.neighbours.main.event.ActivityApplySuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import widget.ListPortraitView;

public class NeighbourActivityActivity extends NormalBigTitleActivity implements UamaRefreshView.OnRefreshListener {
  @BindView(R2.id.rcv_neighbour_activity)
  RefreshRecyclerView rcvNeighbourActivity;
  @BindView(R2.id.uiv_neighbour_list)
  UamaRefreshView uivNeighbourList;
  @BindView(R2.id.loadView)
  LoadView loadView;

  private NeighboursApiService apiService;
  private List<ActivityBean> activityList;
  /**
   * Holds the next page to request. It is set to 1 on refresh and advances only after a successful
   * response that carries a result list.
   */
  private int curPage;
  /**
   * Holds the row image height in pixels. It is computed once from the screen width and shared by
   * every row.
   */
  float ivHeight;

  @Override
  public int getContentLayoutId() {
    return R.layout.activie_list_activity;
  }

  @Override
  public String getBigTitle() {
    return getString(R.string.activity_history);
  }

  @Override
  protected void initialized() {
    apiService = RetrofitManager.createService(NeighboursApiService.class);
    uivNeighbourList.addOnRefreshListener(this);
    activityList = new ArrayList<>();
    // Derives the height from the usable width, which is the screen width minus 30dp of margin,
    // together with the fixed dimensions 294 and 690.
    ivHeight = LayoutUtils.getCompressHeight(294f, 690f,
        AppUtils.getInstance().getWidth() - ConvertUtils.dip2px(this, 30f));
    rcvNeighbourActivity.setLayoutManager(new RefreshLinearLayoutManager(this));
    rcvNeighbourActivity.setAdapter(new RecycleCommonAdapter<ActivityBean>(this, activityList, R.layout.activity_list_item) {
      @Override
      public void convert(RecycleCommonViewHolder holder, final ActivityBean item, int position) {
        // Each bound row's image view is given the precomputed height.
        LayoutUtils.setLinearLayoutWH(holder.getView(R.id.uiv_activity_item), -1, (int) ivHeight);
        holder.setUamaImage(R.id.uiv_activity_item, item.getActivityPicture())
            .setText(R.id.tv_activity_title, item.getActivityName());
        setStatusGroup(holder, item);
        holder.setOnItemClickListener(new OnRecycleItemClickListener() {
          @Override
          public void itemClick() {
            Bundle bundle = new Bundle();
            // The routed detail screen receives the activity id under the key ActivityId.
            bundle.putString("ActivityId", item.getActivityId());
            ArouterUtils.startActivity("/uama_neighbour/ActivityDetailActivity", bundle);
            HashMap<String, String> pro = new HashMap<>();
            // pageName is read from preferences with an empty default, so the event is still sent
            // when nothing was stored.
            pro.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
            pro.put("moduleName", "小区活动");
            pro.put("subjectName", item.getActivityName());
            SenSorsUtils.onV40MapEvent(mContext, "common_module_click", pro);
          }
        });
        // This listener is set again each time a row is bound, so a recycled row always acts on
        // its current item.
        holder.getView(R.id.tv_neighbour_activity_join).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("ActivityId", item.getActivityId());
            bundle.putString("ActivityName", item.getActivityName());
            bundle.putString("EndTimeTag", item.getEndTimeTag());
            ArouterUtils.startActivity("/uama_neighbour/ActivityApplyDetailActivity", bundle);
            // Reports this view click to the analytics auto-track helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
          }
        });
      }
    });
    rcvNeighbourActivity.setLoadDataListener(new RefreshRecyclerView.LoadDataListener() {
      @Override
      public void onLoadMore() {
        getData();
      }
    });
    onRefresh();
    EventBus.getDefault().register(this);
  }

  private void setStatusGroup(RecycleCommonViewHolder holder, ActivityBean item) {
    // Status 1 shows the join group and the want-to-join button, and status 2 hides the join
    // group. Any other status hides the button and shows the group only when someone has applied.
    if (item.getActivityStatus() == 1) {
      holder.setViewVisible(R.id.ll_activity_join_group, true);
      holder.setViewVisible(R.id.tv_neighbour_activity_join, true)
          .setText(R.id.tv_neighbour_activity_join, getString(R.string.activity_list_want_join));
    }else if (item.getActivityStatus() == 2){
      holder.setViewVisible(R.id.ll_activity_join_group, false);
    }
    else {
      holder.setViewVisible(R.id.tv_neighbour_activity_join, false);
      holder.setViewVisible(R.id.ll_activity_join_group, item.getApplyPersons() > 0);
    }
    // This part runs whatever the status. With applicants, it fills the portraits and the count;
    // for example, 3 applicants formats the hint with "3". With none, it hides the portraits and
    // shows the no-applicants text instead.
    if (item.getApplyPersons() > 0) {
      ((ListPortraitView)holder.getView(R.id.lpv_activity_join))
            .setPortraitStringList(item.getHeadPictures());
      holder.setText(R.id.tv_activity_join_number,
          String.format(getString(R.string.activity_list_join_hint),
              String.valueOf(item.getApplyPersons())));
      holder.setViewVisible(R.id.lpv_activity_join, true)
            .setViewVisible(R.id.tv_activity_join_number, true);
    } else {
      holder.getView(R.id.lpv_activity_join).setVisibility(View.GONE);
      holder.getView(R.id.tv_activity_join_number).setVisibility(View.VISIBLE);
      holder.setText(R.id.tv_activity_join_number, getString(R.string.activity_list_join_no_people_hint));
    }
  }

  @Override
  public void onRefresh() {
    // The page reset, the spinner and the request all start only after the 100 ms delay.
    DelayUtils.doAfterDelay(100, new DelayUtils.DelayDoListener() {
      @Override
      public void doAction() {
        curPage = 1;
        uivNeighbourList.setRefreshing(true);
        getData();
      }
    });
  }

  private void getData() {
    // Requests page curPage with 20 items. Refresh and load-more share this method, so only
    // curPage decides whether the list is replaced or extended.
    AdvancedRetrofitHelper.enqueue(this, apiService.getActivityList(curPage, 20), new SimpleRetrofitCallback<SimplePagedListResp<ActivityBean>>() {
      @Override
      public void onSuccess(Call<SimplePagedListResp<ActivityBean>> call, SimplePagedListResp<ActivityBean> response) {
        super.onSuccess(call, response);
        // A null response, data or result list leaves the list and the page unchanged, but the
        // load view is still updated below.
        if (response != null && response.getData() != null && response.getData().getResultList() != null) {
          if (curPage == 1) {
            activityList.clear();
          }
          activityList.addAll(response.getData().getResultList());
          curPage++;
          // Load-more stays enabled only when a page result exists and reports more pages.
          rcvNeighbourActivity.setCanLoadMore(response.getData().getPageResult() != null && response.getData().getPageResult().isHasMore());
          rcvNeighbourActivity.notifyData();
        }
        setLoadView();
      }

      @Override
      public void onError(Call<SimplePagedListResp<ActivityBean>> call, String errorCode, String msg) {
        super.onError(call, errorCode, msg);
        setLoadView();
      }

      @Override
      public void onEnd(Call<SimplePagedListResp<ActivityBean>> call) {
        super.onEnd(call);
        // Stops both the pull-to-refresh and the load-more indicators once the request ends.
        uivNeighbourList.refreshComplete();
        rcvNeighbourActivity.loadMoreComplete();
      }
    });
  }

  /**
   * Delivered on the main thread, so the refresh and the view updates start there.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDataSynEvent(ActivityApplySuccessEvent event) {
    onRefresh();
  }

  private void setLoadView() {
    // Returns early if unbinding has already cleared the view before a late callback arrives.
    if (loadView == null) {
      return;
    }
    // The empty state appears only when the accumulated list is empty, so a failed load-more keeps
    // the items already shown.
    if (CollectionUtils.hasData(activityList)) {
      loadView.loadComplete();
    } else {
      loadView.loadCompleteNoDataAttr();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering stops further apply-success events from triggering refreshes on the destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

}
