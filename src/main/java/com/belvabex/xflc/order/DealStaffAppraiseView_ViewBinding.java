/*
 * Attaches DealStaffAppraiseView's average field to the R.id.average view found under a source
 * view, and detaches it on unbind. The one-argument constructor searches inside the custom view
 * itself.
 */
package com.belvabex.xflc.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class DealStaffAppraiseView_ViewBinding implements Unbinder {
    private DealStaffAppraiseView target;

    public DealStaffAppraiseView_ViewBinding(DealStaffAppraiseView target) {
        this(target, target);
    }

    public DealStaffAppraiseView_ViewBinding(DealStaffAppraiseView target, View source) {
        this.target = target;

        target.average = Utils.findRequiredViewAsType(source, R.id.average, "field 'average'", TextView.class);
    }

    @Override
    public void unbind() {
        DealStaffAppraiseView target = this.target;
        // A second unbind throws instead of silently clearing an already-cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.average = null;
    }
}
