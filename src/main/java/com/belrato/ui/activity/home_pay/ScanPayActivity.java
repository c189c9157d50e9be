/*
 * Shows the outcome of a payment described by a PayInfoBean passed in the extras under
 * "numdle_pay_money": a success or failure text and image, a label for the pay way, the amount on
 * success only, and a failure cause when one is given. The bottom button's label and action depend
 * on the bean's page type. Page type 2 forwards the bean to "/erp/RefactorGathering" with the
 * cashier code saved under "continueGathering", or returns to MainActivity when none is saved. Any
 * other page type opens RechargeActivity.
 */
package com.belrato.ui.activity.home_pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.ui.activity.MainActivity;
import com.belrato.ui.activity.member.RechargeActivity;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.toast.ToastTools;

public class ScanPayActivity extends BasicActivity {
    private ImageView iv_hint_image_layout;
    private TextView tv_return_home;
    private TextView tv_pay_success;
    private TextView tv_pay_info;
    private TextView tv_pay_monry;
    private Button but_back_home;
    /**
     * Read from the extras in initView; the button's click handler later changes its pay code and
     * click flag before forwarding it.
     */
    private PayInfoBean payInfoBean;
    private TextView tv_file_cause;

    @Override
    protected int getLayoutId() {
        return R.layout.scan_pay_layout;
    }


    @Override
    protected void initView() {
        //初始化控件
        iv_hint_image_layout = findViewById(R.id.iv_hint_image_layout);
        tv_pay_success = findViewById(R.id.tv_pay_success);
        tv_pay_info = findViewById(R.id.tv_pay_info);
        tv_pay_monry = findViewById(R.id.tv_pay_monry);
        but_back_home = findViewById(R.id.but_back_home);
        tv_return_home = findViewById(R.id.tv_return_home);
        tv_file_cause = findViewById(R.id.tv_file_cause);

        // Wired before the extras check, so the return link works even when the screen is opened
        // without extras.
        tv_return_home.setOnClickListener(v -> startActivity(MainActivity.class, true));
        Bundle extras = getIntent().getExtras();
        // With no extras the method stops here, so the button gets no listener and the result
        // views keep their layout defaults.
        if (extras == null) {
            return;
        }
        payInfoBean = (PayInfoBean) extras.getSerializable("numdle_pay_money");
        // The cause view is only made visible when the text is non-empty; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(payInfoBean.getPayFailedCause())) {
            tv_file_cause.setText(payInfoBean.getPayFailedCause());
            tv_file_cause.setVisibility(View.VISIBLE);
        }
        // Page type 2 gets the continue-collecting label and any other value gets the
        // continue-recharging label; the click handler below branches on the same test.
        if (payInfoBean.getPageType() == 2) {
            but_back_home.setText("继续收款");
        } else {
            but_back_home.setText("继续充值");
        }
        but_back_home.setOnClickListener(v -> {
            if (payInfoBean.getPageType() == 2) {
                // "-1" is the fallback when nothing is stored under the key, and it is read as no
                // saved cashier.
                String continueGathering = SPUtils.getString(ScanPayActivity.this, "continueGathering", "-1");
                if ("-1".equals(continueGathering)) {
                    ToastTools.showToast("默认收银台读取有误,将返回首页重新设置");
                    //表示没有保存之前的收银台信息,跳出到首页选择收银台,重新选择
                    startActivity(MainActivity.class, true);
                } else {
                    if (payInfoBean.getPageType() == 2) {
                        // The saved cashier code replaces the pay code, and the bean is sent on
                        // under the same extra key, so the next screen receives the changed copy.
                        payInfoBean.setPayCode(continueGathering);
                        payInfoBean.setIsShowClick(false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("numdle_pay_money", payInfoBean);
                        ARouter.getInstance()
                                .build("/erp/RefactorGathering")
                                .with(bundle).navigation(this);
                    } else {
                        RechargeActivity.newInstance(ScanPayActivity.this, null);
                    }
                }
            } else {
                RechargeActivity.newInstance(ScanPayActivity.this, null);
            }
        });
        // One success flag drives both the text and the image, so they always agree.
        tv_pay_success.setText(Utils.getString(payInfoBean.isPaySuccess() ? R.string.pay_success : R.string.pay_error));
        iv_hint_image_layout.setBackgroundResource(payInfoBean.isPaySuccess() ? R.mipmap.pay_success : R.mipmap.pay_error);
        // "ALI" maps to zfb_pay and "WX" maps to pay_info_WX. Any other value, including null
        // (which TextUtils.equals accepts), maps to pay_qp_ass.
        tv_pay_info.setText(TextUtils.equals("ALI", payInfoBean.getPayWay()) ? R.string.zfb_pay
                : TextUtils.equals("WX", payInfoBean.getPayWay()) ? R.string.pay_info_WX : R.string.pay_qp_ass);
        // A failed payment shows an empty amount instead of the bean's value.
        tv_pay_monry.setText(payInfoBean.isPaySuccess() ? payInfoBean.getPayMoney() : "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
