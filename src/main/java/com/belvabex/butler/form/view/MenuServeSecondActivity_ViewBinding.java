/*
 * Connects MenuServeSecondActivity's annotated fields and submit click to its views. The
 * constructor looks up the three required views by id, sets them on the activity, and routes
 * clicks on the submit view through a debouncing listener to onViewClicked. unbind undoes all of
 * this and may be called only once.
 */
package com.belvabex.butler.form.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

import uama.hangzhou.image.widget.MyGridView;

public class MenuServeSecondActivity_ViewBinding implements Unbinder {
  private MenuServeSecondActivity target;

  private View view2131428171;

  public MenuServeSecondActivity_ViewBinding(MenuServeSecondActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // set; a required view that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public MenuServeSecondActivity_ViewBinding(final MenuServeSecondActivity target, View source) {
    this.target = target;

    View view;
    target.txRemark = Utils.findRequiredViewAsType(source, R.id.tx_remark, "field 'txRemark'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
    target.tx_express_hint = Utils.findRequiredViewAsType(source, R.id.tx_express_hint, "field 'tx_express_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener.
    view2131428171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MenuServeSecondActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txRemark = null;
    target.myGridView = null;
    target.tx_express_hint = null;

    view2131428171.setOnClickListener(null);
    view2131428171 = null;
  }
}
