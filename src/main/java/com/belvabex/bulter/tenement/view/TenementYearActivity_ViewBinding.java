/*
 * Binds a year-payment screen's views from a root view, wires two click listeners, and undoes both
 * on unbind. The check image and go-pay text are fetched with findRequiredView, cast to their
 * field types, and also kept in private fields. Unbind needs those copies to remove the listeners
 * after the target's fields are nulled. Both listeners forward to the activity's single
 * onClick(View), which must tell them apart by the view it receives. Any lookup throws, naming the
 * field, when its id is missing or mistyped.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;

public class TenementYearActivity_ViewBinding implements Unbinder {
  private TenementYearActivity target;

  private View imgCheckView;

  private View txGoPayView;

  @UiThread
  public TenementYearActivity_ViewBinding(TenementYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenementYearActivity_ViewBinding(final TenementYearActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description names both the field and the method, so an error for a missing view also
    // reports the click binding.
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    imgCheckView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has just handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.tx_chooseChild, "field 'txChooseChild'", TextView.class);
    target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.tx_needPay, "field 'txNeedPay'", TextView.class);
    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tx_goPay, "field 'txGoPay' and method 'onClick'");
    target.txGoPay = Utils.castView(view, R.id.tx_goPay, "field 'txGoPay'", TextView.class);
    txGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TenementYearActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgCheck = null;
    target.txChooseChild = null;
    target.txNeedPay = null;
    target.txAddress = null;
    target.no_data_layout = null;
    target.relative_layout = null;
    target.swipeRefresh = null;
    target.txGoPay = null;

    // Listeners are removed through the kept view references because the target's fields were
    // already nulled above.
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    txGoPayView.setOnClickListener(null);
    txGoPayView = null;
  }
}
