/*
 * A row that inflates a title, a description and a right arrow into itself and fills them from the
 * it_title, it_desc and it_show_arrow XML attributes. After that, setTitle and setDesc replace the
 * two texts.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvabex.common.R;

public class ItemTitle extends LinearLayout {

    private TextView tvItemTitle;
    private TextView tvItemTitleDesc;

    private ImageView rightArrow;

    public ItemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_title, this);

        // The views are looked up and filled inside the try, so the finally still recycles the
        // TypedArray if any of that fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemTitle);

        try {
            String title = typedArray.getString(R.styleable.ItemTitle_it_title);
            String desc = typedArray.getString(R.styleable.ItemTitle_it_desc);
            boolean showArrow = typedArray.getBoolean(R.styleable.ItemTitle_it_show_arrow, false);

            tvItemTitle = (TextView) findViewById(R.id.tv_item_title);
            tvItemTitleDesc = (TextView) findViewById(R.id.tv_item_title_desc);
            rightArrow = (ImageView) findViewById(R.id.iv_item_title_arrow);

            // A missing attribute shows as empty text. The arrow is hidden unless it_show_arrow is
            // true.
            tvItemTitle.setText(title == null ? "" : title);
            tvItemTitleDesc.setText(desc == null ? "" : desc);
            rightArrow.setVisibility(showArrow ? VISIBLE : GONE);
        } finally {
            typedArray.recycle();
        }
    }

    public void setTitle(String title) {
        tvItemTitle.setText(title == null ? "" : title);
    }

    /**
     * Null is shown as empty text, the same rule that applies at inflation.
     */
    public void setDesc(String desc) {
        tvItemTitleDesc.setText(desc == null ? "" : desc);
    }
}
