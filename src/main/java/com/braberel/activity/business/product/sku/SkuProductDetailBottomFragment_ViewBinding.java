/*
 * Binds the bottom detail fragment's web view and progress bar to its fields by id, and nulls them
 * on unbind. A second unbind throws because the stored target has already been cleared.
 */
package com.braberel.activity.business.product.sku;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.braberel.view.VerticalWebView;

public class SkuProductDetailBottomFragment_ViewBinding implements Unbinder {
  private SkuProductDetailBottomFragment target;

  public SkuProductDetailBottomFragment_ViewBinding(SkuProductDetailBottomFragment target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", VerticalWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SkuProductDetailBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
