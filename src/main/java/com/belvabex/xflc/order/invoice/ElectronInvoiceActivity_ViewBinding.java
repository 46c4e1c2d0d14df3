/*
 * Binds the activity's annotated views from a source view, by default the window's decor view, and
 * sends submit clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the click listener, and can succeed only once.
 */
package com.belvabex.xflc.order.invoice;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.ChooseTwoView;

public class ElectronInvoiceActivity_ViewBinding implements Unbinder {
    private ElectronInvoiceActivity target;
    private View btnSubmitView;

    public ElectronInvoiceActivity_ViewBinding(ElectronInvoiceActivity electronInvoiceActivity) {
        // The decor view is used as the source so every id in the activity's content can be found.
        this(electronInvoiceActivity, electronInvoiceActivity.getWindow().getDecorView());
    }

    public ElectronInvoiceActivity_ViewBinding(final ElectronInvoiceActivity target, View source) {
        this.target = target;
        // The submit view is kept so unbind can detach its listener; the description string goes
        // into the error raised when the id is missing or has the wrong type.
        View submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = (TextView) Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        this.btnSubmitView = submitView;
        // The debouncing listener ignores repeated taps that arrive in quick succession, so a
        // burst of taps triggers a single onViewClicked.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The stub fields are not bound here; the activity finds them itself after inflating the
        // stubs.
        target.chooseTwoView = (ChooseTwoView) Utils.findRequiredViewAsType(source, R.id.choose_two_view, "field 'chooseTwoView'", ChooseTwoView.class);
        target.stubPerson = (ViewStub) Utils.findRequiredViewAsType(source, R.id.stub_person, "field 'stubPerson'", ViewStub.class);
        target.stubCompany = (ViewStub) Utils.findRequiredViewAsType(source, R.id.stub_company, "field 'stubCompany'", ViewStub.class);
        target.editTel = (EditText) Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
        target.editEmail = (EditText) Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.tx_tel = (TextView) Utils.findRequiredViewAsType(source, R.id.tx_tel, "field 'tx_tel'", TextView.class);
        target.tx_email = (TextView) Utils.findRequiredViewAsType(source, R.id.tx_email, "field 'tx_email'", TextView.class);
    }

    @Override
    public void unbind() {
        ElectronInvoiceActivity electronInvoiceActivity = this.target;
        // The target is cleared on the first call, so a second call throws.
        if (electronInvoiceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        electronInvoiceActivity.btnSubmit = null;
        electronInvoiceActivity.chooseTwoView = null;
        electronInvoiceActivity.stubPerson = null;
        electronInvoiceActivity.stubCompany = null;
        electronInvoiceActivity.editTel = null;
        electronInvoiceActivity.editEmail = null;
        electronInvoiceActivity.tx_tel = null;
        electronInvoiceActivity.tx_email = null;
        // Removing the listener drops the view's reference back to the activity.
        this.btnSubmitView.setOnClickListener(null);
        this.btnSubmitView = null;
    }
}
