/*
 * Binds the group screen's title bar into NeighboursGroupActivity's field from the window's view
 * tree and nulls it again on unbind. The constructor must run before the field is used. unbind may
 * be called only once.
 */
package com.belvabex.neighbours.main.group;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighboursGroupActivity_ViewBinding implements Unbinder {
  private NeighboursGroupActivity target;

  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighboursGroupActivity_ViewBinding(NeighboursGroupActivity target, View source) {
    this.target = target;

    // Required lookup: a missing or wrongly typed view makes construction throw.
    target.tbNeighbourDetail = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_detail, "field 'tbNeighbourDetail'", TitleBar.class);
  }

  @Override
  public void unbind() {
    NeighboursGroupActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbNeighbourDetail = null;
  }
}
