/*
 * Binds TopicListActivity's view fields to views found by id and clears them again. The
 * constructor looks up each field under a source view. unbind nulls those fields and forgets the
 * target, so one binding can be unbound only once.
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

public class TopicListActivity_ViewBinding implements Unbinder {
    private TopicListActivity target;

    public TopicListActivity_ViewBinding(TopicListActivity target) {
        // With no source view given, the window's decor view is the root, so the lookup covers the
        // activity's whole layout.
        this(target, target.getWindow().getDecorView());
    }

    public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // type. The quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
        target.uamaRefreshView = Utils.findRequiredViewAsType(source, R.id.uamaRefreshView, "field 'uamaRefreshView'", UamaRefreshView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
        target.like_anim_view = Utils.findRequiredViewAsType(source, R.id.like_anim_view, "field 'like_anim_view'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicListActivity target = this.target;
        // target is nulled just below, so a second unbind call fails here and does not run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields leaves the activity holding no references to these views after
        // unbind.
        target.recyclerView = null;
        target.uamaRefreshView = null;
        target.loadView = null;
        target.like_anim_view = null;
    }
}
