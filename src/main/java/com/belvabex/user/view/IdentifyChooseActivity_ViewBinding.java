/*
 * Connects the three IdentifyChooseActivity view fields to views found by id; the single-argument
 * constructor searches from the window's decor view. unbind clears those fields and the stored
 * target, so a second call throws because the target is already null.
 */
package com.belvabex.user.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.user.R;

public class IdentifyChooseActivity_ViewBinding implements Unbinder {
  private IdentifyChooseActivity target;

  public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentifyChooseActivity_ViewBinding(IdentifyChooseActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdentifyChooseActivity target = this.target;
    // This guard makes a repeated unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.tvTip = null;
    target.group = null;
  }
}
