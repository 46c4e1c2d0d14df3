/*
 * Shows a product's reviews: a header with the satisfaction rate, plus five tabs in a ViewPager.
 * Each tab is a ProductCommentListFragment for one review level of the product id taken from the
 * intent. initialized builds the fragments and tab titles, asks the presenter for review counts
 * and shows the loading view. showProductAppraiseCount writes the counts into the tab titles. The
 * select box toggles hasCheck, which each fragment receives when created and again on every
 * toggle. hideLoading and showNoData switch between the header and the load view.
 */
package com.braberel.activity.business.product.comment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.R;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.commonAdapter.CommonFragmentAdapter;
import com.belvabex.common.utils.DeviceUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.indicator.SlidingTabInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentActivity extends MBaseActivity<ProductCommentContract.View, ProductCommentPresenter> implements ProductCommentContract.View {
    /**
     * Intent extra key that carries the product id.
     */
    public final static String ARG_PRODUCT_ID = "product_id";
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.comment_info_layout)
    LinearLayout commentInfoLayout;
    @BindView(R.id.select_box_img)
    ImageView selectBoxImg;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(com.belvabex.butler.R.id.um_tab)
    UMTabLayout umTab;
    @BindView(R.id.top_info_layout)
    LinearLayout topInfoLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.select_box_layout)
    LinearLayout selectBoxLayout;
    @BindDrawable(R.drawable.business_uncheck_circle)
    Drawable box;
    @BindDrawable(R.drawable.business_check_circle)
    Drawable boxSelect;
    private String[] tabArray;
    List<Fragment> fragmentList;
    private List<SlidingTabInfo> tabInfoList;
    private String productId;
    /**
     * Starts true and goes to every fragment at creation; selectBox flips it.
     */
    private boolean hasCheck = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_comment;
    }

    @Override
    protected void initialized() {
        productId = getIntent().getStringExtra(ARG_PRODUCT_ID);
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);

        titleBar.setTitle(R.string.product_comment);
        // Fragments and tab infos must exist before the adapter and the tab layout are built from
        // them.
        initFragment();
        initTabTitle();
        CommonFragmentAdapter fragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList, tabArray);
        viewPager.setAdapter(fragmentAdapter);
        umTab.setUnderlineWidth(DeviceUtils.dp2px(mContext, 40));
        // A limit of 4 with five pages keeps every page retained once it has been created.
        viewPager.setOffscreenPageLimit(4);
        umTab.setCustomTabView(R.layout.common_tab_indicators_money, R.id.tv_type, R.id.iv_point);
        umTab.setSelectedIndicatorColors(ContextCompat.getColor(this, R.color.common_color_money));
        umTab.setViewPage(viewPager, tabInfoList);
        // The counts arrive through showProductAppraiseCount. Loading stays visible and the header
        // stays hidden until hideLoading runs.
        mPresenter.getProductAppraiseCount(productId);

        showLoading();
        commentInfoLayout.setVisibility(android.view.View.GONE);
    }

    private void initTabTitle() {
        tabArray = getResources().getStringArray(R.array.product_comment_tabs);
        tabInfoList = new ArrayList<>();
        for (int i = 0; i < tabArray.length; i++) {
            SlidingTabInfo tabInfo = new SlidingTabInfo();
            tabInfo.setTitle(tabArray[i]);
            tabInfo.setHasPoint(false);
            tabInfoList.add(tabInfo);
        }
    }

    /**
     * The level codes are passed as they stand. The order must match both the tab string array and
     * the count order used in showProductAppraiseCount.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        fragmentList.add(ProductCommentListFragment.newInstance("0", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("5", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("3", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("1", productId, hasCheck));
        fragmentList.add(ProductCommentListFragment.newInstance("6", productId, hasCheck));
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * Ignores a null reply. Otherwise each tab title becomes its name from the array, a newline,
     * and one count: all, good, general, bad, then image count. For example, an all-count of 12
     * shows 12 under the first tab's name. The tab array needs at least five entries.
     */
    @Override
    public void showProductAppraiseCount(ProductAppraiseCount productAppraiseCount) {
        if (productAppraiseCount == null) {
            return;
        }
        goodCommentRateTv.setText(getString(R.string.product_comment_good_rate_str, productAppraiseCount.getSatisfaction()));
        tabInfoList.get(0).setTitle(tabArray[0] + "\n" + productAppraiseCount.getAllCount());
        tabInfoList.get(1).setTitle(tabArray[1] + "\n" + productAppraiseCount.getGoodCount());
        tabInfoList.get(2).setTitle(tabArray[2] + "\n" + productAppraiseCount.getGeneralCount());
        tabInfoList.get(3).setTitle(tabArray[3] + "\n" + productAppraiseCount.getBadCount());
        tabInfoList.get(4).setTitle(tabArray[4] + "\n" + productAppraiseCount.getImgCount());
        umTab.refreshTabPoint2(tabInfoList);
    }

    @Override
    public void showNoData() {
        loadView.setVisibility(android.view.View.VISIBLE);
        commentInfoLayout.setVisibility(android.view.View.GONE);
        loadView.loadCompleteNoDataDef();
    }

    @OnClick(R.id.select_box_layout)
    public void selectBox() {
        // Flips the filter, swaps the box icon, then asks every fragment to reload with the new
        // value.
        hasCheck = !hasCheck;
        selectBoxImg.setImageDrawable(hasCheck ? boxSelect : box);
        refreshData();
    }

    private void refreshData() {
        if (fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                ((ProductCommentListFragment) fragmentList.get(i)).refresh(hasCheck);
            }
        }

    }

    @Override
    public void showLoading() {
        loadView.setVisibility(android.view.View.VISIBLE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.setVisibility(android.view.View.GONE);
        loadView.loadComplete();
        commentInfoLayout.setVisibility(android.view.View.VISIBLE);
    }
}
