/*
 * Binds the recycle_view RecyclerView into ETCChooseCardActivity.mRecyclerView and clears it again
 * on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws if the id is missing or has another view type.
 */
package com.belvabex.butler.etc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.butler.R;

public class ETCChooseCardActivity_ViewBinding implements Unbinder {
  private ETCChooseCardActivity target;

  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ETCChooseCardActivity_ViewBinding(ETCChooseCardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ETCChooseCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the field again.
    this.target = null;

    target.mRecyclerView = null;
  }
}
