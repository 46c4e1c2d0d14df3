// Stand-in for ScrollableLayout (com.github.cpoopc:scrollablelayoutlib, not served): knows which inner
// view currently scrolls, so the layout can tell whether that view is at its top.
package com.scrollablelayout;

import android.view.View;

public class ScrollableHelper {

    /**
     * A page that can hand over the view that scrolls inside it.
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when there is no inner scrolling view or it cannot scroll further up.
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }
}
