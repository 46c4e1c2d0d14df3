/*
 * Binds listBillDetail and mTitleBar of TenementBillDetailActivity to the views with matching ids
 * under a root view, and clears both fields on unbind. findRequiredViewAsType looks up each view
 * by id and checks its type, and unbind may run only once.
 */
package com.belvabex.bulter.tenement.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.bulter.tenement.R;
import com.belvabex.common.view.TitleBar;

public class TenementBillDetailActivity_ViewBinding implements Unbinder {
    private TenementBillDetailActivity target;

    public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public TenementBillDetailActivity_ViewBinding(TenementBillDetailActivity target, View source) {
        this.target = target;

        target.listBillDetail = Utils.findRequiredViewAsType(source, R.id.list_bill_detail, "field 'listBillDetail'", ListView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        TenementBillDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listBillDetail = null;
        target.mTitleBar = null;
    }
}
