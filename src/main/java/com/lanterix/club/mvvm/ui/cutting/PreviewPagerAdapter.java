/*
 * State-saving pager adapter that turns each URL in a caller-supplied list into a new ViewFragment
 * page.
 */
package com.lanterix.club.mvvm.ui.cutting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    public List urls;

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the state adapter may call this again for pages it
        // destroyed earlier.
        return ViewFragment.newInstance((String) this.urls.get(position));
    }

    protected PreviewPagerAdapter(FragmentManager fragmentManager, List urls) {
        super(fragmentManager);
        this.urls = urls;
    }
}
