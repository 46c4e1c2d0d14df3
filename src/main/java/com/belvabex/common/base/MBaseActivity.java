/*
 * Activity whose presenter is injected by Dagger during initMVP, which BaseActivity.onCreate calls
 * after binding and before initialized(). The activity attaches itself as the view, cast to V, and
 * detaches in onDestroy, which cancels the presenter's outstanding calls.
 */
package com.belvabex.common.base;

import android.os.Bundle;

import javax.inject.Inject;

@SuppressWarnings("unchecked")
public abstract class MBaseActivity<V,T extends BasePresenter<V>> extends BaseActivity {
    @Inject
    protected T mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initMVP() {
        initInject();
        // If initInject leaves mPresenter null, attaching is skipped and nothing fails here.
        if (mPresenter != null){
            // Unchecked cast: the subclass must implement V, otherwise the failure shows up later
            // where the view is used.
            mPresenter.attachView(this, (V) this);
        }
    }

    /** 这个方法里用于注入 */
    protected abstract void initInject();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null){
            mPresenter.detachView();
        }
    }

}
