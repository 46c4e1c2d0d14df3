/*
 * Binds the sort tab view into CategorySearchActivity by its id and clears it on unbind. When no
 * source view is given, the activity window's decor view is the lookup root.
 */
package com.braberel.activity.business;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class CategorySearchActivity_ViewBinding implements Unbinder {
  private CategorySearchActivity target;

  public CategorySearchActivity_ViewBinding(CategorySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategorySearchActivity_ViewBinding(CategorySearchActivity target, View source) {
    this.target = target;

    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    CategorySearchActivity target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tsvSortTab = null;
  }
}
