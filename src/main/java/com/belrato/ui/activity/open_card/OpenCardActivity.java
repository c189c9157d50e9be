/*
 * Shows the current user's card-opening QR code. On creation it asks the server for the code info,
 * draws the returned qrcode URL as a 200dp black QR bitmap with a logo, and keeps the share URL
 * for a WeChat webpage share. The saveBitmap flag is set only after a successful draw, and it
 * gates saving the rlSaveImage layout to storage. An errcode of 40532 opens a dialog leading to
 * ApplyCodeActivity, and a result with requestCode 10002 and resultCode 1 sends new URLs through
 * the same drawing path. The update-info entry is shown only to admins who pass the ERP check.
 */
package com.belrato.ui.activity.open_card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.belrato.R;
import com.belrato.bean.activity.ApplyCodeBean;
import com.belrato.http.base.BasicObserver;
import com.belrato.http.manager.NetWorkManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.ai.MemberRegisterBean;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * The view fields below are filled and cleared by OpenCardActivity_ViewBinding, so they are null
 * before binding and after unbind.
 */
public class OpenCardActivity extends BasicActivity {
    @BindView(R.id.tbv_onSelf_write)
    ToolBarView tbvOnSelfWrite;
    @BindView(R.id.tv_code_title)
    TextView tvCodeTitle;
    @BindView(R.id.iv_QRCode_image)
    ImageView ivQRCodeImage;
    @BindView(R.id.tv_updateInfo)
    TextView tvUpdateInfo;
    @BindView(R.id.tv_save_qrCode)
    TextView tvSaveQrCode;
    @BindView(R.id.rl_save_image)
    RelativeLayout rlSaveImage;
    @BindView(R.id.tv_share_qrCode)
    TextView tvShareQrCode;
    /**
     * True only after pNetUrlSuccess has drawn a bitmap; every failed server reply sets it back to
     * false, so the save button shows a hint instead.
     */
    private boolean saveBitmap = false;
    /**
     * Kept in a field so the dialog's own button handler can dismiss it.
     */
    private CustomDialog viewOnClick;
    /**
     * Extra key shared by newInstance, which writes the title, and initView, which reads it.
     */
    private static String BUNDLE_TOOLBAR_TITLE = "toolbar_title";

