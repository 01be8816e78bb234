/*
 * Feeds a pager from a fragment list plus a title array, indexed in parallel. Because the count
 * follows the fragment list, a shorter array makes getPageTitle throw
 * ArrayIndexOutOfBoundsException.
 */
package com.calnenex.dyhb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPagerFragmentAdapter
 */

public class TabPagerFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;
    String[] titles;

    /**
     * The list and the array are stored as given, not copied.
     */
    public TabPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
