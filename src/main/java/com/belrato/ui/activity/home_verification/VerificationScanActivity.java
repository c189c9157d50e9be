/*
 * Scans a verification code with the camera, or decodes one from an album image, and routes it
 * according to the page type passed in at launch. initView reads the title and page type. onStart
 * asks for camera permission every time the screen becomes visible and starts scanning, and onStop
 * stops the camera. Both the live scanner and the album decoder end in onScanQRCodeSuccess, which
 * uses the position counter so that only the first numeric result after each camera start is acted
 * on.
 */
package com.belrato.ui.activity.home_verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belrato.ui.activity.member.RechargeActivity;
import com.belrato.ui.activity.ticket.RefactorSendTicketActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.cybevo.ai.R;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.RxBusEvent;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.ThreadUtils;
import com.cybevo.common.utils.permission.PermissionAgreeListener;
import com.cybevo.common.utils.permission.PermissionTools;
import com.cybevo.common.utils.picture.PictureSelectorTools;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.DrawableTopCenterTextView;
import com.cybevo.common.weight.custom_view.ToolBarView;

import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

//核销扫码的界面
public class VerificationScanActivity extends BasicActivity implements QRCodeView.Delegate {
    /**
     * Copied from the launch intent in initView; onScanQRCodeSuccess branches on it to decide
     * where the accepted code goes.
     */
    private int pageType;
    @BindView(R.id.tbv_toolbar)
    ToolBarView tbvToolbar;
    @BindView(com.belrato.R.id.tv_oneself_input)
    DrawableTopCenterTextView tvOneselfInput;
    @BindView(com.belrato.R.id.tv_photo_album)
    DrawableTopCenterTextView tvPhotoAlbum;
    @BindView(com.belrato.R.id.zxingview)
    ZXingView mQRCodeView;
    private CustomDialog openDialog;
    /**
     * Count of accepted results since the last startCamera; while it is 0 the next numeric scan is
     * still let through.
     */
    private int position = 0;
    private static String START_PAGE_TYPE = "page_type";//启动页面类型的字段
    public static final int START_ACTIVITY = 1;//直接启动当前界面
    public static final int VERIFICATION_BASE_DETAIL = 2;//进行条码的扫描之后把核销码传回至跳转的界面
    public static final int VERIFICATION_SEND_TICKET = 3;//进行条码的扫描设置核销码的值然后跳转至发券界面
    public static final int VERIFICATION_RECHARGE = 4;//扫码后发送核销码并跳转至充值界面
    public static String VERIFICATION_COUPON_CODE = "coupon_code";//传递核销码的参数

