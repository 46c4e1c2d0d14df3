/*
 * Connects SelectSimpleStringListActivity's list field to its view under a root view, and clears
 * it again on unbind.
 */
package com.belvabex.neighbours.main.active;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.neighbours.R;

public class SelectSimpleStringListActivity_ViewBinding implements Unbinder {
  private SelectSimpleStringListActivity target;

  public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target) {
    // Uses the activity window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSimpleStringListActivity_ViewBinding(SelectSimpleStringListActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or is not a RecyclerView.
    target.rcvChooseItem = Utils.findRequiredViewAsType(source, R.id.rcv_choose_item, "field 'rcvChooseItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSimpleStringListActivity target = this.target;
    // Calling unbind twice throws instead of clearing an already null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvChooseItem = null;
  }
}
