/*
 * Binds four views of CategoryProductListActivity by id into its fields and clears them again. The
 * one-argument constructor binds against the activity's decor view, and the two-argument form does
 * the lookups. Utils.findRequiredViewAsType fails if a view is missing or of the wrong type,
 * naming the quoted field in its message.
 */
package com.braberel.activity.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.TypeSortView;

public class CategoryProductListActivity_ViewBinding implements Unbinder {
  private CategoryProductListActivity target;

  public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CategoryProductListActivity_ViewBinding(CategoryProductListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.headLeftTv = Utils.findRequiredViewAsType(source, R.id.head_left_tv, "field 'headLeftTv'", TextView.class);
    target.lerBack = Utils.findRequiredViewAsType(source, R.id.ler_back, "field 'lerBack'", LinearLayout.class);
    target.tsvSortTab = Utils.findRequiredViewAsType(source, R.id.tsv_sort_tab, "field 'tsvSortTab'", TypeSortView.class);
  }

  @Override
  public void unbind() {
    CategoryProductListActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.headLeftTv = null;
    target.lerBack = null;
    target.tsvSortTab = null;
  }
}
