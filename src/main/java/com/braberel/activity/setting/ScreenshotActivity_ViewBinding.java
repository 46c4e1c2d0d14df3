/*
 * Binds ScreenshotActivity's views for ButterKnife: it looks up the screenshot image and attaches
 * debouncing click listeners to the share and feedback buttons, both of which call onViewClicked.
 * It keeps the button references so that unbind can detach the listeners and clear the image
 * field.
 */
package com.braberel.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;

public class ScreenshotActivity_ViewBinding implements Unbinder {
  private ScreenshotActivity target;

  private View viewTvShare;

  private View viewTvFeedback;

  public ScreenshotActivity_ViewBinding(ScreenshotActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ScreenshotActivity_ViewBinding(final ScreenshotActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail, naming the quoted field or method, when an id is absent or
    // the view has the wrong type.
    target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'imgScreenshot'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenshotActivity target = this.target;
    // A second unbind finds target null and throws; clearing target first marks the binding as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScreenshot = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
