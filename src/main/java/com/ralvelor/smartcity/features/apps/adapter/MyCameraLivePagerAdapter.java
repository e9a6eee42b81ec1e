/*
 * Gives a ViewPager one page per fragment in the list passed to the constructor, page n being the
 * fragment at index n. The list itself is kept, not a copy.
 */
package com.ralvelor.smartcity.features.apps.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a fixed list of fragments, in list order.
 */
public class MyCameraLivePagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;

    public MyCameraLivePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for a position.
        return fragments == null ? 0 : fragments.size();
    }
}
