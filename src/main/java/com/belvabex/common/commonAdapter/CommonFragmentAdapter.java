/*
 * FragmentPagerAdapter that serves pages straight from the list it was given. It holds the list
 * and the title array by reference, so the page count follows the list's current size.
 */
package com.belvabex.common.commonAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with one tab title per page; a page past the titles given (a
 * screen showing one untitled page with an empty title array) has no title.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final String[] titles;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null array or a position past its end gives null; for example, two titles with three
        // fragments leave page 2 untitled.
        return titles == null || position >= titles.length ? null : titles[position];
    }
}
