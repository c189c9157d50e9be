/*
 * Screen that shows a manufacturer label and an image list for the device maker. On start it reads
 * Build.MANUFACTURER and passes it through setPhoneModel, which sets the label and asks the
 * presenter for data; setViewData(List), the view callback, then refills the list shown by the
 * RecyclerView. A bottom dialog lets the user pick a maker by hand, which reruns setPhoneModel, or
 * open a web search when the maker is not listed. listImage is handed to the adapter once and
 * afterwards refilled in place rather than reassigned.
 */
package com.belrato.ui.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.ui.adapter.activity.APPRunSettingAdapter;
import com.belrato.ui.mvp.impl.PushPowerImpl;
import com.belrato.ui.mvp.presenter.PushPowerPresenter;
import com.cybevo.common.utils.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用推送设置
 *
 */
public class PushPowerActivity extends BaseActivity<PushPowerImpl.PushPowerV, PushPowerPresenter>
        implements PushPowerImpl.PushPowerV {

    @BindView(R.id.tv_phone_model)
    TextView tvPhoneModel;
    @BindView(R.id.iv_discern_phone)
    ImageView ivDiscernPhone;
    @BindView(R.id.tv_No_model)
    TextView tvNoModel;
    @BindView(R.id.recycle_phone_model)
    RecyclerView recyclePhoneModel;

    private APPRunSettingAdapter appRunSettingAdapter;
    /**
     * Built again on each tap of tvNoModel; both dialog listeners dismiss through this field, so
     * it must hold the dialog that is showing.
     */
    private CustomDialog customDialog;
    /**
     * Backing list given to the adapter; setViewData clears and refills this same object before
     * notifying the adapter.
     */
    private List<String> listImage = new ArrayList<>();
    //查找手机机型
    private String searchText = "小米";

    @Override
    protected int getLayoutId() {
        return R.layout.app_run_setting;
    }

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, PushPowerActivity.class));
    }


    @Override
    protected void mInitData() {
        // Fills five rows with one URL so the list has items until setViewData replaces them.
        for (int i = 0; i < 5; i++) {
            listImage.add("https://cdn.example/180.png");
        }
        recyclePhoneModel.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setPhoneModel runs, because that call reaches the
        // presenter and setViewData notifies this adapter.
        appRunSettingAdapter = new APPRunSettingAdapter(R.layout.item_app_run_setting, listImage);
        recyclePhoneModel.setAdapter(appRunSettingAdapter);
        // Starts from the detected maker: Build.MANUFACTURER "HUAWEI" shows its label and sends
        // "HUAWEI" to the presenter.
        setPhoneModel(getMobileType());
    }

    @Override
    protected PushPowerPresenter createPresenter() {
        return new PushPowerPresenter(this);
    }

    @OnClick(R.id.tv_No_model)
    public void onViewClicked() {
        // The dialog can't be closed by back press or outside touch, so it closes only through one
        // of these rows, and every listener wired here dismisses it first.
        customDialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_select_model)
                .setStyle(R.style.MyDialogTheme)
                .setAnimation(R.style.dialogAnimation)
                .setViewOnClick(R.id.tv_Hw_layout, modelListener)
                .setViewOnClick(R.id.tv_Vivo_layout, modelListener)
                .setViewOnClick(R.id.tv_Oppo_layout, modelListener)
                .setViewOnClick(R.id.tv_XM_layout, modelListener)
                .setViewOnClick(R.id.tv_Mz_layout, modelListener)
                .setViewOnClick(R.id.tv_Sx_layout, modelListener)
                .setViewOnClick(R.id.tv_Ls_layout, modelListener)
                .setViewOnClick(R.id.tv_Lx_layout, modelListener)
                .setViewOnClick(R.id.tv_No_layout, modelNoListener)
                .setViewOnClick(R.id.tv_cancel_layout, modelNoListener)
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setShowBottom(true)
                .build();
        customDialog.show();
    }

    View.OnClickListener modelListener = v -> {
        // Dismisses, then maps the tapped row to the exact strings setPhoneModel compares against,
        // so a manual pick follows the same path as a detected maker; an id with no branch only
        // closes the dialog.
        customDialog.dismiss();
        int id = v.getId();
        if (id == R.id.tv_Hw_layout) {
            setPhoneModel("HUAWEI");
        } else if (id == R.id.tv_Vivo_layout) {
            setPhoneModel("vivo");
        } else if (id == R.id.tv_Oppo_layout) {
            setPhoneModel("OPPO");
        } else if (id == R.id.tv_XM_layout) {
            setPhoneModel("Xiaomi");
        } else if (id == R.id.tv_Mz_layout) {
            setPhoneModel("Meizu");
        } else if (id == R.id.tv_Sx_layout) {
            setPhoneModel("samsung");
        } else if (id == R.id.tv_Ls_layout) {
            setPhoneModel("Letv");
        } else if (id == R.id.tv_Lx_layout) {
            setPhoneModel("lenovo");
        }
    };

    View.OnClickListener modelNoListener = v -> {
        customDialog.dismiss();
        // Only the not-listed row opens a browser search built from searchText; the cancel row
        // just closes the dialog. searchText keeps its earlier value unless setPhoneModel reached
        // its unknown-maker branch.
        if (v.getId() == R.id.tv_No_layout) {
            Uri uri = Uri.parse("https://m.baidu.com/from=2001a/s?word=" + searchText + "设置APP加入白名单");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    };

    /**
     * 获取手机厂商
     */
    private static String getMobileType() {
        return Build.MANUFACTURER;
    }


    /**
     * 匹配手机机型
     */
    private void setPhoneModel(String model) {
        // Matches are exact and case-sensitive, so "xiaomi" in lower case falls through to the
        // else branch.
        if ("Xiaomi".equals(model)) {
            tvPhoneModel.setText("小米");
        } else if ("Letv".equals(model)) {
            tvPhoneModel.setText("乐视");
        } else if ("HUAWEI".equals(model)) {
            tvPhoneModel.setText("华为");
        } else if ("OPPO".equals(model)) {
            tvPhoneModel.setText("OPPO");
        } else if ("Meizu".equals(model)) {
            tvPhoneModel.setText("魅族");
        } else if ("samsung".equals(model)) {
            tvPhoneModel.setText("三星");
        } else if ("lenovo".equals(model)) {
            tvPhoneModel.setText("联想");
        } else if ("vivo".equals(model)) {
            tvPhoneModel.setText("Vivo");
        } else {
            // Unknown maker: shows brand and model run together plus a prompt, and stores that
            // text in searchText for the web search, e.g. BRAND "google" and MODEL "Pixel" give
            // "googlePixel".
            tvPhoneModel.setText((searchText = Build.BRAND + Build.MODEL) + "--机型未收录,点击搜索");
        }
        // Runs after the label is set, so an empty or "null" model still shows the unknown-maker
        // text while the presenter is asked for "vivo" data.
        if ("null".equals(model) || TextUtils.isEmpty(model)) {
            model = "vivo";
        }
        mPresenter.setViewData(model);
    }

    @Override
    public void setViewData(List<String> listData) {
        // Clears only a non-empty list; an empty listData leaves the list empty, and the adapter
        // is notified in either case.
        if (listImage.size() > 0) {
            listImage.clear();
        }
        listImage.addAll(listData);
        appRunSettingAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Calls super first, then empties the list and drops the reference.
        super.onDestroy();
        if (null != listImage) {
            listImage.clear();
            listImage = null;
        }
    }
}
