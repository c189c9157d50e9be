/*
 * Builds a staff invitation link for the current shop and shows it as a QR code. The user can save
 * that code to the gallery or share the link to a WeChat chat. The "type" extra, read in initView,
 * picks the bind or the new-staff variant. That choice sets the toolbar title, the target page
 * wrapped into urlShare, the share title, and the flag passed when the toolbar's right button
 * opens the AppendStaffActivity route. initData fills urlShare and draws the QR code, and
 * showWxShare later sends the same urlShare.
 */
package com.belrato.ui.activity.mine.member_staff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.pay.WXPayUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

/**
 * 员工二维码分享
 */

public class CodeStaffActivity extends BasicActivity {


    @BindView(R.id.tbv_onSelf_write)
    ToolBarView tbvOnSelfWrite;
    @BindView(R.id.iv_QRCode_image)
    ImageView ivQRCodeImage;
    @BindView(R.id.tv_save_qrCode)
    TextView tvSaveQrCode;
    @BindView(R.id.tv_share_qrCode)
    TextView tvShareQrCode;
    @BindView(R.id.rl_save_image)
    ConstraintLayout rlSaveImage;
    private IWXAPI mWxApi;
    /**
     * Starts empty and is set once in initData; showWxShare sends whatever it holds.
     */
    private String urlShare="";
    /**
     * Only the exact value "bind" selects the binding variant. Any other value, including null,
     * gives the new-staff variant.
     */
    private String type;

    public static void newInstance(Context context, String type){
        Intent intent = new Intent(context, CodeStaffActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void initData() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        mWxApi.registerApp("YOUR_WX_APP_ID");
        // Each target page address goes through WXPayUtil.toURLEncoded. The shopId from the user
        // and isPay=0 are then appended without encoding.
        String newLogin_url = WXPayUtil.toURLEncoded("https://app-api.example:449/appBind/appNewLogin.html")+ "&shopId="+user.getShopID() +"&isPay="+0;
        String newBind_url = WXPayUtil.toURLEncoded("https://app-api.example:449/appBind/appNewBind1.html")+ "&shopId="+user.getShopID() +"&isPay="+0;
        String bind_url = WXPayUtil.toURLEncoded("https://app-api.example:449/appBind/appOldLogin.html")+ "&shopId="+user.getShopID() +"&isPay="+0;
        tbvOnSelfWrite.setOnRightClick(() -> {
            // Opens the manual entry screen with append_staff 1 for "bind" and 0 for any other
            // type.
            if ("bind".equals(type)){
                Bundle bundle = new Bundle();
                bundle.putInt("append_staff", 1);
                ARouter.getInstance().build("/service/AppendStaffActivity").with(bundle).navigation(this);

            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("append_staff", 0);
                ARouter.getInstance().build("/service/AppendStaffActivity").with(bundle).navigation(this);

            }
        });
        if("bind".equals(type)){
            tbvOnSelfWrite.setTitleText("绑定员工");
            urlShare = "https://auth.example/uaa/api/webauth/preAuthURL?url="+bind_url;

        }else{
            tbvOnSelfWrite.setTitleText("新增员工");
            // For new staff, Utils.isErp(user) picks the appNewLogin page when true and
            // appNewBind1 when false; binding always uses appOldLogin.
            if (Utils.isErp(user)){
                urlShare = "https://auth.example/uaa/api/webauth/preAuthURL?url="+newLogin_url;
            }else{
                urlShare = "https://auth.example/uaa/api/webauth/preAuthURL?url="+newBind_url;
            }
        }

        LogUtils.d("绑定新增员工："+ urlShare);
        pNetUrlSuccess(urlShare); //进行二维码图片生成，并且显示

    }

    /**
     * 二维码生成处理
     * @param result
     */
    public void pNetUrlSuccess(String result) {
        LogUtils.d("------二维码连接"+result);

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        // The QR side is 200dp converted to pixels, drawn in black with the share logo on top. The
        // encoder returns the bitmap directly, so it runs on the calling thread.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(result, BGAQRCodeUtil.dp2px(this,200), Color.parseColor("#000000"), logo);
        ivQRCodeImage.setImageBitmap(bitmap);
    }


    @OnClick({R.id.tv_save_qrCode, R.id.tv_share_qrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_qrCode: //保存二维码图片
                saveCodeImage();
                break;
            case R.id.tv_share_qrCode: //分享二维码
                showWxShare();
                break;
        }
    }

    /**
     * 保存图片到相册
     */
    private void saveCodeImage() {
        PermissionTools.getInstance().selectImagePermissions(this, new PermissionAgreeListener() {
            @Override
            public void agreePermission() {
                // Hands the rlSaveImage container to Utils.saveImage rather than the QR bitmap
                // itself.
                Utils.saveImage(CodeStaffActivity.this, rlSaveImage);
            }

            @Override
            public void refusePermission() {
                ToastTools.showToast("获取权限失败,您将无法保存图片");
            }
        });

    }



    /**
     * 进行微信分享处理
     */
    private void showWxShare() {
        // Stops with a toast when WeChat is not installed, before any message is built.
        if (!Utils.isWeixinAvilible(CodeStaffActivity.this)) {
            ToastTools.showToast(R.string.No_Installed_wx_App);
            return;
        }
        //分享连接，点击进去的
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = urlShare;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if ("bind".equals(type)){
            msg.title = "员工绑定" ;       // 标题
        }else{
            msg.title = "新增员工" ;       // 标题
        }
        msg.description = "仅供剪刀手商户绑定员工、新增员工使用"; //描述


        Bitmap thumb =  BitmapFactory.decodeResource(this.getResources(), R.mipmap.share_logo);
        msg.thumbData = Utils.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction( "jdsNB"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // WXSceneSession sends the link to a chat conversation rather than to Moments or
        // favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mWxApi.sendReq(req);

    }

    /**
     * Appends the current time in milliseconds to the prefix, so "jdsNB" at 12345 ms gives
     * "jdsNB12345". A null prefix yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_staff_layout;
    }
}
