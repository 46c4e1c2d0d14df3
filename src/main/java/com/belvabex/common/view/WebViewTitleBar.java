/*
 * Inflates a layout into itself and exposes its back image, close text and title as public fields.
 * customTitleStyle and setTitle fill these in. Nothing here shows or hides the close text; callers
 * do that through tvClose.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * The title bar of the web pages: back, a close text shown once the page has gone deeper, and the title.
 */
public class WebViewTitleBar extends RelativeLayout {

    public ImageView ivBack;
    public TextView tvClose;
    public TextView tvTitle;

    public WebViewTitleBar(Context context) {
        this(context, null);
    }

    public WebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated views become children of this bar, so the
        // findViewById calls below find them here.
        LayoutInflater.from(context).inflate(R.layout.common_web_view_title_bar, this, true);
        ivBack = findViewById(R.id.web_title_back);
        tvClose = findViewById(R.id.web_title_close);
        tvTitle = findViewById(R.id.web_title_title);
    }

    /** The title, the close text, what back does and what close does. */
    public void customTitleStyle(String title, String closeText, OnClickListener backListener, OnClickListener closeListener) {
        // A null listener passed to setOnClickListener clears that view's click handler.
        tvTitle.setText(title);
        tvClose.setText(closeText);
        ivBack.setOnClickListener(backListener);
        tvClose.setOnClickListener(closeListener);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
