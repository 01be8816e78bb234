package com.calnenex.dyhb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPagerFragmentAdapter
 */

public class Tab2PagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Must be set before the pager asks for items.
     */
    List<Fragment> fragments;
    /**
     * Titles must have at least as many entries as fragments, because both are read by the same
     * position.
     */
    List<String> titles;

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
        return titles.get(position);
    }

    protected Tab2PagerFragmentAdapter() {
        super(null);
    }
}
