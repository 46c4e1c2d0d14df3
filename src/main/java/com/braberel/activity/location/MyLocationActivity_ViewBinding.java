/*
 * Binds MyLocationActivity's views: the constructor requires the tv_location_add view, stores it
 * in the activity's addAddressButton field and routes clicks through a debouncing listener to
 * addCommunityAddress. unbind reverses this by clearing the field and the listener.
 */
package com.braberel.activity.location;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.R;

public class MyLocationActivity_ViewBinding implements Unbinder {
    private MyLocationActivity target;

    private View addAddressView;

    public MyLocationActivity_ViewBinding(MyLocationActivity target) {
        // The one-argument form binds against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_location_add, "field 'addAddressButton' and method 'addCommunityAddress'");
        target.addAddressButton = Utils.castView(view, R.id.tv_location_add, "field 'addAddressButton'", TextView.class);
        addAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCommunityAddress();
            }
        });
    }

    @Override
    public void unbind() {
        MyLocationActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addAddressButton = null;

        addAddressView.setOnClickListener(null);
        addAddressView = null;
    }
}
