/*
 * Binds InvoiceMoneyActivity's fields to the views in its layout through ButterKnife's Utils
 * helpers. It also connects the download view's click to onViewClicked. unbind reverses this by
 * clearing every field and the click listener. Construction must happen after the activity's
 * layout is set, and unbind may be called only once.
 */
package com.belvabex.xflc.order.invoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class InvoiceMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its marker that the bindings are
   * already cleared.
   */
  private InvoiceMoneyActivity target;

  /**
   * The download view is kept here so that unbind can detach its click listener.
   */
  private View tvDownloadView;

  public InvoiceMoneyActivity_ViewBinding(InvoiceMoneyActivity target) {
    // Uses the window's decor view as the root for lookups, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceMoneyActivity_ViewBinding(final InvoiceMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup fails with an exception if the id is missing or the view
    // has a different type, so the layout and these fields must stay in step.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tx_money = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'tx_money'", TextView.class);
    // tv_download is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // The debouncing listener drops a rapid repeated tap, so one quick double tap opens the PDF
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.tvDealDetail = Utils.findRequiredViewAsType(source, R.id.tv_deal_detail, "field 'tvDealDetail'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.orderSubmitTime = Utils.findRequiredViewAsType(source, R.id.order_submit_time, "field 'orderSubmitTime'", TextView.class);
    target.layoutOrderInfomation = Utils.findRequiredViewAsType(source, R.id.layout_order_infomation, "field 'layoutOrderInfomation'", LinearLayout.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    target.layoutCompanyName = Utils.findRequiredViewAsType(source, R.id.layout_company_name, "field 'layoutCompanyName'", LinearLayout.class);
    target.nestdeScrollView = Utils.findRequiredViewAsType(source, R.id.nestdeScrollView, "field 'nestdeScrollView'", NestedScrollView.class);
    target.hintContent = Utils.findRequiredViewAsType(source, R.id.hint_content, "field 'hintContent'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceMoneyActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tx_money = null;
    target.tvDownload = null;
    target.orderState = null;
    target.tvDealDetail = null;
    target.tvOrderNo = null;
    target.orderSubmitTime = null;
    target.layoutOrderInfomation = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvCompany = null;
    target.tvInvoiceContent = null;
    target.tvUserPhone = null;
    target.tvUserEmail = null;
    target.layoutUserInfo = null;
    target.layoutCompanyName = null;
    target.nestdeScrollView = null;
    target.hintContent = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
