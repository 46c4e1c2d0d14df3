/*
 * Groups the ETC screens' contracts: IndexView asks only for switchMode, and Presenter adds
 * nothing to BasePresenter.
 */
package com.belvabex.butler.etc;

import com.belvabex.common.base.BasePresenter;

/**
 * ETC模块的视图和处理逻辑结构
 */

public interface ETCContract {

    interface IndexView{
        void switchMode();
    }

    abstract class Presenter<V> extends BasePresenter<V>{

    }
}
