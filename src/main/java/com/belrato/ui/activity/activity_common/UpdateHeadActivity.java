/*
 * Shows a square preview of a head or card image and lets the user replace it from the camera or
 * the album, then uploads it. The button opens a bottom dialog whose four buttons share one
 * listener. The camera and album flows come back through onActivityResult with codes 909 and 188.
 * The compressed image is then uploaded, and on success its URL goes back to the caller with
 * result code 1 and the screen closes. isUser picks one of two upload endpoints.
 */
package com.belrato.ui.activity.activity_common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.bean.activity.UpdateImageBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.utlis.image.BitmapFileSetting;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.GlideUtil;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.toast.ToastTools;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 更换头像或名片
 */
public class UpdateHeadActivity extends BasicActivity {

    @BindView(R.id.iv_head_layout)
    ImageView ivHeadLayout;
    @BindView(R.id.but_update_head)
    TextView butUpdateHead;
    /**
     * Kept in a field so the shared click listener can dismiss it; a new dialog is built on every
     * button press.
     */
    private CustomDialog build;
    private int isUser;
    private String userId;

    /**
     * Starts for a result with request code 40000; on success the caller gets the uploaded URL
     * under "filepath" with result code 1.
     */
    public static void newInstance(Activity activity, int isUser, String userId, String headUrl) {
        Intent intent = new Intent(activity, UpdateHeadActivity.class);
        intent.putExtra("isUser", isUser);
        intent.putExtra("userId", userId);
        intent.putExtra("headUrl", headUrl);
        activity.startActivityForResult(intent, 40000);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        isUser = intent.getIntExtra("isUser", 0);//是否是登陆者 0 登陆者 其他 会员
        userId = intent.getStringExtra("userId");//会员id
        String headUrl = intent.getStringExtra("headUrl");//默认头像link

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivHeadLayout.getLayoutParams();
        // Making the height equal to the width keeps the preview square.
        layoutParams.height = Utils.getScreenSize(this)[0];//获取屏幕宽度 设置图片View 与宽度相同
        ivHeadLayout.setLayoutParams(layoutParams);
        GlideUtil.loadImageViewCrop(this, headUrl+"", ivHeadLayout, 0);//+"" 避免传入 null
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_head_layout;
    }

    @OnClick(R.id.but_update_head)
    public void onViewClicked() {
        //修改头像或者名片 弹窗
        build = new CustomDialog.Builder(this).setAnimation(R.style.popupAnimation).setStyle(R.style.AlertDialogStyle)
                .setView(R.layout.dialog_update_head_layout).setShowBottom(true)
                .setViewOnClick(R.id.tv_camera_select, updateHeadListener)//相机选择
                .setViewOnClick(R.id.tv_photo_album_select, updateHeadListener)//相册选择
                .setViewOnClick(R.id.tv_save_head, updateHeadListener)//保存图片
                .setViewOnClick(R.id.tv_cancel_head, updateHeadListener)//取消
                .setGravity(Gravity.BOTTOM).build();
        build.show();
    }

    /**
     * Every dialog button first dismisses the dialog; tv_cancel_head has no case, so it only
     * closes the dialog.
     */
    private View.OnClickListener updateHeadListener = view -> {
        build.dismiss();
        switch (view.getId()) {
            case R.id.tv_camera_select://相机
                startSelectImage(true);
                break;
            case R.id.tv_photo_album_select://相册
                startSelectImage(false);
                break;
            case R.id.tv_save_head://保存头像
                Utils.saveImage(this, ivHeadLayout);
                break;
        }
    };

    /**
     * The camera path opens directly with code 909. The album path first asks for image
     * permission, then opens a picker for images only, with at most 1 item, under code 188.
     */
    public void startSelectImage(boolean isCamera) {
        if (isCamera) {
            //相机获取图片
            PictureSelectorTools.goTakePhotosActivity(this, 909);
            return;
        }
        //相册获取图片
        PermissionTools.getInstance().selectImagePermissions(this, () -> {
            PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 1
                            , null, 188);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored without a message.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188 || requestCode == 909) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                // Exactly one item is accepted; an empty or larger result shows an error toast.
                if (selectList != null && selectList.size() == 1) {
                    //拿到压缩之后的图片路径
                    String compressPath = selectList.get(0).getCompressPath();
                    File file = BitmapFileSetting.getInstance().pathToFile(compressPath);
                    upHeadImage(file);//上传头像
                } else {
                    ToastTools.showToast("选择图片出错");
                }
            }
        }
    }

    /**
     * Sends the file as the multipart part "image" under its own file name, together with fixed
     * version and channel fields.
     */
    public void upHeadImage(File file) {
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        //创建请求的 body
        Observable<BaseResponse<UpdateImageBean>> observable;
        // For isUser 0 the logged-in user's shop and user ids go to uploadCardImg, with
        // this.userId as staffId. Any other isUser value calls uploadImage with only version and
        // channel.
        if (isUser == 0) {
            // 店员  头像上传
            RequestBody shopID =
                    RequestBody.create(MediaType.parse("multipart/form-data"), user.getShopID());
            RequestBody userId =
                    RequestBody.create(MediaType.parse("multipart/form-data"), user.getUserID());
            RequestBody staffId =
                    RequestBody.create(MediaType.parse("multipart/form-data"), this.userId);
            RequestBody version =
                    RequestBody.create(MediaType.parse("multipart/form-data"), "3.0");
            RequestBody channel =
                    RequestBody.create(MediaType.parse("multipart/form-data"), "Android");
            observable = NetWorkManager.createService().uploadCardImg(body, shopID, userId, staffId, version, channel);
        } else {
            //其他 头像上传
            RequestBody version =
                    RequestBody.create(MediaType.parse("multipart/form-data"), "3.0");
            RequestBody channel =
                    RequestBody.create(MediaType.parse("multipart/form-data"), "Android");
            observable = NetWorkManager.createService().uploadImage(body, version, channel);
        }

        // AutoDispose ends the subscription at ON_DESTROY, so no callback reaches the screen after
        // it is destroyed.
        observable.compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<UpdateImageBean>>(this, true
                        , "头像上传中...") {
                    @Override
                    protected void onSuccess(BaseResponse<UpdateImageBean> response) {
                        String filepath = response.getData().getFilepath();//获取头像 link
                        headUploadSuccess(filepath);
                    }

                    @Override
                    protected void onDefeated(String description, int responseCode) {
                        ToastTools.showToast(description, "头像上传失败");
                    }
                });
    }

    /**
     * Shows the new image, returns its URL under "filepath" with result code 1, and closes the
     * screen.
     */
    private void headUploadSuccess(String filepath) {
        GlideUtil.loadImageView(this, filepath, ivHeadLayout, R.mipmap.default_head);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        //上传成功
        bundle.putString("filepath", filepath);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }
}
