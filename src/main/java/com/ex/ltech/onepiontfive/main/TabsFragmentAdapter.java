package com.ex.ltech.onepiontfive.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages one fragment per tab, titled from a parallel list of titles. Both lists are read, not
 * copied, so a caller that reorders, renames or removes entries and sets the adapter again sees
 * the change; each fragment keeps its own page id, so a moved fragment is reused, not re-made.
 */
public class TabsFragmentAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public TabsFragmentAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
