/*
 * Serves a fixed array of fragments as ViewPager pages: the page count is the array length, and
 * page N is element N.
 */
package com.belrato.ui.adapter.vp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabMainAdapter extends FragmentPagerAdapter {
    private Fragment[] tab_fragments;

    public TabMainAdapter(FragmentManager fragmentManager, Fragment[] tab_fragments) {
        super(fragmentManager);
        this.tab_fragments = tab_fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time it is asked. The position must be in the range 0 to
        // length minus 1.
        return tab_fragments[position];
    }

    @Override
    public int getCount() {
        return tab_fragments.length;
    }

}