    public static void newInstance(Context activity, String title, int pageType) {
        Intent intent = new Intent(activity, VerificationScanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(START_PAGE_TYPE, pageType);
        activity.startActivity(intent);
    }

    /**
     * Use this variant for VERIFICATION_BASE_DETAIL, because that mode hands the code back through
     * setResult and only a caller that started this screen for a result receives it.
     */
    public static void newInstance(Activity activity, int requestCode, String title, int pageType) {
        Intent intent = new Intent(activity, VerificationScanActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(START_PAGE_TYPE, pageType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return com.belrato.R.layout.activity_verification_scan_layout;
    }

    @Override
    protected void initView() {
        mQRCodeView = findViewById(com.belrato.R.id.zxingview);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A missing extra falls back to START_ACTIVITY, which keeps manual input visible and adds
        // the record entry.
        int page_type = intent.getIntExtra(START_PAGE_TYPE, START_ACTIVITY);
        pageType = page_type;
        tbvToolbar.setTitleText(title);
        if (page_type == VERIFICATION_BASE_DETAIL || page_type == VERIFICATION_SEND_TICKET || page_type == VERIFICATION_RECHARGE) {//如果是进行结果的回调就隐藏
            tvOneselfInput.setVisibility(View.GONE);
        } else {
            // Any page type other than the three callback modes, including an unknown value, gets
            // the toolbar entry that opens the verification record list.
            tbvToolbar.setRightTitle("核销记录");
            tbvToolbar.setRightShow(true);
            tbvToolbar.setOnRightClick(() -> {
                VerificRecordActivity.newInstance(this);
            });
        }
        tvPhotoAlbum.setOnClickListener(v -> permissionSDCard());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from the system settings page after granting the
        // permission starts the camera without reopening the screen.
        PermissionTools.getInstance().selectCameraPermissions(this, new PermissionAgreeListener() {
            @Override
            public void agreePermission() {//扫码
                startCamera();
            }

            @Override
            public void refusePermission() {//提示开启相机权限
                openDialogSetting();
            }
        });
    }

    /**
     * 开启相机进行扫码
     */
    private void startCamera() {
        mQRCodeView.setDelegate(this);
        mQRCodeView.startCamera();
        mQRCodeView.startSpotAndShowRect(); // 显示扫描框并开始识别
        // Resetting here re-arms onScanQRCodeSuccess each time the screen returns to the
        // foreground, for example after the screen opened by an earlier scan is closed.
        position = 0;//重置扫码的次数
    }

    public void openDialogSetting() {
        openDialog = new CustomDialog.Builder(this).
                setView(com.belrato.R.layout.dialog_base_layout).
                setViewVisibility(com.belrato.R.id.tv_alert_title, View.GONE).
                setText(com.belrato.R.id.tv_content_alert, "相机权限获取失败，无法进行扫码。请手动开启此权限后再进行扫码").
                setText(com.belrato.R.id.but_sure_click, "去开启").
                setText(com.belrato.R.id.but_cancel_click, "暂不使用").
                setText(com.belrato.R.id.tv_alert_title, "权限提醒").
                setViewOnClick(com.belrato.R.id.but_sure_click, v -> {
                    //跳转至系统权限设置界面
                    Utils.openSettingPage(this);
                    openDialog.dismiss();
                }).setViewOnClick(com.belrato.R.id.but_cancel_click, v -> {
                    // Declining closes the screen, because it cannot scan without the camera.
                    finish();
                }).setStyle(com.belrato.R.style.AlertDialogStyle).setAnimation(com.belrato.R.style.popupAnimation).build();
        openDialog.show();
    }

    //访问相册
    private void permissionSDCard() {
        PermissionTools.getInstance().selectImagePermissions(this, () -> {//权限满足要求
            // 188 is the request code that onActivityResult matches to handle the picked image;
            // the picker is limited to one image.
            PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 1, null, 188);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//选择相片后进行条码的扫描
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList != null && selectList.size() > 0) {
                        //进行二维码的扫描事件
                        String path = PictureSelectorTools.getPictureStrList(selectList.get(0));
                        // Bitmap loading and QR decoding run on a worker thread, and the result is
                        // posted back to the main thread because it shows toasts and starts
                        // activities.
                        new Thread(() -> {
                        final String result = QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(path));
                        ThreadUtils.runOnMainThread(new TimerTask() {
                            @Override
                            public void run() {
                                if (result == null) {//没有找到二维码
                                    ToastTools.showToast(com.belrato.R.string.no_find_qrCode);
                                } else {//找到二维码
                                    // Goes through the same handler as a live scan, so the numeric
                                    // check and the position guard also apply to album images.
                                    onScanQRCodeSuccess(result);
                                }
                            }
                        });
                        }).start();
                    } else {
                        // Reached when the picker returns OK but with a null or empty selection.
                        ToastTools.showToast(com.belrato.R.string.select_image_error);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Ignores further callbacks once one code has been accepted, until startCamera resets the
        // counter.
        if (position == 0) {
            if (Utils.isInteger(result)) {
                position++;
                // Recognition is stopped before navigating, so the camera produces no further
                // results while the next screen opens.
                mQRCodeView.stopSpot();
                if (pageType == START_ACTIVITY) {
                    // Every branch strips spaces from the code before passing it on, for example "
                    // 123 " becomes "123".
                    VerificationActivity.newInstance(this, result.replaceAll(" ", ""));
                } else if (pageType == VERIFICATION_BASE_DETAIL) {//扫码结果返回至详情
                    Intent intent = getIntent();
                    intent.putExtra(VERIFICATION_COUPON_CODE, result.replaceAll(" ", ""));
                    // The result code is START_ACTIVITY, whose value is 1, and the code travels
                    // under VERIFICATION_COUPON_CODE in this screen's own launch intent, so the
                    // caller has to check for result code 1.
                    setResult(START_ACTIVITY, intent);
                    finish();
                } else if (pageType == VERIFICATION_SEND_TICKET) {
                    RefactorSendTicketActivity.newInstance(this, null, result.replaceAll(" ", ""));
                } else if (pageType == VERIFICATION_RECHARGE) {
                    // The code is posted as an event on the default EventBus, and the recharge
                    // screen is then opened with null instead of the code.
                    EventBus.getDefault().post(new RxBusEvent<>(result.replaceAll(" ", ""), 10046, 0));
                    RechargeActivity.newInstance(this, null);
                }
            } else {
                // A non-numeric result restarts recognition so the user can aim at another code
                // without leaving; position stays 0.
                mQRCodeView.startSpot();
                ToastTools.showToast(com.belrato.R.string.place_scan_available_ticket);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The toast is posted through ThreadUtils.runOnMainThread, so it appears on the UI thread
        // whichever thread reports the error.
        ThreadUtils.runOnMainThread(() -> {
            ToastTools.showToast("扫码失败,请检查相关权限是否开启后重试");
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart: the camera is released whenever the screen is hidden and reopened on
        // the next start.
        mQRCodeView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mQRCodeView.onDestroy();
    }

    @OnClick({com.belrato.R.id.tv_oneself_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.belrato.R.id.tv_oneself_input:
                // Manual input opens the verification screen with the literal code "0" instead of
                // a scanned value.
                VerificationActivity.newInstance(this, "0");
                break;
        }
    }
}
