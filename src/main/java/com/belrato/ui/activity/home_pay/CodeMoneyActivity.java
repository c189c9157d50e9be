/*
 * Shows a QR code that a customer scans to pay a set amount by the channel carried in the incoming
 * PayInfoBean. mInitData reads that bean, sets the title from its pay way and calls goEstablish.
 * goEstablish builds a PayJointBean from the amount, the inherited user and the decoded key info,
 * then hands it to the presenter. The presenter answers through pSetUpQRCodeSuccess or
 * pSetUpQRCodeError, which swap the code views for the error text or back. The saveMoneyBitmap
 * flag, set only by the success path, decides whether the save button may store the code area as
 * an image.
 */
package com.belrato.ui.activity.home_pay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.pay.LoginRsaAndAES;
import com.belrato.pay.PayJointBean;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.CodeMoneyImpl;
import com.belrato.ui.mvp.presenter.CodeMoneyPresenter;
import com.lzy.okgo.OkGo;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.toast.ToastTools;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * desc: 二维码收银
 */

public class CodeMoneyActivity extends BaseActivity<CodeMoneyImpl.CodeMoneyView, CodeMoneyPresenter<CodeMoneyImpl.CodeMoneyView>>
        implements CodeMoneyImpl.CodeMoneyView, View.OnClickListener {

    private ImageView iv_code_image;
    private LinearLayout ll_code_success;
    private RelativeLayout rl_qr_code;
    private TextView tv_code_error;
    /**
     * Stays null when the intent carries no extras or no bean, which is why onClick checks it
     * before navigating back or retrying.
     */
    private PayInfoBean payInfoBean;

    //二维码是否已生成，生成后才可以保存为图片
    private boolean saveMoneyBitmap = false;

    @Override
    protected CodeMoneyPresenter<CodeMoneyImpl.CodeMoneyView> createPresenter() {
        return new CodeMoneyPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        iv_code_image = findViewById(R.id.iv_code_image);
        rl_qr_code = findViewById(R.id.rl_qr_code);
        tv_code_error = findViewById(R.id.tv_code_error);
        TextView tv_setting_money = findViewById(R.id.tv_setting_money);
        TextView tv_save_money = findViewById(R.id.tv_save_money);
        TextView tv_title = findViewById(R.id.tv_qr_code_title);

        ll_code_success = findViewById(R.id.ll_code_success);

        tv_setting_money.setOnClickListener(this);
        tv_save_money.setOnClickListener(this);

        tv_code_error.setOnClickListener(this);

        // Without extras or a bean the method returns early, so the title keeps its layout text
        // and no QR request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        payInfoBean = (PayInfoBean) bundle.getSerializable("numdle_pay_money");
        if (payInfoBean == null) {
            return;
        }

        // Any pay way other than exactly "WX" or "ALI", including null, gets the third title,
        // matching the channel rule in goEstablish.
        if ("WX".equals(payInfoBean.getPayWay())) {
            tv_title.setText("使用微信扫码支付");
        } else if ("ALI".equals(payInfoBean.getPayWay())) {
            tv_title.setText("使用支付宝扫码支付");
        } else {
            tv_title.setText("使用云闪付扫码支付");
        }

        goEstablish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting_money:
                // The local bean shadows the field: a fresh bean with an empty pay code and page
                // type 2 goes to the gathering route, while a missing bean or a false back-page
                // flag just closes this screen.
                if (payInfoBean != null && payInfoBean.isBackPage()) {
                    PayInfoBean payInfoBean = new PayInfoBean();
                    payInfoBean.setPayCode("");
                    payInfoBean.setPageType(2);
                    payInfoBean.setIsShowClick(true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("numdle_pay_money", payInfoBean);
                    ARouter.getInstance().build("/erp/RefactorGathering").with(bundle).navigation(CodeMoneyActivity.this);

                } else {
                    finish();
                }

                break;
            case R.id.tv_save_money:
                if (saveMoneyBitmap) {
                    saveCodeImage();
                } else {
                    ToastTools.showToast(R.string.place_code_success_save_bitmap);
                }
                break;
            case R.id.tv_code_error:
                //重新生成二维码
                if (payInfoBean != null) {
                    goEstablish();
                }
                break;
        }
    }

    private void goEstablish() {
        //页面跳转过来完善支付请求参数
        String money = new DecimalFormat("######0.00").format(Double.valueOf(payInfoBean.getPayMoney()));

        String aesKey = SPUtils.getString(this, "AESKey", "");
        // Only the key's presence is logged, never its value.
        LogUtils.d("aesKey" + (TextUtils.isEmpty(aesKey) ? " empty" : " present"));
        Map<String, String> keysInfo = LoginRsaAndAES.disposeResult(user.getKeyInfo(), aesKey);
        // Unusable key info is reported through the normal error callback with code 40205, so the
        // user gets the same tap-to-retry text as a server failure.
        if (keysInfo == null) {
            pSetUpQRCodeError("参数不合法", 40205);
            return;
        }

        // Both strings are regenerated on every call, so each retry sends a new nonce and a new
        // trade number.
        String random = WXPayUtil.generateString(12);

        String outTradeNo = WXPayUtil.generateString(6);

        PayJointBean payJointBean = new PayJointBean();

        payJointBean.setMch_id(payInfoBean.getPayCode());
        payJointBean.setJds_org_id(user.getOrgID());
        payJointBean.setJds_app_id(user.getUserLoginName());
        payJointBean.setJds_user_id(user.getUserID());

        payJointBean.setBody(user.getShopName() + "二维码收款");
        payJointBean.setNonce_str(random);
        // The out and third-party trade numbers share one value: the "jds" prefix plus the six
        // generated characters.
        payJointBean.setOut_trade_no("jds" + outTradeNo);
        payJointBean.setThird_trade_no("jds" + outTradeNo);
        // The same formatted amount fills the total, pay and order fields.
        payJointBean.setTotal_amount(money);
        payJointBean.setPay_amount(money);
        payJointBean.setOrder_amount(money);

        //支付渠道：WX微信, ALI支付宝, 其他为云闪付
        payJointBean.setChannel_type(payInfoBean.getPayWay());

        // The timestamp includes milliseconds, down to the "SSS" part of the pattern.
        payJointBean.setCreate_time(Utils.getCurDate("yyyyMMddHHmmssSSS"));

        payJointBean.setDevice_create_ip(Utils.getIPAddress(this));

        payJointBean.setjDSRSA(keysInfo.get("jdsrsa"));
        payJointBean.setPriRSA(keysInfo.get("priRSA"));

        payJointBean.setRemark(payInfoBean.getPayRemark());


        // Cuts the startJson-length prefix and the endJson-length suffix off the stored public key
        // text; with lengths 5 and 3, a 20-character value keeps characters 5 to 16. Shorter
        // values make substring throw.
        String remove = keysInfo.get("pubRSA").substring(WXPayUtil.startJson.length(), keysInfo.get("pubRSA").length() - WXPayUtil.endJson.length());

        // The presenter receives this activity both as context and as the view it reports back to.
        mPresenter.goEstablishQRCode(this, payJointBean, remove);
    }

    /**
     * 本地保存相册
     */
    private void saveCodeImage() {
        // The save runs only after the image permission is granted, and it captures the whole
        // rl_qr_code container rather than the bare bitmap.
        PermissionTools.getInstance().selectImagePermissions(this, () ->

                //判断有手机读写图片sdcard权限后保存二维码图片
                Utils.saveImage(this, rl_qr_code)
        );
    }

    @Override
    public void pSetUpQRCodeError(String mete, int errorCode) {

        // Clearing the flag makes the save button show its toast instead of saving a stale or
        // missing code.
        saveMoneyBitmap = false;
        //显示错误提示，点击可重新生成二维码
        ll_code_success.setVisibility(View.GONE);
        iv_code_image.setVisibility(View.GONE);
        tv_code_error.setVisibility(View.VISIBLE);
        tv_code_error.setText("二维码生成失败,失败原因(" + mete + "),请联系蓝鲸客服查询 -- 错误码:" + errorCode);

        // An empty message falls back to a generic toast, while the error text above still shows
        // the message as given.
        ToastTools.showToast(TextUtils.equals("", mete) ? "收款异常" : mete);
    }

    @Override
    public void pSetUpQRCodeSuccess(String mRqCode) {

        //生成二维码图片
        ThreadUtils.runOnSubThread(() -> {
            LogUtils.d("=======================获取到的二维码生成码" + mRqCode);
            //解码二维码中间的logo图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);

            /*
             * data – 想要转换成二维码的文本
             * size – 要截出来二维码的 Bitmap 的宽高
             * color – 二维码本身的颜色
             * centerBitmap – 二维码中间使用的图片
             */
            Bitmap mBitmap = QRCodeEncoder.syncEncodeQRCode(mRqCode,
                    BGAQRCodeUtil.dp2px(CodeMoneyActivity.this, 200),
                    Color.parseColor("#000000")
                    , bitmap);

            // Saving is allowed once the bitmap exists.
            saveMoneyBitmap = true;

            ThreadUtils.runOnMainThread(() -> {

                iv_code_image.setImageBitmap(mBitmap);

                ll_code_success.setVisibility(View.VISIBLE);
                iv_code_image.setVisibility(View.VISIBLE);
                tv_code_error.setVisibility(View.GONE);
            });
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not reach
        // views after destruction.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_money_layout;
    }
}
