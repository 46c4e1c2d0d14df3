/*
 * Binds ReceiverAddressActivity's loadView field to R.id.loadView under the given root view,
 * failing when that view is missing or is not a LoadView. unbind clears the field again.
 */
package com.braberel.activity.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.base.R;
import com.belvabex.common.view.LoadView;

public class ReceiverAddressActivity_ViewBinding implements Unbinder {
  private ReceiverAddressActivity target;

  public ReceiverAddressActivity_ViewBinding(ReceiverAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiverAddressActivity_ViewBinding(ReceiverAddressActivity target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    ReceiverAddressActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
  }
}
