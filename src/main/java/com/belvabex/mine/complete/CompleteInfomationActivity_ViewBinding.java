/*
 * Connects CompleteInfomationActivity's title bar field to its view by id and clears it on unbind.
 * The one-argument constructor uses the activity window's decor view as the search root.
 */
package com.belvabex.mine.complete;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class CompleteInfomationActivity_ViewBinding implements Unbinder {
  private CompleteInfomationActivity target;

  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInfomationActivity_ViewBinding(CompleteInfomationActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    CompleteInfomationActivity target = this.target;
    // Unbinding is allowed once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
  }
}
