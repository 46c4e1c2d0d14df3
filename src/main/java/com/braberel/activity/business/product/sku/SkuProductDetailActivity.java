/*
 * Shows a product's detail page and routes the presenter's results into views and fragments. On
 * start it registers for EventBus events, reads the product and order ids from the intent, shows
 * the loading view and requests both the detail and the cart count. The presenter then calls back
 * one of the detail, snapshot, unsold or no-data views. A normal detail swaps in the top and
 * bottom fragments, then requests module info for the top fragment. EventBus events re-request the
 * data or the cart count. Detail browses and gift purchase starts are reported through
 * SenSorsUtils as maps of product fields.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.braberel.R;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailContract;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.braberel.activity.business.product.sku.di.DaggerBusinessComponent;
import com.braberel.activity.business.product.sku.event.GroupCountDownOverEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.RefreshDataEvent;
import com.braberel.utils.SenSorsUtils;
import com.braberel.utils.StringUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ProductModuleInfo;
import com.belvabex.common.event.ShopCartEvent;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.vertical.VerticalSlide;
import com.belvabex.videoplayer.NiceVideoPlayerManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.share.UamaShare;

public class SkuProductDetailActivity extends MBaseActivity<SkuProductDetailContract.View, SkuProductDetailPresenter> implements SkuProductDetailContract.View {
    /**
     * Both ids start empty but are overwritten in initialized with the intent extras, which are
     * null when the extras are absent.
     */
    private String productId = "";
    private String orderId = "";
    @BindView(com.belvabex.butler.R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.load_view)
    LoadView loadView;
    @BindView(R.id.detail_layout)
    FrameLayout detailLayout;
    @BindView(R.id.normal_buy_detail_layout)
    RelativeLayout normalBuyDetailLayout;
    @BindView(R.id.drag_layout)
    VerticalSlide dragLayout;
    @BindView(R.id.first_layout)
    FrameLayout firstLayout;
    @BindView(R.id.second_layout)
    FrameLayout secondLayout;
    @BindView(R.id.product_shop_card_view)
    ProductShopCartView productShopCardView;

    private ProductDetailInfo productDetailInfo;

    SkuProductDetailTopFragment topFragment;
    SkuProductDetailBottomFragment bottomFragment;

    SkuProductSnapshotFragment snapshotFragment;
    public static final String PRODUCT_ID = "productId";

    public static final String ORDER_ID = "orderId";

    /**
     * Switches the page to the product named in the event and reloads the detail and cart count;
     * the loading view is not shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(RefreshProductDetailEvent event) {
        productId = event.productId;
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefresh(GroupCountDownOverEvent event) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshShoppingCartNum(RefreshDataEvent event) {
        // Only refresh events whose pageId is 3 reach the cart count request; other page ids are
        // ignored here.
        if (event.pageId == 3) {
            mPresenter.getProductCartsCounts();
        }
    }

    /**
     * With no threadMode, EventBus delivers this on the posting thread, so the presenter call runs
     * on whichever thread posted the ShopCartEvent.
     */
    @Subscribe
    public void shopCartFinish(ShopCartEvent event) {
        mPresenter.getProductCartsCounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openBucket(OpenBucketEvent event) {
        productShopCardView.openBucket(event.id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sku_product_detail;
    }

    @Override
    protected void initialized() {
        // Registering before the first request lets events posted while the detail loads reach
        // this activity; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setTitle(R.string.product_detail_title);
        setTitleBarMoreVisibility(false);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        orderId = getIntent().getStringExtra(ORDER_ID);
        showLoading();
        getData();

    }

    private void getData() {
        // Both requests use the current productId, so a refresh event only has to update the field
        // before calling this.
        mPresenter.getProductDetail(productId, orderId);
        mPresenter.getProductCartsCounts();
    }

    @Override
    protected void initInject() {
        DaggerBusinessComponent.builder().build().inject(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
        detailLayout.setVisibility(View.GONE);
        loadView.loading();
    }

    @Override
    public void hideLoading() {
        loadView.loadComplete();
        loadView.setVisibility(View.GONE);
    }

    @Override
    public void showNormalProductDetail(ProductDetailInfo productDetailInfo) {
        // The null check only guards the gift title button; the cart view and both fragments still
        // receive the value as given.
        this.productDetailInfo = productDetailInfo;
        if (this.productDetailInfo != null) {
            // An isGrant value of 1 marks a giftable product and adds the gift button to the title
            // bar; any other value hides it.
            boolean isGift = productDetailInfo.getIsGrant() == 1;
            if (isGift) {
                setTitleBarMoreVisibility(true);
            } else {
                setTitleBarMoreVisibility(false);
            }
        }
        productShopCardView.setProductDetail(productDetailInfo);
        detailLayout.setVisibility(View.VISIBLE);
        loadView.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        topFragment = SkuProductDetailTopFragment.newInstance(productDetailInfo);
        bottomFragment = SkuProductDetailBottomFragment.newInstance(productDetailInfo);
        transaction.replace(R.id.first_layout, topFragment);
        transaction.replace(R.id.second_layout, bottomFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        // When the user drags to the second page, the bottom fragment is handed the same detail
        // object again; refresh only stores it.
        dragLayout.setNextPageListener(() -> {
            bottomFragment.refresh(productDetailInfo);
        });
        //上报商品详情信息
        sensorsProductDetailEvent(this.productDetailInfo);
        // Module info is requested only after topFragment has been created here, which is why
        // showProductModuleInfo can simply skip when it is still null.
        mPresenter.getProductModuleInfo(productId);

    }

    @Override
    public void showProductModuleInfo(List<ProductModuleInfo> productModuleInfos) {
        if (topFragment != null) {
            topFragment.showCommonGoodsInfo(productModuleInfos);
        }
    }


    @Override
    public void showUnSaleView(String codeNumber) {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        // Only the code "109" selects the update-app message; any other code, null included, shows
        // the off-shelves message.
        if ("109".equals(codeNumber)) {
            loadView.loadCompleteNoData(R.drawable.space_icons, R.string.product_must_update_app_tip);
        } else {
            loadView.loadCompleteNoData(R.drawable.space_icons, R.string.product_has_remove_off_shelves_tip);
        }
    }

    @Override
    public void showSnapshot(ProductDetailInfo productDetailInfo) {
        setTitleBarMoreVisibility(false);
        titleBar.setTitle(R.string.product_detail_title_snapshot);
        detailLayout.setVisibility(View.VISIBLE);
        // Clearing detailLayout removes the drag layout and its child pages before the snapshot
        // fragment is added in their place.
        detailLayout.removeAllViews();
        snapshotFragment = SkuProductSnapshotFragment.newInstance(productDetailInfo);
        // Plain commit throws if it runs after the activity has saved its state, unlike the commit
        // used in showNormalProductDetail.
        getSupportFragmentManager().beginTransaction().add(R.id.detail_layout, snapshotFragment).commit();
        //上报商品详情信息
        sensorsProductDetailEvent(this.productDetailInfo);

    }

    private void sensorsProductDetailEvent(ProductDetailInfo productDetailInfo) {
        HashMap<String, Object> sensorsParmas = new HashMap<>();
        // pageName falls back to an empty string, while moduleName is added only when it is
        // non-empty, so that key may be absent from the event.
        sensorsParmas.put("pageName", PreferenceUtils.getPrefString(mContext, "pageName", ""));
        if (!TextUtils.isEmpty(PreferenceUtils.getModuleName())) {
            sensorsParmas.put("moduleName", PreferenceUtils.getModuleName());
        }
        if (productDetailInfo != null) {
            sensorsParmas.put("productId", productDetailInfo.getProductId()); //商品id
            sensorsParmas.put("productName", productDetailInfo.getProductName()); //商品名称
            // Prices arrive as strings and are converted to doubles in yuan before they are
            // reported.
            sensorsParmas.put("productOriginalPrice", StringUtils.stringToDouble(productDetailInfo.getProductOriginalPrice())); //商品原价，单位元
            sensorsParmas.put("productCurrentPrice", StringUtils.stringToDouble(productDetailInfo.getProductPrice())); //商品现价，单位元
        }
        SenSorsUtils.onV40MapEvent("common_product_detail_browse", sensorsParmas);
    }


    @Override
    public void showNoDataView() {
        setTitleBarMoreVisibility(false);
        detailLayout.setVisibility(View.GONE);
        loadView.setVisibility(View.VISIBLE);
        loadView.loadCompleteNoData(R.drawable.space_icons, R.string.no_data_default_message);
    }

    @Override
    public void showShopCartCount(int totalCount) {
        productShopCardView.setProductCartNum(totalCount);
    }

    /**
     * Reports the start of a gift purchase with the fixed buyType label; the product fields are
     * added only when a detail has been loaded.
     */
    private void sensorsEvent(ProductDetailInfo productDetailInfo) {
        HashMap<String, Object> sensorsParmas = new HashMap<>();
        sensorsParmas.put("buyType", "赠送朋友");
        if (productDetailInfo != null) {
            sensorsParmas.put("productId", productDetailInfo.getProductId()); //商品id
            sensorsParmas.put("productName", productDetailInfo.getProductName()); //商品名称
            sensorsParmas.put("productOriginalPrice", StringUtils.stringToDouble(productDetailInfo.getProductOriginalPrice())); //商品原价，单位元
            sensorsParmas.put("productCurrentPrice", StringUtils.stringToDouble(productDetailInfo.getProductPrice())); //商品现价，单位元
        }
        SenSorsUtils.onV40MapEvent("product_start_buy_intention", sensorsParmas);
    }

    private void setTitleBarMoreVisibility(boolean b) {
        if (b) {
            // Showing the button also resets the title to the detail title; a tap starts buyNow
            // with true and then reports the gift purchase event.
            titleBar.customStyleWithRightText(this, getString(R.string.product_detail_title), "赠送朋友", view -> {
                        productShopCardView.buyNow(true);
                        sensorsEvent(productDetailInfo);
                    }
            );
            titleBar.rightTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_money));
        } else {
            titleBar.rightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first; if it handles it, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UamaShare so that share flows started from this page receive
        // their callbacks.
        UamaShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initialized, so the bus no longer
        // delivers events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
