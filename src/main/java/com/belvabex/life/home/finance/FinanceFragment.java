/*
 * Shows the life section's finance tab: a focus banner, an icon pager, and two article lists for
 * finance tips and finance news. Data reaches setFinanceData, which fills each section and hides
 * any section whose list is empty. Loading goes through the pull-to-refresh view: getFirstData's
 * autoRefresh or a user pull calls onRefresh, which asks the presenter for data, and onEnd stops
 * the spinner. A community-change event, or a pending change flag seen when the tab becomes
 * visible, also reloads. Scroll depth and banner use are reported as analytics events.
 */
package com.belvabex.life.home.finance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.braberel.utils.SenSorsUtils;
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
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.R;
import com.belvabex.life.home.finance.contract.LifeFinanceContract;
import com.belvabex.life.home.finance.entity.LifeFinanceHomeBean;
import com.belvabex.life.home.finance.entity.RuleBean;
import com.belvabex.life.home.finance.presenter.LifeFinanceHomePresenter;
import com.belvabex.life.home.holder.BannerViewHolder;
import com.belvabex.life.home.holder.LifeIconGroup;
import com.belvabex.life.utils.TransformUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the presenter's view and the refresh listener, so presenter results and user pulls
 * both come back to this fragment.
 */
public class FinanceFragment extends MBaseFragment<LifeFinanceContract.View, LifeFinanceHomePresenter> implements LifeFinanceContract.View, UamaRefreshView.OnRefreshListener {

    /**
     * ViewPager滚动时长_毫秒
     */
    private static final int ScrollTime = 3000;
    private ConvenientBanner cbBanner;
    /**
     * Each section container is hidden when its data is empty; the banners and lists inside them
     * are filled by setFinanceData.
     */
    private LinearLayout serverGroup;
    private ConvenientBanner cbServer;
    private LinearLayout knowledgeGroup;
    private RecyclerView knowledgeRecyclerView;
    private LinearLayout messageGroup;
    private RecyclerView messageRecyclerView;
    /**
     * Set by setFinanceData to whether the last response was non-null; getFirstData only starts a
     * load while this is false.
     */
    private boolean hasData;
    /**
     * Deepest scroll floor reported so far, counted in bands of 1280 pixels of scrollY; it starts
     * at 0, which init reports as floor 1.
     */
    int topMaxLengh = 0;
    private UamaRefreshView uamaRefreshView;
    private NestedScrollView nestedScrollView;

    /**
     * Attaches an empty Bundle, so no values are passed in through arguments.
     */
    public static FinanceFragment newInstance() {
        FinanceFragment fragment = new FinanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Injection sets mPresenter; onRefresh checks it for null before use.
        DaggerFinanceFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.life_finance_home_fragment;
    }

    @Override
    protected void initialized() {
        init();
    }

