package com.belvabex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's pull-to-refresh container: pulling down (or {@link #autoRefresh()}) shows the spinner
 * and calls every refresh listener; {@link #refreshComplete()} hides the spinner again.
 */
public class UamaRefreshView extends SwipeRefreshLayout {

    private final List<OnRefreshListener> listeners = new ArrayList<>();
    private SwipeRefreshLayout.OnRefreshListener swipeListener;

    public UamaRefreshView(Context context) {
        this(context, null);
    }

    public UamaRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        setRefreshing(true);
        notifyRefresh();
    }

    /** Refreshes the data, showing the spinner while it loads. */
    public void autoRefreshData() {
        autoRefresh();
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    private void notifyRefresh() {
        if (swipeListener != null) {
            swipeListener.onRefresh();
        }
        for (OnRefreshListener listener : new ArrayList<>(listeners)) {
            listener.onRefresh();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
