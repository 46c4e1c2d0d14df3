/*
 * Binds ToCashSuccessActivity. The title bar and the two text views go straight into the
 * activity's fields. The complete button only gets a debouncing click listener that calls
 * onViewClicked, and it is kept here rather than in the activity. unbind may run once; it nulls
 * the three fields and detaches that listener.
 */
package com.belvabex.mine.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class ToCashSuccessActivity_ViewBinding implements Unbinder {
    private ToCashSuccessActivity target;

    private View completeView;

    public ToCashSuccessActivity_ViewBinding(ToCashSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToCashSuccessActivity_ViewBinding(final ToCashSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tbToCashSuccess = Utils.findRequiredViewAsType(source, R.id.tb_to_cash_success, "field 'tbToCashSuccess'", TitleBar.class);
        target.tvToCashSuccessAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_account, "field 'tvToCashSuccessAccount'", TextView.class);
        target.tvToCashSuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_cash_success_money, "field 'tvToCashSuccessMoney'", TextView.class);
        // Looked up without a cast because no field stores this view; only its click is used.
        view = Utils.findRequiredView(source, R.id.tv_to_cash_success_complete, "method 'onViewClicked'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ToCashSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a repeat unbind throw above.
        this.target = null;

        target.tbToCashSuccess = null;
        target.tvToCashSuccessAccount = null;
        target.tvToCashSuccessMoney = null;

        completeView.setOnClickListener(null);
        completeView = null;
    }
}
