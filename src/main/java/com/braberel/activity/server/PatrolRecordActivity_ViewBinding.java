/*
 * Binds the eight views of PatrolRecordActivity, taking ids from three R classes (the butler, app
 * and base modules). It routes clicks on tv_title_exception to onViewClicked through a debouncing
 * listener. unbind clears the fields, detaches that listener and throws if it is called a second
 * time.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.butler.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.TitleBar;

public class PatrolRecordActivity_ViewBinding implements Unbinder {
    private PatrolRecordActivity target;

    /**
     * Kept so unbind can still detach the click listener after the activity's own field has been
     * cleared.
     */
    private View tvTitleExceptionView;

    public PatrolRecordActivity_ViewBinding(PatrolRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PatrolRecordActivity_ViewBinding(final PatrolRecordActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleHint = Utils.findRequiredViewAsType(source, com.braberel.R.id.tv_title_hint, "field 'tvTitleHint'", TextView.class);
        // The view is looked up once and then cast, so the same instance is both stored in the
        // field and given the listener; the description names both for the failure message.
        view = Utils.findRequiredView(source, com.braberel.R.id.tv_title_exception, "field 'tvTitleException' and method 'onViewClicked'");
        target.tvTitleException = Utils.castView(view, com.braberel.R.id.tv_title_exception, "field 'tvTitleException'", TextView.class);
        tvTitleExceptionView = view;
        // DebouncingOnClickListener drops clicks that arrive too close after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.rcv = Utils.findRequiredViewAsType(source, com.braberel.R.id.rcv, "field 'rcv'", RecyclerView.class);
        // This id comes from the base module's R class, unlike the app and butler ids around it.
        target.loadView = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.loadView, "field 'loadView'", LoadView.class);
        target.dataGroup = Utils.findRequiredViewAsType(source, com.braberel.R.id.data_group, "field 'dataGroup'", Group.class);
        target.loadView2 = Utils.findRequiredViewAsType(source, com.braberel.R.id.loadView2, "field 'loadView2'", LoadView.class);
    }

    @Override
    public void unbind() {
        PatrolRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTitle = null;
        target.tvTitleHint = null;
        target.tvTitleException = null;
        target.rcv = null;
        target.loadView = null;
        target.dataGroup = null;
        target.loadView2 = null;

        // Removing the listener stops the view from holding the binder, and through it the
        // activity, after unbinding.
        tvTitleExceptionView.setOnClickListener(null);
        tvTitleExceptionView = null;
    }
}
