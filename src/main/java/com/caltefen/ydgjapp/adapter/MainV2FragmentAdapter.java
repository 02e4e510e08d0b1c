/*
 * getItem builds a new fragment on each call. FragmentPagerAdapter only calls it when the
 * FragmentManager holds no fragment for that page.
 */
package com.caltefen.ydgjapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caltefen.ydgjapp.fragment.RecommendRewardFragment;
import com.caltefen.ydgjapp.fragment.TodaySaleFragment;

/**
 * MainActivityV2's pages: 0 today's sales (rb1), 1 recommend rewards (rb2).
 */
public class MainV2FragmentAdapter extends FragmentPagerAdapter {

	public MainV2FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Every position except 0 gets RecommendRewardFragment, and getCount of 2 limits positions
		// to 0 and 1.
		return position == 0 ? new TodaySaleFragment() : new RecommendRewardFragment();
	}

	@Override
	public int getCount() {
		return 2;
	}
}
