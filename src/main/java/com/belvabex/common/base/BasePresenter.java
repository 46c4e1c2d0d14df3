/*
 * Presenter base that holds its view only through a WeakReference, so the presenter does not keep
 * an activity or fragment alive. attachView stores the context and view and then runs the init
 * hook. detachView clears the reference and cancels calls and disposables registered against this
 * presenter. Check isViewAttached before getView, because getView dereferences mViewRef, which is
 * null after detach.
 */
package com.belvabex.common.base;

import android.content.Context;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<T> {
    protected Reference<T> mViewRef;
    protected Context mContext;

    public void attachView(Context mContext,T view) {
        this.mContext = mContext;
        mViewRef = new WeakReference<>(view);
        init();
    }

    protected T getView() {
        return mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        AdvancedRetrofitHelper.cancelCalls(this);
        AdvancedRetrofitHelper.disposeDisposables(this);
    }

    protected void init(){}

}
