/*
 * Fragment whose presenter is injected and attached in onCreate, which runs before onCreateView
 * calls initialized(), and detached in onDestroy. It uses mContext, which onAttach has already
 * set.
 */
package com.belvabex.common.base;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * 注入
 */
@SuppressWarnings("unchecked")
public abstract class MBaseFragment<V,T extends BasePresenter<V>> extends BaseFragment {
    @Inject
    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initInject();
        // initInject must set mPresenter, because attachView is called on it without a null check.
        mPresenter.attachView(mContext, (V)this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null){
            mPresenter.detachView();
        }
    }

    /** 这个方法里用于注入 */
    protected abstract void initInject();

}
