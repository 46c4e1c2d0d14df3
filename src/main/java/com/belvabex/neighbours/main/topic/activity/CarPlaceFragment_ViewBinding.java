/*
 * Connects CarPlaceFragment's view fields to the views in its layout and clears them again. The
 * constructor looks up each id under source and assigns the view to the matching package-private
 * field, and unbind sets those same fields back to null.
 */
package com.belvabex.neighbours.main.topic.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.RefreshRecyclerView;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.neighbours.R;

public class CarPlaceFragment_ViewBinding implements Unbinder {
    private CarPlaceFragment target;

    public CarPlaceFragment_ViewBinding(CarPlaceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has another
        // type; the quoted text names the field in that error.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RefreshRecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.likeAnimView = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'likeAnimView'", ImageView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
    }

    @Override
    public void unbind() {
        CarPlaceFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.loadView = null;
        target.likeAnimView = null;
        target.uamaRefreshView = null;
    }
}
