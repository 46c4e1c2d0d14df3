/*
 * Wires QRCodeResultExpressActivity's header views, picture and parcel list to views found by id,
 * and clears them on unbind. The one-argument constructor uses the window's decor view. The parent
 * binding is set up first and released last, around this class's own fields.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultExpressActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private QRCodeResultExpressActivity target;

  @UiThread
  public QRCodeResultExpressActivity_ViewBinding(QRCodeResultExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeResultExpressActivity_ViewBinding(QRCodeResultExpressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultExpressActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
