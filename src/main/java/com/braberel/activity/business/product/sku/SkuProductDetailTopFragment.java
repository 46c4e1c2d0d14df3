/*
 * Renders the top half of a product detail page: a swipeable video and picture area, name and
 * prices, freight and support badges, a promotion countdown with an optional group-buy list, store
 * details and the latest comment. newInstance stores a ProductDetailInfo in the arguments, and
 * initialized reads it back and has showProductDetail fill each section from it. The fragment is
 * on EventBus from onCreate to onDestroy, so it can take margin and join-group events. Once the
 * group-order info loads, it is kept in a field and also posted as a sticky event, and joinGroup
 * uses it to choose a path. Click handlers open other screens through ArouterUtils routes or plain
 * intents.
 */
package com.braberel.activity.business.product.sku;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.braberel.R;
import com.braberel.activity.business.OnlineShoppingActivity;
import com.braberel.activity.business.product.sku.api.BusinessApiService;
import com.braberel.activity.business.product.sku.event.GroupJoinEvent;
import com.braberel.activity.business.product.sku.event.OpenBucketEvent;
import com.braberel.activity.business.product.sku.event.ProductEvent;
import com.braberel.adapter.ProductDetailGroupBuyAdapter;
import com.braberel.utils.Utils;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.MarqueeText;
import com.braberel.view.MessageDialog;
import com.braberel.view.StarsLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.belvabex.common.base.BaseFragment;
import com.belvabex.common.entity.ProductComment;
import com.belvabex.common.entity.ProductDetailInfo;
import com.belvabex.common.entity.ProductModuleInfo;
import com.belvabex.common.utils.AppUtils;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.OperateRouterUtils;
import com.belvabex.common.utils.PhoneUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UamaImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class SkuProductDetailTopFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes the product under and initialized reads it from.
     */
    private static final String ARG_PRODUCT_INFO = "product_info";

    @BindView(R.id.vPager)
    ViewPager vPager;
    @BindView(R.id.video_picture_layout)
    FrameLayout videoPictureLayout;
    @BindView(R.id.toggle_video_tv)
    TextView toggleVideoTv;
    @BindView(R.id.toggle_picture_tv)
    TextView togglePictureTv;
    @BindView(R.id.toggle_layout)
    LinearLayout toggleLayout;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_price_tv)
    TextView productPriceTv;
    @BindView(R.id.product_original_price_tv)
    TextView productOriginalPriceTv;
    @BindView(R.id.freight_tv)
    TextView freightTv;
    @BindView(R.id.product_parameter_tv)
    TextView productParameterTv;
    @BindView(R.id.ll_support)
    LinearLayout supportView;
    @BindView(R.id.post_free_msg_tv)
    TextView postFreeMsgTv;
    @BindView(R.id.limit_buy_msg_tv)
    TextView limitBuyMsgTv;
    @BindView(R.id.support_invoice_tv)
    TextView supportInvoiceTv;
    @BindView(R.id.support_delivery_tv)
    TextView supportDeliveryTv;
    @BindView(R.id.enough_gift_msg_tv)
    TextView enoughGiftMsgTv;
    @BindView(R.id.product_tag1_tv)
    TextView productTag1Tv;
    @BindView(R.id.product_tag2_tv)
    TextView productTag2Tv;
    @BindView(R.id.product_tag3_tv)
    TextView productTag3Tv;
    @BindView(R.id.store_cover_img)
    UamaImageView storeCoverImg;
    @BindView(R.id.store_name_tv)
    TextView storeNameTv;
    @BindView(R.id.store_tag1_tv)
    TextView storeTag1Tv;
    @BindView(R.id.good_comment_rate_tv)
    TextView goodCommentRateTv;
    @BindView(R.id.last_comment_layout)
    LinearLayout lastCommentLayout;
    @BindView(R.id.store_info_layout)
    RelativeLayout storeInfoLayout;
    @BindView(R.id.last_comment_num_tv)
    TextView lastCommentNumTv;
    @BindView(R.id.commentator_head_portrait_img)
    UamaImageView commentatorHeadPortraitImg;
    @BindView(R.id.commentator_name_tv)
    TextView commentatorNameTv;
    @BindView(R.id.stars_layout)
    StarsLayout starsLayout;
    @BindView(R.id.comment_msg_tv)
    TextView commentMsgTv;
    @BindView(R.id.sold_number_tv)
    TextView soldNumberTv;
    @BindView(R.id.promotion_layout)
    LinearLayout promotionLayout;
    @BindView(R.id.promotion_state_tv)
    TextView promotionStateTv;
    @BindView(R.id.promotion_price_tv)
    TextView promotionPriceTv;
    @BindView(R.id.clock_count_down)
    CustomDigitalClock clockCountDown;
    @BindView(R.id.group_layout)
    LinearLayout groupLayout;
    @BindView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;

    @BindView(R.id.customer_service_phone_btn)
    Button customerServicePhoneBtn;
    @BindView(R.id.enter_the_store_btn)
    Button enterTheStoreBtn;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.ll_common_module)
    LinearLayout mCommonModuleView;
    @BindView(R.id.ll_notice_group)
    LinearLayout llNoticeGroup;
    @BindView(R.id.tv_product_notice)
    MarqueeText tvProductNotice;
    @BindView(R.id.group_num)
    TextView groupNum;

    /**
     * Set from the arguments or by refresh. Every show method reads it, and most click handlers
     * use it without a null check.
     */
    private ProductDetailInfo productDetailInfo;

    /**
     * Only created once a group-order response returns a non-empty list. onDestroy cancels its
     * timers when it exists.
     */
    ProductDetailGroupBuyAdapter groupBuyAdapter;

    /**
     * Rebuilt on each showPictureAndVideo call as a copy of the cover image list, so the picture
     * page holds its own list.
     */
    private ArrayList<String> picturesList;
    private String videoUrl;
    /**
     * Kept across calls so that a later showPictureAndVideo refreshes the existing page fragments
     * instead of creating new ones.
     */
    ProductDetailPictureFragment pictureFragment;
    ProductDetailVideoFragment videoFragment;
    /**
     * Null until the group-order request succeeds with data. joinGroup ignores events while it is
     * null.
     */
    GroupOrderGoodsInfo mGroupOrderGoodsInfo;

    /**
     * Puts the product into the argument bundle as a Serializable, so it is available again when
     * the framework recreates the fragment from its arguments.
     */
    public static SkuProductDetailTopFragment newInstance(ProductDetailInfo productDetailInfo) {
        SkuProductDetailTopFragment fragment = new SkuProductDetailTopFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PRODUCT_INFO, productDetailInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only replaces the stored product. No view is updated here, so the new data shows only when
     * the show methods run again.
     */
    public void refresh(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, and the @Subscribe methods below receive events only
        // while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sku_product_top;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initialized() {
        // Arguments are null when the fragment was built without newInstance. In that case the
        // field keeps any value that refresh set.
        if (getArguments() != null) {
            this.productDetailInfo = (ProductDetailInfo) getArguments().getSerializable(ARG_PRODUCT_INFO);
        }
        showProductDetail();
    }

    private void showProductDetail() {
        // With no product every section keeps its layout defaults and no request is made.
        if (productDetailInfo == null) {
            return;
        }

        // The notice bar is hidden for a null or empty notice. Otherwise the marquee gets the
        // text.
        if (TextUtils.isEmpty(productDetailInfo.getGoodsNotice())) {
            llNoticeGroup.setVisibility(View.GONE);
        } else {
            llNoticeGroup.setVisibility(View.VISIBLE);
            tvProductNotice.setText(productDetailInfo.getGoodsNotice());
        }

        showPictureAndVideo();

        showProductBaseInfo();

        showStoreInfo();

        // The latest comment may be null, and showLastComment hides its block in that case.
        showLastComment(productDetailInfo.getLastComment());
    }


    private void showPictureAndVideo() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Clears pager child views before a fresh adapter is set, so pages from an earlier call
        // are not left behind.
        vPager.removeAllViews();

        boolean hasPicture = CollectionUtils.hasData(productDetailInfo.getProductCoverimgs());
        // Pictures count only when the cover image list has data. The existing picture fragment is
        // reused with the new copy, or one is created on the first call.
        if (hasPicture) {
            picturesList = new ArrayList<>();
            picturesList.addAll(productDetailInfo.getProductCoverimgs());
            if (pictureFragment == null) {
                pictureFragment = ProductDetailPictureFragment.newInstance(picturesList);
            } else {
                pictureFragment.refresh(picturesList);
            }
            fragmentList.add(pictureFragment);
        }

        videoUrl = productDetailInfo.getProductVideoUrl();
        boolean hasVideoUrl = !TextUtils.isEmpty(videoUrl);
        if (hasVideoUrl) {
            if (videoFragment == null) {
                // The video page gets the single cover image as its poster, not the list used by
                // the picture page.
                videoFragment = ProductDetailVideoFragment.newInstance(videoUrl, productDetailInfo.getProductCoverimg());
            } else {
                videoFragment.refresh(videoUrl);
            }
            // The video is inserted at index 0, so it is always the first page when present. With
            // both, the pages are [video, pictures]. With only pictures, the list is [pictures].
            fragmentList.add(0, videoFragment);
        }

        // The titles array has one null entry per page. Its length only has to match the fragment
        // list.
        String[] titles = new String[fragmentList.size()];
        CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragmentList, titles);
        vPager.setAdapter(adapter);

        vPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the toggle buttons and playback in step with the page. Position 0
                // is passed as the video side.
                showVideoPage(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The toggle buttons appear only when both media kinds exist. The whole media area is
        // hidden only when there are neither pictures nor a video URL.
        if (hasPicture && hasVideoUrl) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.VISIBLE);
        } else if (hasPicture) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else if (hasVideoUrl) {
            videoPictureLayout.setVisibility(View.VISIBLE);
            toggleLayout.setVisibility(View.GONE);
        } else {
            videoPictureLayout.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setToggleLayoutParams(ProductEvent.SetToggleLayoutParamsEvent event) {
        float toggleMarginDp;
        if (event.isControllerViewVisible()) {
            toggleMarginDp = 45;
        } else {
            toggleMarginDp = 15;
        }
        setToggleLayout(toggleMarginDp);
    }

    private void setToggleLayout(float toggleMarginDp) {
        // Copying the current params keeps the width and height. Only the bottom margin (dp
        // converted to px by Utils.dpToPx) and the bottom-centre gravity are replaced.
        FrameLayout.LayoutParams toggleLayoutParams = new FrameLayout.LayoutParams(toggleLayout.getLayoutParams());
        int toggleMarginPx = Utils.dpToPx(mContext, toggleMarginDp);
        toggleLayoutParams.setMargins(0, 0, 0, toggleMarginPx);
        toggleLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        toggleLayout.setLayoutParams(toggleLayoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery after destroy. The clock and adapter timers are
        // cancelled so no countdown keeps ticking. Both are null-checked because the adapter may
        // never have been made.
        EventBus.getDefault().unregister(this);
        if (groupBuyAdapter != null) {
            groupBuyAdapter.cancelAllTimers();
        }
        if (clockCountDown != null) {
            clockCountDown.cancelAllTimers();
        }
    }

    /**
     * 商品基础信息
     */
    private void showProductBaseInfo() {
        // The same guard as in showProductDetail, so this method can also run on its own.
        if (this.productDetailInfo == null) {
            return;
        }
        productNameTv.setText(productDetailInfo.getProductName());
        // The current price arrives as a string and is parsed by stringToDouble. The original
        // price is passed straight through, and only the current price call passes the extra true
        // flag.
        productPriceTv.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(productDetailInfo.getProductPrice()), productDetailInfo.getProductUnit(), true));
        productOriginalPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getProductOriginalPrice(), productDetailInfo.getProductUnit()));
        // setPaintFlags replaces the whole flag set, leaving only strike-through on the original
        // price.
        productOriginalPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        //运费设置
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).equals("3")) {
                freightTv.setVisibility(View.GONE);
            } else {
                if (StringUtils.newString(productDetailInfo.getDeliveryType()).contains("1")) {
                    freightTv.setText(getString(R.string.product_detail_freight_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getFreightMoney()))));
                    freightTv.setVisibility(View.VISIBLE);
                } else if (StringUtils.newString(productDetailInfo.getDeliveryType()).contains("2")) {
                    freightTv.setText(getString(R.string.product_detail_service_charge_str, StringUtils.withSpaceMoney(ProductUtils.getPriceString(productDetailInfo.getOnsiteServiceExpense()))));
                    freightTv.setVisibility(View.VISIBLE);
                }

            }
        } else {
            freightTv.setVisibility(View.GONE);
        }

        // The parameter row shows only when specifications exist. Its click handler checks again
        // before opening the dialog.
        if (CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
            productParameterTv.setVisibility(View.VISIBLE);
        } else {
            productParameterTv.setVisibility(View.GONE);
        }
        // The sold count is turned into a string by concatenation before formatting.
        soldNumberTv.setText(getString(R.string.product_detail_sold_str, productDetailInfo.getProductSold() + ""));
        //product_tag1_tv
        if (CollectionUtils.hasData(productDetailInfo.getLabelList())) {
            productTag1Tv.setText(productDetailInfo.getLabelList().get(0));
            productTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getLabelList().size() > 1) {
                productTag2Tv.setText(productDetailInfo.getLabelList().get(1));
                productTag2Tv.setVisibility(View.VISIBLE);
            }
            if (productDetailInfo.getLabelList().size() > 2) {
                productTag3Tv.setText(productDetailInfo.getLabelList().get(2));
                productTag3Tv.setVisibility(View.VISIBLE);
            }
        }
        //现在 产品支持类展示 包裹包邮类 与 其它产品支持类以及有品赠信息
        boolean isShowSupport = false;
        if ("2".equals(productDetailInfo.getDeliverySetting())) {
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).contains("1")) {
                // Free shipping for all applies when the freight or the minimum is 0. A positive
                // minimum shows threshold text, e.g. minimum 99 and freight 10 fill both
                // placeholders. A negative minimum hides the line.
                if (productDetailInfo.getFreightMoney() == 0 || productDetailInfo.getMinMoney() == 0) {
                    //全场包邮
                    postFreeMsgTv.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(R.string.product_detail_post_free_all);
                    isShowSupport = true;
                } else if (productDetailInfo.getMinMoney() > 0) {
                    postFreeMsgTv.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(getString(R.string.product_detail_post_free_str, ProductUtils.getFreightMoney(productDetailInfo.getMinMoney()), ProductUtils.getFreightMoney(productDetailInfo.getFreightMoney())));
                    isShowSupport = true;
                } else {
                    postFreeMsgTv.setVisibility(View.GONE);
                }
            }
            // Runs after the freight block and writes the same postFreeMsgTv. When the type
            // contains both "1" and "2", the on-site text replaces the freight text.
            if (StringUtils.newString(productDetailInfo.getDeliveryType()).contains("2")) {  //上门都在
                // The on-site expense is a string parsed to double, while the free threshold is
                // numeric. Either being 0 gives the all-free service text.
                if (StringUtils.stringToDouble(productDetailInfo.getOnsiteServiceExpense()) == 0 || productDetailInfo.getOnsiteFreeService() == 0) {
                    //全场包邮
                    postFreeMsgTv.setText(R.string.product_detail_service_free_all);
                    postFreeMsgTv.setVisibility(View.VISIBLE);
                    isShowSupport = true;
                } else if (productDetailInfo.getOnsiteFreeService() > 0) {
                    postFreeMsgTv.setVisibility(View.VISIBLE);
                    postFreeMsgTv.setText(getString(R.string.product_detail_service_free_str, ProductUtils.getFreightMoney(productDetailInfo.getOnsiteFreeService()), ProductUtils.getFreightMoney(productDetailInfo.getOnsiteServiceExpense())));
                    isShowSupport = true;
                } else {
                    postFreeMsgTv.setVisibility(View.GONE);
                }
            }
        } else {
            postFreeMsgTv.setVisibility(View.GONE);
        }
        //限购
        if (productDetailInfo.getProductLimitopt() == -1) {
            limitBuyMsgTv.setVisibility(View.GONE);
        } else if (productDetailInfo.getProductLimitopt() == 0) {
            limitBuyMsgTv.setVisibility(View.GONE);
        } else {
            limitBuyMsgTv.setVisibility(View.VISIBLE);
            limitBuyMsgTv.setText(getString(R.string.product_detail_limit_buy_str, productDetailInfo.getProductLimitopt() + ""));
            isShowSupport = true;
        }
        //发票
        if (productDetailInfo.getIsInvoice() == 1) {
            supportInvoiceTv.setVisibility(View.VISIBLE);
            isShowSupport = true;
        } else {
            supportInvoiceTv.setVisibility(View.GONE);
        }
        //配送方式
        if (TextUtils.isEmpty(productDetailInfo.getDeliveryTypeName())) {
            supportDeliveryTv.setVisibility(View.GONE);
        } else {
            supportDeliveryTv.setVisibility(View.VISIBLE);
            supportDeliveryTv.setText(productDetailInfo.getDeliveryTypeName());
        }

        //有品赠标题
        if (TextUtils.isEmpty(productDetailInfo.getGiveTitle())) {
            enoughGiftMsgTv.setVisibility(View.GONE);
        } else {
            enoughGiftMsgTv.setVisibility(View.VISIBLE);
            isShowSupport = true;
            if (CollectionUtils.hasData(productDetailInfo.getGiveDetail())) {
                // Each detail's content goes into an array joined by a full-width comma, e.g.
                // ["A", "B"] gives "A，B".
                String[] giftArray = new String[productDetailInfo.getGiveDetail().size()];
                for (int i = 0; i < productDetailInfo.getGiveDetail().size(); i++) {
                    giftArray[i] = productDetailInfo.getGiveDetail().get(i).getGiveContent();
                }
                String giftStr = TextUtils.join("，", giftArray);
                enoughGiftMsgTv.setText(giftStr);
            } else {
                enoughGiftMsgTv.setText("红包已被领完");
            }
        }
        if (isShowSupport) {
            supportView.setVisibility(View.VISIBLE);
        } else {
            supportView.setVisibility(View.GONE);
        }
        //促销相关
        if (productDetailInfo.getIsJoinActivity() == 1 || productDetailInfo.getIsJoinActivity() == 2 || productDetailInfo.getIsJoinActivity() == 3) {
            //促销/拼团 倒计时
            promotionLayout.setVisibility(View.VISIBLE);
            // The end time string must be a decimal millisecond value, since Long.parseLong throws
            // otherwise. An empty string leaves the clock's end time unset.
            if (!TextUtils.isEmpty(productDetailInfo.getDiscountCompareTime())) {
                //设置结束时间
                long endDateTimeMillis = Long.parseLong(productDetailInfo.getDiscountCompareTime());
                clockCountDown.setEndTime(endDateTimeMillis);
            }
            // Status 1 shows the promo price and the current price and hides the original. Status
            // 2 hides the current price and shows the original. Any other status hides the
            // promotion block again and shows both prices.
            if (productDetailInfo.getActivityStatus() == 1) {//未开始
                promotionStateTv.setText("距促销开始");
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.GONE);
            } else if (productDetailInfo.getActivityStatus() == 2) { //进行中
                promotionStateTv.setText("距结束仅剩");
                promotionPriceTv.setText(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit()));
                productPriceTv.setVisibility(View.GONE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            } else { //已结束
                promotionLayout.setVisibility(View.GONE);
                productPriceTv.setVisibility(View.VISIBLE);
                productOriginalPriceTv.setVisibility(View.VISIBLE);
            }
            // The group list needs activity type 3, status 2 and a non-empty stored token. Only
            // then is the group-order request sent.
            boolean isShowGroup = productDetailInfo.getIsJoinActivity() == 3 //团购
                    && productDetailInfo.getActivityStatus() == 2; //进行中
            //团购信息
            isShowGroup = isShowGroup && !TextUtils.isEmpty(PreferenceUtils.getToken());//需要登录
            groupLayout.setVisibility(isShowGroup ? View.VISIBLE : View.GONE);
            if (isShowGroup) {
                getGroupOrderGoodsInfo(productDetailInfo);
            }
        } else {
            promotionLayout.setVisibility(View.GONE);
            productPriceTv.setVisibility(View.VISIBLE);
            // Clears all paint flags and sets the red colour, giving the current price its normal
            // look when no promotion applies.
            productPriceTv.setPaintFlags(0); //还原
            productPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.product_red));
            productOriginalPriceTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the module area from scratch. For each module it adds an image when there is a
     * picture URL and a WebView when there is HTML content, image first. A module may add both or
     * neither. The list must be non-null.
     */
    protected void showCommonGoodsInfo(List<ProductModuleInfo> infos) {
        mCommonModuleView.removeAllViews();
        for (final ProductModuleInfo info : infos) {
            if (!TextUtils.isEmpty(info.modulePicUrl)) {
                // The ImageView is added right away, but it gets its size and bitmap only when
                // Glide's asynchronous load calls back.
                final ImageView imageView = new ImageView(mContext);

                Glide.with(mContext).load(info.modulePicUrl)
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LinearLayout.LayoutParams params = new
                                LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        int intrinsicWidth = resource.getWidth();
                        int intrinsicHeight = resource.getHeight();
                        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                        // Scales the height to the width that AppUtils reports, keeping the aspect
                        // ratio. A 750x500 bitmap at width 1080 gives 1080*500/750 = 720. The
                        // multiplication comes first so integer division does not lose precision.
                        params.height = AppUtils.getInstance().getWidth() *
                                intrinsicHeight / intrinsicWidth; //图片高度（原高度*view显示宽度/原图宽度）
                        imageView.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No navigation happens when skipData is empty or skipType is "5". Type
                        // "3" opens the web view route with skipData as subUrl. Other types hand
                        // skipData to OperateRouterUtils. The click is tracked in every case.
                        if (!TextUtils.isEmpty(info.skipData) && !"5".equals(info.skipType)) {
                            if ("3".equals(info.skipType)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("subUrl", info.skipData);
                                bundle.putInt("COMMON_WEBVIEW_TAG", 1);
                                ArouterUtils.startActivity("/uama_main/SSWebView", bundle);
                            } else {
                                OperateRouterUtils.goOperatePage(mContext, info.skipData);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                mCommonModuleView.addView(imageView);
            }
            if (!TextUtils.isEmpty(info.moduleContent)) {
                final WebView webView = new WebView(mContext);
                String moduleContentColour = info.moduleContentColour;
                // The background is set only for strings starting with "#". Color.parseColor
                // throws on a malformed value after that prefix.
                if (!TextUtils.isEmpty(moduleContentColour) && moduleContentColour.startsWith("#")) {
                    webView.setBackgroundColor(Color.parseColor(moduleContentColour));
                }
                String content = info.moduleContent;

                // The HTML loads with a null base URL. The next call passes the same arguments to
                // the analytics helper.
                webView.loadDataWithBaseURL(null, content,
                        "text/html", "utf-8",
                        null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, content,
                        "text/html", "utf-8",
                        null);
                mCommonModuleView.addView(webView);
            }
        }
    }

    /**
     * Requests group-order info by the discount product id, giving this fragment to
     * AdvancedRetrofitHelper along with the call.
     */
    private void getGroupOrderGoodsInfo(final ProductDetailInfo detailInfo) {
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager
                .createService(BusinessApiService.class).getGroupOrderGoodsInfo(detailInfo.getDiscountProductId()),
                new SimpleRetrofitCallback<SimpleResp<GroupOrderGoodsInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<GroupOrderGoodsInfo>> call, SimpleResp<GroupOrderGoodsInfo> simpleResp) {
                        final GroupOrderGoodsInfo response = simpleResp.getData();
                        // A response without data hides the group area, and the field stays
                        // unchanged.
                        if (response == null) {
                            groupLayout.setVisibility(View.GONE);
                            return;
                        }
                        // Stores the response and posts it as a sticky event in one expression, so
                        // subscribers that register later still receive it.
                        EventBus.getDefault().postSticky(mGroupOrderGoodsInfo = response);
                        // Replaces the promotion price text with a bracketed group-size prefix
                        // built from the max member count, followed by the same discount price
                        // style as before.
                        promotionPriceTv.setText(new SpannableStringBuilder("【" + response.getMaxMemberCount() + "人成团】").
                                append(ProductUtils.getPriceStyle(productDetailInfo.getDiscountPrice(), productDetailInfo.getProductUnit())));
                        final List<GroupBooking> groupListVListBeanList = response.getGroupListVList();
                        if (groupListVListBeanList != null && groupListVListBeanList.size() != 0) {
                            groupNum.setText(response.getJoinUserCount() + "人正在拼团");
                            // The clickable group row is looked up in the host activity's views,
                            // not this fragment's root. A click opens the group booking route with
                            // the group and goods ids.
                            getActivity().findViewById(R.id.group_child_layout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("groupId", response.getDiscountGroupId());
                                    bundle.putString("goodsId", productDetailInfo.getGoodsId());
                                    ArouterUtils.startActivity("/uama_main/GroupBookingActivity", bundle);
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                }
                            });
                            List<GroupBooking> displayList = new ArrayList<>();
                            // Shows at most the first two groups. Five groups show items 0 and 1,
                            // and two or fewer show all of them.
                            if (groupListVListBeanList.size() > 2) {
                                displayList.add(groupListVListBeanList.get(0));
                                displayList.add(groupListVListBeanList.get(1));
                            } else {
                                displayList.addAll(groupListVListBeanList);
                            }
                            groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            // A new adapter is created on each successful response and replaces
                            // the field that onDestroy uses for timer cancellation.
                            groupBuyAdapter = new ProductDetailGroupBuyAdapter(mContext, displayList);
                            groupRecyclerView.setAdapter(groupBuyAdapter);
                        } else {
                            groupLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<GroupOrderGoodsInfo>> call, BaseResp baseResp) {
                        super.onError(call, baseResp);
                        // On error the group area is hidden, and any exception thrown while hiding
                        // is ignored.
                        try {
                            groupLayout.setVisibility(View.GONE);
                        } catch (Exception e) {

                        }

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinGroup(GroupJoinEvent event) {
        if (mGroupOrderGoodsInfo == null) {
            return;
        }
        if (mGroupOrderGoodsInfo.getStatus() == 0) {//去开团
            EventBus.getDefault().post(new OpenBucketEvent(event.id));
        } else if (mGroupOrderGoodsInfo.getStatus() == 1) {
            hasNotPayOrder();
        } else if (mGroupOrderGoodsInfo.getStatus() == 2 || mGroupOrderGoodsInfo.getStatus() == 3) {
            hasGroupOrder();
        }
    }

    private void hasNotPayOrder() {
        // Only request code 1 acts: it opens the group order list with SINGLE_TOP and NEW_TASK
        // flags and finishes the host activity. Any other code just closes the dialog.
        MessageDialog.showDoubleConfirmDialog(getActivity(),
                "您有订单尚未付款", "未付款订单将在不久后被关闭请尽快支付",
                "去付款", "知道了", new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int requestCode) {
                        if (requestCode == 1) {
                            ArouterUtils.startActivity("/uama_main/MyGroupOrderActivity", Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().finish();
                        }
                    }
                });
    }

    private void hasGroupOrder() {
        // Informational only. The confirm callback does nothing.
        MessageDialog.showSingleConfirmDialog(getActivity(), "",
                "该商品只能参加一次活动\n快去看看其他拼团商品吧",
                "知道了", new MessageDialog.DialogConfirmClickListener() {
                    @Override
                    public void confirm() {
                    }
                });
    }

    /**
     * 显示商品评价
     */
    private void showLastComment(ProductComment lastComment) {
        // A null comment hides the whole comment block and skips all field reads.
        if (lastComment == null) {
            lastCommentLayout.setVisibility(View.GONE);
            return;
        }
        lastCommentLayout.setVisibility(View.VISIBLE);
        // The total appraisal count is concatenated into the comment heading.
        lastCommentNumTv.setText(getString(R.string.product_detail_comment_str, lastComment.getAppraiseCount() + ""));
        commentatorHeadPortraitImg.setImage(lastComment.getHeadPicName());
        commentatorNameTv.setText(lastComment.getNickName());
        starsLayout.setBlingStar(lastComment.getProductScore());
        commentMsgTv.setText(lastComment.getAppraiseContent());
        // Empty content replaces the text set just above with the placeholder string resource.
        if (TextUtils.isEmpty(lastComment.getAppraiseContent())) {
            commentMsgTv.setText(R.string.product_comment_reply_null);
        }
    }

    /**
     * 显示商家信息
     */
    private void showStoreInfo() {
        if (this.productDetailInfo == null) {
            return;
        }
        storeCoverImg.setImage(productDetailInfo.getStoreLogo());
        storeNameTv.setText(productDetailInfo.getStoreName());
        //拼接店铺标签，以 | 分隔

        StringBuilder stringBuilder = new StringBuilder();
        // Hidden first so that an empty label list leaves no stale tag visible.
        storeTag1Tv.setVisibility(View.GONE);
        if (CollectionUtils.hasData(productDetailInfo.getStoreLabelList())) {
            // Joins at most three labels with " | ", e.g. ["A", "B", "C", "D"] gives "A | B | C".
            stringBuilder.append(productDetailInfo.getStoreLabelList().get(0));
            storeTag1Tv.setVisibility(View.VISIBLE);
            if (productDetailInfo.getStoreLabelList().size() > 1) {
                stringBuilder.append(" | ");
                stringBuilder.append(productDetailInfo.getStoreLabelList().get(1));
            }
            if (productDetailInfo.getStoreLabelList().size() > 2) {
                stringBuilder.append(" | ");
                stringBuilder.append(productDetailInfo.getStoreLabelList().get(2));
            }
            storeTag1Tv.setText(stringBuilder.toString());
        }

        // The favorable rate is shown exactly as the string it arrives as.
        goodCommentRateTv.setText(productDetailInfo.getFavorableRate());
        // The share button follows getAllowShare on every call.
        shareBtn.setVisibility(productDetailInfo.getAllowShare() ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.toggle_video_tv, R.id.toggle_picture_tv})
    public void onViewClickedToggle(View view) {
        // The video tab calls showVideoPage(true) and the picture tab calls showVideoPage(false).
        // Each case ends with its break after the block.
        switch (view.getId()) {
            case R.id.toggle_video_tv: {
                showVideoPage(true);
            }
            break;
            case R.id.toggle_picture_tv: {
                showVideoPage(false);
            }
            break;
        }
    }

    private void showVideoPage(boolean isVideoPage) {
        // Defaults to 15 dp. It rises to 45 dp only on the video side while the video fragment
        // reports its bottom bar visible, matching the event handler above.
        float toggleMarginDp = 15; //切换按钮的距离底部的距离
        if (isVideoPage) {
            if (videoFragment.getBottomVisible()) {
                toggleMarginDp = 45;
            }
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            // Selecting the video side resumes playback, and the picture side pauses the video
            // when one exists.
            videoFragment.onResumeStatus();
        } else {
            toggleVideoTv.setBackgroundResource(R.drawable.product_detail_toggle_off);
            togglePictureTv.setBackgroundResource(R.drawable.product_detail_toggle_on);
            if (videoFragment != null) {
                videoFragment.pause();
            }
        }
        setToggleLayout(toggleMarginDp);
        //切换
        try {
            // The video side always goes to index 0. The picture side moves to index 1 only from
            // index 0, so a pager already off page 0 is left where it is. Exceptions during the
            // switch are ignored.
            if (isVideoPage) {
                vPager.setCurrentItem(0);
            } else {
                if (vPager.getCurrentItem() == 0) {
                    vPager.setCurrentItem(1);
                }
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.all_comment_btn, R.id.customer_service_phone_btn, R.id.enter_the_store_btn, R.id.iv_notice_close, R.id.share_btn, R.id.product_parameter_tv})
    public void onViewClicked(View view) {
        // A fast double click is dropped for every button routed here.
        if (Tool.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.all_comment_btn: {//全部评价
                // The product id is passed to the comment list under the key "product_id".
                ArouterUtils.startActivity("/uama_main/ProductCommentActivity", "product_id", productDetailInfo.getProductId());
            }
            break;
            case R.id.customer_service_phone_btn: {
                PhoneUtils phoneUtils = new PhoneUtils(mActivity);
                // Starts a call to the store phone through PhoneUtils, with the fixed label shown
                // for the callee.
                phoneUtils.makeCall("客服", productDetailInfo.getStorePhone());
            }
            break;

            case R.id.enter_the_store_btn: {
                Intent intent = new Intent(mContext, OnlineShoppingActivity.class);
                // The store id travels under the "subCommunityId" extra to the shopping screen.
                intent.putExtra("subCommunityId", productDetailInfo.getStoreId());
                startActivity(intent);
            }
            break;

            case R.id.iv_notice_close:
                // Closing only hides the notice bar in this view. Showing the product detail again
                // with a notice makes it visible again.
                llNoticeGroup.setVisibility(View.GONE);
                break;
            case R.id.share_btn:
                //分享
                new SkuShareManager().share(getActivity(), productDetailInfo);
                break;
            case R.id.product_parameter_tv: //参数
                // The only branch here that null-checks the product. It opens the parameter dialog
                // as a child fragment only when specifications exist.
                if (productDetailInfo != null && CollectionUtils.hasData(productDetailInfo.getSpecificationList())) {
                    SkuProductParameterDialogFragment
                            .newInstance(productDetailInfo.getSpecificationList())
                            .show(getChildFragmentManager(), "parameterDialogFragment");
                }
                break;

        }
    }
}
