/*
 * Binds BleDoorOpenActivity's views and click handlers by resource id and releases them in unbind.
 * The constructor looks up each required view, assigns it to the activity's field, and attaches
 * debouncing listeners that send taps on the key, retry, back, bottom background and help views to
 * onViewClicked. unbind nulls those fields and detaches the listeners, and it may run only once.
 */
package com.belvabex.xflc.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class BleDoorOpenActivity_ViewBinding implements Unbinder {
  private BleDoorOpenActivity target;

  /**
   * Each clicked view is kept in its own field so that unbind can remove its listener.
   */
  private View keyClickView;

  private View retryClickView;

  private View arrowBackClickView;

  private View tvBottomBgClickView;

  private View tvHelpClickView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the activity's
   * whole view hierarchy.
   */
  public BleDoorOpenActivity_ViewBinding(BleDoorOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BleDoorOpenActivity_ViewBinding(final BleDoorOpenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, so a layout lacking any of these views fails
    // at bind time, and the quoted field description appears in the message.
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'ivArrowUp'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, and
    // also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_key, "field 'ivKey' and method 'onViewClicked'");
    target.ivKey = Utils.castView(view, R.id.iv_key, "field 'ivKey'", ImageView.class);
    keyClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the key reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_more_info, "field 'ivMoreInfo'", ImageView.class);
    target.tvDoorInfo = Utils.findRequiredViewAsType(source, R.id.tv_door_info, "field 'tvDoorInfo'", TextView.class);
    target.tvOpening = Utils.findRequiredViewAsType(source, R.id.tv_opening, "field 'tvOpening'", TextView.class);
    target.ivOpenSuccess = Utils.findRequiredViewAsType(source, R.id.iv_open_success, "field 'ivOpenSuccess'", ImageView.class);
    target.ivOpenFail = Utils.findRequiredViewAsType(source, R.id.iv_open_fail, "field 'ivOpenFail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_retry, "field 'tvRetry' and method 'onViewClicked'");
    target.tvRetry = Utils.castView(view, R.id.fb_retry, "field 'tvRetry'", FancyButton.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivOpenHalo = Utils.findRequiredViewAsType(source, R.id.iv_opening_halo, "field 'ivOpenHalo'", ImageView.class);
    target.locationPermissionView = Utils.findRequiredView(source, R.id.location_permission_tip, "field 'locationPermissionView'");
    // The back, bottom background and help views have no field on the activity; they are bound
    // only for clicks.
    view = Utils.findRequiredView(source, R.id.arrow_back, "method 'onViewClicked'");
    arrowBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_bg, "method 'onViewClicked'");
    tvBottomBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    tvHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BleDoorOpenActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLock = null;
    target.ivArrowUp = null;
    target.ivKey = null;
    target.ivMoreInfo = null;
    target.tvDoorInfo = null;
    target.tvOpening = null;
    target.ivOpenSuccess = null;
    target.ivOpenFail = null;
    target.tvRetry = null;
    target.ivOpenHalo = null;
    target.locationPermissionView = null;

    // Detaching the listeners means these views no longer hold the activity through the anonymous
    // listeners.
    keyClickView.setOnClickListener(null);
    keyClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    arrowBackClickView.setOnClickListener(null);
    arrowBackClickView = null;
    tvBottomBgClickView.setOnClickListener(null);
    tvBottomBgClickView = null;
    tvHelpClickView.setOnClickListener(null);
    tvHelpClickView = null;
  }
}
