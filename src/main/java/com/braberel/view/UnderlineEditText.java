/*
 * Draws a red line under each text line, with line spacing widened to 1.8 times plus 2 px to leave
 * room for the lines.
 */
package com.braberel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import com.braberel.R;

public class UnderlineEditText extends EditText {
    private static final String TAG = "UnderlineEditText";

    private Rect mRect;
    private Paint mPaint;

    //line spacing multiplier
    private float mult = 1.8f;

    //extra line spacing
    private float add = 2;

    public UnderlineEditText(Context context) {
        super(context);
        init();
    }

    public UnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRect = new Rect();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.red_color));
        mPaint.setAntiAlias(true);

        // The extra amount comes first, then the multiplier.
        setLineSpacing(add, mult);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d(TAG, "func [onDraw]");

        int count = getLineCount(); //行数
        // Each line is drawn at lineHeight*(i+1)+5. With a line height of 50 they fall at y 55,
        // 105 and so on. The x span comes from that line's bounds. Lines are drawn before
        // super.onDraw, so the text is painted over them.
        for (int i = 0; i < count; i++) {
            getLineBounds(i, mRect);
            canvas.drawLine(mRect.left, getLineHeight() * (i + 1) + 5, mRect.right, getLineHeight() * (i + 1) + 5, mPaint);
        }
        super.onDraw(canvas);
    }

}
