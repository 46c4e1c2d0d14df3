/*
 * Connects MyActiveDetailActivity to its layout with ButterKnife. The constructor looks up each
 * view by id under a root view and stores it in the target's fields, and only the activity name
 * gets a debounced click listener, which calls onViewClicked. unbind clears those fields and the
 * listener, and it may run only once.
 */
package com.braberel.activity.neighbour.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LRTextView;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

public class MyActiveDetailActivity_ViewBinding implements Unbinder {
    private MyActiveDetailActivity target;

    /**
     * Kept so unbind can remove the listener from the activity name view.
     */
    private View activityNameClickView;

    public MyActiveDetailActivity_ViewBinding(MyActiveDetailActivity target) {
        // Uses the window's decor view as the root, so the lookups only succeed once the layout is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public MyActiveDetailActivity_ViewBinding(final MyActiveDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_activity_apply_detail, "field 'titleBar'", TitleBar.class);
        // This view is both stored in activityName and used as the click source, so it is looked
        // up once and then cast.
        view = Utils.findRequiredView(source, R.id.activity_name, "field 'activityName' and method 'onViewClicked'");
        target.activityName = Utils.castView(view, R.id.activity_name, "field 'activityName'", TextView.class);
        activityNameClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", LRTextView.class);
        target.project = Utils.findRequiredViewAsType(source, R.id.project, "field 'project'", LRTextView.class);
        target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", LRTextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", LRTextView.class);
        target.uamaImageView = Utils.findRequiredViewAsType(source, R.id.uiv_activity_apply_detail, "field 'uamaImageView'", UamaImageView.class);
        target.rcvActivityUser = Utils.findRequiredViewAsType(source, R.id.rcv_activity_user, "field 'rcvActivityUser'", RecyclerView.class);
        target.allView = Utils.findRequiredViewAsType(source, R.id.activity_detail_interaction_all, "field 'allView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyActiveDetailActivity target = this.target;
        // A second call throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.activityName = null;
        target.address = null;
        target.project = null;
        target.applyTime = null;
        target.note = null;
        target.uamaImageView = null;
        target.rcvActivityUser = null;
        target.allView = null;

        activityNameClickView.setOnClickListener(null);
        activityNameClickView = null;
    }
}
