/*
 * Butter Knife binding that assigns the five annotated view fields of MenuServeActivity by looking
 * up their ids under a source view, and clears them again on unbind. A lookup throws if a required
 * view is missing or has the wrong type.
 */
package com.belvabex.butler.form.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class MenuServeActivity_ViewBinding implements Unbinder {
  private MenuServeActivity target;

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuServeActivity_ViewBinding(MenuServeActivity target, View source) {
    this.target = target;

    target.txAddress = Utils.findRequiredViewAsType(source, R.id.tx_address, "field 'txAddress'", TextView.class);
    target.relativeActive = Utils.findRequiredViewAsType(source, R.id.relative_active, "field 'relativeActive'", RelativeLayout.class);
    target.txNamePhone = Utils.findRequiredViewAsType(source, R.id.tx_name_phone, "field 'txNamePhone'", TextView.class);
    target.txIntro = Utils.findRequiredViewAsType(source, R.id.tx_intro, "field 'txIntro'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuServeActivity target = this.target;
    // A second unbind throws, because the target reference is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txAddress = null;
    target.relativeActive = null;
    target.txNamePhone = null;
    target.txIntro = null;
    target.recycleView = null;
  }
}
