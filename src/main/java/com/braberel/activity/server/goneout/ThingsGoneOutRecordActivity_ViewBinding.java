/*
 * Looks up the record activity's four annotated views by id in a root view, assigns them to its
 * fields, and sets those fields back to null on unbind so the activity no longer points at the
 * view hierarchy.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;

public class ThingsGoneOutRecordActivity_ViewBinding implements Unbinder {
    private ThingsGoneOutRecordActivity target;

    public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target) {
        // Uses the window's decor view, so every view in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ThingsGoneOutRecordActivity_ViewBinding(ThingsGoneOutRecordActivity target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name labels the failure when an id is
        // missing or its view has the wrong type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RefreshRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'refreshView'", UamaRefreshView.class);
        target.allLayout = Utils.findRequiredViewAsType(source, R.id.all_layout, "field 'allLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ThingsGoneOutRecordActivity target = this.target;
        // The target is cleared before the fields, so calling unbind twice throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.loadView = null;
        target.refreshView = null;
        target.allLayout = null;
    }
}
