/*
 * Shows a centred waiting dialog built from a fixed layout, with the caller's message placed in
 * its text view. The dialog closes itself as soon as its window loses focus.
 */
package com.belvabex.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * 自定义进度旋转等待条
 *
 */
public class CustomProgressDialog extends Dialog {



	public CustomProgressDialog(Context context,String content) {
		// Applies the library's own dialog style, so callers only supply the message.
		this(context, R.style.CustomProgressDialog, content);
	}

	public CustomProgressDialog(Context context, int theme, String content) {
		
		super(context, theme);
		this.setContentView(R.layout.customprogressdialog);
		LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
		TextView tv = (TextView) this.findViewById(R.id.id_tv_loadingmsg);
		if (tv != null)
		{
			tv.setText(content);
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if (!hasFocus)
		{
			// Any loss of focus closes the dialog, for example when another window comes to the
			// front.
			dismiss();
		}
	}

	
}
