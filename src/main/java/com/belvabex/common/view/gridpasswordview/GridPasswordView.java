/*
 * Collects a six-digit numeric password through a transparent EditText stacked over a row of six
 * boxes, so typing and editing belong to the EditText and the boxes only mirror its length. Every
 * text change runs the TextWatcher, which redraws the dots and then calls the listener. The two
 * focus methods are how callers open or close the keyboard, since the input itself cannot be seen.
 */
package com.belvabex.common.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * A six-digit password field drawn as six boxes showing dots; the digits are typed into a hidden field
 * over the boxes. The listener hears each change and the sixth digit.
 */
public class GridPasswordView extends FrameLayout {

    /**
     * Number of boxes and the length cap of the input; the filter and the finish check both read
     * it.
     */
    private static final int LENGTH = 6;

    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText inputView;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxLayout = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setBackgroundResource(R.drawable.common_pay_password_box);
            // Width 0 with weight 1 splits the row into six equal boxes.
            boxLayout.addView(box, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter truncates typed or pasted text at six characters, so afterTextChanged never
        // sees a longer string.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // Text, background and cursor are made invisible so only the boxes show, while the field
        // still fills the view and takes the taps.
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        // Added after the box row, so it sits on top and receives touches over the boxes.
        addView(inputView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Box i shows a dot when i is below the text length; with "123" boxes 0 to 2
                    // are dotted and boxes 3 to 5 are empty.
                    boxes[i].setText(i < psw.length() ? "●" : "");
                }
                // With no listener the boxes still update and nothing else happens.
                if (listener != null) {
                    listener.onTextChanged(psw);
                    // Fires on any change that leaves six digits, so deleting one and typing it
                    // again reports the finish a second time.
                    if (psw.length() == LENGTH) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return inputView.getText().toString();
    }

    /** Focuses the field and opens the keyboard. */
    public void forceInputViewGetFocus() {
        // requestFocus does nothing on a view that is not focusable, so focusability is set first.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Takes the focus away and closes the keyboard. */
    public void forceInputViewCancelFocus() {
        inputView.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is closed by window token, so it closes even though focus was already
            // cleared above.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    /**
     * onTextChanged gets every value, the empty string included; onInputFinish gets only the full
     * six digits.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
