/*
 * Wires the add button of MyShippingAddressActivity. The constructor finds tv_location_add under
 * the given root view, stores it in the activity's addAddressButton field, and routes its clicks
 * through a debouncing listener to addShippingAddress. unbind undoes this, and only one unbind is
 * allowed.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyShippingAddressActivity_ViewBinding implements Unbinder {
    private MyShippingAddressActivity target;
    private View addAddressView;

    public MyShippingAddressActivity_ViewBinding(MyShippingAddressActivity target) {
        // The window's decor view is used as the root, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyShippingAddressActivity_ViewBinding(final MyShippingAddressActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.tv_location_add, "field 'addAddressButton' and method 'addShippingAddress'");
        target.addAddressButton = Utils.castView(view, R.id.tv_location_add, "field 'addAddressButton'", TextView.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addShippingAddress();
            }
        });
    }


    @Override
    public void unbind() {
        MyShippingAddressActivity target = this.target;
        // target is cleared on the first unbind, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.addAddressButton = null;
        // Removing the listener drops the anonymous class's hold on the activity.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
