/*
 * Reads a payment QR code from the camera, from manual entry or from an album photo, checks it and
 * submits a recharge payment through the presenter. The result goes to the "/erp/ScanPayActivity"
 * route. mInitData reads the PayInfoBean from the intent extras. onStart asks for camera
 * permission, then starts scanning or offers a settings dialog. All three code sources lead into
 * onScanQRCodeSuccess, where the position counter lets one code through at a time. position
 * returns to 0 when the camera restarts or when the user backs out of the loading dialog. The
 * presenter callbacks pPayError and pPaySuccess dismiss that dialog and pass the updated bean on.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.pay.LoginRsaAndAES;
import com.belrato.pay.PayJointBean;
import com.belrato.pay.WXPayUtil;
import com.belrato.ui.mvp.impl.RechargeScanImpl;
import com.belrato.ui.mvp.presenter.RechargeScanPresenter;
import com.belrato.ui.weight.pay_dialog.SpotsDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.cybevo.ai.R;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.base.TopListBean;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 说明: 扫码充值
 **/
public class RechargeScanActivity extends BaseActivity<RechargeScanImpl.RechargeScanView, RechargeScanPresenter<RechargeScanImpl.RechargeScanView>> implements RechargeScanImpl.RechargeScanView, QRCodeView.Delegate {
    @BindView(R.id.tbv_toolbar)
    ToolBarView tbvToolbar;
    @BindView(com.belrato.R.id.tv_oneself_input)
    TextView tvOneselfInput;
    @BindView(com.belrato.R.id.zxingview)
    ZXingView mQRCodeView;
    @BindView(com.belrato.R.id.tv_scan_hint_layout)
    TextView tvScanHintLayout;

    /**
     * Set only from the "numdle_pay_money" extra; without extras it stays null, and the methods
     * that build and report the payment read it with no null check.
     */
    private PayInfoBean payInfoBean;
    private AlertDialog alertLoadingDialog;//扫码支付加载中
    private EditText etinputcode;
    private CustomDialog build,openDialog;
   /**
    * Gate for onScanQRCodeSuccess: 0 accepts a code and any other value drops it. It is
    * incremented once a code passes both checks, and reset to 0 by startCamera and by the back key
    * in the loading dialog.
    */
   private int position=0;

    @Override
    protected RechargeScanPresenter<RechargeScanImpl.RechargeScanView> createPresenter() {
        return new RechargeScanPresenter<>(this);
    }

    @Override
    protected void mInitData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns early, so the title stays unset and no scan delegate
        // is registered.
        if (bundle == null) return;
        payInfoBean = (PayInfoBean) bundle.getSerializable("numdle_pay_money");
        tbvToolbar.setTitleText("充值");
        mQRCodeView = findViewById(com.belrato.R.id.zxingview);
        // The delegate sends decoded camera results to onScanQRCodeSuccess and camera errors to
        // onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from settings or another screen checks the
        // permission again and restarts the camera that onStop stopped.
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

    private void startCamera() {
        mQRCodeView.startCamera();
        // Starts decoding with the scan frame shown; resetting position lets the next decoded code
        // through.
        mQRCodeView.startSpotAndShowRect();
        position=0;
    }

