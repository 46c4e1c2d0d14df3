/*
 * A modal waiting dialog built in code: a spinner and a message in a LinearLayout, stacked or side
 * by side according to theme. Neither the back key nor an outside tap can dismiss it, so the
 * caller must dismiss it.
 */
package com.braberel.view.myprogress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的转圈等待框，不可取消
 */
public class XProgressDialog extends Dialog {

    /**
     * 默认样式：转圈在上、文字在下
     */
    public static final int THEME_CIRCLE_PROGRESS = 1;
    /**
     * 转圈在左、文字在右
     */
    public static final int THEME_HORIZONTAL_PROGRESS = 2;

    public XProgressDialog(Context context, String message) {
        this(context, message, THEME_CIRCLE_PROGRESS);
    }

    public XProgressDialog(Context context, String message, int theme) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // Any theme value other than THEME_HORIZONTAL_PROGRESS gives the vertical layout.
        layout.setOrientation(theme == THEME_HORIZONTAL_PROGRESS ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels; the message gets half of it as its own padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
        layout.addView(textView);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
