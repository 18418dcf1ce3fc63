/*
 * Serves ViewPager pages from a list of fragments handed in at construction. The page count is the
 * list size, and each position returns the list element at that index.
 */
package com.velvevex.doutubiaoqing.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
	/**
	 * This constructor leaves fragments null, so getItem(int) and getCount() throw NullPointerException.
	 */
	public FragmentListPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public FragmentListPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);

		this.fragments = fragments;
	}

	private List<Fragment> fragments;

	@Override
	public Fragment getItem(int position) {

		// Returns the same instance on every call; a position outside 0..size-1 throws from
		// List.get.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
