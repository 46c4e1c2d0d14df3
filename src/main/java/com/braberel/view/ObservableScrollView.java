/*
 * Extends NestedScrollView with two signals: a scroll-stop callback after a finger lift, and
 * paging callbacks when scrolling is clamped at the top or bottom edge. On ACTION_UP a message
 * goes to MyHandler, which polls scrollY every 5 ms through the shared lastY field until it stops
 * changing. onOverScrolled sets the edge flags and, unless a load is running,
 * notifyScrollChangedListeners calls the OnBounceTopOrBottomListener. A bottom hit starts a load
 * that blocks all further edge callbacks until loadMoreComplete is called.
 */
package com.braberel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;

public class ObservableScrollView extends NestedScrollView {
  private GestureDetector mGestureDetector;
  View.OnTouchListener mGestureListener;
  private IStopScroll iStopScroll;
  OnBounceTopOrBottomListener onRefreshListener;
  //是否正在加载数据
  private boolean isLoadingData = false;
  // 是否已拉动到顶部
  private boolean isScrolledToTop = true;
  //是否已拉动到底部
  private boolean isScrolledToBottom = false;
  //是否已开始拉动到顶部
  private boolean isPullTop = false;
  //是否已开始拉动底部
  private boolean isPullBottom = false;
  //是否已经到达最后一条
  private boolean isLastIndex = false;

  /**
   * The last scrollY seen by MyHandler; two equal readings 5 ms apart mean scrolling has stopped.
   */
  private int lastY = 0;

  /**
   * Used as the Message what value, so the handler reacts only to the messages this view posts.
   */
  private int touchEventId = -9983761;
  private MyHandler myHandler = new MyHandler(this);


  public ObservableScrollView(Context context) {
    super(context);
  }

  public ObservableScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setIStopScroll(IStopScroll iStopScroll) {
    this.iStopScroll = iStopScroll;
  }

  public IStopScroll getIStopScroll() {
    return iStopScroll;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  protected void
  onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_UP:
        // The view itself is sent as msg.obj so the handler can read its scrollY.
        Message message = myHandler.obtainMessage(touchEventId, this);
        myHandler.sendMessageDelayed(message, 5);
        break;
    }
    return super.dispatchTouchEvent(ev);
  }


  /**
   * 刷新
   */
  public void addOnScrollListener(OnBounceTopOrBottomListener onRefreshListener) {
    this.onRefreshListener = onRefreshListener;
  }


  public boolean isLastIndex() {
    return isLastIndex;
  }

  public void setLastIndex(boolean lastIndex) {
    isLastIndex = lastIndex;
  }


  @Override
  protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    // At scrollY 0 a clamped scroll means the top edge; at any other offset a clamp is taken as
    // the bottom edge.
    if (scrollY == 0) {
      isScrolledToTop = clampedY;
      isScrolledToBottom = false;
    } else {
      isScrolledToTop = false;
      isScrolledToBottom = clampedY;
    }

    //如果没有正在加载数据,通知监听实现刷新或者加载更多
    if (!isLoadingData) {
      notifyScrollChangedListeners();
    }
  }


  private void notifyScrollChangedListeners() {
    //下拉到顶部
    if (isScrolledToTop) {
      if (onRefreshListener != null) {
        onRefreshListener.onPageIndexMinus();
      }
    } else if (isScrolledToBottom) {
      if (onRefreshListener != null) {
        //加载更多
        if (!isLastIndex) {
          // Set before the callback so the overscroll events that follow do not request the same
          // page again; loadMoreComplete clears it.
          isLoadingData = true;
          onRefreshListener.onPageIndexAdd();
        } else {
          onRefreshListener.footViewGone();
        }
      }
    }
  }

  /**
   * 加载完成
   */
  public void loadMoreComplete() {
    isLoadingData = false;
  }


  /**
   * 底部和浮动view监听
   */
  public interface OnBounceTopOrBottomListener {
    void onPageIndexAdd();

    void onPageIndexMinus();

    void footViewVisible();

    void footViewGone();
  }


  /**
   * 停止滑动事件
   */
  public interface IStopScroll {
    void onScrollStop(float lastY);
  }

  /**
   * Holds the view through a WeakReference so queued messages do not keep it alive; messages are
   * ignored once the view is collected.
   */
  private static class MyHandler extends Handler {

    private WeakReference<ObservableScrollView> mWeakRef = null;

    private int refreshPeriod = 100;

    public MyHandler(ObservableScrollView scrollView) {
      mWeakRef = new WeakReference<ObservableScrollView>(scrollView);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      View scrollerView = (View) msg.obj;
      if (mWeakRef.get() != null && msg.what == mWeakRef.get().touchEventId) {
        // Example: a lift at scrollY 400 with lastY 0 reposts and stores 400; a later reading of
        // 430 reposts and stores 430; another reading of 430 calls onScrollStop(430). A stop at
        // scrollY 0 reports nothing.
        if (mWeakRef.get().lastY == scrollerView.getScrollY()) {
          if (mWeakRef.get().getIStopScroll() != null && scrollerView.getScrollY() > 0) {
            mWeakRef.get().getIStopScroll().onScrollStop(scrollerView.getScrollY());
          }
        } else {
          sendMessageDelayed(obtainMessage(mWeakRef.get().touchEventId, scrollerView), 5);
          mWeakRef.get().lastY = scrollerView.getScrollY();
        }
      }
    }
  }


}
