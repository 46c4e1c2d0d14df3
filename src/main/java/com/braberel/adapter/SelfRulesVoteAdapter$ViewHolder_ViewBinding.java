/*
 * Connects a SelfRulesVoteAdapter.ViewHolder to its row views and clears them again on unbind.
 */
package com.braberel.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SelfRulesVoteAdapter$ViewHolder_ViewBinding implements Unbinder {

  private SelfRulesVoteAdapter.ViewHolder target;

  public SelfRulesVoteAdapter$ViewHolder_ViewBinding(SelfRulesVoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row, so the row layout must
    // contain both views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfRulesVoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
