/*
 * Serves pages from a fragment list held by reference: callers edit that list and then call
 * notifyDataSetChanged.
 */
package com.belvabex.life;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments, in list order.
 */
public class LifeHomeCustomPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragmentList;

    public LifeHomeCustomPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never asked for one.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    /**
     * A page whose fragment left the list is dropped when the list changes.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragmentList.indexOf(object);
        // Surviving fragments report their current index, so pages shifted by an edit move to
        // their new place.
        return index < 0 ? POSITION_NONE : index;
    }
}
