/*
 * Binds ToCashPlatFormActivity's single menu item. The constructor finds it, stores it in
 * cmiAlipay and attaches a debouncing listener that calls the no-argument onViewClicked. unbind,
 * allowed once, clears the field and detaches the listener from the view kept here.
 */
package com.belvabex.mine.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;

public class ToCashPlatFormActivity_ViewBinding implements Unbinder {
    private ToCashPlatFormActivity target;

    private View cmiAlipayView;

    public ToCashPlatFormActivity_ViewBinding(ToCashPlatFormActivity target) {
        // Searches the window's decor view, so the activity's content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ToCashPlatFormActivity_ViewBinding(final ToCashPlatFormActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cmi_alipay, "field 'cmiAlipay' and method 'onViewClicked'");
        target.cmiAlipay = Utils.castView(view, R.id.cmi_alipay, "field 'cmiAlipay'", CommonMenuItem.class);
        cmiAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ToCashPlatFormActivity target = this.target;
        // Throws on a second call because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cmiAlipay = null;

        cmiAlipayView.setOnClickListener(null);
        cmiAlipayView = null;
    }
}
