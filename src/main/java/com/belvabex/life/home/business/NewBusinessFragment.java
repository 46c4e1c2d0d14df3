/*
 * Shows the business tab of the life page: a refreshable ScrollableLayout whose header is filled
 * by LifeHomeBusinessTopHolder and whose lower part is a three-page ViewPager of
 * LifeBusinessProductFragment lists. initialized wires the views and then calls autoRefresh, which
 * leads to onRefresh; that asks the presenter for header data and refreshes each product list, and
 * the presenter answers through the set* callbacks and OnEnd. The scroll listener and the
 * LifeBottomScrollEvent handler share the scroll maxima used for floor-exposure analytics. The
 * static OperateRouterUtils.LIFE_PAGE_NOMAL carries a requested page into the fragment and is
 * reset to -1 once it has been used.
 */
package com.belvabex.life.home.business;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.braberel.utils.SenSorsUtils;
import com.scrollablelayout.ScrollableHelper;
import com.scrollablelayout.ScrollableLayout;
import com.belvabex.common.base.MBaseFragment;
import com.belvabex.common.entity.FocusBean;
import com.belvabex.common.entity.IconBean;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.event.ChangeCommunityEvent;
import com.belvabex.common.event.LifeBottomScrollEvent;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.life.LifeBaseFragment;
import com.belvabex.life.LifeHomeCustomPagerAdapter;
import com.belvabex.life.R;
import com.belvabex.life.R2;
import com.belvabex.life.home.business.contract.LifeBusinessHomeContract;
import com.belvabex.life.home.business.entity.LifeSeckillGroupBean;
import com.belvabex.life.home.business.entity.resp.BusinessCircleResp;
import com.belvabex.life.home.business.presenter.LifeBusinessHomePresenter;
import com.belvabex.life.home.holder.LifeHomeBusinessTopHolder;
import com.belvabex.life.widget.LifeHomeKindredView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBusinessFragment extends MBaseFragment<LifeBusinessHomeContract.View, LifeBusinessHomePresenter>
        implements LifeBusinessHomeContract.View, UamaRefreshView.OnRefreshListener {

    @BindView(R2.id.kindredView_test)
    LifeHomeKindredView kindredViewScroll;
    @BindView(R2.id.ll_life_top)
    RelativeLayout llLifeTop;
    @BindView(R2.id.business_viewpager)
    ViewPager viewpager;
    @BindView(R2.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R2.id.urv_life_business_home)
    UamaRefreshView uamaRefreshView;

    /**
     * Holds the three product pages in tab order (0, 1, 2); the ViewPager adapter and the
     * scrollable-container switch both index into it by page position.
     */
    private List<LifeBaseFragment> fragmentList = new ArrayList<>();
    private LifeBusinessProductFragment productFragmentHot;
    private LifeBusinessProductFragment productFragmentNew;
    private LifeBusinessProductFragment productFragmentTuan;
    private LifeHomeBusinessTopHolder lifeHomeBusinessTopHolder;
    /**
     * Last vertical offset reported by slRoot; pull-to-refresh is only allowed near zero.
     */
    private int scrollY = 0;
    /**
     * Mirrors whether uamaRefreshView is currently enabled, so setEnabled is only called when the
     * state actually changes.
     */
    private boolean canRefresh = true;
    /**
     * Highest floor already reported, starting at 0; a floor event is sent only when a larger
     * value is computed.
     */
    int topMaxLenth = 0;
    /**
     * Largest scroll offset reported by the product lists through LifeBottomScrollEvent.
     */
    int bottomLifeViewScroll = 0;
    /**
     * Largest offset seen on slRoot; together with the bottom value it gives the total distance
     * scrolled.
     */
    int topLifeViewScroll = 0;

    public static NewBusinessFragment newInstance() {
        return new NewBusinessFragment();
    }

    @Override
    protected void initInject() {
        DaggerNewBusinessFragment$$Component.create().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blanks;
    }

    @Override
    protected void initialized() {
        // Registered on every view creation and unregistered in onDestroyView, so the two calls
        // stay balanced across view re-creation.
        EventBus.getDefault().register(this);
        uamaRefreshView.addOnRefreshListener(this);
        View topView = View.inflate(getContext(), R.layout.life_home_busines_top_layout, null);
        lifeHomeBusinessTopHolder = new LifeHomeBusinessTopHolder(getContext(), topView,mPresenter);
        llLifeTop.addView(topView);
        // The list outlives the view, so when the view is rebuilt the existing product fragments
        // are reused rather than created again.
        if (fragmentList.isEmpty()) {
            productFragmentHot = LifeBusinessProductFragment.newInstance("0");
            productFragmentNew = LifeBusinessProductFragment.newInstance("1");
            productFragmentTuan = LifeBusinessProductFragment.newInstance("2");
            fragmentList.add(productFragmentHot);
            fragmentList.add(productFragmentNew);
            fragmentList.add(productFragmentTuan);
        }
        viewpager.setAdapter(new LifeHomeCustomPagerAdapter(getChildFragmentManager(), fragmentList));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip and slRoot in step with swipes, so ScrollableLayout hands
                // over scrolling to the list now on screen.
                kindredViewScroll.setFocus(getContext(), position);
                slRoot.getHelper().setCurrentScrollableContainer(
                        (ScrollableHelper.ScrollableContainer) fragmentList.get(position));

                //神策
                HashMap<String, String> map = new HashMap();
                map.put("pageName",PreferenceUtils.getPrefString(mContext,"pageName",""));
                // Sends the click event only for positions 0 to 2, which are the only pages the
                // adapter has.
                if(position == 0){
                    map.put("moduleName","生活-热门");
                    map.put("subjectName","热门");
                    SenSorsUtils.onV40MapEvent(mContext,"common_module_click", map);
                }else if(position ==1){
                    map.put("moduleName","生活-新品");
                    map.put("subjectName","新品");
                    SenSorsUtils.onV40MapEvent(mContext,"common_module_click", map);
                }else if(position ==2){
                    map.put("moduleName","生活-拼团");
                    map.put("subjectName","拼团");
                    SenSorsUtils.onV40MapEvent(mContext,"common_module_click", map);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit of 2 keeps both neighbours of any page alive, so all three lists stay in memory
        // and onRefresh can refresh each of them.
        viewpager.setOffscreenPageLimit(2);
        slRoot.getHelper().setCurrentScrollableContainer(fragmentList.get(0));
        kindredViewScroll.addKindredClickListener(new LifeHomeKindredView.KindredClickListener() {
            @Override
            public void onKindredClick(int position) {
                viewpager.setCurrentItem(position);
            }
        });

        slRoot.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                NewBusinessFragment.this.scrollY = currentY;
                if (NewBusinessFragment.this.scrollY < 2) {
                    if (!NewBusinessFragment.this.canRefresh) {
                        uamaRefreshView.setEnabled(true);
                        NewBusinessFragment.this.canRefresh = true;
                    }
                } else if (canRefresh && !uamaRefreshView.isRefreshing()) {
                    uamaRefreshView.setEnabled(false);
                    canRefresh = false;
                }

                // Only a new maximum triggers the floor check, so scrolling back up never reports
                // anything.
                if(topLifeViewScroll < scrollY){
                    topLifeViewScroll = scrollY;
                    sensorsTotalFloor(topLifeViewScroll,bottomLifeViewScroll);
                }
            }
        });
        // Opens the requested page at start-up; the value is reset only later by changeTag.
        if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
        }
        // Starts the first load; the refresh listener added above receives this as onRefresh.
        uamaRefreshView.autoRefresh();
    }

    @Override
    public void setServerGroup(List<IconBean> iconBeans) {
        lifeHomeBusinessTopHolder.initViewPager(iconBeans);
    }

    @Override
    public void setFocusGroup(FocusBean focusBean) {
        lifeHomeBusinessTopHolder.setFirstBusinessImage(focusBean);
    }

    @Override
    public void setRecommendGroup(List<ProductDetailInfo> productDetailInfos) {
        lifeHomeBusinessTopHolder.setRecommendGoods(productDetailInfos);
    }

    @Override
    public void setKillGroup(List<LifeSeckillGroupBean> lifeSeckillGroupBeans) {
        lifeHomeBusinessTopHolder.setSeckill(lifeSeckillGroupBeans);
    }

    @Override
    public void setSpecial(String specialTitle, List<BusinessCircleResp.PromotionListBean> promotionListBeans) {
        lifeHomeBusinessTopHolder.setSpecial(specialTitle, promotionListBeans);
    }

    @Override
    public void setShopCartNumber(int number) {
        // Posts the cart count as a type 0 LifeHomeEvent for any subscriber on the life page.
        LifeHomeEvent event = new LifeHomeEvent();
        event.type = 0;
        event.shopCartNumber = number;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getShopCartNumber();
        // Clears the stored source-module name each time the page returns to the foreground.
        PreferenceUtils.putFromModuleName(mContext,"");
    }

    @Override
    public void OnEnd() {
        // If the content is scrolled, refresh stays disabled, because scrollY is no longer below
        // the pull threshold.
        if (scrollY > 0) {
            uamaRefreshView.setEnabled(false);
        }
        uamaRefreshView.refreshComplete();
    }

    @Override
    public void toProductTab() {
        // Defers the jump until the header has been laid out, because changeTag needs llLifeTop's
        // height. The listener stays attached, but after the reset to -1 later layouts do nothing.
        llLifeTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (OperateRouterUtils.LIFE_PAGE_NOMAL >= 0) {
                    changeTag(OperateRouterUtils.LIFE_PAGE_NOMAL);
                    OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reloads the header data, the cart count and each of the three product lists, which is
        // why the child fragments must already exist.
        mPresenter.getBusinessTopData();
        mPresenter.getShopCartNumber();
        productFragmentHot.onRefresh();
        productFragmentNew.onRefresh();
        productFragmentTuan.onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the header holder's timer together with the view.
        lifeHomeBusinessTopHolder.cancelTimer();
        EventBus.getDefault().unregister(this);
    }


    public void changeTag(int tag) {
        // A height of 0 means the header is not measured yet, so the call would scroll nowhere; it
        // returns without consuming the request.
        if (llLifeTop.getHeight() <= 0) {
            return;
        }
        if (viewpager == null) {
            return;
        }
        // Accepts tags 0 to 2, selects the page held in LIFE_PAGE_NOMAL, and scrolls slRoot by the
        // header's full height so the tabs reach the top. It then resets the request so it fires
        // only once.
        if (tag >= 0 && tag < 3) {
            viewpager.setCurrentItem(OperateRouterUtils.LIFE_PAGE_NOMAL);
            slRoot.scrollTo(0, llLifeTop.getHeight());
            OperateRouterUtils.LIFE_PAGE_NOMAL = -1;
        }
    }

    /**
     * Ensures one floor-exposure event is sent the first time the tab becomes visible, even before
     * any scrolling.
     */
    private boolean isFirstSensors = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            // A community change flagged while the tab was hidden is handled once it becomes
            // visible; the null checks skip this before initialized has created the presenter and
            // the pages.
            if (ChangeCommunityEvent.isChangeComminityLifeCircle){
                ChangeCommunityEvent.isChangeComminityLifeCircle = false;
                if ((mPresenter != null) && (productFragmentHot != null) && (productFragmentNew != null) && (productFragmentTuan != null)){
                    onRefresh();
                }
            }

            if(isFirstSensors){
                // With topMaxLenth still 0, this reports floor "1".
                sensorsEvent(topMaxLenth);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCommunityUpdataEvent(ChangeCommunityEvent event) {
        // Clears the flag so that setUserVisibleHint does not refresh a second time for the same
        // change.
        ChangeCommunityEvent.isChangeComminityLifeCircle = false;
        onRefresh();
    }

    /**
     * 神策埋点:总共楼层
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottomScrollEvent(LifeBottomScrollEvent event) {

        // Keeps the largest offset from the product lists, since their scroll is reported
        // separately from slRoot's.
        if(bottomLifeViewScroll < event.getScrollY()){
            bottomLifeViewScroll = event.getScrollY();
        }
        sensorsTotalFloor(topLifeViewScroll,bottomLifeViewScroll);
    }

    private void sensorsTotalFloor(int top,int bottom){
        // One floor is 1280 px of combined scroll, using integer division; for example, top 900
        // and bottom 1700 give 2600 / 1280 = 2. If the previous maximum was 1, floor 2 is stored
        // and sent as "3".
        int floor = (top + bottom)/1280;
        if(floor > topMaxLenth){
            topMaxLenth = floor;
            sensorsEvent(topMaxLenth);
        }
    }

    private void sensorsEvent(int floor){
        HashMap<String, String> map = new HashMap();
        map.put("pageName", "生活");
        map.put("tabName", "生活-商圈");
        // Floors are counted from 0 internally but reported counting from 1.
        map.put("floor",String.valueOf(floor+1));
        SenSorsUtils.onV40MapEvent(mContext, "common_floor_exposure", map);
        isFirstSensors = false;
    }
}
