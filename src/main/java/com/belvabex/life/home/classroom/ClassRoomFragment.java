/*
 * Shows a page with a focus banner, a paged icon grid and a list of knowledge articles, reloaded
 * by pull-to-refresh or after a community change. A refresh asks the injected presenter for data
 * through the contract. setClassroomData then passes each part of the result to setFocus,
 * initViewPager and setKnowledgeList, and onEnd stops the refresh animation. The hasData flag ties
 * the data callback to getFirstData, and a static community-change flag ties the EventBus handler
 * to setUserVisibleHint. Analytics events record floor exposure while scrolling, plus banner
 * exposure and clicks.
 */
package com.belvabex.life.home.classroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.utils.SenSorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.commonAdapter.OnRecycleItemClickListener;
import com.belvabex.common.commonAdapter.RecycleCommonAdapter;
import com.belvabex.common.commonAdapter.RecycleCommonViewHolder;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.ConvertUtils;
import com.belvabex.common.utils.LayoutUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.ItemTitle;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;
import com.belvabex.life.home.classroom.contract.LifeClassroomHomeContract;
import com.belvabex.life.home.classroom.entity.LifeClassroomHomeBean;
import com.belvabex.life.home.classroom.entity.LifeKnowledgeInfo;
import com.belvabex.life.home.classroom.presenter.LifeClassroomHomePresenter;
import com.belvabex.life.home.holder.BannerViewHolder;
import com.belvabex.life.home.holder.LifeIconGroup;
import com.belvabex.life.utils.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassRoomFragment extends MBaseFragment<LifeClassroomHomeContract.View, LifeClassroomHomePresenter> implements LifeClassroomHomeContract.View, UamaRefreshView.OnRefreshListener{
    /**
     * Auto-turn interval in milliseconds for the focus banner whenever it does not hold exactly
     * one page.
     */
    private static final int ScrollTime = 3000;
    private UamaRefreshView uamaRefreshView;
    private ConvenientBanner cbBanner;
    /**
     * Set by setClassroomData to whether the last response was non-null; getFirstData only starts
     * a refresh while it is false.
     */
    private boolean hasData;
    private LinearLayout serverGroup;
    private ConvenientBanner cbServer;
    NestedScrollView nestedScrollview;
    private LinearLayout listGroup;
    private ItemTitle classroomList;
    private RecyclerView recyclerView;
    /**
     * Highest 1280px scroll band already reported. It starts at 0, so init reports floor 1 once
     * and only deeper bands are reported after that.
     */
    int topMaxLengh = 0;
    /**
     * Creates the fragment with an empty arguments bundle, so getArguments is non-null from the
     * start.
     */
    public static ClassRoomFragment newInstance() {
        ClassRoomFragment fragment = new ClassRoomFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    protected void initInject() {
        DaggerClassRoomFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_classroom_home_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }

    private void init() {
        // Registered here and unregistered in onDestroyView, so community-change events only reach
        // the fragment while its view exists.
        EventBus.getDefault().register(this);
        nestedScrollview = (NestedScrollView) rootView.findViewById(R.id.nested_scrollview);
        uamaRefreshView = (UamaRefreshView) rootView.findViewById(R.id.urv_life_classroom);
        cbBanner = (ConvenientBanner) rootView.findViewById(R.id.cb_life_classroom_focus);
        serverGroup = (LinearLayout) rootView.findViewById(R.id.ll_classroom_server_group);
        cbServer = (ConvenientBanner) rootView.findViewById(R.id.cb_life_home_classroom_server);
        listGroup = (LinearLayout) rootView.findViewById(R.id.ll_life_classroom_list_group);
        classroomList = (ItemTitle) rootView.findViewById(R.id.it_life_classroom_home);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_life_classroom_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        uamaRefreshView.addOnRefreshListener(this);
        // The list title opens the full paged article list screen by router path and also records
        // the click for auto-tracking.
        classroomList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_life/ClassroomListActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Reports floor 1 right away, before any scrolling.
        sensorsEvent(topMaxLengh);
        // Report a floor exposure each time the scroll reaches a new 1280px band
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int i2, int i3) {
                // Integer division maps the offset to a band; for example, scrollY 2600 gives band
                // 2. A jump from band 0 to band 2 reports floor 3 only, and scrolling back up
                // reports nothing.
                int band = scrollY / 1280;
                if (band > topMaxLengh){
                    topMaxLengh = band;
                    sensorsEvent(topMaxLengh);
                }
            }
        });
    }
    /**
     * Sends one floor exposure event with fixed page and tab labels. The floor is 1-based, so band
     * 0 is reported as floor 1.
     */
    private void sensorsEvent(int topLength){
        HashMap<String, String> messageMap = new HashMap<>();
        messageMap.put("pageName", "生活");
        messageMap.put("tabName", "生活-学院");
        messageMap.put("floor", String.valueOf(topLength + 1));
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", messageMap);
    }
    /**
     * Binds the focus banner. A null list is treated as empty and the banner is hidden, but pages
     * and listeners are still set on it.
     */
    private void setFocus(List<FocusBean> focusList){
        final List<FocusBean> finalNewFocusList;
        if(focusList == null){
            finalNewFocusList = new ArrayList<>();
        }else{
            finalNewFocusList = focusList;
        }
        if (finalNewFocusList.size() == 0) {
            cbBanner.setVisibility(View.GONE);
        } else {
            cbBanner.setVisibility(View.VISIBLE);
        }
        // Pages, listeners and indicator are rebuilt on every call. The listeners close over
        // finalNewFocusList, so each position indexes the list this banner was given.
        cbBanner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, finalNewFocusList).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against an empty list before indexing. Position is 0-based, so the first
                // page logs banner name suffix 1 and bannerIndex 0.
                if (CollectionUtils.hasData(finalNewFocusList)){
                    FocusBean focusBean = finalNewFocusList.get(position);
                    HashMap<String, String> messageMap = new HashMap<>();
                    messageMap.put("pageName", "生活");
                    messageMap.put("bannerName", "运营位" + String.valueOf(position + 1));
                    messageMap.put("bannerId", StringUtils.newString(focusBean.getFocusDetailId()));
                    messageMap.put("moduleName", "学院");
                    messageMap.put("bannerIndex", String.valueOf(position));
                    SenSorsUtils.onV40MapEvent(mContext, "common_banner_exposure_counts", messageMap);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the operation page from the item's skip data first. It then logs a banner
                // click, whose map is passed through getJumpType with the skip data, and a module
                // click whose pageName comes from preferences with an empty-string default.
                FocusBean focusBean = finalNewFocusList.get(position);
                OperateRouterUtils.goOperatePage(mContext, focusBean.getSkipData());
                HashMap<String, String> messageMap = new HashMap<>();
                messageMap.put("pageName", "生活");
                messageMap.put("bannerName", "运营位" + String.valueOf(position + 1));
                messageMap.put("bannerId", StringUtils.newString(focusBean.getFocusDetailId()));
                messageMap.put("moduleName", "学院运营位");
                messageMap.put("bannerIndex", String.valueOf(position));
                SenSorsUtils.onV40MapEvent(mContext, "common_banner_click", OperateRouterUtils.getJumpType(mContext, messageMap, focusBean.getSkipData()));
                HashMap<String, String> map = new HashMap<>();
                map.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                map.put("moduleName", "学院运营位");
                map.put("subjectName", "运营位");
                SenSorsUtils.onV40MapEvent(mContext, "common_module_click", map);
            }
        }).setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setScrollDuration(1200);
        // A single page neither loops nor shows dots, and auto-turning stops. Any other count,
        // including zero while the banner is hidden, loops and turns every ScrollTime ms.
        if (finalNewFocusList.size() == 1) {
            cbBanner.setPointViewVisible(false);
            cbBanner.setCanLoop(false);
            cbBanner.stopTurning();
        } else {
            cbBanner.setPointViewVisible(true);
            cbBanner.setCanLoop(true);
            cbBanner.startTurning(ScrollTime);
        }
    }
    /**
     * Shows the icon grid only when the list has data. The height is 180dp for more than 5 icons
     * and 90dp otherwise, and dots show only for more than 10 icons; for example, 12 icons give
     * 180dp with dots and 4 icons give 90dp without.
     */
    public void initViewPager(List<IconBean> iconList) {
        if (CollectionUtils.hasData(iconList)){
            serverGroup.setVisibility(View.VISIBLE);
            if (iconList.size() > 5) {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 180));
            } else {
                LayoutUtils.setLinearLayoutWH(cbServer, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 90));
            }

            // The icons are passed through TransformUtils.mergeListEvery with 10, the same count
            // used for the dot check below.
            cbServer.setPages(new CBViewHolderCreator<LifeIconGroup>() {
                @Override
                public LifeIconGroup createHolder() {
                    return new LifeIconGroup(1);
                }
            }, TransformUtils.mergeListEvery(iconList, 10)).setScrollDuration(1200);

            // Looping is off for the icon grid whatever its size.
            cbServer.setCanLoop(false);
            if (iconList.size() > 10) {
                cbServer.setPointViewVisible(true);
                cbServer.setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                cbServer.setPointViewVisible(false);
            }
        }else{
            serverGroup.setVisibility(View.GONE);
        }
    }
    /**
     * Binds the article list. Null is treated as empty, so the adapter always gets a list and the
     * group is hidden; each call replaces the old adapter with a new one.
     */
    private void setKnowledgeList(List<LifeKnowledgeInfo> lifeKnowledgeInfos){
        if(lifeKnowledgeInfos == null){
            lifeKnowledgeInfos = new ArrayList<>();
        }
        if(CollectionUtils.hasData(lifeKnowledgeInfos)){
            listGroup.setVisibility(View.VISIBLE);
        }else{
            listGroup.setVisibility(View.GONE);
        }
        final List<LifeKnowledgeInfo> finalLifeKnowledgeInfos = lifeKnowledgeInfos;
        recyclerView.setAdapter(new RecycleCommonAdapter<LifeKnowledgeInfo>(getContext(), finalLifeKnowledgeInfos, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final LifeKnowledgeInfo item, int position) {
                // TextUtils.isEmpty also covers a null URL. Both branches set the visibility, so a
                // recycled row never keeps the previous item's image state.
                if (TextUtils.isEmpty(item.getPic_url())){
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                }else{
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPic_url());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle()).setText(R.id.ll_classroom_item_time, item.getPublishTime());
                // Tapping an article opens the shared HTML page activity, passing the article url
                // under the key url.
                holder.setOnItemClickListener(new OnRecycleItemClickListener() {
                    @Override
                    public void itemClick() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", item.getUrl());
                        ArouterUtils.startActivity("/uama_common/SimpleHtmlActivity", bundle);
                    }
                });
            }
        });
    }
    @Override
    public void setClassroomData(LifeClassroomHomeBean data) {
        hasData = data != null;
        if(!hasData){
            return;
        }
        setFocus(data.focusList);
        initViewPager(data.iconList);
        setKnowledgeList(data.themeActivities);
    }

    @Override
    public void onEnd() {
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null){
            mPresenter.geData();
        }
    }
    /**
     * Starts an automatic refresh only while no data has arrived. The null check covers calls made
     * before init has found the views.
     */
    public void getFirstData(){
        if (!hasData && uamaRefreshView != null){
            uamaRefreshView.autoRefresh();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint() && ChangeCommunityEvent.isChangeComminityLifeCollage){
            ChangeCommunityEvent.isChangeComminityLifeCollage = false;
            onRefresh();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
        ChangeCommunityEvent.isChangeComminityLifeCollage = false;
        onRefresh();
    }
}
