/*
 * Binds the content field, commit button and photo grid of an order row into an
 * AssistantAdapter.OrderHolder, and unbind releases them again. Each lookup fails if the row
 * layout lacks the id or the view has another type, so the order row layout must contain all three
 * ids.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter$OrderHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.OrderHolder target;

  @UiThread
  public AssistantAdapter$OrderHolder_ViewBinding(AssistantAdapter.OrderHolder target,
      View source) {
    this.target = target;

    target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'etServiceContent'", EditText.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantAdapter.OrderHolder target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceContent = null;
    target.tvCommit = null;
    target.gvPhoto = null;
  }
}
