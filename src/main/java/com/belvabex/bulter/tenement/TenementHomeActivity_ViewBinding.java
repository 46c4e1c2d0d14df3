/*
 * Butter Knife view binding for TenementHomeActivity. The constructor looks up the required tx_in
 * view under the given root, or under the window's decor view, and routes its clicks through a
 * debouncing listener to target.onClick. unbind detaches that listener and drops both references.
 * A second call throws IllegalStateException because target is already null.
 */
package com.belvabex.bulter.tenement;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TenementHomeActivity_ViewBinding implements Unbinder {
    private TenementHomeActivity target;
    private View txInView;

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.txInView.setOnClickListener(null);
        this.txInView = null;
    }

    public TenementHomeActivity_ViewBinding(TenementHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TenementHomeActivity_ViewBinding(final TenementHomeActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tx_in, "method 'onClick'");
        this.txInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }
}
