/*
 * Binds the red packet dialog's tip text, list and close button into RedPacketDialogActivity and
 * makes the close button call onViewClicked(). The constructor uses the decor view as its search
 * root unless a source view is given, and required lookups throw when an id is absent. unbind
 * clears the fields and the listener, and a second call throws IllegalStateException.
 */
package com.belvabex.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.mine.R;

public class RedPacketDialogActivity_ViewBinding implements Unbinder {
  private RedPacketDialogActivity target;

  private View viewCloseBtn;

  public RedPacketDialogActivity_ViewBinding(RedPacketDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPacketDialogActivity_ViewBinding(final RedPacketDialogActivity target, View source) {
    this.target = target;

    View view;
    target.successTipTv = Utils.findRequiredViewAsType(source, R.id.success_tip_tv, "field 'successTipTv'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    viewCloseBtn = view;
    // The listener captures the activity and calls the no-argument onViewClicked, which finishes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails the guard above.
    this.target = null;

    target.successTipTv = null;
    target.recycleView = null;
    target.closeBtn = null;

    // Removing the listener drops the close button's reference to the activity.
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
