/*
 * Fragment counterpart of the big-title activity. Its final onCreateView builds a
 * BigTitleContainer in code instead of inflating getLayoutId(), fills it with a hidden-title
 * TitleBar, the content and optional bottom layouts, sizes, white backgrounds and the big title,
 * and then binds ButterKnife and runs initialized() in the same order as BaseFragment. The
 * container is returned without being attached, so the fragment manager adds it to the container
 * view.
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

public abstract class NormalBigTitleFragment extends BaseFragment {
    protected TitleBar mTitleBar;
    protected BigTitleContainer mBigTitleContainer;
    protected View bottomView;
    protected View mainView;

    @Override
    public int getLayoutId() {
        // Never inflated, because onCreateView is replaced.
        return 0;
    }

    public abstract int getContentLayoutId();

    public int getBottomLayoutId() {
        // Without an override, 0 is passed to setBottomView.
        return 0;
    }

    public abstract String getBigTitle();

    private void initView() {
        // getContext() is non-null here because onCreateView runs after onAttach.
        mTitleBar = new TitleBar(getContext());
        mTitleBar.titleTv.setVisibility(View.GONE);
        mainView = mBigTitleContainer.setContentView(getContentLayoutId());
        bottomView = mBigTitleContainer.setBottomView(getBottomLayoutId());
        mBigTitleContainer.setBigTitleSizePx(getResources().getDimension(R.dimen.common_font_title_page));
        mBigTitleContainer.setTitleBarSizePx(getResources().getDimension(R.dimen.common_font_title_bar));
        mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_color_back_white));
        mBigTitleContainer.setTitleBar(mTitleBar);
        mBigTitleContainer.setBigTitle(getBigTitle());
    }

    /**
     * Only valid after onCreateView has created the container.
     */
    public void setTitleBar(View view) {
        mBigTitleContainer.setTitleBar(view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBigTitleContainer = new BigTitleContainer(getContext());
        // Keeps BaseFragment's rootView pointing at the view this fragment actually shows.
        rootView = mBigTitleContainer;
        initView();
        unbinder = ButterKnife.bind(this, mBigTitleContainer);
        initialized();
        return mBigTitleContainer;
    }
}
