/*
 * Runs a swipeable guide over the fixed image list GUIDE_IMAGE. initView builds one gray dot per
 * image, a pager whose pages are plain ImageViews created on demand, and a page listener that
 * slides the red dot and shows the start button only on the last page. The start click writes the
 * seen flag, opens the login screen through ARouter and finishes, so back does not return to the
 * guide.
 */
package com.belrato.ui.activity.mine;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.ui.listener.ViewPagerListener;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.constant.ARConstant;

/**
 * 引导页: swipe pages with gray dots and a moving red dot; 开始 stores that the guide was seen
 * (GUIDE_SP "GuideActivity", read by LaunchActivity) and opens the login page.
 */
public class GuideActivity extends BasicActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.container_gray_point)
    LinearLayout containerGrayPoint;
    @BindView(R.id.red_point)
    View redPoint;
    @BindView(R.id.bt_start)
    TextView btStart;

    /**
     * 引导图
     */
    private static final int GUIDE_IMAGE[] = {R.drawable.guide_page_one, R.drawable.guide_page_two, R.drawable.guide_page_three};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    @Override
    protected boolean isGetUserInfo() {
        return false;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < GUIDE_IMAGE.length; i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.guide_point_gray);
            // Dots are squares of guide_point_size. Every dot after the first has a left gap of
            // the same size, so dot i starts at 2 × size × i.
            int size = getResources().getDimensionPixelSize(R.dimen.guide_point_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = size;
            }
            containerGrayPoint.addView(point, params);
        }
        // Pages are not kept in a list. instantiateItem makes a new ImageView each time and
        // destroyItem removes it; isViewFromObject works because the returned key is the view
        // itself.
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_IMAGE.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(GUIDE_IMAGE[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        vp.addOnPageChangeListener(new ViewPagerListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The red dot moves one dot-and-gap per page.
                int distance = getResources().getDimensionPixelSize(R.dimen.guide_point_size) * 2;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redPoint.getLayoutParams();
                // Example with size 10 px: distance is 20. Halfway from page 0 to page 1 gives
                // position 0 and offset 0.5, so the margin is 10. On page 2 the margin is 40,
                // right over the third gray dot. This relies on the red dot sitting in a
                // RelativeLayout with its left edge aligned to the first gray dot.
                params.leftMargin = (int) (distance * (position + positionOffset));
                redPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // With three images, only position 2 shows the button. The first page at setup
                // does not go through this listener, so the button's starting visibility comes
                // from the layout.
                btStart.setVisibility(position == GUIDE_IMAGE.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.bt_start)
    public void onViewClicked(View view) {
        SharedPreferences pref = getSharedPreferences("GUIDE_SP", MODE_PRIVATE);
        // apply writes to disk in the background but updates the in-memory value at once, so a
        // later read in the same process already sees true.
        pref.edit().putBoolean("GuideActivity", true).apply();
        ARouter.getInstance().build(ARConstant.USER_LOGIN_ACTIVITY).navigation(this);
        // Finishing removes the guide from the back stack, so back from the login screen does not
        // return here.
        finish();
    }
}
