/*
 * Activity that builds its screen in code rather than from getLayoutId(). BaseActivity.onCreate
 * calls getRootView, which creates a BigTitleContainer and fills it with a TitleBar, the content
 * layout, an optional bottom layout, text sizes, white backgrounds and the big title. Because this
 * happens before ButterKnife binds and before initialized() runs, views from the content layout
 * can be bound and used there. getContentLayoutId and getBigTitle are called during this build, so
 * they must not depend on state set in initialized().
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

public abstract class NormalBigTitleActivity extends BaseActivity {
    protected TitleBar mTitleBar;
    protected BigTitleContainer mBigTitleContainer;
    protected View bottomView;
    protected View mainView;
    public ImageButton floatingActionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the overridden getRootView never inflates it.
        return 0;
    }

    public abstract int getContentLayoutId();

    /**
     * Without an override, 0 is passed to setBottomView.
     */
    public int getBottomLayoutId(){return 0;}

    public abstract String getBigTitle();

    private void initView(){
        mTitleBar = new TitleBar(this);
        // The bar's own title is hidden; the container's big title is set at the end of initView.
        mTitleBar.titleTv.setVisibility(View.GONE);
        mainView = mBigTitleContainer.setContentView(getContentLayoutId());
        bottomView = mBigTitleContainer.setBottomView(getBottomLayoutId());
        mBigTitleContainer.setBigTitleSizePx(getResources().getDimension(R.dimen.common_font_title_page));
        mBigTitleContainer.setTitleBarSizePx(getResources().getDimension(R.dimen.common_font_title_bar));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this,R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.common_color_back_white));
        mBigTitleContainer.setTitleBar(mTitleBar);
        mBigTitleContainer.setBigTitle(getBigTitle());
        floatingActionButton = mBigTitleContainer.getPublishBtn();
    }

    /**
     * Only valid once getRootView has created the container, because before that
     * mBigTitleContainer is null.
     */
    public void setTitleBar(View view) {
        mBigTitleContainer.setTitleBar(view);
    }

    @Override
    protected View getRootView() {
        // Uses `this` rather than mContext, which BaseActivity assigns only after setContentView.
        mBigTitleContainer = new BigTitleContainer(this);
        initView();
        return mBigTitleContainer;
    }
}
