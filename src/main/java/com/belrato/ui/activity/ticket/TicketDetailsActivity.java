/*
 * Shows one voucher's details and lets staff redeem it at a chosen store. newInstance passes the
 * voucher as a serializable extra, and initData reads it back and fills the views, choosing an
 * icon and which views are visible from the coupon type. Picking a store opens
 * SelectErpStoreActivity with request code 2100, and onActivityResult copies the returned
 * department into the shared store fields. The submit button needs those fields, then shows a
 * confirmation dialog whose confirm button sends the redemption request and opens the result
 * screen.
 */
package com.belrato.ui.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.belrato.R;
import com.belrato.bean.activity.VouchersInfoBean;
import com.belrato.erp.bean.activity.DepartmentBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.activity.activity_common.SelectErpStoreActivity;
import com.belrato.ui.activity.home_verification.GatheringResultActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：卡券详情页面
 */
public class TicketDetailsActivity extends BasicActivity implements View.OnClickListener {

    /**
     * Voucher read from the intent in initData; the click handler and the redemption request read
     * it without checking it for null.
     */
    private VouchersInfoBean.DataBean.VouchersListBean vouchersListBean;
    private ImageView civGatheringDetailImage;
    private TextView tvGatheringNameDetail;
    private TextView tvGatheringTitleDetail;
    private TextView tvSerialNumberDetail;
    private TextView tvPeriodOfValidityDetail;
    private TextView llFindDetails;
    private TextView tvTicketDetails;
    private EditText etPlaceInputRemarkDetail;
    private Button butSureSubmitGathering;
    private RelativeLayout rlSelectGathering;
    //确认核销弹窗
    private CustomDialog openDialog;

    /**
     * Store picked in the selector, with its name and id copied out in onActivityResult; all three
     * stay unset until a store is picked, and the submit button checks for that.
     */
    private DepartmentBean erpNoListBean;
    private String departmentName;
    private String departmentId;
    private TextView tvGatheringDetail;

