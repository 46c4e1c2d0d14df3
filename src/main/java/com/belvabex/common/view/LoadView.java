/*
 * Switches one frame between three states: a spinner (loading), the empty-state layout with
 * picture, text and optional button (showNoData), and hidden (loadComplete). Every empty-state
 * variant goes through showNoData with the picture and text the caller chose. Defaults come from
 * resources, layout attributes override them in the constructor, and setNoDataTip can replace the
 * text later. The expected order is loading() before a request and one of the completion methods
 * after it.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvabex.common.R;

/**
 * Stands in for a list's content while it loads or when it is empty: {@link #loading()} shows a spinner,
 * the loadCompleteNoData* methods show an empty-state picture and text, {@link #loadComplete()} hides it.
 * The empty-state picture and text can be given in the layout (loadNoDataImage, loadNoDataText).
 */
public class LoadView extends FrameLayout {

    private ProgressBar progressBar;
    private LinearLayout noDataLayout;
    private ImageView noDataIv;
    private TextView noDataTv;
    /**
     * Public so callers can reach the button directly; only showNoneTextBtn makes it visible, and
     * nothing here hides it again.
     */
    public TextView no_data_btn;

    private int attrImage;
    private String noDataTip;

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_load_view, this, true);
        progressBar = findViewById(R.id.load_view_progress);
        noDataLayout = findViewById(R.id.load_view_no_data_layout);
        noDataIv = findViewById(R.id.load_view_no_data_iv);
        noDataTv = findViewById(R.id.load_view_no_data_tv);
        no_data_btn = findViewById(R.id.no_data_btn);
        // Resource defaults are set first, so the attribute reads below keep them when an
        // attribute is absent.
        attrImage = R.drawable.common_load_view_no_data;
        noDataTip = context.getString(R.string.common_load_view_no_data);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadView);
            attrImage = a.getResourceId(R.styleable.LoadView_loadNoDataImage, attrImage);
            String text = a.getString(R.styleable.LoadView_loadNoDataText);
            // A missing attribute gives null, which would otherwise wipe out the default tip.
            if (text != null) {
                noDataTip = text;
            }
            // The TypedArray must be recycled once it has been read.
            a.recycle();
        }
    }

    public void loading() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        noDataLayout.setVisibility(GONE);
    }

    public void loadComplete() {
        progressBar.setVisibility(GONE);
        // Hides the whole view, so the no-data layout and the button are hidden along with it.
        setVisibility(GONE);
    }

    /** The empty state with the default picture and text. */
    public void loadCompleteNoDataDef() {
        // Uses the resource defaults directly and ignores both layout attributes and setNoDataTip.
        showNoData(R.drawable.common_load_view_no_data, getContext().getString(R.string.common_load_view_no_data));
    }

    /** The empty state with the picture and text given in the layout (or by {@link #setNoDataTip}). */
    public void loadCompleteNoDataAttr() {
        showNoData(attrImage, noDataTip);
    }

    public void loadCompleteNoData(String tip) {
        showNoData(attrImage, tip);
    }

    public void loadCompleteNoData(int imageRes) {
        showNoData(imageRes, noDataTip);
    }

    public void loadCompleteNoData(int imageRes, String tip) {
        showNoData(imageRes, tip);
    }

    public void loadCompleteNoData(int imageRes, int tipRes) {
        showNoData(imageRes, getContext().getString(tipRes));
    }

    public void setNoDataTip(String tip) {
        this.noDataTip = tip;
        // Also updates the text on screen, so the change shows even if the empty state is already
        // visible.
        noDataTv.setText(tip);
    }

    /** Shows the empty state's button with {@code text} (kept if empty), which runs {@code listener}. */
    public void showNoneTextBtn(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            no_data_btn.setText(text);
        }
        no_data_btn.setVisibility(VISIBLE);
        no_data_btn.setOnClickListener(listener);
    }

    private void showNoData(int imageRes, String tip) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        noDataLayout.setVisibility(VISIBLE);
        // Zero keeps whatever picture is already set.
        if (imageRes != 0) {
            noDataIv.setImageResource(imageRes);
        }
        noDataTv.setText(tip);
    }
}
