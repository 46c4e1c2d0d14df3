/*
 * A two-column label row that inflates key_value_textview and styles its left and right TextViews
 * from the LRTextView attribute set. Text, color, text size and gravity can be set for both sides,
 * width only for the left, and a hint only for the right. Code can later replace either text and
 * read the right text back.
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

public class KeyValueTextView extends LinearLayout {
    private TextView tvLeft;
    private TextView tvRight;

    public KeyValueTextView(Context context) {
        // Neither inflates the layout nor looks up the child views. setTvRight, setTvLeft and
        // getRightTv therefore need an instance built with the two-argument constructor.
        super(context);
    }

    public KeyValueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the two TextViews become children of this layout and
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.key_value_textview, this, true);
        tvLeft = (TextView) findViewById(R.id.tv_lr_left);
        tvRight = (TextView) findViewById(R.id.tv_lr_right);

        // Each attribute is applied only if hasValue reports it set, so any attribute left out
        // keeps the styling from the inflated layout.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LRTextView);
        if (array == null) return;

        if (array.hasValue(R.styleable.LRTextView_lr_left_text)) {
            tvLeft.setText(array.getString(R.styleable.LRTextView_lr_left_text));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_color)) {
            tvLeft.setTextColor(array.getColor(R.styleable.LRTextView_lr_left_text_color, 0xffffffff));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_size)) {
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX: a
            // 15sp attribute is converted once, not scaled twice.
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.LRTextView_lr_left_text_size, 15f));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_width)) {
            // The width in pixels is truncated to an int, so 80.6px becomes 80.
            tvLeft.setWidth((int) array.getDimension(R.styleable.LRTextView_lr_left_text_width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_left_text_gravity)) {
            // The left side supports codes 1 to 3 (center vertical, top, bottom). Any other code
            // leaves its gravity unchanged.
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

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_hint)) {
            // The hint shows only while the right text is empty.
            tvRight.setHint(array.getString(R.styleable.LRTextView_lr_right_text_hint));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_color)) {
            tvRight.setTextColor(array.getColor(R.styleable.LRTextView_lr_right_text_color, 0xffffffff));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_size)) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimension(R.styleable.LRTextView_lr_right_text_size, 15f));
        }

        if (array.hasValue(R.styleable.LRTextView_lr_right_text_gravity)) {
            // The right side adds codes 4 to 6, all aligned to the end. For code 5 the second
            // setGravity replaces the first, so the result is END | CENTER_VERTICAL, the same as
            // code 6.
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
                    tvRight.setGravity(Gravity.END | Gravity.TOP);
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case 6:
                    tvRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                default:
            }
        }
        // Recycled only after every attribute has been read from the array.
        array.recycle();
    }

    public void setTvRight(String str) {
        // Null is turned into empty text.
        if (str == null) str = "";

        tvRight.setText(str);
    }

    public String getRightTv() {
        // Returns the text currently shown, either set from XML or by setTvRight.
        return tvRight.getText().toString();
    }

    public void setTvLeft(String str) {
        if (str == null) str = "";

        tvLeft.setText(str);
    }

}
