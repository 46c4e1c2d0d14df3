/*
 * Fills the five @BindView fields of OrderAssessActivity by resource id. Each lookup is required
 * and typed, so a missing view or a wrong view class fails while the activity is being bound.
 * unbind() sets those fields to null and drops the activity reference. A second call to unbind()
 * throws.
 */
package com.braberel.activity.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.LoadView;
import com.belvabex.common.view.UamaImageView;
import com.belvabex.xflc.order.OrderStaffAppraiseView;

import uama.hangzhou.image.widget.MyGridView;

public class OrderAssessActivity_ViewBinding implements Unbinder {
    private OrderAssessActivity target;

    public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
        // Without an explicit source view, lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public OrderAssessActivity_ViewBinding(OrderAssessActivity target, View source) {
        this.target = target;

        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LoadView.class);
        target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", UamaImageView.class);
        target.layoutCommentProduct = Utils.findRequiredViewAsType(source, R.id.layout_comment_product, "field 'layoutCommentProduct'", LinearLayout.class);
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.my_grid_view, "field 'myGridView'", MyGridView.class);
        target.orderStaffAppraiseView = Utils.findRequiredViewAsType(source, R.id.order_staff_appriase, "field 'orderStaffAppraiseView'", OrderStaffAppraiseView.class);
    }

    @Override
    public void unbind() {
        OrderAssessActivity target = this.target;
        // Clearing target first makes unbind() a one-time operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.imgOrder = null;
        target.layoutCommentProduct = null;
        target.myGridView = null;
        target.orderStaffAppraiseView = null;
    }
}
