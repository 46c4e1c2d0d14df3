/*
 * Draws a vertical column of labels and reports which one a finger is over. Each draw rebuilds the
 * labels from ChooseBuildActivity.dataPinYin, deduplicated and sorted by a TreeSet, and gives each
 * label an equal slice of the view height. Touch events map the y position to a slice, highlight
 * it, show its text in the optional TextView and call the listener; lifting the finger clears the
 * highlight and hides that TextView.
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
import android.widget.TextView;

import com.braberel.activity.regist.ChooseBuildActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ConvertUtils;

import java.util.Set;
import java.util.TreeSet;

/**
 * 侧边字母导航栏。
 */
public class SideDigitalBar extends View {
    /**
     * Labels currently drawn; rebuilt on every onDraw, so a value from setArray only lasts until
     * the next draw.
     */
    public String[] b;
    private OnTouchingDigitalChangedListener onTouchingDigitalChangedListener;
    /**
     * -1 means no highlighted label.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();
    private TextView mTextDialog;   //用来在中间显示选择的对应Label值
    private final int CHAR_SIZE = ConvertUtils.dip2px(getContext(), 12);

    /**
     * 为SideDigitalBar设置显示字母的TextView
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public SideDigitalBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SideDigitalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideDigitalBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The TreeSet removes duplicates and sorts labels in natural string order, so the column
        // holds each distinct initial once.
        Set<String> set = new TreeSet<>();
        for (String s : ChooseBuildActivity.dataPinYin) {
            set.add(s);
        }
        b = new String[set.size()];

        String[] arr = set.toArray(new String[]{});
        for (int i = 0; i < b.length; i++) {
            b[i] = arr[i];
        }
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division: a 600 px view with 20 labels gives 30 px per slice, and label i is
        // drawn with its baseline at 30 * i + 15.
        int singleHeight = height / b.length;// 获取每一个字母的高度
        for (int i = 0; i < b.length; i++) {
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);// 字体样式可以调整
            paint.setAntiAlias(true); // 设置字体抗锯齿
            paint.setTextSize(CHAR_SIZE); // 设置字体大小
            // 选中的状态
            if (i == choose) {
                paint.setColor(Color.parseColor("#0578ff"));
                paint.setFakeBoldText(true); // 设置是否为粗体文字
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(b[i]) / 2;
            float yPos = singleHeight * i + singleHeight / 2;
            canvas.drawText(b[i], xPos, yPos, paint);
            // Needed because the highlighted label switches the color and fake bold; without a
            // reset they would carry over to the following labels.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        final OnTouchingDigitalChangedListener listener = onTouchingDigitalChangedListener;
        // 按 onDraw 中每个字母的高度换算触摸到的下标
        final int c = b == null ? -1 : (int) (y / (getHeight() / b.length));

        switch (action) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger always clears the highlight and hides the label bubble,
                // whatever the index.
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            // Covers down, move and cancel: only a change to an index inside the array is
            // reported, so touches above or below the labels are ignored.
            default:
                if (oldChoose != c) {
                    if (c >= 0 && c < b.length) {
                        if (listener != null) {
                            listener.onTouchingDigitalChanged(b[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(b[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }

                        choose = c;
                        invalidate();
                    }
                }
                break;
        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    // 向外公开的方法
    public void setOnTouchingDigitalChangedListener(OnTouchingDigitalChangedListener onTouchingDigitalChangedListener) {
        this.onTouchingDigitalChangedListener = onTouchingDigitalChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingDigitalChangedListener {
        public void onTouchingDigitalChanged(String s);
    }

    /**
     * Replaced by the set rebuilt in the next onDraw.
     */
    public void setArray(String[] arr) {
        this.b = arr;
    }
}
