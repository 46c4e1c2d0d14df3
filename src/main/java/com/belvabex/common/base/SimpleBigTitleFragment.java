/*
 * Fragment base class that builds its whole view tree in code around a BigTitleContainer instead
 * of inflating one layout. onCreateView creates the container, lets initView fill in the title
 * bar, the content and bottom layouts, the sizes and colours and the big title, binds ButterKnife
 * to the finished tree, and then calls initialized(). Subclasses only supply the content layout
 * id, the big title text and, if they want one, a bottom layout id.
 */
package com.belvabex.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

import javax.inject.Inject;

public abstract class SimpleBigTitleFragment<V, T extends BasePresenter<V>>
    extends MBaseFragment<V, T> {

  /**
   * TitleBar created in initView. Its own title text is hidden, so the title is shown through the
   * container.
   */
  protected TitleBar mTitleBar;

  protected BigTitleContainer mBigTitleContainer;

  protected View mainView;

  protected View bottomView;

  /**
   * Taken from the container's publish button in initView, so it stays null until onCreateView has
   * run.
   */
  public ImageButton floatingActionButton;

  @Inject
  SimpleInject simpleInject;

  @Override
  public int getLayoutId() {
    // onCreateView is final and never reads this value, because the root view is the
    // BigTitleContainer built in code.
    return 0;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mBigTitleContainer = new BigTitleContainer(getContext());
    // rootView is pointed at the container so the base class holds the same view that is returned.
    rootView = mBigTitleContainer;

    // initView must run before binding so that ButterKnife can find views inflated into the
    // content and bottom areas. initialized() comes last so that subclasses see the bound views.
    initView();
    unbinder = ButterKnife.bind(this, mBigTitleContainer);
    initialized();
    return mBigTitleContainer;
  }

  private void initView() {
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

    floatingActionButton = mBigTitleContainer.getPublishBtn();
  }

  /**
   * Subclasses override this to add a bottom area. The default of 0 is still passed to
   * setBottomView.
   */
  public int getBottomLayoutId() {
    return 0;
  }

  /**
   * Replaces the title bar in the container. mTitleBar still points at the one created in
   * initView.
   */
  public void setTitleBar(View titleBar) {
    mBigTitleContainer.setTitleBar(titleBar);
  }

  public abstract String getBigTitle();

  public abstract int getContentLayoutId();
}
