// Stand-in for the maker's custom-view library (com.hangzhou.jin.customview, not available):
// stands in for a list while it loads (a spinner, shown at first) or when it is empty (a picture
// and a text); loadComplete hides it.
package com.hangzhou.jin.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadView extends FrameLayout {

    private final ProgressBar progressBar;
    private final LinearLayout noDataLayout;
    private final ImageView noDataImage;
    private final TextView noDataText;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noDataLayout = new LinearLayout(context);
        noDataLayout.setOrientation(LinearLayout.VERTICAL);
        noDataLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        noDataImage = new ImageView(context);
        noDataText = new TextView(context);
        noDataText.setTextColor(Color.GRAY);
        noDataText.setGravity(Gravity.CENTER);
        noDataLayout.addView(noDataImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        noDataLayout.addView(noDataText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        noDataLayout.setVisibility(GONE);
        addView(noDataLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void loadComplete() {
        progressBar.setVisibility(GONE);
        setVisibility(GONE);
    }

    /** The empty state with the given picture and text. */
    public void loadCompleteNoData(int imageRes, String tip) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        noDataImage.setImageResource(imageRes);
        noDataText.setText(tip);
        noDataLayout.setVisibility(VISIBLE);
    }
}
