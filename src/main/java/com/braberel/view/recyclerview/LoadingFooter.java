/*
 * A horizontal footer row with a small spinner and a status line, built in code and driven only by
 * setState. Each state decides the row's visibility, the spinner and the text. getState returns
 * the last value set, starting at Normal.
 */
package com.braberel.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部的加载状态：加载中、没有更多、网络错误（点击重试）；Normal 时不显示
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        init(context);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp of padding and a 20 dp spinner, converted to pixels by screen density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new LayoutParams(size, size));
        mTextView = new TextView(context);
        mTextView.setPadding(padding / 2, 0, 0, 0);
        addView(mTextView);
        // The footer starts out hidden.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State status) {
        setState(status, null);
    }

    /**
     * text 为空时用各状态的默认文字
     */
    public void setState(State status, String text) {
        mState = status;
        switch (status) {
            case Normal:
                // Every state except NetWorkError clears the click listener, so only the error
                // state can keep a retry handler.
                setOnClickListener(null);
                setVisibility(GONE);
                break;
            case Loading:
                setOnClickListener(null);
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mTextView.setText(isEmpty(text) ? "加载中..." : text);
                break;
            case TheEnd:
                setOnClickListener(null);
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTextView.setText(isEmpty(text) ? "没有更多了" : text);
                break;
            case NetWorkError:
                // The click listener is left untouched, so a retry listener the caller sets stays
                // active until setState moves to any other state.
                setVisibility(VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mTextView.setText(isEmpty(text) ? "网络不给力，点击重试" : text);
                break;
            default:
                break;
        }
    }

    /**
     * Whitespace counts as text, so a string of spaces replaces the default message.
     */
    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
