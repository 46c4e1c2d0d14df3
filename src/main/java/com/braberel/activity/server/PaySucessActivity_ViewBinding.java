/*
 * Binds the four text views of PaySucessActivity. The two buttons get debouncing listeners that
 * forward the clicked view to the activity's onClick, which switches on its id. unbind clears the
 * fields, detaches both listeners and throws if it is called twice.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
    private PaySucessActivity target;

    /**
     * The button views are kept so unbind can remove their listeners after clearing the activity
     * fields.
     */
    private View tvGotoIndexView;

    private View tvGotoMyorderView;

    public PaySucessActivity_ViewBinding(PaySucessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_goto_index, "field 'tvGotoIndex' and method 'onClick'");
        target.tvGotoIndex = Utils.castView(view, R.id.tv_goto_index, "field 'tvGotoIndex'", TextView.class);
        tvGotoIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so one onClick method can tell the two
                // buttons apart by getId.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_myorder, "field 'tvGotoMyorder' and method 'onClick'");
        target.tvGotoMyorder = Utils.castView(view, R.id.tv_goto_myorder, "field 'tvGotoMyorder'", TextView.class);
        tvGotoMyorderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both text views are required; a missing id or a different view type stops binding with
        // an exception.
        target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        PaySucessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGotoIndex = null;
        target.tvGotoMyorder = null;
        target.tvRealPay = null;
        target.tvTips = null;

        // Detaching the listeners keeps the buttons from referring back to the activity after
        // unbinding.
        tvGotoIndexView.setOnClickListener(null);
        tvGotoIndexView = null;
        tvGotoMyorderView.setOnClickListener(null);
        tvGotoMyorderView = null;
    }
}
