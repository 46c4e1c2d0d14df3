/*
 * Wires the close view of QRCodeBaseResultActivity to its finishPage method through a debounced
 * click listener. The view is kept so unbind can remove that listener.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeBaseResultActivity_ViewBinding implements Unbinder {
  private QRCodeBaseResultActivity target;

  private View close;

  public QRCodeBaseResultActivity_ViewBinding(QRCodeBaseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeBaseResultActivity_ViewBinding(final QRCodeBaseResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'finishPage'");
    close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishPage();
      }
    });
  }

  /**
   * Works only once: it clears target and throws if target is already null.
   */
  @Override
  public void unbind() {
    QRCodeBaseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    close.setOnClickListener(null);
    close = null;
  }
}
