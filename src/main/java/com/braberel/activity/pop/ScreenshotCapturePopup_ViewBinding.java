/*
 * Connects the popup's layout to its field and click handler. The constructor finds the screenshot
 * view and the share and feedback views, failing if any of them is absent, and sends both clicks
 * to onViewClicked. unbind reverses this once, clearing the listeners and references.
 */
package com.braberel.activity.pop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braberel.R;

public class ScreenshotCapturePopup_ViewBinding implements Unbinder {
  private ScreenshotCapturePopup target;

  private View viewTvShare;

  private View viewTvFeedback;

  public ScreenshotCapturePopup_ViewBinding(final ScreenshotCapturePopup target, View source) {
    this.target = target;

    target.imgScreenshot = Utils.findRequiredViewAsType(source, R.id.img_screenshot, "field 'imgScreenshot'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    // ButterKnife's DebouncingOnClickListener ignores a rapid repeat tap, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScreenshotCapturePopup target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScreenshot = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
