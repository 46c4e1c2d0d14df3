/*
 * Wires QRCodeResultDepositActivity's view fields, including the picture grid, to views found by
 * id in a source view, and clears them on unbind. The one-argument constructor takes the window's
 * decor view as the source. The parent binding is set up first and torn down last, so the shared
 * base views outlive this class's fields on both ends.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultDepositActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private QRCodeResultDepositActivity target;

  @UiThread
  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeResultDepositActivity_ViewBinding(QRCodeResultDepositActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The grid is bound like the text views and must be a RecyclerView, since showView sets its
    // layout manager and adapter.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", TextView.class);
    target.house = Utils.findRequiredViewAsType(source, R.id.house, "field 'house'", TextView.class);
    target.depositTime = Utils.findRequiredViewAsType(source, R.id.deposit_time, "field 'depositTime'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultDepositActivity target = this.target;
    // Unbinding twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, so showView must not run again until it is
    // bound anew.
    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.mRecyclerView = null;
    target.location = null;
    target.name = null;
    target.mode = null;
    target.house = null;
    target.depositTime = null;
    target.remark = null;

    super.unbind();
  }
}
