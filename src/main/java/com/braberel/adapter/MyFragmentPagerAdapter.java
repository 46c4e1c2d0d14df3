/*
 * Serves a fixed list of fragments to a view pager, one page per list entry, with optional tab
 * titles looked up by the same position.
 */
package com.braberel.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragmentsList;
	private List<String> tabsTitle;

	public MyFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public MyFragmentPagerAdapter(FragmentManager fm,
			List<Fragment> fragmentsList) {
		super(fm);
		this.fragmentsList = fragmentsList;
	}

	public MyFragmentPagerAdapter(FragmentManager fm, List<String> tabsTitle,
			List<Fragment> fragmentsList) {
		super(fm);
		this.tabsTitle = tabsTitle;
		this.fragmentsList = fragmentsList;
	}

	@Override
	public int getCount() {
		// Needs fragmentsList from one of the list-taking constructors; the FragmentManager-only
		// constructor leaves it null.
		return fragmentsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Without titles every page gets an empty title; with titles, the title list must be at
		// least as long as the fragment list.
		if (tabsTitle != null) {
			return tabsTitle.get(position);
		}
		return "";
	}
}
