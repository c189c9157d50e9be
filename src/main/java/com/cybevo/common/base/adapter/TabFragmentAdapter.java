/*
 * Serves pages straight from the fragment array it was given, which never changes after
 * construction. Showing other pages therefore takes a new adapter. setNewFragments then makes the
 * pager ask getItemPosition about every fragment it holds, and destroyItem removes those missing
 * from this array so that getItem supplies their replacements.
 */
package com.cybevo.common.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed array of fragments with tab titles. Fragments are handed to the
 * pager with user-visible hints, so lazy-loading pages load when shown.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {
    private final FragmentManager fm;
    private final Fragment[] fragments;
    private final List<String> titles;

    @SuppressWarnings("deprecation")
    public TabFragmentAdapter(FragmentManager fm, Fragment[] fragments, List<String> titles) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as the array; asking for a missing title throws.
        return titles.get(position);
    }

    /**
     * Pages still showing a fragment from an earlier adapter on the same pager are replaced by
     * this adapter's fragments.
     */
    public void setNewFragments() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        for (int i = 0; i < fragments.length; i++) {
            // Compares by identity. For example, old pages [A, B] against this array [C, B] give A
            // POSITION_NONE and B position 1.
            if (fragments[i] == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (getItemPosition(object) == POSITION_NONE) {
            // A fragment cached by the FragmentManager under this page's tag is dropped, so that
            // instantiateItem asks getItem for the new one.
            fm.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
            return;
        }
        // Fragments still in the array are only detached here and are reattached when their page
        // returns.
        super.destroyItem(container, position, object);
    }
}
