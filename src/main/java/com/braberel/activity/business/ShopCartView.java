/*
 * Shows a cart icon with a count badge. setShopCartCount sets the count outright, while add and
 * computeValues raise it by one; both paths share shopCartCount and the same badge rules. Only the
 * attribute constructor inflates the layout, so the other constructor leaves the badge views
 * unset.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.braberel.R;
import com.braberel.view.ItemNumTextView;
import com.belvabex.common.entity.ProductDetailInfo;

public class ShopCartView extends RelativeLayout {

    private int shopCartCount;
    private RelativeLayout layoutCart;
    private ItemNumTextView product_num;

    public ShopCartView(Context context) {
        super(context);
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.shop_cart_view, null);
        this.addView(view);
        product_num = view.findViewById(R.id.product_num);
        layoutCart = view.findViewById(R.id.layout_cart);
    }

    public View getIconLayout() {
        return layoutCart;
    }

    public boolean add(ProductDetailInfo productDetailInfo) {
        return add(productDetailInfo, false);
    }

    /**
     * The product and isOnline are not read; every call raises the count by one and returns true.
     */
    public boolean add(ProductDetailInfo productDetailInfo, boolean isOnline) {

        computeValues();
        return true;
    }

    /**
     * Badge rules: zero or below hides the badge with text "0", 1 to 99 shows the number, and
     * above 99 shows "...". For example, 150 shows "..." and -3 hides the badge.
     */
    public void setShopCartCount(int count) {
        shopCartCount = count;
        if (shopCartCount <= 0) {
            product_num.setVisibility(View.GONE);
            product_num.setText("0");
        } else if (shopCartCount > 99){
            product_num.setText("...");
            product_num.setVisibility(VISIBLE);
        } else {
            product_num.setText(String.valueOf(count));
            product_num.setVisibility(VISIBLE);
        }
    }



    /**
     * Raises the count by one and updates the text and the visibility, so a badge hidden at
     * zero is shown once the count is positive.
     */
    public void computeValues() {
        shopCartCount++;
        product_num.setVisibility(shopCartCount > 0 ? VISIBLE : GONE);
        if (shopCartCount <= 99) {
            product_num.setText(String.valueOf(shopCartCount));
        } else {
            product_num.setText("...");
        }
    }
}
