/*
 * Binds the chat list into AssistantMainFragment.rvContent and nulls it on unbind, which throws if
 * called twice.
 */
package com.belvabex.xflc.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class AssistantMainFragment_ViewBinding implements Unbinder {
  private AssistantMainFragment target;

  @UiThread
  public AssistantMainFragment_ViewBinding(AssistantMainFragment target, View source) {
    this.target = target;

    // Fails if the fragment layout lacks rv_content or it is not a RecyclerView. The fragment's
    // callbacks treat a null rvContent as unbound.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
  }
}
