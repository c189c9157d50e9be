/*
 * Shows the outcome of a collection. newInstance puts a success flag and an error cause into the
 * intent, and initView finds the views by id and wires the two buttons. initData then picks the
 * success or failure title, image and text from the flag, revealing the cause only on failure.
 * From here the user can start another verification scan or return to the main screen.
 */
package com.belrato.ui.activity.home_verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrato.R;
import com.belrato.ui.activity.MainActivity;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.weight.custom_view.ToolBarView;

public class GatheringResultActivity extends BasicActivity implements View.OnClickListener {

    private ToolBarView tbvGatheringLayout;
    private ImageView ivGatheringResult;
    private TextView tvGatheringResult;
    private TextView tvError;
    private TextView tvErrorCause;
    private Button butContinueGatheringNew;
    private TextView tvBackHome;
    private CustomDialog openDialog;

    /**
     * errorCause is stored even on success but is displayed only when isSuccess is false.
     */
    public static void newInstance(Context context, boolean isSuccess, String errorCause) {
        Intent intent = new Intent(context, GatheringResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("errorCause", errorCause);
        bundle.putBoolean("isSuccess", isSuccess);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gathering_result_layout;
    }

    @Override
    protected void initView() {
        tbvGatheringLayout = (ToolBarView) findViewById(R.id.tbv_gathering_layout);
        ivGatheringResult = (ImageView) findViewById(R.id.iv_gathering_result);
        tvGatheringResult = (TextView) findViewById(R.id.tv_gathering_result);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvErrorCause = (TextView) findViewById(R.id.tv_error_cause);
        butContinueGatheringNew = (Button) findViewById(R.id.but_continue_gathering_new);
        tvBackHome = (TextView) findViewById(R.id.tv_back_home);
        butContinueGatheringNew.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getExtras() is non-null only when extras were put, as newInstance does; a missing
        // isSuccess reads as false, giving the failure layout.
        Bundle intent = getIntent().getExtras();
        boolean isSuccess = intent.getBoolean("isSuccess");
        if (isSuccess) { //是否是成功收款
            tbvGatheringLayout.setTitleText(R.string.gathering_result);
            ivGatheringResult.setBackgroundResource(R.mipmap.gathering_success);
            tvGatheringResult.setText(R.string.gathering_result);
            // Both error views are set explicitly on each path, hidden on success and shown on
            // failure, so the layout's own visibility never decides.
            tvError.setVisibility(View.GONE);
            tvErrorCause.setVisibility(View.GONE);
        } else {
            tbvGatheringLayout.setTitleText(R.string.gathering_error);
            ivGatheringResult.setBackgroundResource(R.mipmap.gathering_error);
            tvGatheringResult.setText(R.string.gathering_error);
            tvError.setVisibility(View.VISIBLE);
            tvErrorCause.setVisibility(View.VISIBLE);
            String errorCause = intent.getString("errorCause");
            tvErrorCause.setText(errorCause);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_continue_gathering_new:
               // Opens the scan screen with the verification title and 1; this activity is not
               // finished here.
               VerificationScanActivity.newInstance(this, Utils.getString(R.string.verification), 1);
                break;
            case R.id.tv_back_home:
                // Goes through BasicActivity's startActivity helper with true, unlike the scan
                // button, which uses the target's own newInstance.
                startActivity(MainActivity.class, true);//返回首页
                break;
            default:
                break;
        }
    }
}
