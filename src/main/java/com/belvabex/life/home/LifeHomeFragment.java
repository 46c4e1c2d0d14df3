/*
 * Builds the life pager when its view is initialised and keeps fragmentList, tabInfos and the
 * adapter's pages in step by index. Indexes follow the PAGE_ constants, and the optional health
 * page is appended at index 3. Page selection drives loading: finance and classroom reload on each
 * selection. The health page instead opens a separate screen, and onActivityResult returns the
 * pager to lastPosition. changeTag and checkHealthyShow may run before the view exists: the first
 * queues its page, and the second waits until initialized calls it. Cart counts arrive as
 * main-thread events while the view exists.
 */
package com.belvabex.life.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.event.LifeHomeEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;
import com.belvabex.life.LifeHomeCustomPagerAdapter;
import com.belvabex.life.R;
import com.belvabex.life.home.business.NewBusinessFragment;
import com.belvabex.life.home.classroom.ClassRoomFragment;
import com.belvabex.life.home.finance.FinanceFragment;
import com.belvabex.life.home.health.HealthActivity;
import com.belvabex.life.home.health.HealthPlaceholderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The life tab of the main screen: a tab row over a pager of business circle, finance and
 * classroom, plus a health tab while a health address is known. The health tab opens the health
 * shop screen and comes back to the page shown before. The cart in the tab row shows the number
 * of products in the shopping cart.
 */
public class LifeHomeFragment extends BaseFragment {

    /**
     * Page order of the pager; changeTag takes these indexes.
     */
    public static final int PAGE_BUSINESS = 0;
    public static final int PAGE_FINANCE = 1;
    public static final int PAGE_CLASSROOM = 2;

    /**
     * Ties the health screen started in onLifePageSelected to the check in onActivityResult.
     */
    private static final int REQUEST_HEALTH = 405;

    private UMTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView cartNumberView;

