/*
 * A labelled form row inflated from choose_edit_menu_layout that holds a free-text field
 * (EditTextWithDel), a tappable chosen-value text, an optional value beside the title and an arrow
 * icon. XML attributes under ChooseEditMenu decide which parts show, the hint texts, the input
 * type and a length cap, and the public setters and getters change these at runtime. The child
 * views are public fields, so callers can also reach them directly.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class ChooseEditMenu extends LinearLayout {

    public TextView title;
    public EditTextWithDel editTextWithDel;
    public LinearLayout menuGroup;
    public TextView tvChosenMenu;
    public LinearLayout llEditGroup;
    public TextView tvValue;
    private ImageView arrowIcon;

    public ChooseEditMenu(Context context) {
        this(context, null);
    }

    public ChooseEditMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once with whatever attributes were given.
     */
    public ChooseEditMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.choose_edit_menu_layout, this);
        // attrs is null for the code-only constructor; each read below then falls back to its
        // default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChooseEditMenu);
        try {
            String titleStr = ta.getString(R.styleable.ChooseEditMenu_cem_title);
            boolean isShownWithEditText = ta.getBoolean(R.styleable.ChooseEditMenu_cem_editText, false);
            String hintStrWithEditText = ta.getString(R.styleable.ChooseEditMenu_cem_editText_hint);
            boolean isShwonWithTextView = ta.getBoolean(R.styleable.ChooseEditMenu_cem_textView, false);
            String hintStrWithTextView = ta.getString(R.styleable.ChooseEditMenu_cem_textView_hint);
            String valueStr = ta.getString(R.styleable.ChooseEditMenu_cem_title_value);
            boolean isNeedShowEdit = ta.getBoolean(R.styleable.ChooseEditMenu_cem_show_edit, true);
            // -1 marks an unset size or input type; the checks below then leave the layout's own
            // settings in place.
            int size = ta.getInt(R.styleable.ChooseEditMenu_cem_edit_max_size, -1);
            int inputType = ta.getInt(R.styleable.ChooseEditMenu_cem_edit_input_type, -1);
            title = (TextView) findViewById(R.id.tv_choose_menu_title);
            tvValue = (TextView) findViewById(R.id.tv_choose_menu_title_value);
            editTextWithDel = (EditTextWithDel) findViewById(R.id.et_choose_menu);
            menuGroup = (LinearLayout) findViewById(R.id.ll_choose_menu_group);
            tvChosenMenu = (TextView) findViewById(R.id.tv_choose_menu_chosen);
            llEditGroup = (LinearLayout) findViewById(R.id.ll_edit_group);
            arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
            if (inputType != -1) {
                editTextWithDel.setInputType(inputType);
            }
            if (size > 0) {
                // A positive size replaces any filters on the field with a single length cap, e.g.
                // 11 stops input at 11 characters.
                editTextWithDel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
            }
            // The edit field and the chosen-value group are shown independently and hidden unless
            // their flags are true; the whole edit group shows unless cem_show_edit is false.
            editTextWithDel.setVisibility(isShownWithEditText ? VISIBLE : GONE);
            menuGroup.setVisibility(isShwonWithTextView ? VISIBLE : GONE);
            title.setText(titleStr);
            editTextWithDel.setHint(hintStrWithEditText);
            tvChosenMenu.setHint(hintStrWithTextView);
            // The title value shows only when the attribute gives non-empty text, so an empty row
            // takes no space.
            if (!TextUtils.isEmpty(valueStr)) {
                tvValue.setText(valueStr);
                tvValue.setVisibility(VISIBLE);
            } else {
                tvValue.setVisibility(GONE);
            }
            llEditGroup.setVisibility(isNeedShowEdit ? VISIBLE : GONE);
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            ta.recycle();
        }
    }

    /**
     * 显示箭头的图标
     */
    public void showArrowIcon(boolean show) {
        if (arrowIcon == null) return;
        arrowIcon.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Setters ignore null text and leave the current value in place.
     */
    public void setTextStr(String str) {
        if (str == null || tvChosenMenu == null) {
            return;
        }
        tvChosenMenu.setText(str);
    }

    public void setTitleStr(String str) {
        if (str == null || title == null) {
            return;
        }
        title.setText(str);
    }

    public void setEditTextStr(String str) {
        if (str == null || editTextWithDel == null) {
            return;
        }
        editTextWithDel.setText(str);
        // Moves the cursor to the end of the new text so further typing appends.
        editTextWithDel.setSelection(editTextWithDel.getText().length());
    }

    /**
     * Getters return an empty string rather than null when the view is missing.
     */
    public String getEditTextStr() {
        if (editTextWithDel != null)
            return editTextWithDel.getText().toString();
        return "";
    }

    public String getTextStr() {
        if (tvChosenMenu != null)
            return tvChosenMenu.getText().toString();
        return "";
    }

    /**
     * Unlike the XML path, this shows the value even when str is empty.
     */
    public void setTitleValue(String str) {
        if (str == null || tvValue == null) {
            return;
        }
        tvValue.setText(str);
        tvValue.setVisibility(VISIBLE);
    }

    public String getTitleValue() {
        if (tvValue != null) {
            return tvValue.getText().toString();
        }
        return "";
    }

    public void showEditGroup(boolean isShow) {
        if (llEditGroup != null) {
            llEditGroup.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Same rule as in init: a positive size replaces all existing filters, and zero or negative
     * leaves them unchanged.
     */
    public void setMaxSize(int size) {
        if (size > 0) {
            editTextWithDel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(size)});
        }
    }

}
