/*
 * Reads a customer's payment code and submits a scan payment for the amount carried in the
 * incoming PayInfoBean. Codes arrive three ways: live camera scanning through ZXingView's
 * delegate, decoding an image picked from the album, or typing into a dialog. All three end in
 * onScanQRCodeSuccess, which checks the code and shows a blocking progress dialog. It then builds
 * a PayJointBean from the inherited user object, the bean and decrypted key material, and hands it
 * to the presenter. The presenter answers through pPayError or pPaySuccess, which both forward the
 * updated bean to the scan-pay route, while the position field lets only one code through until it
 * is reset.
 */
package com.belrato.ui.activity.home_pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.pay.LoginRsaAndAES;
import com.belrato.pay.PayJointBean;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.QrCodeRechargeImpl;
import com.belrato.ui.mvp.presenter.QrCodeRechargePresenter;
import com.belrato.ui.weight.pay_dialog.SpotsDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class QrCodeRechargeActivity extends BaseActivity<QrCodeRechargeImpl.QrCodeRechargeView,
        QrCodeRechargePresenter<QrCodeRechargeImpl.QrCodeRechargeView>> implements QrCodeRechargeImpl.QrCodeRechargeView, QRCodeView.Delegate {

    @BindView(R.id.iBut_wx_code)
    ImageButton iButWxCode;
    @BindView(R.id.iBut_zfb_code)
    ImageButton iButZfbCode;
    @BindView(R.id.mQRCodeView)
    ZXingView mQRCodeView;
    @BindView(com.cybevo.ai.R.id.tbv_toolbar)
    ToolBarView tbvToolbar;
    /**
     * Assigned each time the manual-input dialog is built, and read by that dialog's confirm
     * button.
     */
    private EditText etinputcode;

    /**
     * Submission gate: 0 means a code may be processed, and 1 means a payment is in flight. It is
     * reset to 0 when the camera starts and when the back key cancels the progress dialog.
     */
    private int position = 0;
    private PayInfoBean payInfoBean;
    private CustomDialog build;

    private AlertDialog alertLoadingDialog;
    private CustomDialog openDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this screen scans.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected QrCodeRechargePresenter<QrCodeRechargeImpl.QrCodeRechargeView> createPresenter() {
        return new QrCodeRechargePresenter<>(this);
    }

    @Override
    protected void mInitData() {
        Bundle extras = getIntent().getExtras();
        // Requires a PayInfoBean under "numdle_pay_money". Missing extras or a missing bean make
        // the following lines throw.
        payInfoBean = (PayInfoBean) extras.getSerializable("numdle_pay_money");
        DecimalFormat df = new DecimalFormat("######0.00");
        // isShowClick decides whether the WX and ALI buttons, which request a collection code, are
        // offered; both buttons share the same flag.
        iButWxCode.setVisibility(payInfoBean.isShowClick() ? View.VISIBLE : View.GONE);
        iButZfbCode.setVisibility(payInfoBean.isShowClick() ? View.VISIBLE : View.GONE);
        tbvToolbar.setTitleText(payInfoBean.getTitle());
        mQRCodeView = findViewById(R.id.mQRCodeView);
        // Registers this activity as the scanner's delegate, so scan results reach
        // onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the camera is reopened after onStop closed it. A refusal shows
        // the settings dialog instead of scanning.
        PermissionTools.getInstance().selectCameraPermissions(this, new PermissionAgreeListener() {
            @Override
            public void agreePermission() {
                startCamera();
            }

            @Override
            public void refusePermission() {
                openDialogSetting();
            }
        });
    }

    /**
     * 开启摄像头
     * */
    private void startCamera() {
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect();
        // Resetting the gate here means coming back to this screen allows a fresh code to be
        // processed.
        position = 0;
    }

    /**
     * Choosing not to use the permission leaves the screen through finish, since scanning needs
     * the camera.
     */
    public void openDialogSetting(){
        openDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_base_layout)
                .setViewVisibility(R.id.tv_alert_title, View.GONE)
                .setText(R.id.tv_content_alert, "相机权限获取失败，无法进行扫码收款。请手动开启此权限后再进行扫码支付")
                .setText(R.id.but_sure_click, "去开启")
                .setText(R.id.but_cancel_click, "暂不使用")
                .setText(R.id.tv_alert_title, "权限提醒")
                .setViewOnClick(R.id.but_sure_click, v -> {
                    // Opens the system settings page. The permission is asked for again in onStart
                    // when the user returns.
                    Utils.openSettingPage(this);
                    openDialog.dismiss();
                })
                .setViewOnClick(R.id.but_cancel_click, v -> finish())
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.popupAnimation)
                .build();
        openDialog.show();
    }

    @OnClick({R.id.iBut_wx_code, R.id.iBut_zfb_code, R.id.tv_photo_album, R.id.tv_oneself_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iBut_wx_code:
                // "WX" and "ALI" are the payWay values handed to the code-money screen.
                setCreateCode("WX");
                break;
            case R.id.iBut_zfb_code:
                setCreateCode("ALI");
                break;
            case R.id.tv_photo_album://相册
                permissionSDCard();
                break;
            case R.id.tv_oneself_input://自己输入
                showInputCodeDialog();
                break;
        }
    }

    /**
     * 请求生成二维码
     */
    private void setCreateCode(String payWay) {
        payInfoBean.setPayMoney(payInfoBean.getPayMoney());
        // The bean is changed in place, so it keeps this pay way and isShowClick true after being
        // forwarded to the code-money route.
        payInfoBean.setPayWay(payWay);
        payInfoBean.setIsShowClick(true);
        //请求收款金额跳转
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/CodeMoneyActivity").with(bundle).navigation(this);
    }

    /**
     * 弹出输入二维码
     */
    private void showInputCodeDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_code_layout, null);
        etinputcode = (EditText) view.findViewById(R.id.et_input_code);
        build = new CustomDialog.Builder(this)
                .setView(view)
                .setStyle(R.style.MyDialogStyle)
                .setViewOnClick(R.id.but_input_code, v -> {
                    // The input is trimmed, so a code with surrounding spaces is accepted; blank
                    // input only shows a toast.
                    String inputCode = etinputcode.getText().toString().trim();
                    if (!TextUtils.isEmpty(inputCode)) {
                        // Typed codes go through the same checks and gate as camera scans.
                        onScanQRCodeSuccess(inputCode);
                    } else ToastTools.showToast(R.string.input_code_place);
                })
                .setViewOnClick(R.id.tv_cancel_dialog, v -> build.dismiss())
                .setAnimation(R.style.popupAnimation)
                .build();
        build.show();
    }

    /**
     * 设置扫码二维码成功
     */
    @Override
    public void onScanQRCodeSuccess(String barCode) {
        // Drops any result while a payment is in flight, e.g. repeated camera frames of the same
        // code.
        if (position != 0) return;
        // The code must pass both Utils.isInteger and WXPayUtil.JumpZFBAndWx. Either failure shows
        // a hint and restarts spotting, so the camera keeps looking.
        if (!Utils.isInteger(barCode)) {
            ToastTools.showToast(R.string.place_scan_zfb_wx);
            mQRCodeView.startSpot();
            return;
        }
        if (!WXPayUtil.JumpZFBAndWx(barCode)) {
            mQRCodeView.startSpot();
            ToastTools.showToast(R.string.place_scan_zfb_wx);
            return;
        }
        // The gate closes and spotting stops before any network work, so a second code cannot
        // start a parallel payment.
        position++;
        mQRCodeView.stopSpot();
        //1.显示弹出框
        setDialog();
        // The stored AES key and the user's key info are combined by LoginRsaAndAES.disposeResult.
        // A null map ends the attempt through pPayError, which also dismisses the dialog just
        // shown.
        String aesKey = SPUtils.getString(QrCodeRechargeActivity.this, "AESKey","");
        //初始参数信息
        Map<String, String> decryptMap = LoginRsaAndAES.disposeResult(user.getKeyInfo(), aesKey);
        if (decryptMap == null) {
            pPayError("参数不合法(错误码:40205)", "ALI", 0);
            return;
        }
        // The nonce is 12 generated characters. Both order numbers reuse one 6-character string,
        // so out_trade_no and third_trade_no are identical, e.g. "jds" followed by the same six
        // characters.
        String randomString = WXPayUtil.generateString(12);
        String string = WXPayUtil.generateString(6);
        PayJointBean payJointBean = new PayJointBean();
        payJointBean.setMch_id(payInfoBean.getPayCode());            //服务商号
        payJointBean.setJds_org_id(user.getOrgID());                 //组织id
        payJointBean.setJds_app_id(user.getUserLoginName());        //登录用户名
        payJointBean.setJds_user_id(user.getUserID());               //用户id
        payJointBean.setBody(user.getShopName()+"二维码收款");
        payJointBean.setNonce_str(randomString);                       //随机值
        payJointBean.setOut_trade_no("jds"+string);            //商户订单号
        payJointBean.setThird_trade_no("jds"+string);         //第三方订单号
        // The same pay money fills the total, pay and order amounts.
        payJointBean.setTotal_amount(Utils.saveString(payInfoBean.getPayMoney()));     // 减免前总金额
        payJointBean.setPay_amount(Utils.saveString(payInfoBean.getPayMoney()));       // 金额购买支付金额
        payJointBean.setOrder_amount(Utils.saveString(payInfoBean.getPayMoney()));     // 金额购买订单金额
        payJointBean.setChannel_type(WXPayUtil.JumpPayType(barCode));           // 支付渠道
        // This pattern yields 17 digits, down to milliseconds.
        payJointBean.setCreate_time(Utils.getCurDate("yyyyMMddHHmmssSSS"));  //设置创建时间
        payJointBean.setDevice_create_ip(Utils.getIPAddress(this));  //设备的ip
        // Admins (ISAdmin == 1) use the operator and store ids from the bean; other users use
        // their own ERP number and store id.
        payJointBean.setOperator_id(user.getISAdmin() == 1 ? payInfoBean.getErpId() : user.getErpUserNo());              //操作员id
        payJointBean.setStore_id(user.getISAdmin()==1?payInfoBean.getStoreId():user.getStoreID());                         //操作员所在门店id
        payJointBean.setjDSRSA(decryptMap.get("jdsrsa"));               //公钥
        payJointBean.setPriRSA(decryptMap.get("priRSA"));
        payJointBean.setRemark(payInfoBean.getPayRemark());           //备注字段
        payJointBean.setAuth_code(barCode);                     //授权码,在 扫码支付过程时需要到扫码结果
        // The trade type is Recharge only when the title equals "充值" exactly. Any other title,
        // including null, gives Consume.
        payJointBean.setTrade_type("充值".equals(payInfoBean.getTitle())?"Recharge":"Consume");        //消费传入 Consume 充值传入Recharge
        payJointBean.setMember_card_id(payInfoBean.getErpCardNo());     //会员卡号
        payJointBean.setMember_user_id(payInfoBean.getRechargeUserId());    //查询到的服务器那边会员信息id
        // The substring removes as many leading characters as WXPayUtil.startJson has and as many
        // trailing ones as endJson has. The stored value must be at least that long.
        String decodePubKey = decryptMap.get("pubRSA");
        String pubKey = decodePubKey.substring(WXPayUtil.startJson.length(), decodePubKey.length() - WXPayUtil.endJson.length());
        // The presenter reports back through pPayError or pPaySuccess.
        mPresenter.goEstablishQRCode(this, payJointBean,pubKey);
    }

    public void setDialog() {
        // The dialog is not cancelable, so only the back-key listener below can close it before
        // the presenter answers.
        alertLoadingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(false)
                .setMessage("客户付款中...")
                .build();
        alertLoadingDialog.show();

        alertLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                ToastTools.showToast("取消收款，请确认用户是否已完成支付");
                // Cancels requests tagged with this activity. Cancelling does not tell whether the
                // customer already paid, which is why the toast asks the cashier to confirm.
                OkGo.getInstance().cancelTag(this);
                position = 0;
                // Reopening the gate and restarting spotting lets the cashier scan again right
                // away.
                mQRCodeView.startSpot();
                alertLoadingDialog.hide();
                return true;  // 这个地方返回true 表示，我么自己消费了按键
            }
            return false;     // 这个地方返回false表示没有影响父界面
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The toast is posted to the main thread.
        ThreadUtils.runOnMainThread(()-> ToastTools.showToast("扫码失败,请检查相关权限是否开启后重试"));
    }

    @Override
    public void pPayError(String msg, String orgId, int is_return) {
        // Assumes setDialog already created the dialog, which onScanQRCodeSuccess does before
        // every path that leads here.
        alertLoadingDialog.dismiss();
        ToastTools.showToast(msg, "");
        payInfoBean.setPaySuccess(false);
        // orgId is stored as the pay way, and the message is kept as the failure cause.
        payInfoBean.setPayWay(orgId);
        payInfoBean.setPayFailedCause(msg);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/ScanPayActivity").with(bundle).navigation(this);
    }

    @Override
    public void pPaySuccess(boolean state, String orgId, String orderId) {
        // Same hand-off as pPayError, but with the reported state and an empty failure cause.
        alertLoadingDialog.dismiss();
        payInfoBean.setPaySuccess(state);
        payInfoBean.setPayWay(orgId);
        payInfoBean.setPayFailedCause("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/ScanPayActivity").with(bundle).navigation(this);
    }

    /**
     * 申请sdcard读写权限
     */
    private void permissionSDCard() {
        // 188 is the request code checked in onActivityResult.
        PermissionTools.getInstance().selectImagePermissions(this, () ->
                PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 1, null, 188));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                if (result == null || result.size() <= 0) {
                    ToastTools.showToast(R.string.select_image_error);
                    return;
                }
                // Only the first selected item is decoded.
                String compressPath = PictureSelectorTools.getPictureStrList(result.get(0));
                // Decoding runs on a background thread; a null result means no QR code was found.
                new Thread(() -> {
                String result1 = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(compressPath));
                ThreadUtils.runOnMainThread(new TimerTask() {
                    @Override
                    public void run() {
                        // Back on the main thread, a found code takes the same path as a camera
                        // scan, including the gate.
                        if (result1 == null) {
                            ToastTools.showToast(R.string.no_find_qrCode);
                        } else {
                            onScanQRCodeSuccess(result1);
                        }
                    }
                });
                }).start();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    protected void onStop() {
        // The camera is closed on every stop and reopened by onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
        // Cancels any request still tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_scan_layout;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
