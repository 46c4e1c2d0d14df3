/*
 * Sets the fragment's four view fields from views found by id under the given root, and clears
 * them again on unbind.
 */
package com.belvabex.neighbours.main.last;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class NeighboursLastFragment_ViewBinding implements Unbinder {
  private NeighboursLastFragment target;

  public NeighboursLastFragment_ViewBinding(NeighboursLastFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, and the error message names
    // the field, so the layout must contain all four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    NeighboursLastFragment target = this.target;
    // Unbind works only once; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call fails at the check above instead of
    // clearing fields twice.
    this.target = null;

    target.recyclerView = null;
    target.uamaRefreshView = null;
    target.like_anim_view = null;
    target.loadView = null;
  }
}
