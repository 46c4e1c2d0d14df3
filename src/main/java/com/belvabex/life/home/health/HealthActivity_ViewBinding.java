/*
 * Binds HealthActivity's title, close button and web view from a layout, and wires the close and
 * back views to close() and goBack() through debouncing listeners; unbind undoes all of this.
 */
package com.belvabex.life.home.health;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.life.R;

public class HealthActivity_ViewBinding implements Unbinder {
  private HealthActivity target;

  private View closeClickView;
  private View backClickView;

  public HealthActivity_ViewBinding(HealthActivity activity) {
    // With only an activity given, views are looked up from its window's decor view.
    this(activity,activity.getWindow().getDecorView());
  }

  public HealthActivity_ViewBinding(final HealthActivity target, View view) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(view,R.id.title_text,"field 'titleTextView'",TextView.class);
    // One lookup serves both the closeButton field and its click handler.
    View view1 = Utils.findRequiredView(view,R.id.tv_close,"field 'closeButton' and method 'close'");
    target.closeButton = Utils.castView(view1,R.id.tv_close,"field 'closeButton'",TextView.class);
    closeClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.close();
      }
    });
    target.webView = Utils.findRequiredViewAsType(view,R.id.webview,"field 'webView'",HealthWebView.class);
    // The back view is kept here only for unbinding; the activity has no field for it.
    view1 = Utils.findRequiredView(view,R.id.ler_back,"method 'goBack'");
    backClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.goBack();
      }
    });
  }


  @Override
  public void unbind() {
    HealthActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.titleTextView = null;
    target.closeButton = null;
    target.webView = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
