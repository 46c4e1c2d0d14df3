/*
 * Wires MyOrderDetailActivity's views: it binds the reply grid and the pay-problem view, and sends
 * clicks on the pay-problem view to checkPayProblem. unbind undoes each step and may be called
 * only once.
 */
package com.belvabex.xflc.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyGridView;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
    private MyOrderDetailActivity target;

    /**
     * Kept on the binding so that unbind can still remove the listener after the target's field
     * has been set to null.
     */
    private View viewPayProblem;

    public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
        this.target = target;

        target.gvOrderReply = Utils.findRequiredViewAsType(source, R.id.gv_order_reply, "field 'gvOrderReply'", MyGridView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.payProblemView, "field 'payProblemView' and method 'checkPayProblem'");
        target.payProblemView = view;
        viewPayProblem = view;
        // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPayProblem();
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvOrderReply = null;
        target.payProblemView = null;
        // Removing the listener breaks the reference the anonymous listener keeps from the view
        // back to the activity.
        viewPayProblem.setOnClickListener(null);
        viewPayProblem = null;
    }
}
