/*
 * Copies the titles into an array when constructed; later edits to that list are not seen, and a
 * null titles list throws here.
 */
package com.belvabex.life.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belvabex.common.commonAdapter.CommonFragmentAdapter;

import java.util.List;

/**
 * Pager adapter over a list of fragments, the tab titles in the same order (taken when it is made).
 */
public class CustomFragmentPagerAdapter extends CommonFragmentAdapter {

    public CustomFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, fragments, titles.toArray(new String[0]));
    }
}