    @OnClick({com.belrato.R.id.tv_oneself_input, com.belrato.R.id.tv_photo_album})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by RechargeScanActivity_ViewBinding.
        switch (view.getId()) {
            case com.belrato.R.id.tv_oneself_input:
                showInputCodeDialog();
                break;
            case com.belrato.R.id.tv_photo_album:
                permissionSDCard();
                break;
        }
    }

    /**
     * 输入二维码弹窗
     */
    private void showInputCodeDialog() {
        View inflate = LayoutInflater.from(this).inflate(com.belrato.R.layout.dialog_input_code_layout, null);
        // Kept in a field so the button lambda can read the text at click time.
        etinputcode = inflate.findViewById(com.belrato.R.id.et_input_code);
        build = new CustomDialog.Builder(this).setView(inflate)
                .setStyle(com.belrato.R.style.MyDialogStyle)
                .setViewOnClick(com.belrato.R.id.but_input_code, view -> {
                    // Trimmed input takes the same path as a camera scan, including the position
                    // gate and both checks; for example, "  123  " is checked as "123".
                    String s = etinputcode.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        onScanQRCodeSuccess(s);
                    } else {
                       ToastTools.showToast(com.belrato.R.string.input_code_place);
                    }
                }).setViewOnClick(com.belrato.R.id.tv_cancel_dialog,view -> build.dismiss()).setAnimation(com.belrato.R.style.popupAnimation)
                .build();
        build.show();
    }

    /**
     * 扫码成功回调
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Drops results while a code is already being processed.
        if (position!=0) return;

        // A code must pass Utils.isInteger and then WXPayUtil.JumpZFBAndWx. If either check fails,
        // a toast is shown and decoding resumes so the user can scan again.
        if (!Utils.isInteger(result)){
           ToastTools.showToast(com.belrato.R.string.place_scan_zfb_wx);
            mQRCodeView.startSpot();
            return;
        }

        if (!WXPayUtil.JumpZFBAndWx(result)) {
           ToastTools.showToast(com.belrato.R.string.place_scan_zfb_wx);
            mQRCodeView.startSpot();
            return;
        }
        // From here position is non-zero, so later scans are ignored until it is reset.
        position++;
        mQRCodeView.stopSpot();
        setDialog();
        // LoginRsaAndAES.disposeResult combines the stored AES key with the user's key info into a
        // map. Its "jdsrsa", "priRSA" and "pubRSA" entries are used below.
        String aesKey = SPUtils.getString(this, "AESKey", "");
        LogUtils.d("aesKey" + (TextUtils.isEmpty(aesKey) ? " empty" : " present"));
        Map<String, String> map = LoginRsaAndAES.disposeResult(user.getKeyInfo(), aesKey);
        // A null map ends the flow through pPayError with payWay "ALI", which dismisses the
        // loading dialog and opens the result route; position is not reset on this path.
        if (map == null) {
           pPayError("参数不合法(错误码:40205)", "ALI", 0);
            return;
        }
        String generateString = WXPayUtil.generateString(12);
        // The same value forms both out_trade_no and third_trade_no, each with the "jds" prefix.
        String jdsNo = WXPayUtil.generateString(6);
        PayJointBean payScanBean = new PayJointBean();
        payScanBean.setMch_id(payInfoBean.getPayCode());
        payScanBean.setJds_org_id(user.getOrgID());
        payScanBean.setJds_app_id(user.getUserLoginName());
        payScanBean.setJds_user_id(user.getUserID());
        payScanBean.setBody(user.getShopName()+"二维码收款");
        payScanBean.setNonce_str(generateString);
        payScanBean.setOut_trade_no("jds" + jdsNo);
        payScanBean.setThird_trade_no("jds" + jdsNo);
        // All three amount fields carry the same payMoney string.
        payScanBean.setTotal_amount(Utils.saveString(payInfoBean.getPayMoney()));
        payScanBean.setPay_amount(Utils.saveString(payInfoBean.getPayMoney()));
        payScanBean.setOrder_amount(Utils.saveString(payInfoBean.getPayMoney()));//订单总金额
        // The channel type is derived from the scanned code itself.
        payScanBean.setChannel_type(WXPayUtil.JumpPayType(result));
        payScanBean.setCreate_time( Utils.getCurDate("yyyyMMddHHmmssSSS"));
        // When ISAdmin is 1, the operator and store come from the PayInfoBean; otherwise the
        // user's own ERP user number and store id are used.
        payScanBean.setOperator_id(user.getISAdmin() == 1 ? payInfoBean.getErpId() : user.getErpUserNo());
        payScanBean.setStore_id(user.getISAdmin() == 1 ? payInfoBean.getStoreId() : user.getStoreID());
        payScanBean.setDevice_create_ip(Utils.getIPAddress(this));
        payScanBean.setjDSRSA(map.get("jdsrsa"));
        payScanBean.setPriRSA(map.get("priRSA"));
        payScanBean.setRemark("");
        payScanBean.setAuth_code(result);
        payScanBean.setGetRechargeDetail(getRechargeDatail());
        payScanBean.setTrade_type("Recharge");
        payScanBean.setMember_card_id(payInfoBean.getErpCardNo());
        payScanBean.setMember_user_id(payInfoBean.getRechargeUserId());
        // Cuts WXPayUtil.startJson.length() characters from the front of pubRSA and
        // endJson.length() from the end. For example, with lengths 10 and 8, a 100-character
        // pubRSA keeps indexes 10 to 91. If pubRSA is shorter than both lengths together,
        // substring throws StringIndexOutOfBoundsException.
        String substring = map.get("pubRSA").substring(WXPayUtil.startJson.length(), (map.get("pubRSA").length() - WXPayUtil.endJson.length()));
        // The outcome comes back through pPaySuccess or pPayError.
        mPresenter.goEstablishQRCode(this, payScanBean, substring);
    }


    /**
     * 礼品充值的信息
     * 充值是：活动id，模板id，充值标题，到账金额，实付金额，赠送金额，附件
     */
    public String getRechargeDatail() {
        // Builds a JSON object of seven string entries, with the same keys in both branches.
        Map<String, String> map = new HashMap<>();
        TopListBean topListBean = payInfoBean.getTopListBean();
        // With a template, the income amount is payMoney combined with giveMoney by
        // Utils.calculateDouble(true, ...). Without one, income equals payMoney and the activity
        // id, template id and gift are "0". Double.valueOf throws NumberFormatException on a
        // payMoney that is not numeric.
        if (topListBean != null) {
            map.put("recharge_active_id", topListBean.getActivityId() + "");
            map.put("recharge_template_id", topListBean.getItemId() + "");
            map.put("recharge_title", payInfoBean.getDataTitle());
            map.put("recharge_income_money", Utils.calculateDouble(true, Double.valueOf(payInfoBean.getPayMoney()), topListBean.getGiveMoney()) + "");
            map.put("recharge_pay_money", payInfoBean.getPayMoney());
            map.put("recharge_give_money", topListBean.getGiveMoney() + "");
            map.put("recharge_attach", "");
        } else {
            map.put("recharge_active_id", "0");
            map.put("recharge_template_id", "0");
            map.put("recharge_title", payInfoBean.getDataTitle());
            map.put("recharge_income_money", payInfoBean.getPayMoney());
            map.put("recharge_pay_money", payInfoBean.getPayMoney());
            map.put("recharge_give_money","0");
            map.put("recharge_attach", "");
        }
        return JsonUtil.parseMapToJson(map);
    }


    /**
     * 设置正在支付中的对话框
     */
    public void setDialog() {
        // The dialog cannot be cancelled, so the key listener below is the user's only way out of
        // the wait.
        alertLoadingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(false)
                .setMessage("客户付款中...")
                .build();
        alertLoadingDialog.show();
        alertLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Back cancels every OkGo request tagged with this activity, reopens the scan gate and
            // resumes decoding. The toast asks the operator to check whether the customer already
            // paid.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
               ToastTools.showToast("取消充值，请确认用户是否已完成支付");
                OkGo.getInstance().cancelTag(this);//取消支付请求
                position=0;
                mQRCodeView.startSpot();
                alertLoadingDialog.hide();
                return true;
            } else {
                return false;
            }
        });
    }


    /**
     * 扫码失败回调
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        // runOnMainThread makes the toast show on the main thread whatever thread calls this.
        ThreadUtils.runOnMainThread(() -> ToastTools.showToast("扫码失败,请检查相关权限是否开启后重试"));
    }

    /**
     * 亮度
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }


    /**
     * 扫码支付失败
     */
    @Override
    public void pPayError(String failedCause, String payWay, int type) {
        // alertLoadingDialog is created only in setDialog, which must have run first. Both
        // callbacks write the outcome into payInfoBean and send it on under the extra key it
        // arrived with.
        alertLoadingDialog.dismiss();
       ToastTools.showToast(failedCause, "");
        payInfoBean.setPaySuccess(false);
        payInfoBean.setPayWay(payWay);
        payInfoBean.setPayFailedCause(failedCause);
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/ScanPayActivity").with(bundle).navigation(this);
    }

    /**
     * 扫码支付成功
     */
    @Override
    public void pPaySuccess(boolean paySuccess, String payWay, String failedCause) {
        // failedCause is ignored and the stored cause is cleared. paySuccess is passed on as
        // given, so this route can also report a payment that did not succeed.
        alertLoadingDialog.dismiss();
        payInfoBean.setPaySuccess(paySuccess);
        payInfoBean.setPayWay(payWay);
        payInfoBean.setPayFailedCause("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("numdle_pay_money", payInfoBean);
        ARouter.getInstance().build("/erp/ScanPayActivity").with(bundle).navigation(this);
    }


    /**
     * 获取相册二维码
     */
    private void permissionSDCard() {
        // Request code 188 must match the check in onActivityResult.
        PermissionTools.getInstance().selectImagePermissions(this, () ->
                PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(),1, null, 188)
        );
    }

    /**
     * 打开设置页面
     *
     */
    public void openDialogSetting(){
        openDialog=new CustomDialog.Builder(this).setView(com.belrato.R.layout.dialog_base_layout).setViewVisibility(com.belrato.R.id.tv_alert_title,View.GONE)
                .setText(com.belrato.R.id.tv_content_alert,"相机权限获取失败，无法进行扫码收款。请手动开启此权限后再进行扫码支付")
                .setText(com.belrato.R.id.but_sure_click,"去开启").setText(com.belrato.R.id.but_cancel_click,"暂不使用")
                .setText(com.belrato.R.id.tv_alert_title,"权限提醒")
                .setViewOnClick(com.belrato.R.id.but_sure_click,view -> {
                    // Opens the app settings page; the cancel button finishes the activity, since
                    // scanning needs the camera.
                    Utils.openSettingPage(this);
                    openDialog.dismiss();
                }).setViewOnClick(com.belrato.R.id.but_cancel_click,view -> finish())
                .setStyle(com.belrato.R.style.AlertDialogStyle).setAnimation(com.belrato.R.style.popupAnimation).build();
        openDialog.show();
    }

    /**
     * 相册选图回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is decoded.
        if (resultCode==RESULT_OK&&requestCode==188){
            List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
            if (localMedias==null||localMedias.size()<=0){
               ToastTools.showToast(com.belrato.R.string.select_image_error);
                return;
            }
            //解析所选图片中的二维码
            String path = PictureSelectorTools.getPictureStrList(localMedias.get(0));
            // Decoding runs on a plain worker thread. The result is posted back to the main
            // thread, where null shows a toast and any text enters onScanQRCodeSuccess like a
            // camera scan.
            new Thread(() -> {
            // BitmapFactory.decodeFile returns null when the file cannot be decoded.
            String result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(path));
            ThreadUtils.runOnMainThread(new TimerTask() {
                @Override
                public void run() {
                    if (result==null){
                       ToastTools.showToast(com.belrato.R.string.no_find_qrCode);
                    }else {
                        onScanQRCodeSuccess(result);
                    }
                }
            });
            }).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.belrato.R.layout.activity_verification_scan_layout;
    }

    @Override
    protected void onStop() {
        // Stops the camera while the activity is hidden; onStart restarts it after the permission
        // check.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the activity is torn down.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

}