    private NewBusinessFragment businessFragment;
    private FinanceFragment financeFragment;
    private ClassRoomFragment classRoomFragment;
    private HealthPlaceholderFragment healthFragment;
    /**
     * fragmentList and tabInfos are parallel: index i in one matches index i in the other, so
     * every add or remove must touch both.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<SlidingTabInfo> tabInfos = new ArrayList<>();
    private LifeHomeCustomPagerAdapter adapter;
    /**
     * Page shown before the health tab was tapped, shown again when the health screen closes.
     */
    private int lastPosition = PAGE_BUSINESS;
    /**
     * A page asked for by changeTag before the view existed.
     */
    private int pendingTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.life_home_fragment;
    }

    @Override
    protected void initialized() {
        // Paired with the unregister in onDestroyView. The event bus refuses to register the same
        // subscriber twice, so each registration must end with a destroyed view.
        EventBus.getDefault().register(this);
        tabLayout = rootView.findViewById(R.id.life_home_tabs);
        viewPager = rootView.findViewById(R.id.life_home_viewpager);
        cartNumberView = rootView.findViewById(R.id.life_home_cart_number);
        rootView.findViewById(R.id.life_home_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        businessFragment = NewBusinessFragment.newInstance();
        financeFragment = FinanceFragment.newInstance();
        classRoomFragment = ClassRoomFragment.newInstance();
        // Created up front but added to the pager only by checkHealthyShow, so it can be compared
        // by identity later.
        healthFragment = new HealthPlaceholderFragment();
        fragmentList.add(businessFragment);
        fragmentList.add(financeFragment);
        fragmentList.add(classRoomFragment);
        tabInfos.add(tabInfo(R.string.life_home_tab_business));
        tabInfos.add(tabInfo(R.string.life_home_tab_finance));
        tabInfos.add(tabInfo(R.string.life_home_tab_classroom));

        adapter = new LifeHomeCustomPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // All pages stay alive, so finance and classroom can load on their first showing.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onLifePageSelected(position);
            }
        });
        tabLayout.setDistributeEvenly(true);
        // The tab row is built from a snapshot of tabInfos, which is why checkHealthyShow rebuilds
        // it after every change.
        tabLayout.setViewPage(viewPager, tabInfos);
        checkHealthyShow();
        if (pendingTab >= 0) {
            int tab = pendingTab;
            // Cleared before replaying so the queued page is used only once.
            pendingTab = -1;
            changeTag(tab);
        }
    }

    private SlidingTabInfo tabInfo(int titleRes) {
        SlidingTabInfo info = new SlidingTabInfo();
        info.setTitle(getString(titleRes));
        return info;
    }

    private void onLifePageSelected(int position) {
        Fragment fragment = fragmentList.get(position);
        if (fragment == healthFragment) {
            // The health shop is its own screen; the placeholder page only stands behind it.
            HealthActivity.startForResult(this, REQUEST_HEALTH);
            return;
        }
        lastPosition = position;
        if (fragment == financeFragment) {
            // Runs on every selection of these pages, not only the first.
            financeFragment.getFirstData();
        } else if (fragment == classRoomFragment) {
            classRoomFragment.getFirstData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, cancel included; the viewPager check covers a view that
        // no longer exists.
        if (requestCode == REQUEST_HEALTH && viewPager != null) {
            // Moving away from the health index fires onPageSelected again, so finance or
            // classroom reload on return.
            viewPager.setCurrentItem(lastPosition, false);
        }
    }

    /**
     * Shows the page at tabIndex (0 business, 1 finance, 2 classroom). On the business page, a
     * product tab asked for by an operate route (OperateRouterUtils.LIFE_PAGE_NOMAL) is shown too.
     */
    public void changeTag(int tabIndex) {
        if (viewPager == null) {
            // Stored unchecked; the range test below applies when initialized replays it, and a
            // negative value is simply never replayed.
            pendingTab = tabIndex;
            return;
        }
        // The health page (index 3) can never be chosen here; changeTag(3) does nothing.
        if (tabIndex < 0 || tabIndex > PAGE_CLASSROOM) {
            return;
        }
        viewPager.setCurrentItem(tabIndex);
        if (tabIndex == PAGE_BUSINESS && OperateRouterUtils.LIFE_PAGE_NOMAL >= 0
                && businessFragment.getView() != null) {
            businessFragment.changeTag(OperateRouterUtils.LIFE_PAGE_NOMAL);
        }
    }

    /**
     * Adds the health tab when a health address is stored (the home page stores it), and takes it
     * away when none is.
     */
    public void checkHealthyShow() {
        if (viewPager == null) {
            // Before the view exists there is no pager to change; initialized makes this call once
            // the pager is ready.
            return;
        }
        boolean show = !TextUtils.isEmpty(PreferenceUtils.getHealthUrl(mContext));
        boolean shown = fragmentList.contains(healthFragment);
        // Already in the wanted state, which also keeps the health page from being added twice.
        if (show == shown) {
            return;
        }
        if (show) {
            // Always appended, so the health page sits after the three fixed pages at index 3.
            fragmentList.add(healthFragment);
            tabInfos.add(tabInfo(R.string.life_home_tab_health));
        } else {
            int index = fragmentList.indexOf(healthFragment);
            // The same index is removed from both lists to keep them parallel.
            fragmentList.remove(index);
            tabInfos.remove(index);
        }
        // The adapter's getItemPosition drops the removed page; the tab row does not follow the
        // list, so it is rebuilt from tabInfos.
        adapter.notifyDataSetChanged();
        tabLayout.setViewPage(viewPager, tabInfos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifeHomeEvent(LifeHomeEvent event) {
        // Events that arrive before the view is initialised are ignored.
        if (cartNumberView == null) {
            return;
        }
        if (event.type == LifeHomeEvent.ActionType.SetShopCartNum) {
            // A count of zero or below hides the badge instead of showing "0".
            if (event.shopCartNumber > 0) {
                cartNumberView.setText(String.valueOf(event.shopCartNumber));
                cartNumberView.setVisibility(View.VISIBLE);
            } else {
                cartNumberView.setVisibility(View.GONE);
            }
        } else if (event.type == LifeHomeEvent.ActionType.UpdateHomeShopCartNum) {
            // A product was just added: the red point shows until the next count arrives.
            cartNumberView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
