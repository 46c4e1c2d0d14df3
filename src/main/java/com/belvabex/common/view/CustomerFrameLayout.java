/*
 * A frame layout that passes every key event to an optional listener before the input method
 * receives it, then continues normal pre-IME dispatch. The listener can observe keys but cannot
 * consume them.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class CustomerFrameLayout extends FrameLayout {


    public void setOnBoardListener(OnBoardListener listener) {
        this.listener = listener;
    }

    private OnBoardListener listener;

    public CustomerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (listener != null)
        {
            listener.keyEvent(event);
        }
        // Only the superclass result decides whether the event counts as handled, whatever the
        // listener did with it.
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * 键盘输入监听
     */
    public interface OnBoardListener {
        void keyEvent(KeyEvent event);
    }
}
