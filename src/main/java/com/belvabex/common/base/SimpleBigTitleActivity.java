/*
 * Big-title activity with an injected presenter. BaseActivity.onCreate first calls getRootView to
 * build the BigTitleContainer, then binds ButterKnife, then calls initMVP, which runs initInject
 * and attaches the presenter, and finally calls initialized(). getContentLayoutId,
 * getBottomLayoutId and getBigTitle therefore run before the presenter or simpleInject exist.
 * onCreate is final, so subclasses customize the screen only through these hooks. The presenter is
 * detached in MBaseActivity.onDestroy.
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

public abstract class SimpleBigTitleActivity<V,T extends BasePresenter<V>> extends MBaseActivity<V, T> {
    protected TitleBar mTitleBar;
    protected BigTitleContainer mBigTitleContainer;
    protected View bottomView;
    protected View mainView;
    public ImageButton floatingActionButton;
    /**
     * Package-private rather than private, because Dagger field injection cannot assign private
     * fields.
     */
    @Inject
    SimpleInject simpleInject;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Never inflated, because getRootView builds the container.
        return 0;
    }

    public abstract int getContentLayoutId();

    public int getBottomLayoutId() {
        // Without an override, 0 is passed to setBottomView.
        return 0;
    }

    public abstract String getBigTitle();

    private void initView() {
        mTitleBar = new TitleBar(this);
        mTitleBar.titleTv.setVisibility(View.GONE);
        mainView = mBigTitleContainer.setContentView(getContentLayoutId());
        bottomView = mBigTitleContainer.setBottomView(getBottomLayoutId());
        mBigTitleContainer.setBigTitleSizePx(getResources().getDimension(R.dimen.common_font_title_page));
        mBigTitleContainer.setTitleBarSizePx(getResources().getDimension(R.dimen.common_font_title_bar));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        mBigTitleContainer.setTitleBar(mTitleBar);
        mBigTitleContainer.setBigTitle(getBigTitle());
        // Exposes the container's publish button so that subclasses can attach their own handlers.
        floatingActionButton = mBigTitleContainer.getPublishBtn();
    }

    /**
     * Only valid once getRootView has created the container.
     */
    public void setTitleBar(View view) {
        mBigTitleContainer.setTitleBar(view);
    }

    @Override
    protected View getRootView() {
        mBigTitleContainer = new BigTitleContainer(this);
        initView();
        return mBigTitleContainer;
    }
}
