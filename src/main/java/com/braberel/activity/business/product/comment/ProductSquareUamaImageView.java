/*
 * Sizes an image view as a square, with its side worked out from the width it is offered and the
 * margin and position set through setMarginValue.
 */
package com.braberel.activity.business.product.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belvabex.common.view.UamaImageView;

public class ProductSquareUamaImageView extends UamaImageView {

    private int margin = 0;
    private int position = 0;

    public ProductSquareUamaImageView(Context context) {
        super(context);
    }

    public ProductSquareUamaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductSquareUamaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The values apply on the next measure pass; this method does not request one. When margin is
     * 0, position is ignored.
     */
    public void setMarginValue(int margin,int position){
        this.margin = margin;
        this.position = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and its result is then overwritten by setMeasuredDimension
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //指定控件宽高一样
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int newWidth = 0;
        // Example with 400 px offered: margin 0 gives 200 by 200; margin 8 at position 3 gives
        // (400 - 24) / 4 = 94; margin 8 at any other position gives (400 - 16) / 4 = 96.
        if (margin == 0) {
            newWidth = width / 2;
        }else {
            if (position == 3) {
                newWidth = (width - margin * 3) / 4;
            }else {
                newWidth = (width - margin * 2) / 4;
            }
        }
        setMeasuredDimension(newWidth, newWidth);
    }
}
