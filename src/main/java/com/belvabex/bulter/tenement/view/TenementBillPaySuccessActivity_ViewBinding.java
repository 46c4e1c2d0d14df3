/*
 * Binds the goHomePage and goOrderList text views of TenementBillPaySuccessActivity by id and sets
 * both fields back to null on unbind. When no root view is given, it searches the window decor
 * view. A second unbind throws IllegalStateException, because the first one sets target to null.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;

public class TenementBillPaySuccessActivity_ViewBinding implements Unbinder {
    private TenementBillPaySuccessActivity target;

    public TenementBillPaySuccessActivity_ViewBinding(TenementBillPaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TenementBillPaySuccessActivity_ViewBinding(TenementBillPaySuccessActivity target, View source) {
        this.target = target;

        target.goHomePage = Utils.findRequiredViewAsType(source, R.id.goHomePage, "field 'goHomePage'", TextView.class);
        target.goOrderList = Utils.findRequiredViewAsType(source, R.id.goOrderList, "field 'goOrderList'", TextView.class);
    }

    @Override
    public void unbind() {
        TenementBillPaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goHomePage = null;
        target.goOrderList = null;
    }
}
