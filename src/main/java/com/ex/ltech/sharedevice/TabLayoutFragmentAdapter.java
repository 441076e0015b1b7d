/*
 * Supplies one fragment and one tab title per page, matched by position across two lists. Only the
 * four-argument constructor sets these lists, and getCount follows the title list, so the fragment
 * list must be at least that long.
 */
package com.ex.ltech.sharedevice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabLayoutFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    private List<String> mTabList;


    public TabLayoutFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabLayoutFragmentAdapter(FragmentManager fragmentManager, List<String> mTabList,
                                    List<Fragment> fragments, int[] icons) {
        super(fragmentManager);
        this.mTabList = mTabList;
        this.mFragments = fragments;

    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position);
    }
}
