/*
 * Connects WelcomeActivity's three view fields to views found by id and clears them again on
 * unbind.
 */
package com.braberel.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        // Searches the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or of another type; welcome_iv must be a
        // RelativeLayout.
        target.rlGroup = Utils.findRequiredViewAsType(source, R.id.welcome_iv, "field 'rlGroup'", RelativeLayout.class);
        target.tx_break = Utils.findRequiredViewAsType(source, R.id.tx_break, "field 'tx_break'", TextView.class);
        target.llGoToDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_to_detail, "field 'llGoToDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // unbind may run only once; the target is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlGroup = null;
        target.tx_break = null;
        target.llGoToDetail = null;
    }
}
