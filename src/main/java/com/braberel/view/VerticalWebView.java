/*
 * A BridgeWebView that keeps its parent from intercepting touches while it handles them. The one
 * exception is a downward drag with the page already at its top, when the parent may take the
 * gesture over.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belvabex.weight.uama_webview.BridgeWebView;

/**
 * 商品详情第二页的 WebView：内容滚到顶部后继续下拉时，把手势交给外层的上下翻页布局
 */
public class VerticalWebView extends BridgeWebView {

    private float downY;

    public VerticalWebView(Context context) {
        super(context);
    }

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture starts and claims the whole gesture by default.
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, down at y=300 and move to y=340 with canScrollVertically(-1) false
                // means pulling down at the top, so the parent may intercept again; any upward
                // move keeps interception blocked.
                boolean pullDownAtTop = ev.getY() > downY && !canScrollVertically(-1);
                getParent().requestDisallowInterceptTouchEvent(!pullDownAtTop);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
