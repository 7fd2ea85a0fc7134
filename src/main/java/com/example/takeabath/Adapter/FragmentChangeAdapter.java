/*
 * Serves the given fragments as pager pages by index, in list order.
 */
package com.example.takeabath.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen's ViewPager, one fragment each, in list order.
 */
public class FragmentChangeAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public FragmentChangeAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour, only the page on screen is resumed; the other pages are held at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instances every time. The adapter calls this only for pages its
        // FragmentManager does not hold yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
