/*
 * Draws a horizontal row of star bitmaps: the first mCurrentNumber stars use the focus image and
 * the rest use the normal image. The constructor reads both images, their size, the margin and the
 * star count from XML attributes, and scales both bitmaps once. onMeasure and onDraw then rely on
 * those scaled sizes. After setCanChoose(true), touch moves and releases turn the x position into
 * a rating, redraw, and report any change to the listener. setRating changes the value from code
 * without calling the listener.
 */
package com.belvabex.widget.StarBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belvabex.widget.R;

/**
 * 星级总分
 * 通过调节宽，高，间距，星的资源
 * 来实现不同的样式
 */
public class StarBar extends View {
    /**
     * 总评分级数
     */
    private int mGradeNumber = 5;
    /**
     * 当前评分
     */
    private int mCurrentNumber = 0;
    /**
     * 点亮的星星
     */
    private Bitmap mStarFocusBitmap;
    /**
     * 未点亮的星星
     */
    private Bitmap mStarNormalBitmap;
    /**
     * 间隔
     */
    private int margin;
    /**
     * 图片宽
     */
    private int iconWidth;
    /**
     * 图片高
     */
    private int iconHeight;

    /**
     * 构造函数
     */
    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The three-argument constructor does all the setup; the one- and two-argument
        // constructors chain into it, passing null attributes and style 0.
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.Uama_Widget_RatingBar);
        // A resource id of 0 means the attribute was not found, so both star images are mandatory
        // and construction fails at once with a RuntimeException.
        int normalResId = typedArray.getResourceId(R.styleable.Uama_Widget_RatingBar_uama_widget_starNormal, 0);
        if (normalResId == 0) {
            throw new RuntimeException("请设置属性 starNormal");
        }
        int focusResId = typedArray.getResourceId(R.styleable.Uama_Widget_RatingBar_uama_widget_starFocus, 0);
        if (focusResId == 0) {
            throw new RuntimeException("请设置属性 starFocus");
        }
        //间隔
        margin = (int) typedArray.getDimension(R.styleable.Uama_Widget_RatingBar_uama_widget_star_margin, 0);
        // Both images are decoded at their resource size. The normal image's pixel size is the
        // fallback for iconWidth and iconHeight when the width or height attribute is absent.
        Bitmap normalBitmap = BitmapFactory.decodeResource(getResources(), normalResId);
        Bitmap focusBitmap = BitmapFactory.decodeResource(getResources(), focusResId);
        //图片宽
        iconWidth = (int) typedArray.getDimension(R.styleable.Uama_Widget_RatingBar_uama_widget_star_width, normalBitmap.getWidth());
        //图片高
        iconHeight = (int) typedArray.getDimension(R.styleable.Uama_Widget_RatingBar_uama_widget_star_height, normalBitmap.getHeight());
        //调节图片大小
        mStarNormalBitmap = resizeBitmap(normalBitmap, iconWidth, iconHeight);
        // Both bitmaps are scaled to the same iconWidth by iconHeight, so onDraw and onTouchEvent
        // can take their step width from mStarFocusBitmap alone.
        mStarFocusBitmap = resizeBitmap(focusBitmap, iconWidth, iconHeight);
        //星级总分
        mGradeNumber = typedArray.getInt(R.styleable.Uama_Widget_RatingBar_uama_widget_gradeNumber, mGradeNumber);
        // The TypedArray is released only after gradeNumber, the last attribute, has been read.
        typedArray.recycle();
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but its result is replaced, so the measure specs and padding
        // are ignored. For example, 5 stars of 40 px with a 10 px margin measure 5*40 + 4*10 = 240
        // wide by iconHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置测量大小
        int totalWidth = iconWidth * mGradeNumber + margin * (mGradeNumber - 1);
        int totalHeight = iconHeight;
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left;
        // Star i starts at (star width + margin) * i, the same spacing the touch mapping assumes.
        // With 40 px stars and a 10 px margin, the left edges are 0, 50, 100, 150 and 200.
        for (int i = 0; i < mGradeNumber; i++) {
            if (i == 0) {
                //第一个不需要padding
                left = 0;
            } else {
                left = (mStarFocusBitmap.getWidth() + margin) * (i);
            }
            //点亮
            if (mCurrentNumber > i) {
                // Stars with an index below mCurrentNumber are lit. A rating of 0 lights none, and
                // any rating of mGradeNumber or more lights all.
                canvas.drawBitmap(mStarFocusBitmap, left, 0, null);
            } else {
                //没有点亮
                canvas.drawBitmap(mStarNormalBitmap, left, 0, null);
            }
        }
    }

    /**
     * Defaults to false, so touches are swallowed without changing the rating until
     * setCanChoose(true) is called.
     */
    private boolean canChoose;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled consumes the event, so the touch is not passed on to
        // the parent's handlers.
        if (!canChoose) {
            return true;
        }
        int currentPosition;
        // ACTION_DOWN falls through to the final return true, which keeps the gesture so that
        // later MOVE and UP events arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                //当前选中的个数
                float x = event.getX();
                // Maps x to a 1-based count. With 40 px stars and a 10 px margin, x=30 gives
                // 40/50+1 = 1.8, which truncates to 1. x=45, in the gap after star one, gives 2.1,
                // which truncates to 2. Any touch from the left edge onward selects at least one
                // star.
                currentPosition = (int) ((x + margin) / (mStarFocusBitmap.getWidth() + margin) + 1);
                // Clamping keeps the result within 0..mGradeNumber when the finger is far left of
                // the row or past its end.
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                if (currentPosition > mGradeNumber) {
                    currentPosition = mGradeNumber;
                }
                // An unchanged value returns early, so dragging within one star neither redraws
                // nor calls the listener again.
                if (currentPosition == mCurrentNumber) {
                    return true;
                }
                //更新当前评分
                mCurrentNumber = currentPosition;
                invalidate();
                //回调
                if (ratingSelectedListener != null) {
                    ratingSelectedListener.rating(mCurrentNumber);
                }
                break;
        }
        return true;
    }

    /**
     * 设置评分
     */
    public void setRating(int currentRating) {
        // This stores the value and requests a redraw. It does not call the listener, and it does
        // not clamp to the grade count.
        mCurrentNumber = currentRating;
        invalidate();
    }

    /**
     * 调节图片大小
     */
    public Bitmap resizeBitmap(Bitmap src, int reWidth, int reHeight) {
        int oWidth = src.getWidth();
        int oHeight = src.getHeight();
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the image is stretched to the target size without
        // keeping its aspect ratio; the filter flag smooths the scaled pixels.
        float sx = reWidth / (float) oWidth;
        float sy = reHeight / (float) oHeight;
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(src, 0, 0, oWidth, oHeight, matrix, true);
    }

    RatingSelectedListener ratingSelectedListener;

    /**
     * 点击事件回调
     */
    public void setRatingSelectedListener(RatingSelectedListener ratingSelectedListener) {
        this.ratingSelectedListener = ratingSelectedListener;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    /**
     * Called from onTouchEvent only when a touch changes the rating, with the new count from 0 to
     * mGradeNumber.
     */
    public interface RatingSelectedListener {
        /**
         * 返回选中的星星个数
         */
        void rating(int ratingNumber);
    }
}
