/*
 * Big-title activity for edit screens. The root is inflated from common_edit_bit_title, the
 * BigTitleContainer is taken from it by id, and the subclass's required bottom layout is inflated
 * into the separate frame_layout rather than passed to the container. initView then adds the
 * hidden-title TitleBar, the content layout, sizes, white backgrounds and the big title. All of
 * this runs inside getRootView during BaseActivity.onCreate, before binding and initialized().
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

public abstract class NormalEditBigTitleActivity extends BaseActivity {
    protected TitleBar mTitleBar;
    protected BigTitleContainer mBigTitleContainer;
    protected View bottomView;
    protected View mainView;
    protected FrameLayout frame_layout;

    @Override
    public int getLayoutId() {
        // Not used, because getRootView inflates its own layout.
        return 0;
    }

    public abstract int getContentLayoutId();

    /**
     * Required here: an id of 0 makes the inflation below throw Resources.NotFoundException.
     */
    public abstract int getBottomLayoutId();

    public abstract String getBigTitle();

    private void initView() {
        mTitleBar = new TitleBar(this);
        mTitleBar.titleTv.setVisibility(View.GONE);
        mainView = mBigTitleContainer.setContentView(getContentLayoutId());
        mBigTitleContainer.setBigTitleSizePx(getResources().getDimension(R.dimen.common_font_title_page));
        mBigTitleContainer.setTitleBarSizePx(getResources().getDimension(R.dimen.common_font_title_bar));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setTitleBar(mTitleBar);
        mBigTitleContainer.setBigTitle(getBigTitle());
    }

    public void setTitleBar(View view) {
        mBigTitleContainer.setTitleBar(view);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View getRootView() {
        // With a null parent, the layout_* attributes on this root are not applied.
        View view = LayoutInflater.from(this).inflate(R.layout.common_edit_bit_title, null);
        mBigTitleContainer = view.findViewById(R.id.big_layout);
        frame_layout = view.findViewById(R.id.frame_layout);
        // Attaches the bottom layout as a child of frame_layout; the returned view, which is
        // frame_layout itself, is not needed.
        LayoutInflater.from(this).inflate(getBottomLayoutId(), frame_layout);
        initView();
        return view;
    }
}
