/*
 * ButterKnife binding that, on construction, looks up the activity's five views by id under the
 * given root and assigns them to its fields. unbind clears those fields again and may run only
 * once.
 */
package com.belvabex.xflc.message.notice.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class MessagePatrolActivity_ViewBinding implements Unbinder {
  private MessagePatrolActivity target;

  public MessagePatrolActivity_ViewBinding(MessagePatrolActivity target) {
    // The single-argument form binds against the activity window's decor view, so the content
    // layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessagePatrolActivity_ViewBinding(MessagePatrolActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type; the quoted
    // field name is what appears in that error.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessagePatrolActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mContent = null;
    target.mResult = null;
    target.mName = null;
    target.mRecyclerView = null;
  }
}
