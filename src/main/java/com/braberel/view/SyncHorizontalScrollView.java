/*
 * Shows or hides left and right edge images for a horizontal scroller. setSomeParam must run
 * first: it stores the measured view, both images and the Activity, reads the screen width and
 * calls showAndHideArrow. That method and every scroll change stop early while the Activity is
 * finishing or no view is set, and otherwise set both images to GONE.
 */
package com.braberel.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class SyncHorizontalScrollView extends HorizontalScrollView {

	private Activity mContext;
	private View view;
	private ImageView leftImage, rightImage;
	private int windowWitdh = 0;
	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}
	
	/**
	 * 
	 * @param view
	 * 			需要测量view
	 * @param leftImage
	 * 			左边阴影
	 * @param rightImage
	 * 			右边阴影
	 * @param contextActivity
	 */
	public void setSomeParam(View view, ImageView leftImage,
			ImageView rightImage, Activity contextActivity) {
		mContext = contextActivity;
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the default display's size in pixels.
		mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
		windowWitdh = dm.widthPixels;
		showAndHideArrow();
	}
   /**
    * 调整布局，设置左右阴影显示
    * 
    */
	public void showAndHideArrow() {
		// mContext is set only by setSomeParam, so this method needs that call first.
		if (mContext.isFinishing() || view == null) {
			return;
		}
		// Both specs 0 mean UNSPECIFIED with size 0, so the view measures at its natural size.
		measure(0, 0);
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Scrolling before setSomeParam reaches this check with mContext unset.
		if (mContext.isFinishing() || view == null) {
			return;
		}
		// Stops early if either shadow image is null.
		if (rightImage == null || leftImage == null ) {
			return;
		}
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
	}

}
