/*
 * A plain light-grey View used as a divider line. Each constructor paints the background, and
 * onMeasure keeps the height at one pixel unless the layout gives an exact height.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * 1px 高的浅灰分割线
 */
public class CommonDividerView extends View {

    public CommonDividerView(Context context) {
        super(context);
        init();
    }

    public CommonDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonDividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an EXACTLY height spec is honoured. AT_MOST and UNSPECIFIED both give 1 px, so
        // wrap_content yields a one-pixel line instead of filling the parent.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
