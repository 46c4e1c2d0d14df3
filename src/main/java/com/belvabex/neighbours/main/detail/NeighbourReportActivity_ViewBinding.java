/*
 * Binds the report screen's title bar, two text views, comment list, submit button and input box
 * into fields of NeighbourReportActivity, and clears them again. The constructor fills every field
 * at once from a root view. unbind nulls them and may be called only once.
 */
package com.belvabex.neighbours.main.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class NeighbourReportActivity_ViewBinding implements Unbinder {
  private NeighbourReportActivity target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NeighbourReportActivity_ViewBinding(NeighbourReportActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the layout or has another view type,
    // construction throws and the activity's fields stay partly set.
    target.tbNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tb_neighbour_report, "field 'tbNeighbourReport'", TitleBar.class);
    target.tvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_report, "field 'tvNeighbourReport'", TextView.class);
    target.tvNeighbourContent = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_content, "field 'tvNeighbourContent'", TextView.class);
    target.rcvNeighbourReport = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_report, "field 'rcvNeighbourReport'", RecyclerView.class);
    target.tvNeighbourSubmit = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_submit, "field 'tvNeighbourSubmit'", TextView.class);
    target.mInputText = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputText'", EditText.class);
  }

  @Override
  public void unbind() {
    NeighbourReportActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before clearing its fields, so this binding no longer
    // holds it.
    this.target = null;

    target.tbNeighbourReport = null;
    target.tvNeighbourReport = null;
    target.tvNeighbourContent = null;
    target.rcvNeighbourReport = null;
    target.tvNeighbourSubmit = null;
    target.mInputText = null;
  }
}
