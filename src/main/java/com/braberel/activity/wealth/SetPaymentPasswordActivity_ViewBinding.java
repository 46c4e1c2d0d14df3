/*
 * Connects SetPaymentPasswordActivity's three view fields to its layout and routes clicks on the
 * sure button to onClick(). Construction finds each view by id and fails if one is missing or has
 * the wrong type; unbind reverses every assignment and detaches the click listener.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.gridpasswordview.GridPasswordView;

public class SetPaymentPasswordActivity_ViewBinding implements Unbinder {
    private SetPaymentPasswordActivity target;

    private View btnSureView;

    public SetPaymentPasswordActivity_ViewBinding(SetPaymentPasswordActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetPaymentPasswordActivity_ViewBinding(final SetPaymentPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", GridPasswordView.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", GridPasswordView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SetPaymentPasswordActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call clears the
        // target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etRepeatPassword = null;
        target.btnSure = null;

        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
