/*
 * Binds the sort tab view into TagProductListActivity's tsvSortTab field for ButterKnife, and
 * clears it again on unbind.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class TagProductListActivity_ViewBinding implements Unbinder {
  private TagProductListActivity target;

  public TagProductListActivity_ViewBinding(TagProductListActivity target) {
    // Without a source view, the tab is looked up under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TagProductListActivity_ViewBinding(TagProductListActivity target, View source) {
    this.target = target;

    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    TagProductListActivity target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
