/*
 * Sets up a BigTitleContainer the caller already has, the same way SimpleBigTitleFragment does,
 * for screens that cannot extend that base class. A constructor stores the container's Context,
 * applies the shared title sizes, colours and TitleBar through init, then inflates the content
 * layout and sets the big title. The optional fourth argument also inflates a bottom layout.
 * Afterwards the views it created are exposed through public fields and getters.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

public class SimpleBigTitleHelper {

    /**
     * Read by init for resources and the TitleBar, so it has to be set before init runs.
     */
    private Context mContext;

    public TitleBar mTitleBar;

    public BigTitleContainer mBigTitleContainer;

    public View mainView;

    /**
     * Stays null when the three-argument constructor is used.
     */
    public View bottomView;

    public ImageButton floatingActionButton;

    public SimpleBigTitleHelper(BigTitleContainer mBigTitleContainer, String bigTitle, int contentLayoutId) {
        // mContext is taken from the container first, because init uses it to build the TitleBar
        // and read dimensions and colours.
        this.mContext = mBigTitleContainer.getContext();
        init(mBigTitleContainer);
        // Uses this.mBigTitleContainer, which init assigned, not the parameter directly.
        mainView = this.mBigTitleContainer.setContentView(contentLayoutId);
        this.mBigTitleContainer.setBigTitle(bigTitle);
    }

    public SimpleBigTitleHelper(BigTitleContainer mBigTitleContainer, String bigTitle,
                                int contentLayoutId, int bottomLayoutId) {
        this.mContext = mBigTitleContainer.getContext();
        init(mBigTitleContainer);
        mainView = this.mBigTitleContainer.setContentView(contentLayoutId);
        this.mBigTitleContainer.setBigTitle(bigTitle);
        // The only difference from the three-argument constructor: the bottom layout is inflated
        // after the content and the title are set.
        bottomView = this.mBigTitleContainer.setBottomView(bottomLayoutId);
    }

    public BigTitleContainer getBigTitleContainer() {
        return mBigTitleContainer;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public View getMainView() {
        return mainView;
    }

    public View getBottomView() {
        return bottomView;
    }

    public ImageButton getFloatingActionButton() {
        return floatingActionButton;
    }

    private void init(BigTitleContainer mBigTitleContainer) {
        if(mBigTitleContainer == null) {
            return;
        }
        this.mBigTitleContainer = mBigTitleContainer;
        mTitleBar = new TitleBar(mContext);
        this.mBigTitleContainer.setBigTitleSizePx(mContext.getResources().getDimension(R.dimen.common_font_title_page));
        this.mBigTitleContainer.setTitleBarSizePx(mContext.getResources().getDimension(R.dimen.common_font_title_bar));
        this.mBigTitleContainer.setBigHeaderBackgroundColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
        this.mBigTitleContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_color_back_white));
        this.mBigTitleContainer.setTitleBar(mTitleBar);

        // Stored so callers can reach the container's publish button without going through the
        // container.
        floatingActionButton = this.mBigTitleContainer.getPublishBtn();
    }
}
