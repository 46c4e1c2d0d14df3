/*
 * Base screen that builds every subclass in a fixed order inside onCreate: first the status bar is
 * styled from the isFullScreen, statusBarIsDark and statusBarColor hooks, then getRootView
 * supplies the content view, ButterKnife binds it, and finally initMVP and initialized run.
 * Subclasses change the screen by overriding these hooks, not onCreate. The fragment helpers wrap
 * FragmentManager transactions that use the fragment's simple class name as tag and back-stack
 * name, and they commit allowing state loss. onDestroy asks the retrofit helper to release what it
 * holds for this activity.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

import com.belvabex.common.R;
import com.belvabex.common.utils.StatusBarCompat;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity{
    /**
     * Assigned in onCreate only after setContentView and binding, so it is still null while
     * getRootView runs.
     */
    protected Context mContext;
    /**
     * 子类在override此方法时不可在方法中对rootView进行操作,也不可进行网络操作.进行网络操作请在initialized()方法中
     */
    protected abstract int getLayoutId() ;

    /**
     * 初始化的网络的操作的方法写在这里
     */
    protected abstract void initialized();

    /**
     * Runs after views are bound and before initialized(); MBaseActivity overrides it to inject
     * and attach its presenter, so initialized() can already use the presenter.
     */
    protected void initMVP(){};

    /**
     * When true, the status bar is made transparent and statusBarColor() is never consulted.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Activity状态栏颜色
     */
    protected int statusBarColor() {
        return Color.WHITE;
    }

    /**
     * 状态栏字体颜色是否为深色
     */
    protected boolean statusBarIsDark() {
        return false;
    }

    /**
     * 根据id获取控件
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id){
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not here.
        return (T) super.findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied before the content view is set.
        if (isFullScreen()) {
            StatusBarCompat.transStatusBar(this);
            if (statusBarIsDark()) {
                StatusBarCompat.setStatusBarDarkMode(this);
            }
        } else {
            StatusBarCompat.setLightMode(this, statusBarColor());
        }
        // getRootView() is overridable; the big-title subclasses return a container built in code
        // instead of inflating getLayoutId().
        setContentView(getRootView());
        // Must follow setContentView so that the bound views already exist in the hierarchy.
        ButterKnife.bind(this);
        mContext = this;
        // Sets no_anim for both the entering and the exiting animation of this transition.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        // initMVP must come before initialized() so that network calls started in initialized()
        // find the presenter attached.
        initMVP();
        initialized();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases whatever the retrofit helper has registered
        // against this activity.
        AdvancedRetrofitHelper.releaseResourcesFor(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow therefore behaves exactly like the back key; returning true marks
        // the event as handled.
        onBackPressed();//这句话就是回退按钮功能所在。
        return true;
    }

    protected View getRootView(){
        // A null parent means the root element's layout_* attributes in the layout file are not
        // applied.
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    /**
     * Existing fragments in the container stay. Because the tag is the class name, two instances
     * of one class share a tag. commitAllowingStateLoss lets the commit run after state is saved,
     * but then the change can be lost on restore.
     */
    protected void addFragment(BaseFragment fragment, int containerViewId) {
        getSupportFragmentManager().beginTransaction()
                .add(containerViewId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Removes whatever is in the container first, but pushes onto the back stack, so back restores
     * the previous fragment.
     */
    protected void replaceFragment(BaseFragment fragment, int containerViewId) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerViewId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Not added to the back stack, so the back key does not undo a hide, show or remove.
     */
    protected void hideFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss();
    }

    protected void showFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
    }

    protected void removeFragment(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
    }

    protected void popFragment() {
        // Keeps at least one entry: with a count of 2 it pops to 1; with 1 or 0 it finishes the
        // activity instead of leaving the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
           this.finish();
        }
    }
}
