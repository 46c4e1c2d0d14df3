/*
 * Puts a small grey dot in the right compound-drawable slot whenever the field is focused and not
 * empty, and clears the text when a touch is released over that slot. The text watcher and
 * onFocusChanged both call updateDelDrawable, so the dot follows every edit and focus change.
 * onTouchEvent reads the right slot back to tell whether the dot is showing.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear button on its right, shown while it has focus and text; tapping it empties the field.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable delDrawable;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(0xFFBBBBBB);
        drawable.setSize(size, size);
        delDrawable = drawable;
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the dot would have zero size.
        delDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDelDrawable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateDelDrawable();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDelDrawable();
    }

    private void updateDelDrawable() {
        // Null until the constructor assigns it, so a call that arrives earlier does nothing.
        if (delDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? delDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from width minus the total right padding (right padding plus
            // drawable plus its gap) to the inner edge of the plain right padding, so it covers
            // the dot and the gap beside it.
            int start = getWidth() - getTotalPaddingRight();
            if (event.getX() > start && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                // The release is consumed here, so the base class never also handles it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
