/*
 * Draws an index column of letters given at construction and reports the letter under the finger.
 * Each letter gets an equal slice of the view height, and the touched slice is found by scaling y
 * to the array length. Selection only changes on down or move when a listener is set, and lifting
 * the finger clears the highlight.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braberel.R;

public class SortView extends View {
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Only filled by the Object[] constructor; the two XML constructors leave it null, and drawing
     * or touching then needs it set.
     */
    private String[] letters;
    private int choose = -1;
    Paint paint = new Paint();

    public SortView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortView(final Context context, final Object[] number) {
        super(context);
        if (number != null && number.length > 0) {
            letters = new String[number.length];
            for (int i = 0; i < number.length; i++) {
                // Each element is cast, so any non-String entry throws ClassCastException here.
                letters[i] = (String) number[i];
            }
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division; a 190 px view with 10 letters gives 19 px per slice.
        int singleHeight = height / letters.length;// 获取每一个字母的高度
        for (int i = 0; i < letters.length; i++) {
            final float scale = getContext().getResources().getDisplayMetrics().density;
            paint.setColor(getResources().getColor(R.color.common_font_normal));
            // 13 times the screen density, rounded by sp2px.
            paint.setTextSize(sp2px(13, scale)); //设置字体大小
            paint.setTypeface(Typeface.DEFAULT_BOLD);// 字体样式可以调整
            paint.setAntiAlias(true); // 设置字体抗锯齿
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.RED);
                paint.setFakeBoldText(true); // 设置是否为粗体文字
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of the slot: with 19 px slots, letter 0 is drawn at
            // y = 19 and letter 1 at y = 38.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }
    }

    // 触摸事件
    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // For example, y = 95 on a 190 px view with 10 letters gives 95 / 190 * 10 = 5.
        final int c = (int) (y / getHeight() * letters.length);//点击y坐标所占总高度的比例*letters数组的长度就等于点击letters中的个数.

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // With no listener set the highlight never changes, so touches neither highlight
                // nor report anything.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {
                        listener.onTouchingLetterChanged(letters[c]);
                        choose = c;
                        invalidate();
                    }
                }
                break;
            // Clears the highlight; a cancel falls through to default and keeps it.
            case MotionEvent.ACTION_UP:
                choose = -1;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // 向外公开的方法
    public void setOnTouchingLetterChangedListener(
            final OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    // 接口
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    /**
     * Adds 0.5 before truncation to round: 13 at density 2.75 gives 35.75 + 0.5 = 36.25, so 36 px.
     */
    public static int sp2px(float spValue, float fontScale) {
        return (int) (spValue * fontScale + 0.5f);
    }
}
