/*
 * A two-column label row that inflates lf_textview and styles its left and right TextViews from
 * the LRTextView XML attributes. Text, color, text size and gravity can be set for both sides, and
 * width for the left. After construction, code can replace either text.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class LRTextView extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;

    /**
     * This constructor inflates the layout with no attributes applied.
     */
    public LRTextView(Context context) {
        // Delegates to the two-argument constructor, so instances created in code also inflate the
        // layout and find both child views.
        this(context, null);
    }

    public LRTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated children belong to this layout, which lets
        // the lookups below succeed.
        LayoutInflater.from(context).inflate(R.layout.lf_textview, this, true);
        tvLeft = (TextView) findViewById(R.id.tv_lr_left);
        tvRight = (TextView) findViewById(R.id.tv_lr_right);

        // Each attribute is applied only when hasValue reports it present; unset attributes keep
        // the layout's own styling.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        if (array == null) return;

        if (array.hasValue(R.styleable.LRTextView_lr_left_text)) {
            tvLeft.setText(array.getString(R.styleable.LRTextView_lr_left_text));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_color)) {
            tvLeft.setTextColor(array.getColor(R.styleable.LRTextView_lr_left_text_color, 0xffffffff));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_size)) {
            // getDimension returns a pixel value, so COMPLEX_UNIT_PX applies it as is without
            // converting it again.
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.LRTextView_lr_left_text_size, 15f));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_width)) {
            // The pixel width is cast to an int, which drops the fraction: 80.6px becomes 80.
            tvLeft.setWidth((int) array.getDimension(R.styleable.LRTextView_lr_left_text_width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_gravity)) {
            // Codes 1 to 3 map to center vertical, top and bottom. Other codes leave the left
            // gravity as it is.
            switch (array.getInt(R.styleable.LRTextView_lr_left_text_gravity, 1)) {
                case 1:
                    tvLeft.setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case 2:
                    tvLeft.setGravity(Gravity.TOP);
                    break;
                case 3:
                    tvLeft.setGravity(Gravity.BOTTOM);
                    break;
                default:
            }
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text)) {
            tvRight.setText(array.getString(R.styleable.LRTextView_lr_right_text));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_color)) {
            tvRight.setTextColor(array.getColor(R.styleable.LRTextView_lr_right_text_color, 0xffffffff));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_size)) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.LRTextView_lr_right_text_size, 15f));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_gravity)) {
            switch (array.getInt(R.styleable.LRTextView_lr_right_text_gravity, 1)) {
                case 1:
                    tvRight.setGravity(Gravity.CENTER_VERTICAL);
                    break;
                case 2:
                    tvRight.setGravity(Gravity.TOP);
                    break;
                case 3:
                    tvRight.setGravity(Gravity.BOTTOM);
                    break;
                case 4:
                    tvRight.setGravity(Gravity.END);
                    break;
                case 5:
                    // The later call replaces the earlier one, so code 5 ends as END |
                    // CENTER_VERTICAL, the same as code 6.
                    tvRight.setGravity(Gravity.END | Gravity.TOP);
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case 6:
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                default:
            }
        }
        // Recycled after the last attribute has been read.
        array.recycle();
    }

    public void setTvRight(String str) {
        // Null becomes empty text, the same rule setTvLeft follows.
        if (str == null) str = "";

        tvRight.setText(str);
    }

    public void setTvLeft(String str) {
        if (str == null) str = "";

        tvLeft.setText(str);
    }

}
