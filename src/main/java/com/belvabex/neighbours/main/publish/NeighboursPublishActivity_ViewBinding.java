/*
 * Binds NeighboursPublishActivity's four view fields by id within a root view, which is the
 * window's decor view when only the activity is given. Clicks on the label view are routed to
 * onViewClicked through a debouncing listener. unbind clears the fields and that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.belvabex.neighbours.main.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

import uama.hangzhou.image.widget.MyGridView;

public class NeighboursPublishActivity_ViewBinding implements Unbinder {
  private NeighboursPublishActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View labelView;

  public NeighboursPublishActivity_ViewBinding(NeighboursPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighboursPublishActivity_ViewBinding(final NeighboursPublishActivity target,
      View source) {
    this.target = target;

    View view;
    target.neighbourPublishTitleBar = Utils.findRequiredViewAsType(source, R.id.neighbour_publish_title_bar, "field 'neighbourPublishTitleBar'", TitleBar.class);
    // The description string names both the field and the click method, so a missing view produces
    // an error naming both.
    view = Utils.findRequiredView(source, R.id.tv_neighbours_publish_label, "field 'tvNeighboursPublishLabel' and method 'onViewClicked'");
    target.tvNeighboursPublishLabel = Utils.castView(view, R.id.tv_neighbours_publish_label, "field 'tvNeighboursPublishLabel'", TextView.class);
    labelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etNeighboursPublish = Utils.findRequiredViewAsType(source, R.id.et_neighbours_publish, "field 'etNeighboursPublish'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'myGridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    NeighboursPublishActivity target = this.target;
    // The target being null shows that unbind already ran; clearing it first makes a repeat call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neighbourPublishTitleBar = null;
    target.tvNeighboursPublishLabel = null;
    target.etNeighboursPublish = null;
    target.myGridView = null;

    labelView.setOnClickListener(null);
    labelView = null;
  }
}
