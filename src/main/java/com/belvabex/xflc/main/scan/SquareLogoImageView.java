/*
 * An image view that is always square: its height is set to its measured width. When it has an
 * image, it draws the application icon centred on top, one fifth of the view's width on each side.
 * The icon is loaded from the package manager on the first draw and kept for later draws.
 */
package com.belvabex.xflc.main.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 正方形的二维码图片，宽高一致，二维码中间画上应用图标
 */
public class SquareLogoImageView extends AppCompatImageView {

    private Drawable logo;

    public SquareLogoImageView(Context context) {
        super(context);
    }

    public SquareLogoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLogoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally first so getMeasuredWidth holds the real width; the height is then
        // forced to match it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指定控件宽高一样
        int size = getMeasuredWidth();
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 没有二维码时不画图标
        if (getDrawable() == null) {
            return;
        }
        if (logo == null) {
            // Loaded once and cached, since onDraw runs on every redraw.
            logo = getContext().getApplicationInfo().loadIcon(getContext().getPackageManager());
        }
        // For a 500 by 500 view: logoSize 100, left and top 200, so the icon covers 200 to 300 on
        // both axes.
        int logoSize = getWidth() / 5;
        int left = (getWidth() - logoSize) / 2;
        int top = (getHeight() - logoSize) / 2;
        logo.setBounds(left, top, left + logoSize, top + logoSize);
        logo.draw(canvas);
    }
}
