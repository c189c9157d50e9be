/*
 * Feeds a tabbed pager: page i shows fragmentList[i] with the title titleList[i]. The page count
 * comes from fragmentList alone, so titleList needs at least as many entries. FragmentPagerAdapter
 * keeps created fragments in the manager and reuses them.
 */
package com.belrato.ui.adapter.vp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pages of 利润分析 with their titles (by position).
 */
public class ErpAnalysisProfitAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ErpAnalysisProfitAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> titleList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // If the title list is shorter than the fragment list, this throws
        // IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
