/*
 * The base layout's own refresh listener is installed once in the constructor and never replaced.
 * setOnRefreshListener only stores the caller's listener, and notifyRefresh calls it first and
 * then each added listener. refreshStart, stamped on every pull and every autoRefresh, is the
 * clock refreshComplete measures against. hideSpinner is the only task here that clears the
 * spinner after a refresh.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pull-to-refresh container: pulling down (or {@link #autoRefresh()}) shows the spinner
 * and calls every refresh listener; {@link #refreshComplete()} hides the spinner again.
 * <p>
 * As in the pull-to-refresh frame the app was built on, a refresh lasts at least
 * {@link #LOADING_MIN_TIME} ms and a new one does not start while one is showing, so a screen
 * asking again while its first page loads does not ask for it twice. A screen that only wants the
 * spinner (its own load follows) calls setRefreshing(true), not autoRefresh().
 */
public class UamaRefreshView extends SwipeRefreshLayout {

    /** The least time a refresh shows, in ms. */
    private static final long LOADING_MIN_TIME = 500;

    /**
     * Kept in the order added, without nulls or duplicates (see addOnRefreshListener).
     */
    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener swipeListener;
    /**
     * Uptime in ms when the last refresh began; 0 before any. With 0, a refreshComplete computes 0
     * + 500 minus a large uptime, which is negative, so the delay becomes 0.
     */
    private long refreshStart;
    /** The main thread's handler, so the spinner also goes when the view is not attached. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideSpinner = new Runnable() {
        @Override
        public void run() {
            setRefreshing(false);
        }
    };

    public UamaRefreshView(Context context) {
        this(context, null);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is needed here because this class overrides setOnRefreshListener to only store a
        // field. Without super, the base layout would never report a pull.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStart = SystemClock.uptimeMillis();
                notifyRefresh();
            }
        });
    }

    public void addOnRefreshListener(OnRefreshListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.swipeListener = listener;
    }

    /** Shows the spinner and refreshes. */
    public void autoRefresh() {
        // While the spinner shows, a second call does nothing, and no listener runs again.
        if (isRefreshing()) {
            return;
        }
        // Drops a hide still pending from an earlier refreshComplete, so it cannot clear the new
        // spinner.
        handler.removeCallbacks(hideSpinner);
        refreshStart = SystemClock.uptimeMillis();
        // Setting the spinner from code does not fire the base layout's refresh listener. That is
        // why notifyRefresh is called by hand.
        setRefreshing(true);
        notifyRefresh();
    }

    /** Refreshes the data, showing the spinner while it loads. */
    public void autoRefreshData() {
        autoRefresh();
    }

    public void refreshComplete() {
        // At most one hide is ever queued; a later call replaces the earlier one.
        handler.removeCallbacks(hideSpinner);
        // For example, if a refresh started at uptime 10000 and completes at 10200, the delay is
        // 300 and the spinner goes at 10500. If it completes at 10800, the delay is max(0, -300) =
        // 0 and the spinner goes at once.
        handler.postDelayed(hideSpinner, Math.max(0, refreshStart + LOADING_MIN_TIME - SystemClock.uptimeMillis()));
    }

    private void notifyRefresh() {
        if (swipeListener != null) {
            swipeListener.onRefresh();
        }
        // Iterates a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    /**
     * This is a separate type from SwipeRefreshLayout.OnRefreshListener, and only this one goes to
     * addOnRefreshListener.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
