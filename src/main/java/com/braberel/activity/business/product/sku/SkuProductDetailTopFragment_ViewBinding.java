/*
 * Wires a SkuProductDetailTopFragment to the views of its inflated layout and later releases that
 * wiring. The constructor looks up each view by resource id under the given root, casts it to the
 * field's type and stores it in the fragment. For eight clickable views it also installs a
 * debouncing listener that forwards to one of the fragment's two click handlers. unbind undoes all
 * of this and must come after the constructor. It can run only once per instance, because it
 * clears the stored target, and a second call finds it null and throws.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.CustomDigitalClock;
import com.braberel.view.MarqueeText;
import com.braberel.view.StarsLayout;
import com.belvabex.common.view.UamaImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when its
 * views go away; the fragment's fields are filled in place rather than returned.
 */
public class SkuProductDetailTopFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; it stays non-null from construction until unbind, which treats
   * null here as the sign that the bindings were already cleared.
   */
  private SkuProductDetailTopFragment target;

  /**
   * Each clickable view is kept here, apart from the fragment's fields, so unbind can detach its
   * listener, even for the all-comments button and the notice close icon, which have no field in
   * the fragment.
   */
  private View toggleVideoTvClick;
  private View togglePictureTvClick;
  private View shareBtnClick;
  private View productParameterTvClick;
  private View customerServicePhoneBtnClick;
  private View enterTheStoreBtnClick;
  private View allCommentBtnClick;
  private View noticeCloseClick;

  /**
   * Every lookup is required. If an id is missing under source, or a view's type differs from the
   * field's, ButterKnife's Utils throws an IllegalStateException whose message includes the quoted
   * description string, so construction fails instead of leaving a null field.
   */
  public SkuProductDetailTopFragment_ViewBinding(final SkuProductDetailTopFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast in one call; it is used for views
    // that only need a field and no click handler.
    target.videoPictureLayout = Utils.findRequiredViewAsType(source, R.id.video_picture_layout, "field 'videoPictureLayout'", FrameLayout.class);
    target.toggleLayout = Utils.findRequiredViewAsType(source, R.id.toggle_layout, "field 'toggleLayout'", LinearLayout.class);
    View view;
    // Views that are both a field and a click target are found once and then cast with castView,
    // so the same instance lands in the fragment field, in the click-tracking field and as the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.toggle_video_tv, "field 'toggleVideoTv' and method 'onViewClickedToggle'");
    target.toggleVideoTv = Utils.castView(view, R.id.toggle_video_tv, "field 'toggleVideoTv'", TextView.class);
    toggleVideoTvClick = view;
    // The clicked view is passed on, so the single onViewClickedToggle handler learns which of the
    // two toggles was tapped. DebouncingOnClickListener ignores repeat clicks until it re-enables
    // itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedToggle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_picture_tv, "field 'togglePictureTv' and method 'onViewClickedToggle'");
    target.togglePictureTv = Utils.castView(view, R.id.toggle_picture_tv, "field 'togglePictureTv'", TextView.class);
    togglePictureTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedToggle(p0);
      }
    });
    target.promotionLayout = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'promotionLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.groupNum = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'groupNum'", TextView.class);
    target.groupRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'groupRecyclerView'", RecyclerView.class);
    target.promotionPriceTv = Utils.findRequiredViewAsType(source, R.id.promotion_price_tv, "field 'promotionPriceTv'", TextView.class);
    target.promotionStateTv = Utils.findRequiredViewAsType(source, R.id.promotion_state_tv, "field 'promotionStateTv'", TextView.class);
    target.clockCountDown = Utils.findRequiredViewAsType(source, R.id.clock_count_down, "field 'clockCountDown'", CustomDigitalClock.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productPriceTv = Utils.findRequiredViewAsType(source, R.id.product_price_tv, "field 'productPriceTv'", TextView.class);
    target.productOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.product_original_price_tv, "field 'productOriginalPriceTv'", TextView.class);
    target.freightTv = Utils.findRequiredViewAsType(source, R.id.freight_tv, "field 'freightTv'", TextView.class);
    target.soldNumberTv = Utils.findRequiredViewAsType(source, R.id.sold_number_tv, "field 'soldNumberTv'", TextView.class);
    target.productTag1Tv = Utils.findRequiredViewAsType(source, R.id.product_tag1_tv, "field 'productTag1Tv'", TextView.class);
    target.productTag2Tv = Utils.findRequiredViewAsType(source, R.id.product_tag2_tv, "field 'productTag2Tv'", TextView.class);
    target.productTag3Tv = Utils.findRequiredViewAsType(source, R.id.product_tag3_tv, "field 'productTag3Tv'", TextView.class);
    // From here on, the share, parameter, customer-service, enter-store, all-comments and
    // notice-close views all forward to the one onViewClicked handler, which receives the clicked
    // view and must tell them apart itself.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    shareBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCommonModuleView = Utils.findRequiredViewAsType(source, R.id.ll_common_module, "field 'mCommonModuleView'", LinearLayout.class);
    target.limitBuyMsgTv = Utils.findRequiredViewAsType(source, R.id.limit_buy_msg_tv, "field 'limitBuyMsgTv'", TextView.class);
    target.postFreeMsgTv = Utils.findRequiredViewAsType(source, R.id.post_free_msg_tv, "field 'postFreeMsgTv'", TextView.class);
    target.enoughGiftMsgTv = Utils.findRequiredViewAsType(source, R.id.enough_gift_msg_tv, "field 'enoughGiftMsgTv'", TextView.class);
    target.supportInvoiceTv = Utils.findRequiredViewAsType(source, R.id.support_invoice_tv, "field 'supportInvoiceTv'", TextView.class);
    target.supportDeliveryTv = Utils.findRequiredViewAsType(source, R.id.support_delivery_tv, "field 'supportDeliveryTv'", TextView.class);
    target.supportView = Utils.findRequiredViewAsType(source, R.id.ll_support, "field 'supportView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.product_parameter_tv, "field 'productParameterTv' and method 'onViewClicked'");
    target.productParameterTv = Utils.castView(view, R.id.product_parameter_tv, "field 'productParameterTv'", TextView.class);
    productParameterTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeInfoLayout = Utils.findRequiredViewAsType(source, R.id.store_info_layout, "field 'storeInfoLayout'", RelativeLayout.class);
    target.storeCoverImg = Utils.findRequiredViewAsType(source, R.id.store_cover_img, "field 'storeCoverImg'", UamaImageView.class);
    target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);
    target.goodCommentRateTv = Utils.findRequiredViewAsType(source, R.id.good_comment_rate_tv, "field 'goodCommentRateTv'", TextView.class);
    target.storeTag1Tv = Utils.findRequiredViewAsType(source, R.id.store_tag1_tv, "field 'storeTag1Tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn' and method 'onViewClicked'");
    target.customerServicePhoneBtn = Utils.castView(view, R.id.customer_service_phone_btn, "field 'customerServicePhoneBtn'", Button.class);
    customerServicePhoneBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_the_store_btn, "field 'enterTheStoreBtn' and method 'onViewClicked'");
    target.enterTheStoreBtn = Utils.castView(view, R.id.enter_the_store_btn, "field 'enterTheStoreBtn'", Button.class);
    enterTheStoreBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lastCommentLayout = Utils.findRequiredViewAsType(source, R.id.last_comment_layout, "field 'lastCommentLayout'", LinearLayout.class);
    target.lastCommentNumTv = Utils.findRequiredViewAsType(source, R.id.last_comment_num_tv, "field 'lastCommentNumTv'", TextView.class);
    target.commentatorHeadPortraitImg = Utils.findRequiredViewAsType(source, R.id.commentator_head_portrait_img, "field 'commentatorHeadPortraitImg'", UamaImageView.class);
    target.commentatorNameTv = Utils.findRequiredViewAsType(source, R.id.commentator_name_tv, "field 'commentatorNameTv'", TextView.class);
    target.starsLayout = Utils.findRequiredViewAsType(source, R.id.stars_layout, "field 'starsLayout'", StarsLayout.class);
    target.commentMsgTv = Utils.findRequiredViewAsType(source, R.id.comment_msg_tv, "field 'commentMsgTv'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.tvProductNotice = Utils.findRequiredViewAsType(source, R.id.tv_product_notice, "field 'tvProductNotice'", MarqueeText.class);
    target.llNoticeGroup = Utils.findRequiredViewAsType(source, R.id.ll_notice_group, "field 'llNoticeGroup'", LinearLayout.class);
    // These two views are bound only for their click. The description names no field, nothing is
    // cast, and the only reference to each view is held by this binding.
    view = Utils.findRequiredView(source, R.id.all_comment_btn, "method 'onViewClicked'");
    allCommentBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice_close, "method 'onViewClicked'");
    noticeCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener this binding installed, so the
   * fragment no longer holds the old view tree once its views are destroyed.
   */
  @Override
  public void unbind() {
    SkuProductDetailTopFragment target = this.target;
    // The target is read into a local and the member is nulled before any field is touched, so a
    // repeated call fails at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPictureLayout = null;
    target.toggleLayout = null;
    target.toggleVideoTv = null;
    target.togglePictureTv = null;
    target.promotionLayout = null;
    target.groupLayout = null;
    target.groupNum = null;
    target.groupRecyclerView = null;
    target.promotionPriceTv = null;
    target.promotionStateTv = null;
    target.clockCountDown = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.productOriginalPriceTv = null;
    target.freightTv = null;
    target.soldNumberTv = null;
    target.productTag1Tv = null;
    target.productTag2Tv = null;
    target.productTag3Tv = null;
    target.shareBtn = null;
    target.mCommonModuleView = null;
    target.limitBuyMsgTv = null;
    target.postFreeMsgTv = null;
    target.enoughGiftMsgTv = null;
    target.supportInvoiceTv = null;
    target.supportDeliveryTv = null;
    target.supportView = null;
    target.productParameterTv = null;
    target.storeInfoLayout = null;
    target.storeCoverImg = null;
    target.storeNameTv = null;
    target.goodCommentRateTv = null;
    target.storeTag1Tv = null;
    target.customerServicePhoneBtn = null;
    target.enterTheStoreBtn = null;
    target.lastCommentLayout = null;
    target.lastCommentNumTv = null;
    target.commentatorHeadPortraitImg = null;
    target.commentatorNameTv = null;
    target.starsLayout = null;
    target.commentMsgTv = null;
    target.vPager = null;
    target.tvProductNotice = null;
    target.llNoticeGroup = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding cannot call back into the fragment. All eight click fields are non-null here because
    // the constructor sets each one before it returns.
    toggleVideoTvClick.setOnClickListener(null);
    toggleVideoTvClick = null;
    togglePictureTvClick.setOnClickListener(null);
    togglePictureTvClick = null;
    shareBtnClick.setOnClickListener(null);
    shareBtnClick = null;
    productParameterTvClick.setOnClickListener(null);
    productParameterTvClick = null;
    customerServicePhoneBtnClick.setOnClickListener(null);
    customerServicePhoneBtnClick = null;
    enterTheStoreBtnClick.setOnClickListener(null);
    enterTheStoreBtnClick = null;
    allCommentBtnClick.setOnClickListener(null);
    allCommentBtnClick = null;
    noticeCloseClick.setOnClickListener(null);
    noticeCloseClick = null;
  }
}
