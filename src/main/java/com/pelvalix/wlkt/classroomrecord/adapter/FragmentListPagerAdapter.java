/*
 * Serves a list of Fragments to a ViewPager by position. The FragmentPagerAdapter base asks
 * getItem for a page when it needs one and keeps created pages in the FragmentManager.
 */
package com.pelvalix.wlkt.classroomrecord.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager has no position at which to call getItem.
        return fragments == null ? 0 : fragments.size();
    }

}
