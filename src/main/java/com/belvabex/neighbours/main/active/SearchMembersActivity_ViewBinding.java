/*
 * Connects SearchMembersActivity's annotated fields to views found under a root view and routes
 * clicks on the cancel view to onViewClicked. unbind reverses both.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.LoadView;
import com.belvabex.neighbours.R;

public class SearchMembersActivity_ViewBinding implements Unbinder {
  private SearchMembersActivity target;

  private View tvCancelView;

  public SearchMembersActivity_ViewBinding(SearchMembersActivity target) {
    // The one-argument form uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SearchMembersActivity_ViewBinding(final SearchMembersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.etSearchComm = Utils.findRequiredViewAsType(source, R.id.et_search_comm, "field 'etSearchComm'", EditTextWithDel.class);
    target.llSearchBtn = Utils.findRequiredViewAsType(source, R.id.ll_search_btn, "field 'llSearchBtn'", LinearLayout.class);
    // The cancel view is kept in tvCancelView so unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops further clicks until it re-enables, which limits repeated taps
    // on cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.rcvActivityMembers = Utils.findRequiredViewAsType(source, R.id.rcv_activity_members, "field 'rcvActivityMembers'", RecyclerView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    SearchMembersActivity target = this.target;
    // A second unbind call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchComm = null;
    target.llSearchBtn = null;
    target.tvCancel = null;
    target.rcvActivityMembers = null;
    target.loadView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
