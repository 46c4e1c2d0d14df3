/*
 * Looks up each of the fragment's widgets in a given root view, stores it in the fragment's
 * fields, and wires six clickable widgets to the fragment's single onViewClicked handler. The
 * constructor does all binding in one pass. unbind() reverses it by nulling the fragment's fields
 * and detaching the listeners through this object's own view references. The binding is
 * single-use: unbind() may run once, and a second call fails because the target reference is
 * cleared first.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

public class SkuProductShoppingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and nulled by unbind(), where its null state
   * marks the bindings as already cleared.
   */
  private SkuProductShoppingFragment target;

  /**
   * Kept apart from the fragment's field so that unbind() can still detach the click listener
   * after that field has been nulled; the five view fields below serve the same purpose.
   */
  private View viewDialogCloseBtn;

  private View viewCountDecreaseBtn;

  private View viewCountPlusBtn;

  private View viewConfirmTv;

  private View viewConfirmSingle;

  private View viewConfirmGroup;

  /**
   * Every lookup is required: if an id is missing from source or has the wrong widget type,
   * ButterKnife's Utils throws an IllegalStateException whose message names the quoted field, so
   * layout ids and fields must change together.
   */
  public SkuProductShoppingFragment_ViewBinding(final SkuProductShoppingFragment target,
      View source) {
    this.target = target;

    target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
    // Reused reference for the views that need both a typed field and a listener, so the untyped
    // View can be saved for unbind() before the cast.
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close_btn, "field 'dialogCloseBtn' and method 'onViewClicked'");
    target.dialogCloseBtn = Utils.castView(view, R.id.dialog_close_btn, "field 'dialogCloseBtn'", ImageButton.class);
    viewDialogCloseBtn = view;
    // Each listener captures the final target and forwards the clicked view, so onViewClicked must
    // tell the six widgets apart by the view it receives; the debouncing base class drops further
    // clicks until the re-enable step posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.cover_img, "field 'coverImg'", UamaImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.propertyTipTv = Utils.findRequiredViewAsType(source, R.id.property_tip_tv, "field 'propertyTipTv'", TextView.class);
    target.skuInfoLayout = Utils.findRequiredViewAsType(source, R.id.sku_info_layout, "field 'skuInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.count_decrease_btn, "field 'countDecreaseBtn' and method 'onViewClicked'");
    target.countDecreaseBtn = Utils.castView(view, R.id.count_decrease_btn, "field 'countDecreaseBtn'", Button.class);
    viewCountDecreaseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.countEdt = Utils.findRequiredViewAsType(source, R.id.count_edt, "field 'countEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.count_plus_btn, "field 'countPlusBtn' and method 'onViewClicked'");
    target.countPlusBtn = Utils.castView(view, R.id.count_plus_btn, "field 'countPlusBtn'", Button.class);
    viewCountPlusBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClicked'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    viewConfirmTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id and the field name differ here; the lookup depends only on the id.
    target.activityIcon = Utils.findRequiredViewAsType(source, R.id.pin_tuan_icon, "field 'activityIcon'", ImageView.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_single, "field 'confirmSingle' and method 'onViewClicked'");
    // castView checks the found view against CartBtn, so the layout must use that widget for both
    // confirm ids.
    target.confirmSingle = Utils.castView(view, R.id.confirm_single, "field 'confirmSingle'", CartBtn.class);
    viewConfirmSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_group, "field 'confirmGroup' and method 'onViewClicked'");
    target.confirmGroup = Utils.castView(view, R.id.confirm_group, "field 'confirmGroup'", CartBtn.class);
    viewConfirmGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.groupHeadLayout = Utils.findRequiredViewAsType(source, R.id.group_head_layout, "field 'groupHeadLayout'", LinearLayout.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", UamaImageView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared before the fragment's fields are nulled.
    SkuProductShoppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind() hit the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.dialogTitleTv = null;
    target.dialogCloseBtn = null;
    target.coverImg = null;
    target.priceTv = null;
    target.stockTv = null;
    target.propertyTipTv = null;
    target.skuInfoLayout = null;
    target.countDecreaseBtn = null;
    target.countEdt = null;
    target.countPlusBtn = null;
    target.confirmTv = null;
    target.activityIcon = null;
    target.confirmLayout = null;
    target.confirmSingle = null;
    target.confirmGroup = null;
    target.groupHeadLayout = null;
    target.groupLayout = null;
    target.mHead = null;
    target.mNum = null;
    target.mName = null;

    // Removing the listeners frees the views from the anonymous listeners that hold the fragment;
    // the stored View references are used because the fragment's own fields were just nulled.
    viewDialogCloseBtn.setOnClickListener(null);
    viewDialogCloseBtn = null;
    viewCountDecreaseBtn.setOnClickListener(null);
    viewCountDecreaseBtn = null;
    viewCountPlusBtn.setOnClickListener(null);
    viewCountPlusBtn = null;
    viewConfirmTv.setOnClickListener(null);
    viewConfirmTv = null;
    viewConfirmSingle.setOnClickListener(null);
    viewConfirmSingle = null;
    viewConfirmGroup.setOnClickListener(null);
    viewConfirmGroup = null;
  }
}
