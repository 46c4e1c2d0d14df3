/*
 * Wires TenementMonthActivity's views from a root view into its fields and sends taps on the check
 * image and the go-pay text to the activity's onClick. The constructor looks up each required view
 * by id and casts it to its field's type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind then nulls every field and throws if it is called a second time.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementMonthActivity_ViewBinding implements Unbinder {
  private TenementMonthActivity target;

  private View imgCheckClick;
  private View txGoPayClick;

  public TenementMonthActivity_ViewBinding(TenementMonthActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TenementMonthActivity_ViewBinding(final TenementMonthActivity target, View source) {
    this.target = target;

    target.lst = Utils.findRequiredViewAsType(source, R.id.lst, "field 'lst'", ListView.class);
    target.txChooseChild = Utils.findRequiredViewAsType(source, R.id.tx_chooseChild, "field 'txChooseChild'", TextView.class);
    target.txNeedPay = Utils.findRequiredViewAsType(source, R.id.tx_needPay, "field 'txNeedPay'", TextView.class);
    View view;
    // The clickable views are found once and kept in fields because unbind needs them to clear
    // their listeners after the activity's own fields are nulled.
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onClick'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    imgCheckClick = view;
    // DebouncingOnClickListener guards against rapid repeated taps, so a quick double tap does not
    // run the shared onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tx_goPay, "field 'txGoPay' and method 'onClick'");
    target.txGoPay = Utils.castView(view, R.id.tx_goPay, "field 'txGoPay'", TextView.class);
    txGoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TenementMonthActivity target = this.target;
    // The target reference is cleared on the first call, so a second unbind reaches this check and
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst = null;
    target.txChooseChild = null;
    target.txNeedPay = null;
    target.imgCheck = null;
    target.mTitleBar = null;
    target.txGoPay = null;

    imgCheckClick.setOnClickListener(null);
    imgCheckClick = null;
    txGoPayClick.setOnClickListener(null);
    txGoPayClick = null;
  }
}
