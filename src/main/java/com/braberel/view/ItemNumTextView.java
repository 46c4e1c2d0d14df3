/*
 * A TextView for a count that hides itself when the text parses to zero and shows itself
 * otherwise. Null, empty or "..." text leaves visibility as it was.
 */
package com.braberel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.braberel.utils.StringUtils;

public class ItemNumTextView extends TextView {

	public ItemNumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null) {
			if (!text.toString().equalsIgnoreCase("")
					&& !text.toString().equalsIgnoreCase("...")) {
				// The number String2Int returns decides visibility: "0" hides the view, "3" shows
				// it.
				int num = StringUtils.String2Int(text.toString());
				if (num == 0) {
					this.setVisibility(View.GONE);
				} else {
					this.setVisibility(View.VISIBLE);
				}
			}
		}
		// The requested buffer type is ignored and the text is always stored as NORMAL.
		super.setText(text, BufferType.NORMAL);
	}
}
