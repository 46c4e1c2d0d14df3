/*
 * A row with an optional left label, an edit field on the right and an optional bottom divider,
 * inflated from a layout and configured from XML attributes. The constructor that takes attributes
 * inflates the layout, binds the child views and applies each attribute. The text accessors then
 * work on the bound edit field.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 编辑菜单项工具类
 */
public class EditMenuItem extends RelativeLayout implements InputType {

    private TextView leftText;
    private EditText rightText;
    private View bottomDivider;
    private LinearLayout llGroup;

    public EditMenuItem(Context context) {
        super(context, null);
    }

    public EditMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.edit_menu_item, this, true);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        leftText = (TextView) findViewById(R.id.tv_edit_menu_left);
        rightText = (EditText) findViewById(R.id.tv_edit_menu_right);
        bottomDivider = findViewById(R.id.view_edit_divider);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditMenuItem);
        if (a != null) {
            if (a.hasValue(R.styleable.EditMenuItem_common_item_height_edit_menu)) {
                // getDimension returns pixels already converted from the XML unit. The 55 default
                // is never reached because hasValue was checked first.
                llGroup.setMinimumHeight((int) a.getDimension(R.styleable.EditMenuItem_common_item_height_edit_menu, 55));
            }
            if (a.hasValue(R.styleable.EditMenuItem_left_text_edit_menu)) {
                // The colour and size attributes are only read inside this branch, so they have no
                // effect when no label text is given.
                leftText.setVisibility(View.VISIBLE);
                leftText.setText(a.getString(R.styleable.EditMenuItem_left_text_edit_menu));
                if (a.hasValue(R.styleable.EditMenuItem_left_text_color_edit_menu)) {
                    leftText.setTextColor(a.getColor(R.styleable.EditMenuItem_left_text_color_edit_menu, Color.WHITE));
                }
                if (a.hasValue(R.styleable.EditMenuItem_left_text_size_edit_menu)) {
                    // The float goes to setTextSize, which treats it as scaled pixels. The 13
                    // default is not reached because hasValue was checked first.
                    leftText.setTextSize(a.getFloat(R.styleable.EditMenuItem_left_text_size_edit_menu, 13f));
                }
            } else {
                leftText.setVisibility(View.GONE);
            }
            // Set without a hasValue check. When the attribute is absent, getString yields null
            // and the hint is cleared.
            rightText.setHint(a.getString(R.styleable.EditMenuItem_right_edit_hint_edit_menu));
            if (a.hasValue(R.styleable.EditMenuItem_right_edit_color_edit_menu)) {
                rightText.setTextColor(a.getColor(R.styleable.EditMenuItem_right_edit_color_edit_menu, Color.WHITE));
            }
            if (a.hasValue(R.styleable.EditMenuItem_right_text_size_edit_menu)) {
                rightText.setTextSize(a.getFloat(R.styleable.EditMenuItem_right_text_size_edit_menu, 13f));
            }
            // -1 marks an absent attribute, which leaves the layout's own input type in place. A
            // max size of 0 or less adds no length limit, while 11 allows at most 11 characters.
            int inputType = a.getInt(R.styleable.EditMenuItem_input_type_edit_menu, -1);
            int maxSize = a.getInt(R.styleable.EditMenuItem_max_size_edit_menu, -1);
            if (inputType != -1) {
                rightText.setInputType(inputType);
            }
            if (maxSize > 0) {
                // Replaces any filters already on the field rather than adding to them.
                rightText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxSize)});
            }

            if (getStatus(a, R.styleable.EditMenuItem_bottom_divider_edit_menu)) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }
        }
        if (a != null) {
            // Releases the typed array; this must come after the last attribute read.
            a.recycle();
        }

    }

    public String getEditText() {
        if (rightText.getText().toString().isEmpty()) {
            return "";
        }
        return rightText.getText().toString();
    }

    public void setEditText(String text) {
        if (text == null) {
            rightText.setText("");
        } else {
            rightText.setText(text);
            // Moves the cursor to the end of the new text so typing continues after it. A null
            // argument only clears the field.
            rightText.setSelection(rightText.getText().toString().length());
        }
    }

    public EditText getEditTextView() {
        return rightText;
    }

    /**
     * A missing attribute counts as false, so the divider stays hidden unless it is set to true.
     */
    private boolean getStatus(TypedArray a, int i) {
        return a.getBoolean(i, false);
    }

}
