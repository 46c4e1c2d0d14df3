/*
 * A network image view whose height is always forced to its measured width, so it stays square
 * whatever height the layout asks for. The three constructors only pass their arguments on to
 * UamaImageView.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.util.AttributeSet;

import com.belvabex.common.view.UamaImageView;

/**
 * 宽高一致的网络图片
 */
public class SquareUamaImageView extends UamaImageView {

    public SquareUamaImageView(Context context) {
        super(context);
    }

    public SquareUamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareUamaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measures first; only then is the measured width known and reused as the
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指定控件宽高一样
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }
}