    /**
     * Starts the screen with a fixed title, an empty MemberRegisterBean and the type "OPENCARD".
     * initView reads these three extras back and passes the bean and type to
     * MemberOpenCardActivity from the toolbar's right button.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, OpenCardActivity.class);
        Bundle data = new Bundle();
        data.putString(BUNDLE_TOOLBAR_TITLE, "开卡二维码");
        data.putSerializable("register_member", new MemberRegisterBean());
        data.putString("ai_register_member_type", "OPENCARD");
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_card_qr;
    }

    @Override
    protected void initView() {
        // mWxApi is created and registered here because showWxShare calls it without a null check.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Fires the request before the extras are read; the result arrives later, on the threads
        // set by RxJavaUtlis.setThread.
        returnQrcodeInfo();
        Bundle data = getIntent().getExtras();
        String title = data.getString(BUNDLE_TOOLBAR_TITLE);
        MemberRegisterBean param = (MemberRegisterBean) data.getSerializable("register_member");
        String type = data.getString("ai_register_member_type");
        // A null or empty title falls back to the default toolbar text.
        tbvOnSelfWrite.setTitleText(title == null || "".equals(title) ? "会员开卡" : title);
        tbvOnSelfWrite.setOnRightClick((ToolBarView.OnToolBarClick) () ->
                MemberOpenCardActivity.newInstance(OpenCardActivity.this, param, type));
        //注册erp逻辑
        if (interceptNoErpClick()) {
            tvUpdateInfo.setVisibility(View.GONE);
        } else {
            // Reached only when interceptNoErpClick returned false. For example, a non-admin with
            // both ERP values set is not intercepted, but the button still stays hidden because
            // ISAdmin is not 1.
            if (user.getISAdmin() == 1) {
                tvUpdateInfo.setVisibility(View.VISIBLE);
            } else {
                tvUpdateInfo.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_updateInfo, R.id.tv_save_qrCode, R.id.tv_share_qrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_updateInfo:
                ApplyCodeActivity.newInstance(this);
                break;
            case R.id.tv_save_qrCode:
                // Saving is allowed only once a QR bitmap has been drawn.
                if (saveBitmap) {
                    saveCodeImage();
                } else {
                    ToastTools.showToast(R.string.place_code_success_save_bitmap);
                }
                break;
            case R.id.tv_share_qrCode:
                // Sharing is not gated by saveBitmap; it uses whatever shareUrl pNetUrlSuccess
                // last stored.
                showWxShare();
                break;
        }
    }


    /**
     * 网络请求二维码
     */
    public void returnQrcodeInfo() {
        LogUtils.d(user.getUserID() + "  " + user.getShopID());
        // Sends the user ID, the shop ID and the fixed values "3.0" and "Android". AutoDispose
        // cancels the subscription at ON_DESTROY, so no callback runs on a destroyed activity.
        NetWorkManager.createService().returnQrcodeInfo(user.getUserID(), user.getShopID(), "3.0", "Android").
                compose(RxJavaUtlis.setThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(OpenCardActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BasicObserver<ApplyCodeBean>(this, true) {
                    @Override
                    protected void onDefeated(String ex, int code) {
                        ToastTools.showToast(ex, "");
                    }

                    @Override
                    protected void onSuccess(ApplyCodeBean output) {
                        int errcode = output.getErrcode();
                        // Three outcomes. 40532 opens the apply dialog. 10000 with a non-empty
                        // qrcodeurl draws the code. Anything else shows the server's errmsg. Every
                        // branch except the drawing clears saveBitmap.
                        if (40532 == errcode) {
                            saveBitmap = false;
                            showOpenCodeDialog();
                        } else if (10000 == errcode) {
                            ApplyCodeBean.DataBean data = output.getData();
                            String qrcodeurl = data.getQrcodeurl();
                            String shareurl = data.getShareurl();
                            // TextUtils.isEmpty already returns true for null, so this one check
                            // covers both cases.
                            if (null != qrcodeurl && !TextUtils.isEmpty(qrcodeurl)) {
                                pNetUrlSuccess(qrcodeurl, shareurl);
                            } else {
                                saveBitmap = false;
                                ToastTools.showToast(output.getErrmsg(), "");
                            }
                        } else {
                            saveBitmap = false;
                            ToastTools.showToast(output.getErrmsg(), "");
                        }


                    }
                });
    }

    /**
     * Back and outside touches are disabled, so the only way out is but_open_apply, which closes
     * the dialog and starts ApplyCodeActivity.
     */
    private void showOpenCodeDialog() {
        // 显示申请二维码对话框
        viewOnClick = new CustomDialog.Builder(OpenCardActivity.this)
                .setView(R.layout.dialog_apply_open_code)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .setViewOnClick(R.id.but_open_apply, view -> {
                    viewOnClick.dismiss();
                    ApplyCodeActivity.newInstance(this);
                })
                .build();
        viewOnClick.show();
    }

    /**
     * Used by both the network success path and onActivityResult. It stores shareUrl first. It
     * then encodes qrcodeurl synchronously on the calling thread into a square of 200dp in pixels,
     * black, with share_logo in the centre, and only then sets saveBitmap.
     */
    public void pNetUrlSuccess(String qrcodeurl, String shareurl) {
        LogUtils.d("------二维码连接" + qrcodeurl);
        shareUrl = shareurl;
        Bitmap
                logo = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(qrcodeurl, BGAQRCodeUtil.dp2px(OpenCardActivity.this, 200), Color.parseColor("#000000"), logo);
        ivQRCodeImage.setImageBitmap(bitmap);
        saveBitmap = true;
        ToastTools.showToast("二维码生成成功");

    }


    /**
     * Utils.saveImage gets rlSaveImage, the layout that holds the code, and runs only once
     * selectImagePermissions reports the permission granted; a refusal shows a hint.
     */
    private void saveCodeImage() {
        PermissionTools.getInstance().selectImagePermissions(OpenCardActivity.this, new PermissionAgreeListener() {
            @Override
            public void agreePermission() {
                Utils.saveImage(OpenCardActivity.this, rlSaveImage);

            }

            @Override
            public void refusePermission() {
                ToastTools.showToast(Utils.getString(R.string.sd_permission_hint));
            }
        });
    }

    private IWXAPI mWxApi;
    private String shareUrl;

    /**
     * Returns with a toast before touching mWxApi if WeChat is not installed. Otherwise it sends a
     * webpage message for shareUrl, with a fixed title, description and share_logo thumbnail, to a
     * chat session.
     */
    private void showWxShare() {
        if (!Utils.isWeixinAvilible(this)) {
            ToastTools.showToast(R.string.No_Installed_wx_App);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "会员开卡";
        msg.description = "仅供云帆商户会员开卡使用";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("jds");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // The transaction id is the type followed by the current milliseconds, for example "jds" +
        // 1700000000000 gives "jds1700000000000"; a null type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 is handled. Missing extras show the failure toast, and only
        // requestCode 10002 passes its URLs to pNetUrlSuccess.
        if (resultCode != 1) {
            return;
        }
        Bundle extras = data.getExtras();
        if (extras == null) {
            ToastTools.showToast("二维码生成失败");
            return;
        }
        if (requestCode == 10002) {
            String qrcodeurl = extras.getString("qrcodeurl");
            String shareurl = extras.getString("shareurl");
            pNetUrlSuccess(qrcodeurl, shareurl);
        }
    }

    /**
     * 拦截未注册ErP逻辑
     */
    private boolean interceptNoErpClick() {
        // Returns true (intercept) when the ERP version is empty. Admins pass without an ERP user
        // number, while non-admins need a non-empty one. For example, a version "x", not admin,
        // and user number "" gives true.
        if (user.getErpVersion() == null || TextUtils.isEmpty(user.getErpVersion())) {
            return true;
        } else if (user.getISAdmin() == 1) {
            return false;
        } else if (user.getErpUserNo() == null || TextUtils.isEmpty(user.getErpUserNo())) {
            return true;
        } else {
            return false;
        }
    }
}
