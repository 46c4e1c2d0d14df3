/*
 * Binds DoorOpenProtocolActivity's web view and submit button from a view tree and routes the
 * button's clicks to onViewClicked through ButterKnife's debouncing listener. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the fields and
 * the listener, and it may be called only once.
 */
package com.belvabex.xflc.door;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.weight.uama_webview.BridgeWebView;

import mehdi.sakout.fancybuttons.FancyButton;

public class DoorOpenProtocolActivity_ViewBinding implements Unbinder {
  private DoorOpenProtocolActivity target;

  /**
   * Keeps the submit view so unbind can detach its click listener.
   */
  private View view7f090303;

  public DoorOpenProtocolActivity_ViewBinding(DoorOpenProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoorOpenProtocolActivity_ViewBinding(final DoorOpenProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    // One lookup serves both the submit field and its click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.fb_submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.fb_submit, "field 'submit'", FancyButton.class);
    view7f090303 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoorOpenProtocolActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.submit = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
