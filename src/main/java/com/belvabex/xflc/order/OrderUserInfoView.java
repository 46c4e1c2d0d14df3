/*
 * Shows an order's recipient name, phone and address from a ServerOrderInfo. Both constructors
 * inflate the layout and cache the three text views, so setOrderUserInfo can be called any time
 * after construction and simply overwrites them.
 */
package com.belvabex.xflc.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.domain.ServerOrderInfo;
import com.braberel.utils.StringUtils;

public class OrderUserInfoView extends LinearLayout {
    private TextView name;
    private TextView phone;
    private TextView address;

    Context context;

    public OrderUserInfoView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public OrderUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated unattached and added as this view's only child by addView below.
        View view = LayoutInflater.from(context).inflate(R.layout.order_user_info_view, this, false);
        name = view.findViewById(R.id.name);
        phone = view.findViewById(R.id.phone);
        address = view.findViewById(R.id.tv_address);
        this.addView(view);
    }


    public void setOrderUserInfo(ServerOrderInfo serverOrderInfo) {
        name.setText(serverOrderInfo.getUserName());
        // The phone is shown through getUserInvisPhone rather than as stored; name and address are
        // shown as they arrive.
        phone.setText(StringUtils.getUserInvisPhone(serverOrderInfo.getUserPhone()));
        address.setText(serverOrderInfo.getUserAddress());
    }

}
