/*
 * Binds the description text of a chat text row into an AssistantAdapter.TextHolder and releases
 * it on unbind. The lookup fails if the row layout lacks tv_desc or it is not a TextView.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantAdapter$TextHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.TextHolder target;

  @UiThread
  public AssistantAdapter$TextHolder_ViewBinding(AssistantAdapter.TextHolder target, View source) {
    this.target = target;

    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field is cleared, so a repeat call hits the throw above.
    this.target = null;

    target.tvDesc = null;
  }
}
