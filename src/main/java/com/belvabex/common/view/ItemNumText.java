/*
 * A TextView that hides itself when its text reads as the number zero and shows itself for any
 * other number.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvabex.common.utils.StringUtils;

public class ItemNumText extends TextView {


    public ItemNumText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, empty or "..." text leaves visibility unchanged. The text is always stored with
        // BufferType.NORMAL, whatever type the caller passed.
        if (text != null && !text.toString().equalsIgnoreCase("") && !text.toString().equalsIgnoreCase("...")) {
            int z = StringUtils.String2Int(text.toString());
            if (z == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }

        }
        super.setText(text, BufferType.NORMAL);
    }

}
