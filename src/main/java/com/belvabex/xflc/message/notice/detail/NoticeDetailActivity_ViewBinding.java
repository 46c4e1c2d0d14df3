/*
 * ButterKnife binding for NoticeDetailActivity. The constructor finds four required views by id
 * and assigns them to the activity's fields, then attaches debounced click listeners to the sign
 * button and its label, both calling sign(). It keeps the two clickable views so unbind can detach
 * their listeners and null every bound field; unbind may run only once.
 */
package com.belvabex.xflc.message.notice.detail;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.ObservableScrollView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.weight.uama_webview.BridgeWebView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; it is never assigned to the activity.
   */
  private View signButtonView;

  private View signButtonTextView;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nestdeScrollView = Utils.findRequiredViewAsType(source, R.id.nestdeScrollView, "field 'nestdeScrollView'", ObservableScrollView.class);
    // The title bar id comes from a different R class than the other views; the layout must still
    // contain it, or this throws.
    target.titleBar = Utils.findRequiredViewAsType(source, com.belvabex.butler.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.signButtonGroup = Utils.findRequiredViewAsType(source, R.id.signButtonGroup, "field 'signButtonGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.signButton, "method 'sign'");
    signButtonView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, which
    // keeps a rapid double tap from calling sign() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sign();
      }
    });
    // The button and its label both call the same sign(), so a tap on either sends one sign
    // request.
    view = Utils.findRequiredView(source, R.id.signButtonText, "method 'sign'");
    signButtonTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sign();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestdeScrollView = null;
    target.titleBar = null;
    target.webView = null;
    target.signButtonGroup = null;

    // Listeners are detached before the references are dropped, so the views no longer reach the
    // activity through the listener's captured target.
    signButtonView.setOnClickListener(null);
    signButtonView = null;
    signButtonTextView.setOnClickListener(null);
    signButtonTextView = null;
  }
}
