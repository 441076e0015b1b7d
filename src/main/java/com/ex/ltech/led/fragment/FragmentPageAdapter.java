/*
 * Backs a ViewPager with fragments the caller has already built. The pager asks this adapter for a
 * fragment by position and for the page count, and both answers come straight from the list.
 */
package com.ex.ltech.led.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one page each in list order; the list is read, not copied.
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to getCount() - 1; outside that range the list throws.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
