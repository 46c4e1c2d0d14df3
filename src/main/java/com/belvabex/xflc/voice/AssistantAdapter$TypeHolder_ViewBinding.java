/*
 * Binds the service-type grid of a row into an AssistantAdapter.TypeHolder and releases it on
 * unbind. The lookup fails if gv_type is missing or is not a GridView.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TypeHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TypeHolder target;

  @UiThread
  public AssistantAdapter$TypeHolder_ViewBinding(AssistantAdapter.TypeHolder target,
      View source) {
    this.target = target;

    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_type, "field 'gvType'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.TypeHolder target = this.target;
    // After this line a second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
  }
}