    /**
     * @description 卡券详情页面
     */
    public static void newInstance(Context context, VouchersInfoBean.DataBean.VouchersListBean vouchersListBean) {
        Intent intent = new Intent(context, TicketDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one initData reads back.
        bundle.putSerializable("vouchersListBean", vouchersListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gathering_details;
    }

    @Override
    protected void initView() {
        civGatheringDetailImage = findViewById(R.id.civ_gathering_detail_image);
        tvGatheringNameDetail = findViewById(R.id.tv_gathering_name_detail);
        tvGatheringTitleDetail = findViewById(R.id.tv_gathering_title_detail);
        tvSerialNumberDetail = findViewById(R.id.tv_serial_number_detail);
        tvPeriodOfValidityDetail = findViewById(R.id.tv_period_of_validity_detail);
        llFindDetails = findViewById(R.id.ll_find_details);
        tvTicketDetails = findViewById(R.id.tv_ticket_details);
        etPlaceInputRemarkDetail = findViewById(R.id.et_place_input_remark_detail);
        butSureSubmitGathering = findViewById(R.id.but_sure_submit_gathering);
        rlSelectGathering = findViewById(R.id.rl_select_gathering);
        tvGatheringDetail = findViewById(R.id.tv_gathering_detail_new);

        // Only these two views take clicks, and onClick switches on their ids.
        butSureSubmitGathering.setOnClickListener(this);
        rlSelectGathering.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Restores the voucher that newInstance stored under the same key.
        vouchersListBean = (VouchersInfoBean.DataBean.VouchersListBean) getIntent().getExtras().getSerializable("vouchersListBean");
        if (vouchersListBean == null) {
            ToastTools.showToast("获取券信息失败");
            return;
        }

        // The type name is checked first, so a voucher named Native gets its own icon and hides
        // the title, detail link and details text whatever its numeric type is; otherwise types 1
        // and 2 each get an icon and any other type falls back to a third.
        if ("Native".equals(vouchersListBean.getCouponTypeName())) {
            civGatheringDetailImage.setBackgroundResource(R.mipmap.hx_wx);
            tvGatheringTitleDetail.setVisibility(View.GONE);
            llFindDetails.setVisibility(View.GONE);
            tvTicketDetails.setVisibility(View.GONE);
        } else if (1 == vouchersListBean.getCouponType()) {
            civGatheringDetailImage.setBackgroundResource(R.mipmap.discount_you);
            tvGatheringTitleDetail.setVisibility(View.VISIBLE);
            llFindDetails.setVisibility(View.VISIBLE);
            tvTicketDetails.setVisibility(View.VISIBLE);
        } else if (2 == vouchersListBean.getCouponType()) {
            civGatheringDetailImage.setBackgroundResource(R.mipmap.discount_zhe);
            tvGatheringTitleDetail.setVisibility(View.VISIBLE);
            llFindDetails.setVisibility(View.VISIBLE);
            tvTicketDetails.setVisibility(View.VISIBLE);
        } else {
            civGatheringDetailImage.setBackgroundResource(R.mipmap.discount_lp);
            tvGatheringTitleDetail.setVisibility(View.VISIBLE);
            llFindDetails.setVisibility(View.VISIBLE);
            tvTicketDetails.setVisibility(View.VISIBLE);
        }
        tvGatheringNameDetail.setText(vouchersListBean.getStoreName());
        tvGatheringTitleDetail.setText(vouchersListBean.getCouponName());

        tvSerialNumberDetail.setText("序列号 : " + vouchersListBean.getQbarCode());
        // Keeps the first ten characters of each date, so both strings are expected to be at least
        // ten characters long.
        tvPeriodOfValidityDetail.setText("有效期 : " + vouchersListBean.getStartDate().substring(0, 10) + " - " + vouchersListBean.getEndDate().substring(0, 10));
        tvTicketDetails.setText(String.valueOf(vouchersListBean.getVoucherDetail()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_sure_submit_gathering:
                // Redemption needs a picked store; until onActivityResult runs the bean is null,
                // so the prompt is shown and nothing is sent.
                if (erpNoListBean == null || "".equals(departmentName) || "".equals(departmentId)) {
                    ToastTools.showToast("请选取核销店铺");
                    return;
                }
                openDialogSetting();
                break;

            case R.id.rl_select_gathering:
                // Request code 2100 is the one onActivityResult handles, and the coupon id is
                // passed on to the picker.
                SelectErpStoreActivity.Companion.newInstance(TicketDetailsActivity.this, 2100, vouchersListBean.getCouponId());
                break;
        }
    }

    /**
     * Builds a new confirmation dialog on each call and keeps it in openDialog so the cancel
     * button and doHXVoucher can dismiss it; the title view is hidden, so its text is set but not
     * shown.
     */
    public void openDialogSetting() {
        openDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_base_layout)
                .setViewVisibility(R.id.tv_alert_title, View.GONE)
                .setText(R.id.tv_content_alert, "您确定要进行核销操作吗？")
                .setText(R.id.tv_alert_title, "核销提醒")
                .setText(R.id.but_sure_click, "确定")
                .setText(R.id.but_cancel_click, "取消")
                .setViewOnClick(R.id.but_sure_click, view -> doHXVoucher())
                .setViewOnClick(R.id.but_cancel_click, view -> openDialog.dismiss())
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.popupAnimation)
                .build();
        openDialog.show();
    }

    /**
     * 核销
     */
    private void doHXVoucher() {
        // Closes the confirmation dialog before the request starts.
        openDialog.dismiss();
        // The remark is trimmed and sent as is, so an empty field sends an empty string.
        String toString = etPlaceInputRemarkDetail.getText().toString().trim();

        // Operator and shop come from user, customer and voucher from vouchersListBean, the store
        // from the picker, and location from Constant.
        Map<String, String> hxManageMap = new HashMap<>();
        hxManageMap.put("UserId", user.getUserID());
        hxManageMap.put("UserId2", vouchersListBean.getUserId());
        hxManageMap.put("CouponId", String.valueOf(vouchersListBean.getCouponId()));
        hxManageMap.put("QbarCode", vouchersListBean.getQbarCode());
        hxManageMap.put("ShopId", user.getShopID());
        hxManageMap.put("ShopName", user.getShopName());
        hxManageMap.put("StoreId", departmentId);
        hxManageMap.put("StoreName", departmentName);
        hxManageMap.put("IPAddress", Utils.getIPAddress(this));
        hxManageMap.put("Province", Constant.province);
        hxManageMap.put("CouponType", vouchersListBean.getCouponTypeName());
        hxManageMap.put("City", Constant.city);
        hxManageMap.put("County", Constant.district);
        // Missing or empty coordinates are sent as an empty string rather than null.
        hxManageMap.put("Longitude", Constant.longitude == null || TextUtils.isEmpty(Constant.longitude) ? "" : Constant.longitude);
        hxManageMap.put("Latitude", Constant.latitude == null || TextUtils.isEmpty(Constant.latitude) ? "" : Constant.latitude);
        hxManageMap.put("Remark", toString);
        hxManageMap.put("Version", "3.0");
        hxManageMap.put("ReqType", "Android");
        // Logs the whole request as JSON before sending.
        LogUtils.d(JsonUtil.parseMapToJson(hxManageMap));

        // The request runs on the threads RxJavaUtlis.setThread sets and is disposed when the
        // activity reaches ON_DESTROY, so neither callback runs after that.
        NetWorkManager.createService().doHXVoucher(hxManageMap)
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> baseResponse) {
                        // On success the result screen opens in its success state and this page
                        // closes.
                        GatheringResultActivity.newInstance(TicketDetailsActivity.this, true, "");
                        TicketDetailsActivity.this.finish();
                    }

                    @Override
                    protected void onDefeated(String info, int code) {
                        // On failure the result screen shows the server message, or a default one
                        // when it is empty, and this page stays open so the user can return to it.
                        GatheringResultActivity.newInstance(TicketDetailsActivity.this, false, TextUtils.isEmpty(info) ? "服务器连接失败" : info);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the picker is handled; any other code leaves the current store
        // as it was.
        if (resultCode != 1) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            ToastTools.showToast("账号获取失败");
            return;
        }

        switch (requestCode) {
            case 2100:
                // The picker returns the whole DepartmentBean under the key departmentId; its name
                // and id are copied to the fields that the submit check and the request map read.
                erpNoListBean = (DepartmentBean) bundle.getSerializable("departmentId");
                departmentName = erpNoListBean.getDepartmentName();
                departmentId = erpNoListBean.getDepartmentId();
                tvGatheringDetail.setText(erpNoListBean.getDepartmentName());
                break;
        }
    }
}
