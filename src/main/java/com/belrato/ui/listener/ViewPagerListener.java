/*
 * Implements ViewPager page change callbacks with empty bodies, so scroll, selection and
 * scroll-state events are ignored.
 */
package com.belrato.ui.listener;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
