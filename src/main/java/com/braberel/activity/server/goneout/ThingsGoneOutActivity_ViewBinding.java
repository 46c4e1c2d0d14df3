/*
 * Connects ThingsGoneOutActivity's annotated fields to views found by id under a root view and
 * routes taps on tx_time and tx_submit to its onClick through a debouncing listener. unbind
 * reverses this: it nulls the fields, removes both listeners and refuses a second call.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

import uama.hangzhou.image.widget.MyGridView;

public class ThingsGoneOutActivity_ViewBinding implements Unbinder {
  private ThingsGoneOutActivity target;

  private View txTimeView;
  private View txSubmitView;

  public ThingsGoneOutActivity_ViewBinding(ThingsGoneOutActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ThingsGoneOutActivity_ViewBinding(final ThingsGoneOutActivity target, View source) {
    this.target = target;

    View view;
    target.surName = Utils.findRequiredViewAsType(source, R.id.surName, "field 'surName'", EditTextWithDel.class);
    // The same view is cast into the field and kept in txTimeView, so unbind can later remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tx_time, "field 'txTime' and method 'onClick'");
    target.txTime = Utils.castView(view, R.id.tx_time, "field 'txTime'", TextView.class);
    txTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.gridViewPublishPhoto = Utils.findRequiredViewAsType(source, R.id.grid_view_publish_photo, "field 'gridViewPublishPhoto'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tx_submit, "field 'txSubmit' and method 'onClick'");
    target.txSubmit = Utils.castView(view, R.id.tx_submit, "field 'txSubmit'", TextView.class);
    txSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ThingsGoneOutActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surName = null;
    target.txTime = null;
    target.gridViewPublishPhoto = null;
    target.txSubmit = null;

    txTimeView.setOnClickListener(null);
    txTimeView = null;
    txSubmitView.setOnClickListener(null);
    txSubmitView = null;
  }
}
