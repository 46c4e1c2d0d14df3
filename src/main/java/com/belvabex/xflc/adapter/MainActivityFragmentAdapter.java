/*
 * Feeds a pager a fixed list of fragments in the given order, so page n shows element n of
 * fragmentList.
 */
package com.belvabex.xflc.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部五个tab对应的fragment适配器
 */
public class MainActivityFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public MainActivityFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager requests none.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
