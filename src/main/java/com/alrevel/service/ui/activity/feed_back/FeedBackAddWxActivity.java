/*
 * Shows the customer-service WX QR code taken from the contact info stored under "feedBackQQWX",
 * and lets the user save the code and jump to WX. initView binds the views, reads the stored info
 * and wires the toolbar to a help web page. initData loads the image and sets up the save button,
 * so it depends on initView having already set serviceInfo.
 */
package com.alrevel.service.ui.activity.feed_back;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperButton;
import com.alrevel.service.R;
import com.alrevel.service.bean.fragment.FeedBackQQAndWxBean;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * @des 添加客服微信二维码
 */
public class FeedBackAddWxActivity extends BasicActivity {

    private ToolBarView tbvQrCode;
    private ImageView ivQrCode;
    private SuperButton sbSaveLocationPhoto;

    private FeedBackQQAndWxBean serviceInfo;

    /**
     * Starts the screen with a plain Intent, while FeedBackActivity reaches it through the router
     * path "/service/FeedBackAddWxActivity" instead.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, FeedBackAddWxActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back_add_wx;
    }

    @Override
    protected void initView() {
        tbvQrCode = (ToolBarView) findViewById(R.id.tbv_qr_code);
        ivQrCode = (ImageView) findViewById(R.id.iv_qr_code);
        sbSaveLocationPhoto = (SuperButton) findViewById(R.id.sb_save_location_photo);
        serviceInfo = (FeedBackQQAndWxBean) SPUtils.getObject(this, "feedBackQQWX");
        // Only shows a toast; initData then skips loading the image when serviceInfo is null.
        if (serviceInfo == null || "".equals(serviceInfo.getWXUrl())) {
            ToastTools.showToast(R.string.servlet_info_get_file);
        }
        // The right toolbar button opens an in-app web page, passing a fixed title and URL under
        // KEY_TITLE and KEY_URL.
        tbvQrCode.setOnRightClick(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_TITLE", "添加客服流程");
            bundle.putString("KEY_URL", "https://open.app.api.service.example:449/appBind//Guidance/AddExDetail/index.html");
            ARouter.getInstance().build("/erp/MyWebViewActivity").with(bundle).navigation(this);
        });
    }

    @Override
    protected void initData() {
        // 加载图片
        if (serviceInfo != null) {
            // String concatenation turns a null WXUrl into the text "null", so GlideUtil never
            // receives a null reference here.
            GlideUtil.loadImageView(this, "" + serviceInfo.getWXUrl(), ivQrCode);
        }
        // 保存二维码图片到本地，或者跳转到微信扫描页面
        sbSaveLocationPhoto.setOnClickListener(v -> {
            // 保存二维码本地相册
            Utils.saveImage(this, ivQrCode);
            // The image is saved first in every case; WX is then opened only if it is detected,
            // and otherwise a toast reports that it is missing.
            if (Utils.isWeixinAvilible(this)) {
                Utils.openWx(this);
            } else {
                ToastTools.showToast(R.string.no_detection_wx);
            }
        });
    }
}
