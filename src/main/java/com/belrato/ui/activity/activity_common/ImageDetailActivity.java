/*
 * Shows a full-screen pager over a list of image paths passed in the launching intent, opening at
 * a given index. initData builds one page view for each usable path, skipping null and "NoImage"
 * entries, and loads each image with GlideUtil. It then attaches imageViewPagerAdapter, which only
 * adds and removes those prebuilt views. A tap on the photo, its close overlay or the index button
 * finishes the activity. A long press opens a dialog whose save action downloads the image as a
 * bitmap through Glide and writes it to the gallery. Two counters show the 1-based page number out
 * of the page count, and imageViewPagerListener refreshes them.
 */
package com.belrato.ui.activity.activity_common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belrato.R;
import com.belrato.ui.weight.MutipleTouchViewPager;
import com.luck.picture.lib.photoview.PhotoView;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BasicActivity {



    @BindView(R.id.IBut_image_index)
    ImageButton IButImageIndex;
    @BindView(R.id.tv_image_index)
    TextView tvImageIndex;
    @BindView(R.id.vp_image_detail)
    MutipleTouchViewPager vpImageDetail;
    @BindView(R.id.sBut_image_index)
    SuperButton sButImageIndex;


    /**
     * Built in initData, with one view per usable path; getCount and the item methods read it, so
     * the adapter must not be attached before this list is filled.
     */
    private List<View> mViews;
    /**
     * Kept in a field so that the save button's lambda can dismiss the dialog it belongs to.
     */
    private CustomDialog saveImageDialog;


    /**
     * The list is passed as a Serializable and cast back to ArrayList in initData; position
     * indexes this raw list, not the filtered pages.
     */
    public static void newInstance(Activity activity, ArrayList<String> staticImageList, boolean isNetImage, int position) {
        Intent intent = new Intent(activity, ImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("images", staticImageList);//序列化,要注意转化(Serializable)
        bundle.putInt("position", position);
        bundle.putBoolean("isNet", isNetImage);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        //为大于21设置淡入淡出动画
        if (Utils.jumpSDK(21)) {
            getWindow().setEnterTransition(new Fade().setDuration(600));
            getWindow().setExitTransition(new Fade().setDuration(600));
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        ArrayList<String> stringArrayList = (ArrayList<String>) extras.getSerializable("images");
        //查询位置
        int position = extras.getInt("position", 0);
        // A missing "isNet" extra reads as false.
        boolean isNetImage = extras.getBoolean("isNet");
        mViews = new ArrayList<>();
        int pagePosition = position;
        // Without a list, no adapter is attached, so the pager stays empty and the counters keep
        // their layout text.
        if (stringArrayList == null) {
            return;
        }
        for (int i = 0; i < stringArrayList.size(); i++) {
            String imagePath = stringArrayList.get(i);
            // A skipped entry produces no page, and each one before the requested position moves
            // the target page down by one. For example, ["a","NoImage","b","c"] with position 2
            // gives pagePosition 1 and the counter "2/3".
            if (imagePath == null || "NoImage".equals(imagePath)) {
                if (i < position) {
                    pagePosition--;
                }
                continue;
            }
            //获取view
            View view = Utils.getLayoutID(R.layout.item_photo_view_detail);
            View viewClose = view.findViewById(R.id.view_close_detail);
            PhotoView photoView = view.findViewById(R.id.pv_image_detail);
            // The tap listener and the click listener both close the viewer, as does the close
            // overlay below.
            photoView.setOnPhotoTapListener((view1, x, y) -> {

                finish();
            });
            //点击事件
            photoView.setOnClickListener(v ->
                    ImageDetailActivity.this.finish()
            );
            viewClose.setOnClickListener(v -> ImageDetailActivity.this.finish());
            // The path is captured per iteration so each page's long-press saves its own image.
            // The photo's lambda returns false so its long press is not marked as consumed; the
            // close overlay's returns true so no click follows.
            String iamgePath = stringArrayList.get(i);
            photoView.setOnLongClickListener(v -> {
                saveImageDialog(isNetImage ? "" + iamgePath : iamgePath);
                return false;
            });
            viewClose.setOnLongClickListener(v -> {
                saveImageDialog(isNetImage ? "" + iamgePath : iamgePath);
                return true;
            });
            if (isNetImage) {
                imagePath = "" + imagePath;
            }
            // GlideUtil loads the image asynchronously into this page's PhotoView.
            GlideUtil.loadImageView(this, imagePath, photoView);
            mViews.add(view);
        }
        // Attached only after every page exists, so getCount sees the final size.
        vpImageDetail.setAdapter(imageViewPagerAdapter);
        // The counter is 1-based. For example, position 0 with 3 images shows "1/3". position is
        // remapped to a page index by subtracting the entries skipped before it.
        tvImageIndex.setText((pagePosition + 1) + "/" + mViews.size());
        sButImageIndex.setText((pagePosition + 1) + "/" + mViews.size());
        // The current item is set before the change listener is added, so this first jump does not
        // call onPageSelected; the counters were set by hand just above.
        vpImageDetail.setCurrentItem(pagePosition);
        vpImageDetail.addOnPageChangeListener(imageViewPagerListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail;
    }


    //切换页面时更新页码
    ViewPager.OnPageChangeListener imageViewPagerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // The ViewPager position is already a page index, so adding 1 gives the number shown; for
        // example, the third page shows "3/n".
        @Override
        public void onPageSelected(int position) {
            tvImageIndex.setText((position + 1) + "/" + mViews.size());
            sButImageIndex.setText((position + 1) + "/" + mViews.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private PagerAdapter imageViewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViews.size();
        }

        // Pages are never recreated; removing the same view object and adding it again is enough.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            return mViews.get(position);
        }

        // instantiateItem returns the page view itself, so an identity comparison matches a view
        // to its key.
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    /**
     * The generated binder wires this method to the button through a debouncing click listener.
     */
    @OnClick(R.id.IBut_image_index)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.IBut_image_index) {
            finish();
        }
    }


    /**
     * A new dialog is built on every long press, and choosing save dismisses it.
     */
    private void saveImageDialog(String iamgePath) {
        saveImageDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_save_image)
                .setViewOnClick(R.id.tvSaveImage, (view) -> {
                    //保存图片
                    saveImage(iamgePath);
                    saveImageDialog.dismiss();

                }).setAnimation(R.style.dialogAnimation)
                .setStyle(R.style.MyDialogTheme).build();
        saveImageDialog.show();
    }

    private void saveImage(String url) {
        // Integer.MIN_VALUE for both dimensions is Glide's Target.SIZE_ORIGINAL, which requests
        // the bitmap at its source size.
        Glide.with(this).asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        ToastTools.showToast("图片下载失败");
                        // Returning false lets Glide go on with its normal handling of the
                        // failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            Utils.saveImageToGallery(ImageDetailActivity.this, resource);
                            ToastTools.showToast("图片已存至相册");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToast("图片下载失败");
                        }
                        // Returning false lets Glide continue delivering the bitmap to its target.
                        return false;
                    }
                }).into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
