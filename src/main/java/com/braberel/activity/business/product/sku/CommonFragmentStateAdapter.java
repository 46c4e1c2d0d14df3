/*
 * Feeds a ViewPager from a fragment list and an optional title array given by the caller. A null
 * list gives no pages, and a page with no title gets null.
 */
package com.braberel.activity.business.product.sku;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> mList;
	private String[] titles;

	public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> mList) {
		super(fm);
		this.mList = mList;
	}

	public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> mList, String[] titles) {
		super(fm);
		this.mList = mList;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		if (mList != null) {
			return mList.get(position);
		}
		return null;
	}

	@Override
	public int getCount() {
		if (mList != null) {
			return mList.size();
		}
		return 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// A title array shorter than the list leaves the later pages untitled instead of throwing.
		if (titles != null && position < titles.length) {
			return titles[position];
		}
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so after
		// a list change every fragment is fetched again through getItem.
		return POSITION_NONE;
	}

}
