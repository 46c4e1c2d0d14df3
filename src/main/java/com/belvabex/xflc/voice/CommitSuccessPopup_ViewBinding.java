/*
 * Wires CommitSuccessPopup to its layout: it fills tvTitle and routes both button clicks to
 * onViewClicked. The button views are kept so that unbind can detach their listeners, and the
 * required-view lookups fail at bind time if an id is missing from the layout.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class CommitSuccessPopup_ViewBinding implements Unbinder {

    private CommitSuccessPopup target;
    private View btnMyOrderView;
    private View btnBackView;

    public CommitSuccessPopup_ViewBinding(CommitSuccessPopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_my_order, "method 'onViewClicked'");
        btnMyOrderView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not dismiss and finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CommitSuccessPopup target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;

        // Clearing the listeners releases the references to the popup.
        btnMyOrderView.setOnClickListener(null);
        btnMyOrderView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
