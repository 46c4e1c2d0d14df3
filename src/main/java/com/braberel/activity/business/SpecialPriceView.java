/*
 * Shows a product price with an optional strike-through line image over it. The attribute
 * constructor inflates the layout, and the setters change the line's visibility, the price text
 * and the shared color.
 */
package com.braberel.activity.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braberel.R;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.StringUtils;

public class SpecialPriceView extends RelativeLayout {
    TextView tvProductPrice;
    ImageView ivDeleteLine;
    boolean bool = false;

    public SpecialPriceView(Context context) {
        super(context);
    }

    public SpecialPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.special_price_view, null);
        tvProductPrice = view.findViewById(R.id.tv_product_price);
        ivDeleteLine = view.findViewById(R.id.iv_delete_line);
        this.addView(view);
    }

    public void setIvDeleteLine(boolean bool) {
        if (bool == true) {
            ivDeleteLine.setVisibility(VISIBLE);
        }else {
            ivDeleteLine.setVisibility(GONE);
        }
    }

    /**
     * price is converted with StringUtils.stringToDouble and formatted together with the unit by
     * ProductUtils.getPriceStyle.
     */
    public void setTvProductPrice(String price, String unit){
        String unitStr = StringUtils.newString(unit);
        tvProductPrice.setText(ProductUtils.getPriceStyle(StringUtils.stringToDouble(price), unitStr));
    }

    /**
     * color is a color resource id: it is resolved to a color for the text, but passed as a
     * resource for the line's background, so both follow the same color resource.
     */
    public void setTvProductTextColor(Context context, int color) {
        tvProductPrice.setTextColor(ContextCompat.getColor(context, color));
        ivDeleteLine.setBackgroundResource(color);
    }
}
