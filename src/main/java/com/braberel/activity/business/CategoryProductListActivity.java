/*
 * Shows the products under one category as swipeable tabs, starting from subRelationId and subName
 * read from the intent. It requests the sub-categories through
 * BusinessCircleService.serviceCategory, then builds one CategroyProductFragment per returned
 * category, paged by a ViewPager bound to a UMTabLayout. One TypeSortView is shared by all pages.
 * sortTypeBeans holds a sort type per page index, so changing pages restores that page's choice,
 * and a new choice reloads only the visible fragment. The header search icon opens a category
 * search route with subRelationId. A go-to-top button scrolls the visible fragment, and
 * setGoToTopBtnStatus toggles that button's visibility.
 */
package com.braberel.activity.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.CategoryBean;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.ListUtils;
import com.braberel.utils.StyleUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.view.TypeSortView;
import com.belvabex.common.view.UMTabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CategoryProductListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.head_left_tv)
    TextView headLeftTv;
    @BindView(R.id.ler_back)
    LinearLayout lerBack;
    @BindView(R.id.tsv_sort_tab)
    TypeSortView tsvSortTab;

    BusinessCircleService apiService;
    /**
     * This list is aligned by index with fragmentsList and tittleList, and each entry is the sort
     * last chosen on that page.
     */
    private ArrayList<TypeSortView.Type> sortTypeBeans = new ArrayList<>();
    UMTabLayout slidingTabLayout;
    NestedScrollView nestedScrollView;
    LinearLayout title_layout;
    /**
     * The scroll view's layout params are captured in initialized and re-applied once a non-null
     * category response arrives.
     */
    ViewGroup.LayoutParams layoutParams;
    private ImageView ivGotoTop;
    List<CategoryBean> cateGoryList = new ArrayList<>();
    private String subRelationId, subName;

    private List<String> tittleList = new ArrayList<>();
    List<Fragment> fragmentsList = new ArrayList<>();
    MyFragmentPagerAdapter mPagerAdapter;
    private ViewPager mPager;

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initialized() {
        // The service and the scroll view are set up before getServiceCategory, since the request
        // and its response use them.
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        subRelationId = getIntent().getStringExtra("subRelationId");
        subName = getIntent().getStringExtra("subName");
        StyleUtil.customStyleWithRight(this, subName, R.drawable.icon_order_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", subRelationId);
                ArouterUtils.startActivity("/uama_lift/CategorySearchActivity",bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title_layout = (LinearLayout) findViewById(R.id.title_layout);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestdeScrollView);
        layoutParams = nestedScrollView.getLayoutParams();

        getServiceCategory();

        ivGotoTop = (ImageView) findViewById(R.id.iv_goto_top);
        ivGotoTop.setOnClickListener(this);
    }

    private void getServiceCategory() {
        AdvancedRetrofitHelper.enqueue(this, apiService.serviceCategory(subRelationId), new SimpleRetrofitCallback<SimpleListResp<CategoryBean>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<CategoryBean>> call, SimpleListResp<CategoryBean> response) {
                // A null data list changes nothing. An empty list only re-applies the layout
                // params and builds no tabs or pager, so mPager stays null.
                if (response.getData()!=null) {
                    if (!ListUtils.isNull(response.getData())) {
                        cateGoryList = response.getData();
                        InitTabView();
                        InitViewPager(cateGoryList);
                    }
                    nestedScrollView.setLayoutParams(layoutParams);
                }

            }
        });
    }

    /**
     * This must run before InitViewPager, which attaches the pager to slidingTabLayout.
     */
    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.tab_type);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicators, R.id.tv_type);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        slidingTabLayout.setDistributeEvenly(false);

        tsvSortTab.setListener(new TypeSortView.ChooseTypeListener() {
            @Override
            public void select(TypeSortView.Type type) {
                // The new choice is stored at the visible page index first, so returning to this
                // page restores it. Then that page's fragment reloads with it. The cast holds
                // because InitViewPager adds only CategroyProductFragment instances.
                sortTypeBeans.set(mPager.getCurrentItem(), type);
                CategroyProductFragment fragment=(CategroyProductFragment)fragmentsList.get(mPager.getCurrentItem());
                fragment.getProductList(type);
            }
        });
    }

    private void InitViewPager(List<CategoryBean> v) {
        tittleList.clear();
        fragmentsList.clear();
        // Each category adds a default comprehensive sort, a title and a fragment at the same
        // index.
        for (CategoryBean bean : v) {
            sortTypeBeans.add(TypeSortView.Type.comprehensive);
            tittleList.add(bean.getSectionCategoryName());
            Fragment mFrag = new CategroyProductFragment();
            Bundle args = new Bundle();
            // A category with an empty sectionCategoryId falls back to subRelationId, so its page
            // loads the parent category's products.
            if (TextUtils.isEmpty(bean.getSectionCategoryId()))
                args.putString("sectionCategoryId", subRelationId);
            else
                args.putString("sectionCategoryId", bean.getSectionCategoryId());
            mFrag.setArguments(args);
            fragmentsList.add(mFrag);
        }

        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                tittleList, fragmentsList);
        mPager.setAdapter(mPagerAdapter);
        slidingTabLayout.setViewPage(mPager);
        // Up to three pages on each side of the visible one are kept alive instead of being
        // rebuilt on swipe.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The shared sort bar shows the sort that was last chosen on the newly selected
                // page.
                tsvSortTab.setSortType(sortTypeBeans.get(position));
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goto_top:
                // The hasData check skips the scroll while no fragments exist, which also avoids
                // touching mPager before the categories arrive.
                if (CollectionUtils.hasData(fragmentsList))
                    ((CategroyProductFragment) fragmentsList.get(mPager.getCurrentItem())).scrollTop();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    public void setGoToTopBtnStatus(boolean isVisibility) {
        if (isVisibility) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.category_product_list;
    }
}
