/*
 * Image view that sizes itself as one of mNum equal columns. It reads the ratio, column count and
 * spacing from XML attributes, then subtracts the spacing from the available width and splits the
 * rest evenly, with height following from the ratio.
 */
package com.braberel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.braberel.R;
import com.belvabex.common.view.UamaImageView;

/**
 * 按照宽度进行等比显示图片
 * 
 */
public class AverageImageView extends UamaImageView {

	private float mRatio;//高宽比
	private int mNum;
	private Context context;
	private int space;//间隔
	/**
	 * Skips init, so mRatio stays 0 and onMeasure falls back to the default measurement.
	 */
	public AverageImageView(Context context) {
		super(context);
	}
	
	public AverageImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init(attrs);
	}
	
	private void init(AttributeSet attrs){
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AverageImageView);
		// The ratio is height to width and defaults to 1, a square.
		this.mRatio = ta.getFloat(R.styleable.AverageImageView_aiv_ratio, 1);
		this.mNum = ta.getInt(R.styleable.AverageImageView_aiv_num, 1);
		space=ta.getDimensionPixelOffset(R.styleable.AverageImageView_aiv_space, 0);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A ratio of zero or below leaves measuring to the parent class.
		if(mRatio > 0){
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int revWidth=0;
				// Spacing is counted once per column: width 1000, space 10 and mNum 3 give (1000 -
				// 30) / 3 = 323 in integer division, and ratio 0.75 then gives height 242.
				revWidth = (width-space*mNum)/mNum;
			int height = (int)(revWidth*this.mRatio);
			setMeasuredDimension(revWidth, height);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
