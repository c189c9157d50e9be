/*
 * Shows one fixed bundled image: once the layout is inflated, initView finds the PhotoView in it
 * and has GlideUtil load the mipmap resource into that view.
 */
package com.cybevo.jds.ui.activity.image;

import com.luck.picture.lib.photoview.PhotoView;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.jds.R;

public class PhotoViewActivity extends BasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp_zz_layout;
    }

    @Override
    protected void initView() {
        PhotoView photoView = findViewById(R.id.pview);
        GlideUtil.loadImageView(this,R.mipmap.icp_access_icon,photoView);
    }
}
