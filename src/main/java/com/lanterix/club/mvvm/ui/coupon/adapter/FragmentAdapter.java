/*
 * Pager adapter that serves fragments straight from a caller-supplied list, so page count and page
 * order follow that list.
 */
package com.lanterix.club.mvvm.ui.coupon.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 这个是自定义FragmentViewPagerAdapter
 */

public class FragmentAdapter extends FragmentPagerAdapter {

    public List fragments; //存放各个界面的集合

    public FragmentAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }


    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast on access, so a non-Fragment element throws ClassCastException, and
        // a position outside the list throws IndexOutOfBoundsException.
        return (Fragment) fragments.get(position);
    }
}
