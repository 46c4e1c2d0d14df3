/*
 * Supplies the neighbours home pager with its fragments and tab titles. Pages come from the given
 * list in order, and titles from a fixed four-entry array built from string resources when the
 * adapter is created.
 */
package com.belvabex.neighbours.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvabex.neighbours.R;

import java.util.List;

/**
 * Tab pages of the neighbours home: latest, topic, talent, group (the order of the fragment list).
 */
public class NeighboursMainTabFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titles;

    public NeighboursMainTabFragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
        // Titles are fixed at four in this order, so the fragment list must have at most four
        // entries in the matching order; a fifth page would have no title and getPageTitle would
        // go out of bounds.
        titles = new String[]{context.getString(R.string.neighbours_tab_last), context.getString(R.string.neighbours_tab_topic),
                context.getString(R.string.neighbours_tab_talent), context.getString(R.string.neighbours_tab_group)};
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not the titles.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
