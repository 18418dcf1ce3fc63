package com.velvevex.doutubiaoqing.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.aw;

import java.util.List;

public class FragmentListPagerAdapter extends aw {
	/**
	 * This constructor leaves fragments null, so a(int) and b() throw NullPointerException.
	 */
	public FragmentListPagerAdapter(ak fm) {
		super(fm);
	}

	public FragmentListPagerAdapter(ak fm,
			List<Fragment> fragments) {
		super(fm);

		this.fragments = fragments;
	}

	private List<Fragment> fragments;

	/**
	 * Returns the page at that index. An index outside 0 to size minus 1 throws.
	 */
	@Override
	public Fragment a(int position) {

		return fragments.get(position);
	}

	@Override
	public int b() {
		return fragments.size();
	}
}
