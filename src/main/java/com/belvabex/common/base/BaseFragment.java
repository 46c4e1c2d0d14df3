/*
 * Base fragment that inflates getLayoutId() into the container, binds ButterKnife and runs
 * initialized() inside onCreateView, then unbinds and cancels its requests in onDestroyView. The
 * navigation helpers forward to the hosting BaseActivity, so the host must be a BaseActivity. The
 * lifecycle and visibility callbacks are forwarded to the Sensors Data auto-track helper so that
 * fragment page views are tracked.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment{
    /**
     * Set in onCreateView; NormalBigTitleFragment points it at its BigTitleContainer instead.
     */
    protected View rootView;
    protected Unbinder unbinder;
    /**
     * Obtained by casting in onAttach, so attaching to any host that is not a BaseActivity throws
     * ClassCastException.
     */
    protected BaseActivity mActivity;
    protected BaseFragment mFragment;
    /**
     * Public and holds the same host object as mActivity, typed as Context.
     */
    public Context mContext;

    /**
     * 子类在override此方法时不可在方法中对rootView进行操作,也不可进行网络操作.进行网络操作请在initialized()方法中
     */
    public abstract int getLayoutId();

    /**
     * 初始化及网络操作方法
     */
    protected abstract void initialized();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
        mContext = context;
        // Lets anonymous callbacks inside subclasses reach this fragment without having to qualify
        // `this`.
        mFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // attaching it here as well would throw for a child that already has a parent.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initialized() runs before onCreateView returns, so the view is not yet in the container
        // and onViewCreated has not run.
        initialized();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null when a subclass's onCreateView never binds.
        if(unbinder != null) {
            unbinder.unbind();
        }
        // Requests are cancelled when the view is destroyed, not when the fragment is, so a
        // fragment kept on the back stack loses its pending calls when its view is torn down.
        AdvancedRetrofitHelper.cancelCalls(this);
    }

    /**
     * 获取到托管本Fragment的Activity
     * @return 关联本Fragment的Activity
     */
    protected BaseActivity getHoldingActivity(){
        // Null until onAttach has run.
        return mActivity;
    }

    /**
     * Each of these helpers forwards to the host activity, so calling them before onAttach throws
     * NullPointerException.
     */
    protected void addFragment(BaseFragment fragment, int containerViewId) {
        getHoldingActivity().addFragment(fragment, containerViewId);
    }

    protected void replaceFragment(BaseFragment fragment, int containerViewId) {
        getHoldingActivity().replaceFragment(fragment, containerViewId);
    }

    protected void hideFragment(BaseFragment fragment) {
        getHoldingActivity().hideFragment(fragment);
    }

    protected void showFragment(BaseFragment fragment) {
        getHoldingActivity().showFragment(fragment);
    }

    protected void removeFragment(BaseFragment fragment) {
        getHoldingActivity().removeFragment(fragment);
    }

    protected void popFragment() {
        getHoldingActivity().popFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hideFragment and showFragment both trigger this callback, which reports the visibility
        // change to analytics.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);

    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
