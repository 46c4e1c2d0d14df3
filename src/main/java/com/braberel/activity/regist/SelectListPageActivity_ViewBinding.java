/*
 * ButterKnife binding for SelectListPageActivity. The constructors look up select_list in the
 * decor view or a given root view and assign it as a ListView to the activity's selectList field;
 * unbind clears that field again.
 */
package com.braberel.activity.regist;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class SelectListPageActivity_ViewBinding implements Unbinder {
  private SelectListPageActivity target;

  public SelectListPageActivity_ViewBinding(SelectListPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectListPageActivity_ViewBinding(SelectListPageActivity target, View source) {
    this.target = target;

    target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectListPageActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectList = null;
  }
}
