package com.belvabex.life;

import com.scrollablelayout.ScrollableHelper;
import com.belvabex.common.base.BasePresenter;
import com.belvabex.common.base.MBaseFragment;

/**
 * Base of the pages inside the life business pager. Each page hands its scrolling view to the
 * header's ScrollableLayout (getScrollableView) and reloads on the header's pull-to-refresh
 * (onRefresh).
 */
public abstract class LifeBaseFragment<V, T extends BasePresenter<V>> extends MBaseFragment<V, T>
        implements ScrollableHelper.ScrollableContainer {

    /**
     * Reloads the first page; may be called before the page's view exists.
     */
    public abstract void onRefresh();
}
