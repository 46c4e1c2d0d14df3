/*
 * Bridge object whose annotated method a WebView page can call to open an array of images in
 * ImagePagerActivity, starting at a chosen index.
 */
package com.belvabex.common.listener;

import android.content.Context;
import android.content.Intent;

import uama.hangzhou.image.browse.ImagePagerActivity;

public class JavascriptInterface {

	private Context context;
	/**
	 * 用于js调用的传值
	 * @param context 上下文
	 */
	public JavascriptInterface(Context context) {
		this.context = context;
	}

	/**
	 * The annotation exposes this method to page JavaScript, while unannotated public methods stay
	 * hidden from it.
	 */
	@android.webkit.JavascriptInterface
	public void openImage(String[] array, int position) {
		Intent intent = new Intent();
		intent.putExtra("com.braberel.universalimageloader.IMAGES", array);
		intent.putExtra("com.braberel.universalimageloader.IMAGE_POSITION", position);
		intent.setClass(context, ImagePagerActivity.class);
		context.startActivity(intent);
	}

}
