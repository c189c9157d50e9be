/*
 * Pages a prebuilt list of views in a ViewPager. Each page is the view at its index: it is added
 * to the container when created and removed when destroyed. The view itself is the page key, so a
 * page matches its key by identity.
 */
package com.alrevel.service.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {
    private List<View> mViewList;

    public EmojiVpAdapter(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        // Returning the same view that was added is what lets isViewFromObject match pages by
        // reference.
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        if(mViewList == null){
            return 0;
        }else {
            return mViewList.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
