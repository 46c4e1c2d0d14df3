/*
 * Shows a cart button made of a label and a price. The two-argument constructor inflates its
 * layout, and setLabel and setMoney fill it. setMoney formats the amount through the shared static
 * getPriceStyle, which puts a currency sign in front and enlarges a run of characters after it.
 */
package com.braberel.activity.business.product.sku;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberel.R;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.StringUtils;

/**
 * Only the two-argument constructor inflates the layout; the other constructors leave labelView
 * and moneyView null, so the setters throw NullPointerException on views built that way.
 */
public class CartBtn extends RelativeLayout {

    private TextView labelView;
    private TextView moneyView;

    public CartBtn(Context context) {
        super(context);
    }

    public CartBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with no parent and then added, so its root becomes a single child
        // of this RelativeLayout.
        View view = View.inflate(context, R.layout.cart_btn, null);
        labelView = (TextView) view.findViewById(R.id.tv1);
        moneyView = (TextView) view.findViewById(R.id.money);
        addView(view);
    }

    public void setLabel(String content) {
        labelView.setText(content);
    }

    public void setMoney(String content) {
        moneyView.setText(getPriceStyle(content,""));

    }



    public static SpannableStringBuilder getPriceStyle(String price,String subString) {
        // The "¥ " prefix is two characters long, so the enlarged span below starts at index 2.
        String s = "¥ " + ProductUtils.getPriceString(price) +subString;
        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        RelativeSizeSpan rsp = new RelativeSizeSpan(1.5f);

        // The span's length is the length of the text StringUtils.stringToIntStr makes from price.
        // For example, a result of "12" enlarges indices 2 to 4. If that end runs past the text,
        // setSpan throws and the empty catch returns the text unstyled.
        int length = String.valueOf(StringUtils.stringToIntStr(price)).length();
        try {
            ssb.setSpan(rsp, 2, length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return ssb;
    }


}
