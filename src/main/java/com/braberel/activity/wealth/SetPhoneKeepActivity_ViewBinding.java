/*
 * Connects SetPhoneKeepActivity's five view fields to its layout and sends clicks on both the
 * get-code view and the next-step button into the single onClick(View), which tells them apart by
 * id. Construction finds each view by id and fails if one is missing or has the wrong type. unbind
 * clears the fields and removes both listeners, and it may run only once.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.EditTextWithDel;

public class SetPhoneKeepActivity_ViewBinding implements Unbinder {
    private SetPhoneKeepActivity target;

    private View getMsgView;
    private View btnNextStepView;

    public SetPhoneKeepActivity_ViewBinding(SetPhoneKeepActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetPhoneKeepActivity_ViewBinding(final SetPhoneKeepActivity target, View source) {
        this.target = target;

        View view;
        target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
        // The get-code view is both a field and a click source, so it is found once, cast to
        // TextView, and kept in getMsgView for unbind.
        view = Utils.findRequiredView(source, R.id.get_msg, "field 'getMsg' and method 'onClick'");
        target.getMsg = Utils.castView(view, R.id.get_msg, "field 'getMsg'", TextView.class);
        getMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v on lets onClick switch on the clicked view's id; both listeners call
                // the same method.
                target.onClick(v);
            }
        });
        target.inputShortMsg = Utils.findRequiredViewAsType(source, R.id.input_short_msg, "field 'inputShortMsg'", EditTextWithDel.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        btnNextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.operationTipTv = Utils.findRequiredViewAsType(source, R.id.operation_tip_tv, "field 'operationTipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPhoneKeepActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhoneNo = null;
        target.getMsg = null;
        target.inputShortMsg = null;
        target.btnNextStep = null;
        target.operationTipTv = null;

        // Listeners are removed through the views kept here, because the matching target fields
        // were set to null just above.
        getMsgView.setOnClickListener(null);
        getMsgView = null;
        btnNextStepView.setOnClickListener(null);
        btnNextStepView = null;
    }
}
