/*
 * Connects HouseChangeActivity to its layout: five view fields are filled from the given root, and
 * clicks on the three choice rows and the next button all go to onViewClicked. unbind clears the
 * fields and listeners and can run only once.
 */
package com.belvabex.butler.form.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class HouseChangeActivity_ViewBinding implements Unbinder {
  private HouseChangeActivity target;

  private View view2131427701;

  private View view2131427700;

  private View view2131427699;

  private View view2131427638;

  public HouseChangeActivity_ViewBinding(HouseChangeActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HouseChangeActivity_ViewBinding(final HouseChangeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout or the view is of another type.
    target.textHouse = Utils.findRequiredViewAsType(source, R.id.text_house, "field 'textHouse'", TextView.class);
    target.textDegree = Utils.findRequiredViewAsType(source, R.id.text_degree, "field 'textDegree'", TextView.class);
    target.textHu = Utils.findRequiredViewAsType(source, R.id.text_hu, "field 'textHu'", TextView.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    // Click-only targets are found without a type check, since only a View is needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.linear_house, "method 'onViewClicked'");
    // Stored so that unbind can remove this listener later.
    view2131427701 = view;
    // Repeated clicks in quick succession are dropped by the debouncing listener before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_degree, "method 'onViewClicked'");
    view2131427700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_area, "method 'onViewClicked'");
    view2131427699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
    view2131427638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HouseChangeActivity target = this.target;
    // Clearing target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHouse = null;
    target.textDegree = null;
    target.textHu = null;
    target.editArea = null;
    target.editPrice = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    view2131427701.setOnClickListener(null);
    view2131427701 = null;
    view2131427700.setOnClickListener(null);
    view2131427700 = null;
    view2131427699.setOnClickListener(null);
    view2131427699 = null;
    view2131427638.setOnClickListener(null);
    view2131427638 = null;
  }
}
