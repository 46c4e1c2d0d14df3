/*
 * Bridge web view that reports scroll changes to one optional listener through its own nested
 * interface; everything else is inherited.
 */
package com.belvabex.life.home.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvabex.weight.uama_webview.BridgeWebView;

public class HealthWebView extends BridgeWebView {
    public HealthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HealthWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the parent handling runs; setting a new listener replaces the
        // old one, and null stops the notifications.
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    private OnScrollChangeListener onScrollChangeListener;

    public interface OnScrollChangeListener {
        public void onScrollChange(View v, int l, int t, int oldl, int oldt);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }
}
