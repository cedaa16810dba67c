/*
 * Serves a fixed list of page fragments to a ViewPager: the page count and order are those of the
 * list handed in, and each position returns the fragment at that index.
 */
package com.torratix.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the main screen, one fragment each, all kept alive.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself, not a copy, so later changes to it change what the adapter
     * returns.
     */
    private final ArrayList<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        // Only the page on screen reaches the resumed state; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