    private void init() {
        // EventBus rejects registering the same subscriber twice, so this call is paired with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);
        nestedScrollView = rootView.findViewById(R.id.nested_scrollview);
        uamaRefreshView = rootView.findViewById(R.id.urv_life_finance);
        cbBanner = rootView.findViewById(R.id.cb_life_finance_focus);
        serverGroup = rootView.findViewById(R.id.ll_finance_server_group);
        cbServer = rootView.findViewById(R.id.cb_life_home_finance_server);
        knowledgeGroup = rootView.findViewById(R.id.ll_life_finance_knowledge_list_group);
        messageGroup = rootView.findViewById(R.id.ll_life_finance_message_list_group);
        knowledgeRecyclerView = rootView.findViewById(R.id.rcv_life_finance_knowledge_home);
        messageRecyclerView = rootView.findViewById(R.id.rcv_life_finance_message_home);
        // Both lists stack vertically; their adapters are set later by setKnowledgeList and
        // setMessageList.
        knowledgeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both a user pull and autoRefresh reach onRefresh through this listener, and onRefresh
        // starts the data request.
        uamaRefreshView.addOnRefreshListener(this);
        // Reports the first floor as soon as the page opens: topMaxLengh is 0 and sensorsEvent
        // adds one.
        sensorsEvent(topMaxLengh);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Integer division turns the scroll offset into a floor index; for example scrollY
                // 2600 gives 2, which is reported as floor 3. An event fires only when a deeper
                // floor is reached, so scrolling back up or moving within a floor reports nothing.
                int scrollLengh = scrollY / 1280;
                if (scrollLengh > topMaxLengh) {
                    topMaxLengh = scrollLengh;
                    sensorsEvent(topMaxLengh);
                }
            }
        });
    }

    /**
     * 露出的楼层
     */
    private void sensorsEvent(int index) {
        // The index is zero-based while the floor field is one-based, so index 0 is sent as floor
        // 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageName", "生活");
        map.put("tabName", "生活-金融");
        map.put("floor", String.valueOf(index + 1));
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", map);
    }

    /**
     * 金融运营位
     */
    private void setFocus(List<FocusBean> focusList) {
        // A null list is treated as empty, so the banner is hidden and given an empty page set
        // instead of failing on size().
        if (focusList == null) {
            focusList = new ArrayList<>();
        }
        if (focusList.size() == 0) {
            cbBanner.setVisibility(View.GONE);
        } else {
            cbBanner.setVisibility(View.VISIBLE);
        }
        // An effectively final copy of the possibly replaced parameter, so the anonymous listeners
        // below can capture it.
        List<FocusBean> finalNewFocusList = focusList;
        // Pages are built with BannerViewHolder. Exposure is reported on page select and clicks
        // route to the item, and the page switch animation lasts ScrollTime - 1800 = 1200 ms.
        cbBanner.setPages(new CBViewHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder();
            }
        }, focusList)
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // onPageSelected indexes the list by position; this guard skips reporting
                        // when the list is empty.
                        if (CollectionUtils.hasData(finalNewFocusList)) {
                            FocusBean data = finalNewFocusList.get(position);
                            HashMap<String, String> map = new HashMap<>();
                            map.put("pageName", "生活");
                            map.put("bannerName", "运营为" + (position + 1));
                            map.put("bannerId", StringUtils.newString(data.getFocusDetailId()));
                            map.put("moduleName", "金融");
                            map.put("bannerIndex", String.valueOf(position));
                            SenSorsUtils.onV40MapEvent(mContext, "common_banner_exposure_counts", map);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A click first opens the item's skip target. It then sends a banner click
                        // event whose map getJumpType builds from maps and the skip data, and then
                        // a module click event.
                        FocusBean data = finalNewFocusList.get(position);
                        OperateRouterUtils.goOperatePage(mContext, data.getSkipData());
                        HashMap<String, String> maps = new HashMap<String, String>();
                        maps.put("pageName", "生活");
                        maps.put("bannerName", "运营位" + (position + 1));
                        maps.put("bannerId", StringUtils.newString(data.getFocusDetailId()));
                        maps.put("moduleName", "金融运营位");
                        maps.put("bannerIndex", String.valueOf(position));
                        SenSorsUtils.onV40MapEvent(mContext, "common_banner_click", OperateRouterUtils.getJumpType(mContext, maps, data.getSkipData()));

                        HashMap<String, String> mapsBanner = new HashMap<String, String>();
                        // pageName here comes from stored preferences, with an empty-string
                        // default, unlike the fixed value used in the other events.
                        mapsBanner.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
                        mapsBanner.put("moduleName", "金融运营位");
                        mapsBanner.put("subjectName", "运营位");
                        SenSorsUtils.onV40MapEvent(mContext, "common_module_click", mapsBanner);
                    }
                })
                .setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setScrollDuration(ScrollTime - 1800);
        // With one item there is no indicator, no looping and no auto-turn. Any other count,
        // including zero where the banner is hidden, enables looping and turns pages every
        // ScrollTime = 3000 ms.
        if (focusList.size() == 1) {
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
     * 初始化图标组
     */
    public void initViewPager(List<IconBean> list) {
        // A null or empty list hides the whole icon section; otherwise the section is shown and
        // the pager is sized by the icon count.
        if (list != null && list.size() > 0) {
            serverGroup.setVisibility(View.VISIBLE);
            // More than five icons get a 180 dp tall pager; five or fewer get 90 dp.
            if (list.size() > 5) {
                LayoutUtils.setLinearLayoutWH(cbServer, LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 180));
            } else {
                LayoutUtils.setLinearLayoutWH(cbServer, LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getContext(), 90));
            }
            // mergeListEvery(list, 10) regroups the icons into the pager's pages, each rendered by
            // a LifeIconGroup built with 2.
            cbServer.setPages(new CBViewHolderCreator<LifeIconGroup>() {
                @Override
                public LifeIconGroup createHolder() {
                    return new LifeIconGroup(2);
                }
            }, TransformUtils.mergeListEvery(list, 10)).setScrollDuration(ScrollTime - 1800);
            // The icon pager never loops, unlike a multi-item focus banner.
            cbServer.setCanLoop(false);
            // More than 10 icons show the page indicator, for example 11 icons; 10 or fewer hide
            // it.
            if (list.size() > 10) {
                cbServer.setPointViewVisible(true);
                cbServer.setPageIndicator(new int[]{R.drawable.life_grey_home_indicator, R.drawable.life_main_home_indicator})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            } else {
                cbServer.setPointViewVisible(false);
            }
        } else {
            serverGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 金融小常识
     */
    private void setKnowledgeList(List<RuleBean> dataList) {
        // Null is replaced by an empty list, so the adapter still receives a list and the section
        // is hidden.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (CollectionUtils.hasData(dataList)) {
            knowledgeGroup.setVisibility(View.VISIBLE);
        } else {
            knowledgeGroup.setVisibility(View.GONE);
        }
        // A new adapter is set on each call and replaces any earlier one; rows use the
        // classroom_knowledge_item layout.
        knowledgeRecyclerView.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), dataList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final RuleBean item, int position) {
                // TextUtils.isEmpty covers both null and empty URLs. Both branches set visibility
                // explicitly because row holders are reused.
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                // Row taps route through the item's skip data, the same way banner
                                // clicks do.
                                OperateRouterUtils.goOperatePage(FinanceFragment.this.getContext(), item.getSkipData());
                            }
                        });
            }
        });
    }

    /**
     * 金融资讯
     */
    private void setMessageList(List<RuleBean> dataList) {
        // Same null handling and row binding as setKnowledgeList, applied to the news list and its
        // own section.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (CollectionUtils.hasData(dataList)) {
            messageGroup.setVisibility(View.VISIBLE);
        } else {
            messageGroup.setVisibility(View.GONE);
        }
        messageRecyclerView.setAdapter(new RecycleCommonAdapter<RuleBean>(getContext(), dataList, R.layout.classroom_knowledge_item) {
            @Override
            public void convert(RecycleCommonViewHolder holder, final RuleBean item, int position) {
                if (TextUtils.isEmpty(item.getPicUrl())) {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, false);
                } else {
                    holder.setViewVisible(R.id.uiv_classroom_knowledge, true);
                    holder.setUamaImage(R.id.uiv_classroom_knowledge, item.getPicUrl());
                }
                holder.setText(R.id.ll_classroom_item_title, item.getTitle())
                        .setText(R.id.ll_classroom_item_time, item.getDate())
                        .setOnItemClickListener(new OnRecycleItemClickListener() {
                            @Override
                            public void itemClick() {
                                OperateRouterUtils.goOperatePage(FinanceFragment.this.getContext(), item.getSkipData());
                            }
                        });
            }
        });
    }

    @Override
    public void setFinanceData(LifeFinanceHomeBean data) {
        // A null response records that no data is present, so a later getFirstData loads again,
        // and every section stays as it was.
        hasData = (data != null);
        if (hasData == false) {
            return;
        }
        // Each section setter handles its own null or empty list by hiding that section.
        setFocus(data.focusList);
        initViewPager(data.iconList);
        setKnowledgeList(data.senseInfomations);
        setMessageList(data.bankInfomations);
    }

    @Override
    public void onEnd() {
        // Stops the refresh spinner started by autoRefresh or a user pull once the request has
        // ended.
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void onRefresh() {
        // mPresenter is set by initInject; the null check skips loading if injection has not run.
        if (mPresenter != null) {
            mPresenter.geData();
        }
    }

    /**
     * 第一次调取数据的时候调用刷新
     */
    public void getFirstData() {
        // Loads only while no data has arrived; autoRefresh shows the spinner and its listener,
        // onRefresh, starts the request.
        if (hasData == false) {
            // uamaRefreshView is only assigned in init, so before that nothing loads.
            if (uamaRefreshView != null) {
                uamaRefreshView.autoRefresh();
            }
        }
    }

    /**
     * Both headers open the same list screen by route and differ only in their extras: type "4"
     * with the tips title, type "1" with the news title.
     */
    @OnClick({R.id.it_life_finance_knowledge_home, R.id.it_life_finance_message_home})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.it_life_finance_knowledge_home) {
            // 金融小常识
            Bundle knowledgeBundle = new Bundle();
            knowledgeBundle.putString("type", "4");
            knowledgeBundle.putString("title", "金融小常识");
            ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", knowledgeBundle);
        } else if (id == R.id.it_life_finance_message_home) {
            // 金融资讯
            Bundle messageBundle = new Bundle();
            messageBundle.putString("type", "1");
            messageBundle.putString("title", "金融资讯");
            ArouterUtils.startActivity("/uama_life/LifeBlueberryListActivity", messageBundle);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in init; without it, events would keep reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible with a community change pending, the flag is cleared before
        // reloading so the reload happens only once.
        if (getUserVisibleHint()) {
            if (ChangeCommunityEvent.isChangeComminityLifeFinace) {
                ChangeCommunityEvent.isChangeComminityLifeFinace = false;
                onRefresh();
            }
        }
    }

    /**
     * Any community change reloads at once on the main thread and clears the pending flag, so the
     * next visibility change does not reload a second time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent changeCommunityEvent) {
        ChangeCommunityEvent.isChangeComminityLifeFinace = false;
        onRefresh();
    }
}
