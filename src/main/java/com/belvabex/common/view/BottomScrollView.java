/*
 * A NestedScrollView that tells a single listener when scrolling runs into an edge, passing
 * whether the vertical position was clamped.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class BottomScrollView extends NestedScrollView {

    private OnScrollToBottomListener onScrollToBottom;

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // onOverScrolled fires at either edge; scrollY is 0 at the top, so this check keeps
        // top-edge over-scrolls from reaching the listener.
        if (scrollY != 0 && null != onScrollToBottom)
            onScrollToBottom.onScrollBottomListener(clampedY);
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        onScrollToBottom = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

}
