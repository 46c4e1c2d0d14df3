/*
 * Wires QRCodeResultActivity's view fields to views found by id in a source view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the source. The
 * parent binding runs first on setup and last on teardown, so the shared base views are bound
 * before this class's fields and released after them.
 */
package com.belvabex.xflc.main.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.braberel.R;

public class QRCodeResultActivity_ViewBinding extends QRCodeBaseResultActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private QRCodeResultActivity target;

  @UiThread
  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeResultActivity_ViewBinding(QRCodeResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of the wrong class fails here
    // instead of leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.activityTxt = Utils.findRequiredViewAsType(source, R.id.activity, "field 'activityTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeResultActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; they must be assigned
    // again before use.
    target.title = null;
    target.type = null;
    target.status = null;
    target.time = null;
    target.img = null;
    target.tel = null;
    target.name = null;
    target.project = null;
    target.activityTime = null;
    target.location = null;
    target.activityTxt = null;

    super.unbind();
  }
}
