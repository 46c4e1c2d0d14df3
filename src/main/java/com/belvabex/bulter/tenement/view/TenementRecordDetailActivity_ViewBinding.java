/*
 * Binds the detail screen's six activity-layout views from a root view with ButterKnife helpers
 * and clears them on unbind. The one-argument constructor uses the window's decor view as the
 * root. Each lookup throws if its id is missing or has the wrong type, naming the field in the
 * message.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaRefreshView;

public class TenementRecordDetailActivity_ViewBinding implements Unbinder {
  private TenementRecordDetailActivity target;

  @UiThread
  public TenementRecordDetailActivity_ViewBinding(TenementRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementRecordDetailActivity_ViewBinding(TenementRecordDetailActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.lst = Utils.findRequiredViewAsType(source, R.id.detailList, "field 'lst'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", UamaRefreshView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancelOrder, "field 'cancelOrder'", TextView.class);
    target.paymentBtn = Utils.findRequiredViewAsType(source, R.id.paymentBtn, "field 'paymentBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementRecordDetailActivity target = this.target;
    // A second unbind throws because target was cleared by the first; nulling the fields drops the
    // binding's hold on the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lst = null;
    target.swipeRefresh = null;
    target.bottomLayout = null;
    target.cancelOrder = null;
    target.paymentBtn = null;
  }
}
