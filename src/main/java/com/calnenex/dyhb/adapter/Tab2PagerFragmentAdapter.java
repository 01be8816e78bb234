/*
 * Supplies a pager with fragments and tab titles from two parallel lists that are stored as
 * passed. The page count comes from fragments alone, so titles needs at least as many entries, or
 * getPageTitle throws.
 */
package com.calnenex.dyhb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPagerFragmentAdapter
 */

public class Tab2PagerFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments;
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

    /**
     * Both lists are kept by reference, so later changes to them change what the pager sees.
     */
    public Tab2PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
