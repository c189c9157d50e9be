/*
 * Tab selection listener whose three callbacks each only write a debug log line, so a subclass can
 * override just the tab events it reacts to.
 */
package com.cybevo.common.weight.listener;

import com.google.android.material.tabs.TabLayout;
import com.cybevo.common.utils.common.LogUtils;

public class TabLayoutListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        LogUtils.d("onTabSelected");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        LogUtils.d("onTabUnselected");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        LogUtils.d("onTabReselected");
    }
}
