/*
 * Binds et_message into the activity's etMessage field, using the window's decor view when no root
 * is given. unbind clears the field and throws if it is called twice.
 */
package com.braberel.activity.server;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
    private OrderRemarkActivity target;


    public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target, View source) {
        this.target = target;

        // Throws if et_message is missing from the root or is not an EditText.
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);

    }

    @Override
    public void unbind() {
        OrderRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMessage = null;
    }
}
