/*
 * Assigns the QR activity's two annotated text views, the goods name and room number, from a root
 * view and clears them again on unbind.
 */
package com.braberel.activity.server.goneout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class ThingsGoneOutQrActivity_ViewBinding implements Unbinder {
    private ThingsGoneOutQrActivity target;

    public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target) {
        // Searches the window's decor view, so the whole activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    public ThingsGoneOutQrActivity_ViewBinding(ThingsGoneOutQrActivity target, View source) {
        this.target = target;

        target.tvThingsName = Utils.findRequiredViewAsType(source, R.id.tv_things_name, "field 'tvThingsName'", TextView.class);
        target.tvRoodNumber = Utils.findRequiredViewAsType(source, R.id.tv_rood_number, "field 'tvRoodNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        ThingsGoneOutQrActivity target = this.target;
        // The target is nulled just below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvThingsName = null;
        target.tvRoodNumber = null;
    }
}
