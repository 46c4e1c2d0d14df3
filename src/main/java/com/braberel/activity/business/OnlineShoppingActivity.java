/*
 * Shows one shop's storefront: a collapsing header with the shop's logo, name, notice and a
 * delivery or service fee line. Below it sits one tab and product-list page per product category,
 * plus a cart badge and a back-to-top button. Data arrives through a fixed chain of requests keyed
 * by the subCommunityId extra: setupViews requests the shop info, its success handler requests the
 * categories, and that handler builds the tab strip and then the pager. The cart count is fetched
 * again on every resume, and products added from a page animate into the cart icon before the cart
 * view records them.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.domain.BusinessBean;
import com.braberel.domain.BusinessExt;
import com.braberel.domain.ProductCategory;
import com.braberel.listen.SuccessListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.utils.AnimUtils;
import com.braberel.utils.DeviceUtils;
import com.braberel.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ShoppingCartCountResp;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.view.UMTabLayout;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class OnlineShoppingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_photo)
    UamaImageView sdvShopperPortrait;
    @BindView(R.id.tv_shopper_name)
    TextView tvShopperName;
    @BindView(R.id.tx_serviceStop_explain)
    TextView tvNotification;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    /**
     * Not bound by id; it is assigned in InitTabView, so it stays null until the category list has
     * loaded.
     */
    UMTabLayout slidingTabLayout;
    @BindView(R.id.shop_cart_view)
    ShopCartView shoppingTrolley;
    @BindView(R.id.info_mask)
    RelativeLayout infoLayout;
    @BindView(R.id.info_content)
    TextView infoContent;
    @BindView(R.id.hot_shopper)
    ImageView hotShopper;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_goto_top)
    ImageView ivGotoTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    private ViewPager mPager;
    private MyFragmentPagerAdapter mPagerAdapter;
    /**
     * Parallel to fragmentsList: the title at each index labels the page fragment at the same
     * index, and both are cleared and rebuilt together in InitViewPager.
     */
    private List<String> tittleList = new ArrayList<String>();
    List<Fragment> fragmentsList = new ArrayList<Fragment>();
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    /**
     * Shop id taken from the launching intent; every request, each category page and the about
     * page use it.
     */
    private String  subCommunityId;
    BusinessCircleService apiService;
    @BindView(R.id.nestdeScrollView)
    NestedScrollView nestdeScrollView;
    private RelativeLayout layoutTitle;
    private ShoppingTrolleyAnim anim;

    private List<ProductCategory> typeInfos;
    private float rating;

    @Override
    protected int getLayoutId() {
        return R.layout.online_shopping_layout;
    }

    @Override
    protected void setupViews() {
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        typeInfos = new ArrayList<ProductCategory>();
        subCommunityId = this.getIntent().getStringExtra("subCommunityId");
        //设置toolbar为actionbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        anim = new ShoppingTrolleyAnim(mContext);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        getLayoutInflater().inflate(R.layout.online_shopping_toobar_button, collapsingToolbarLayout);

        // Math.random() * 100 cast to int lies in 0..99, and % 3 maps it to 0, 1 or 2, picking one
        // of three header backgrounds at random; for example 0.57 gives 57 % 3 = 0, the first
        // image.
        int index = (int) (Math.random() * 100) % 3;
        if (index == 0) {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi);
        } else if (index == 1) {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi2);
        } else {
            titleBg.setBackgroundResource(R.drawable.xiaomeiayi3);
        }
        // Both title colours are transparent, so the collapsing layout draws no title of its own;
        // the separate title bar fades in instead.
        collapsingToolbarLayout.setTitle("");
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // offset is 0 when the app bar is fully expanded and grows more negative as it
                // collapses, so the title bar's alpha rises with scrolling and reaches 1 after
                // half of rlTopView's height. With a 400 px header, an offset of -100 gives 100 /
                // 200 = 0.5.
                int allHeight = rlTopView.getHeight();
                float height = allHeight / 2.0f;
                layoutTitle.setAlpha(Math.abs(offset) / height);
            }
        });
        // Starts the request chain; the tabs and pages are built only after both the shop info and
        // the categories have loaded.
        getShopperInfo();
    }

    /**
     * Builds one product-list fragment per loaded category, gives each the shop id and its
     * category object as arguments, and attaches them to the pager. It relies on InitTabView
     * having run first, because the last step hands the pager to slidingTabLayout.
     */
    private void InitViewPager() {
        tittleList.clear();
        fragmentsList.clear();
        for (ProductCategory typeInfo : typeInfos) {
            tittleList.add(typeInfo.getCategoryName());
            Fragment newInstance;
            newInstance = new OnlineShopingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subCommunityId", subCommunityId);
            bundle.putSerializable("categoryInfo", typeInfo);
            newInstance.setArguments(bundle);
            fragmentsList.add(newInstance);
        }

        mPager = (ViewPager) findViewById(R.id.vPager);
        mPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tittleList, fragmentsList);
        ViewGroup.LayoutParams layoutParams = mPager.getLayoutParams();
        // Fixes the pager height to the display height minus 80 dp and the status bar height,
        // rather than letting the layout size it.
        layoutParams.height = DeviceUtils.getDisplayHeight(mContext) - DeviceUtils.dp2px(mContext, 80) - DeviceUtils.getStatusBarHeight(mContext);
        mPager.setLayoutParams(layoutParams);
        mPager.setAdapter(mPagerAdapter);
        slidingTabLayout.setViewPage(mPager);



    }

    /**
     * Finds and styles the tab strip; tabs are sized to their text rather than spread evenly.
     */
    private void InitTabView() {
        slidingTabLayout = (UMTabLayout) findViewById(R.id.sliding_tabs);
        slidingTabLayout.setCustomTabView(R.layout.tab_indicators, android.R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.common_color_money));
        slidingTabLayout.setDistributeEvenly(false);
    }

    /**
     * Handles the clicks bound through the annotation; the two back buttons share one case, and so
     * do the two about buttons.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_title_back, R.id.tv_about, R.id.tv_title_about, R.id.shop_cart_view, R.id.iv_goto_top, R.id.tx_serviceStop_explain, R.id.info_mask})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_about:
            case R.id.tv_title_about:
                // The about page opens only when a shop id was passed in; it receives that id with
                // isButler set to false.
                if(!TextUtils.isEmpty(subCommunityId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("subCommunityId", subCommunityId);
                    bundle.putBoolean("isButler", false);
                    ArouterUtils.startActivity("/uama_main/OnlineShoppingAboutActivity", bundle);
                }
                break;
            case R.id.shop_cart_view:
                ArouterUtils.startActivity("/uama_lift/ShopCartActivity");
                break;
            case R.id.iv_goto_top:
                // Scrolls the product list on the currently shown page back to its top. The cast
                // assumes every page is an OnlineShopingFragment, which holds because
                // InitViewPager creates only those.
                if(fragmentsList.get(mPager.getCurrentItem()) !=  null){
                    ((OnlineShopingFragment)fragmentsList.get(mPager.getCurrentItem())).scrollTop();
                }
                break;
            case R.id.tx_serviceStop_explain:
                infoLayout.setVisibility(View.VISIBLE);
                AnimUtils.stratAlphaAppearAnim(mContext, infoLayout);
                break;

            case R.id.info_mask:
                infoLayout.setVisibility(View.GONE);
                AnimUtils.stratAlphaDisappearAnim(mContext, infoLayout);
                break;
            default:
                break;
        }
        // Every click, whichever case it took, is reported to the analytics helper after it is
        // handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Runs asynchronously; when the response carries data, the cart badge shows its product count,
     * and a response without data leaves the badge unchanged.
     */
    public void getShoppingCartCount() {
        Call<SimpleResp<ShoppingCartCountResp>> observable = apiService.queryShoppingCartProductCount();
        AdvancedRetrofitHelper.enqueue(this,observable, new SimpleRetrofitCallback<SimpleResp<ShoppingCartCountResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ShoppingCartCountResp>> call, SimpleResp<ShoppingCartCountResp> response) {
                if (response.getData() != null) {
                    int productCount = response.getData().getProductCount();
                    shoppingTrolley.setShopCartCount(productCount);
                }
            }
        });
    }

    private void getShopperInfo() {
        Call<SimpleResp<BusinessBean>> observable = apiService.getBusinessInfo(subCommunityId);
        AdvancedRetrofitHelper.enqueue(this,observable, new SimpleRetrofitCallback<SimpleResp<BusinessBean>>() {

            @Override
            public void onSuccess(Call<SimpleResp<BusinessBean>> call, SimpleResp<BusinessBean> response) {
                super.onSuccess(call, response);
                final BusinessBean businessBean = response.getData();
                if (businessBean == null) {
                    return;
                }
                sdvShopperPortrait.setImageURI(Uri.parse(StringUtils.newString(businessBean.getStoreLogo())));
                tvShopperName.setText(businessBean.getStoreName());
                tvFreight.setVisibility(View.VISIBLE);
                // The examined badge shows only for stores marked as examined.
                if (businessBean.isStoreExamine()) {
                    hotShopper.setVisibility(View.VISIBLE);
                } else {
                    hotShopper.setVisibility(View.GONE);
                }
                try {
                    if(businessBean.getStoreExt() != null){
                        BusinessExt ext = businessBean.getStoreExt();
                        // deliveryType is a comma-separated list of codes. When it contains "2",
                        // the line shows on-site service fee terms, and only otherwise does "1"
                        // select freight terms, so for "1,2" the service fee branch wins. With
                        // neither code the text keeps whatever the layout set, although the view
                        // has already been made visible.
                        if(!TextUtils.isEmpty(ext.getDeliveryType())){
                            String delivery = ext.getDeliveryType();
                            String[] arrayDelivery = delivery.split(",");
                            List deliveryList = Arrays.asList(arrayDelivery);
                            if(deliveryList.contains("2")){
                                // An empty or "0" service expense means no service fee. Otherwise
                                // onsiteFreeService decides: "0" means free service, "-1" means a
                                // fixed fee shown from the second expense getter, and any other
                                // value is the order total above which the fee is waived.
                                if (!TextUtils.isEmpty(ext.getOnsiteServiceExpense()) && !"0".equals(ext.getOnsiteServiceExpense())) {
                                    if("0".equals(ext.getOnsiteFreeService())){
                                        tvFreight.setText("免服务费");
                                    }else{
                                        if("-1".equals(ext.getOnsiteFreeService())){
                                            tvFreight.setText("需"+ ext.getOnsiteServiceExpense2() + "元服务费");
                                        }else{
                                            tvFreight.setText("满" + ext.getOnsiteFreeService() + "元免服务费");
                                        }
                                    }
                                }else{
                                    tvFreight.setText("免服务费");//无服务费
                                }
                            }else {
                                if (deliveryList.contains("1")) {
                                    // For freight, a zero freight money means free shipping.
                                    // Otherwise minMoney decides: below zero shows a fixed freight
                                    // charge, above zero shows the order threshold for free
                                    // shipping formatted through ProductUtils, and exactly zero
                                    // means free shipping on everything.
                                    if (businessBean.getFreightMoney() != 0) {
                                        if (businessBean.getMinMoney() < 0) {
                                            //运费
                                            tvFreight.setText("需" + businessBean.getFreightMoney2() + "元运费");
                                        } else if (businessBean.getMinMoney() > 0) {
                                            tvFreight.setText(String.format(Locale.CHINA, "满%s元包邮", ProductUtils.getFreightMoney(businessBean.getMinMoney())));
                                        } else if (businessBean.getMinMoney() == 0) {
                                            tvFreight.setText("全场包邮");
                                        }
                                    } else {
                                        tvFreight.setText("全场包邮");
                                    }
                                }
                            }
                        }

                    }
                }catch (Exception e){

                }

                // Uses INVISIBLE rather than GONE, so an empty notice still keeps its space in the
                // header.
                if (TextUtils.isEmpty(businessBean.getStoreNotice())) {
                    tvNotification.setVisibility(View.INVISIBLE);
                } else {
                    tvNotification.setVisibility(View.VISIBLE);
                    tvNotification.setText(businessBean.getStoreNotice());
                }
                // The popup text gets the notice whether or not it is empty, because the popup is
                // opened by tapping the notice line.
                infoContent.setText(businessBean.getStoreNotice());
                content.setText(businessBean.getStoreName());
                // Categories are requested only here, after a shop response with data, so a failed
                // request or empty data leaves the page without tabs.
                getCategory();
                rating = StringUtils.toFloat(businessBean.getSubAverage());
            }

            @Override
            public void onError(Call<SimpleResp<BusinessBean>> call, String errorcode, String errormsg) {
                super.onError(call, errorcode, errormsg);
            }
        });
    }

    private void getCategory() {
        Call<SimpleListResp<ProductCategory>> observable = apiService.getShopCategory(subCommunityId);
        AdvancedRetrofitHelper.enqueue(this,observable, new SimpleRetrofitCallback<SimpleListResp<ProductCategory>>() {
            @Override
            public void onSuccess(Call<SimpleListResp<ProductCategory>> call, SimpleListResp<ProductCategory> response) {
                super.onSuccess(call, response);


                // Replaces the category list wholesale, then builds the tab strip before the
                // pager, because InitViewPager links the pager to the strip.
                typeInfos.clear();
                typeInfos.addAll(response.getData());
                InitTabView();
                InitViewPager();
            }

            @Override
            public void onError(Call<SimpleListResp<ProductCategory>> call, String errorcode, String errormsg) {
                super.onError(call, errorcode, errormsg);
            }

        });
    }

    /**
     * start_location is the on-screen point the animation starts from. The product reaches the
     * cart view only in the animation's success callback, so the cart changes after the item has
     * flown into the cart icon.
     */
    public void addProductToCart(int[] start_location, final ProductDetailInfo product) {
        anim.setAnim(start_location, shoppingTrolley.getIconLayout(), new SuccessListener() {
            @Override
            public void success() {
                shoppingTrolley.add(product);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultRefresh(requestCode, resultCode, data);

    }

    /**
     * 刷新界面数据
     */
    public void activityResultRefresh(int requestCode, int resultCode, Intent data) {

    }

    /**
     * GONE removes the button from the layout entirely while it is hidden.
     */
    public void setGoToTopBtnStatus(boolean visible) {
        if (visible) {
            ivGotoTop.setVisibility(View.VISIBLE);
        } else {
            ivGotoTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge every time the activity returns to the foreground, including
        // the first start.
        getShoppingCartCount();
    }

    @Override
    protected void initialized() {

    }

}
