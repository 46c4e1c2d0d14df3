/*
 * Binds the two section-header views to the fragment's onViewClicked. The constructor looks up
 * both ids in the source view, keeps the views, and attaches debounced click listeners that
 * forward the clicked view. unbind clears the target and both listeners, and may run only once.
 */
package com.belvabex.life.home.finance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.life.R;

public class FinanceFragment_ViewBinding implements Unbinder {
  private FinanceFragment target;

  private View knowledgeHomeView;

  private View messageHomeView;

  public FinanceFragment_ViewBinding(final FinanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the method being
    // bound.
    view = Utils.findRequiredView(source, R.id.it_life_finance_knowledge_home, "method 'onViewClicked'");
    knowledgeHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.it_life_finance_message_home, "method 'onViewClicked'");
    messageHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because the first one set target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    knowledgeHomeView.setOnClickListener(null);
    knowledgeHomeView = null;
    messageHomeView.setOnClickListener(null);
    messageHomeView = null;
  }
}
