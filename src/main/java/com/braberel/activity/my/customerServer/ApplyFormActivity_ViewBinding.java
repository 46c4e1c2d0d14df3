/*
 * Connects ApplyFormActivity's annotated fields to the views under a root view and routes
 * btn_bottom clicks to the activity's onClick. The constructor finds each id with a required
 * lookup and casts it to the field's type, so a layout missing any of these ids fails at
 * construction. unbind later clears the same fields and the click listener. It may run only once,
 * since it clears target and throws on a second call.
 */
package com.braberel.activity.my.customerServer;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class ApplyFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private ApplyFormActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View btnBottomView;

  /**
   * Searches from the window's decor view, so every bound id must be inside the activity's
   * content.
   */
  public ApplyFormActivity_ViewBinding(ApplyFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyFormActivity_ViewBinding(final ApplyFormActivity target, View source) {
    this.target = target;

    target.sdViewProductImg = Utils.findRequiredViewAsType(source, R.id.sdView_product_img, "field 'sdViewProductImg'", UamaImageView.class);
    target.orderItemName = Utils.findRequiredViewAsType(source, R.id.order_item_name, "field 'orderItemName'", TextView.class);
    target.orderItemPrice = Utils.findRequiredViewAsType(source, R.id.order_item_price, "field 'orderItemPrice'", TextView.class);
    target.orderItemCount = Utils.findRequiredViewAsType(source, R.id.order_item_count, "field 'orderItemCount'", TextView.class);
    target.orderItemSku = Utils.findRequiredViewAsType(source, R.id.order_item_sku, "field 'orderItemSku'", TextView.class);
    target.tvWaitDeal = Utils.findRequiredViewAsType(source, R.id.tv_wait_deal, "field 'tvWaitDeal'", TextView.class);
    target.btnApplyAfterSale = Utils.findRequiredViewAsType(source, R.id.btn_apply_after_sale, "field 'btnApplyAfterSale'", Button.class);
    target.gvApplyPic = Utils.findRequiredViewAsType(source, R.id.gv_apply_pic, "field 'gvApplyPic'", GridView.class);
    target.lyReasonGroup = Utils.findRequiredViewAsType(source, R.id.ly_reason_group, "field 'lyReasonGroup'", LinearLayout.class);
    View view;
    // btn_bottom is looked up once and used for both the field and the listener; the message names
    // both uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onClick'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", Button.class);
    btnBottomView = view;
    // The debouncing listener drops rapid repeat taps, which helps keep a double tap from opening
    // the cancel dialog or AddEmsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvApplyFormTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_time, "field 'tvApplyFormTime'", TextView.class);
    target.tvApplyFormId = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_id, "field 'tvApplyFormId'", TextView.class);
    target.tvApplyFormApplyId = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_apply_id, "field 'tvApplyFormApplyId'", TextView.class);
    target.tvApplyFormReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason, "field 'tvApplyFormReason'", TextView.class);
    target.tvApplyFormReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason_detail, "field 'tvApplyFormReasonDetail'", TextView.class);
    target.tvEmsTimeItem = Utils.findRequiredViewAsType(source, R.id.tv_ems_time_item, "field 'tvEmsTimeItem'", TextView.class);
    target.tvEmsContentItem = Utils.findRequiredViewAsType(source, R.id.tv_ems_content_item, "field 'tvEmsContentItem'", TextView.class);
    target.lvApplyReason = Utils.findRequiredViewAsType(source, R.id.lv_apply_reason, "field 'lvApplyReason'", LinearLayout.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvReasonHint = Utils.findRequiredViewAsType(source, R.id.tv_reason_hint, "field 'tvReasonHint'", TextView.class);
    target.tvApplyFormReasonDetailHint = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_reason_detail_hint, "field 'tvApplyFormReasonDetailHint'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvProductsName = Utils.findRequiredViewAsType(source, R.id.tv_products_name, "field 'tvProductsName'", TextView.class);
    target.tvApplyFormTypeName = Utils.findRequiredViewAsType(source, R.id.tv_apply_form_type_name, "field 'tvApplyFormTypeName'", TextView.class);
    target.lvTvType = Utils.findRequiredViewAsType(source, R.id.lv_tv_type, "field 'lvTvType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApplyFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdViewProductImg = null;
    target.orderItemName = null;
    target.orderItemPrice = null;
    target.orderItemCount = null;
    target.orderItemSku = null;
    target.tvWaitDeal = null;
    target.btnApplyAfterSale = null;
    target.gvApplyPic = null;
    target.lyReasonGroup = null;
    target.btnBottom = null;
    target.tvApplyFormTime = null;
    target.tvApplyFormId = null;
    target.tvApplyFormApplyId = null;
    target.tvApplyFormReason = null;
    target.tvApplyFormReasonDetail = null;
    target.tvEmsTimeItem = null;
    target.tvEmsContentItem = null;
    target.lvApplyReason = null;
    target.tvLine = null;
    target.tvReasonHint = null;
    target.tvApplyFormReasonDetailHint = null;
    target.ivArrow = null;
    target.tvProductsName = null;
    target.tvApplyFormTypeName = null;
    target.lvTvType = null;

    // The listener is removed through the saved view, since target.btnBottom is already null at
    // this point.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
