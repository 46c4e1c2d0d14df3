/*
 * Connects the activity's sort-tab field to its view: the constructor finds tsv_sort_tab under the
 * given root (the window's decor view by default) and assigns tsvSortTab, and unbind clears it.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class SearchProductResultActivity_ViewBinding implements Unbinder {
  private SearchProductResultActivity target;

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target,
      View source) {
    this.target = target;

    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    SearchProductResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
