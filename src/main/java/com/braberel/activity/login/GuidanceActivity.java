/*
 * Shows a full-screen, swipeable guide of four image fragments in a pager adapter; the base
 * activity calls getLayoutId and setupViews, and initialized adds no setup.
 */
package com.braberel.activity.login;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.adapter.MyFragmentPagerAdapter;
import com.braberel.fragment.LoginImageFrament;

import java.util.ArrayList;

public class GuidanceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_guidance;

    }

    @Override
    protected void setupViews() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Runs for i = 1, 2, 3, 4, so the pager holds four pages whose fragment indexes start at
        // 1, not 0.
        for (int i = 1; i < 5; i++) {
            fragments.add(LoginImageFrament.newInstance(i));
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void initialized() {

    }

}
