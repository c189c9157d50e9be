/*
 * Lets the user pick a cashier desk under a store from an expandable list, then passes that choice
 * on according to the incoming page type. The presenter loads the store list once; pStrStoreInfo
 * keeps the full list in staff and copies it into showList, the list the adapter draws. The search
 * box refills showList from staff. Child clicks either hold one device in upCollectTwoBean or
 * toggle several in letLists for page type 5. The toolbar's right button confirms the choice. For
 * type 5 it returns the list as an activity result; otherwise it may first show a dialog asking to
 * set the desk as default, then calls setCollectMoney, which saves the desk and opens the next
 * screen.
 */
package com.belrato.ui.activity.home_pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belrato.R;
import com.belrato.base.mvp.BaseActivity;
import com.belrato.constant.CMethod;
import com.belrato.ui.adapter.activity.CollectMoneyAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.belrato.ui.mvp.impl.CollectMoneyImpl;
import com.belrato.ui.mvp.presenter.CollectMoneyPresenter;
import com.cybevo.common.bean.activity.StoreDeviceListBean;
import com.cybevo.common.bean.base.LTDBean;
import com.cybevo.common.bean.base.PayInfoBean;
import com.cybevo.common.bean.db.PayDefaultCashierDeskBean;
import com.cybevo.common.dao.search.DefaultCashierDeskDao;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 收款 -- 选择收银台
 */

public class CollectMoneyActivity extends BaseActivity<CollectMoneyImpl.CollectMoneyView, CollectMoneyPresenter<CollectMoneyImpl.CollectMoneyView>>
        implements CollectMoneyImpl.CollectMoneyView, ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        LoadingPager.onClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept in a field so the dialog's own button lambdas can dismiss it.
     */
    private CustomDialog faultCashierDesh;

    @BindView(R.id.checkBox_default)
    CheckBox checkBoxDefault;
    @BindView(R.id.tbv_collect_money)
    ToolBarView tbvCollectMoney;
    @BindView(R.id.et_search_collect)
    EditText etSearchCollect;
    @BindView(R.id.list_collect_money)
    ExpandableListView listCollectMoney;
    @BindView(R.id.iv_search_collect)
    ImageView ivSearchCollect;

    @BindView(R.id.lp_collect_money)
    LoadingPager lpCollectMoney;

    private CollectMoneyAdapter collectMoneyAdapter;

    /**
     * staff is the full list from the presenter, kept for searching; showList is the one list
     * object the first adapter holds, cleared and refilled in place.
     */
    private List<StoreDeviceListBean> staff;
    private List<StoreDeviceListBean> showList;

    /**
     * Set on every child click, so it is always the store of the most recently clicked device.
     */
    private StoreDeviceListBean storeDeviceListBean;

    /**
     * The single selected device for page types other than 5; null until a child is clicked, which
     * the toolbar check relies on.
     */
    private LTDBean upCollectTwoBean;
    //页面多选收款时，选择的收银员数据
    private List<LTDBean> letLists = new ArrayList<>();
    //页面传入的收款信息
    private PayInfoBean payInfoBean = new PayInfoBean();

    //默认收银台dao
    private DefaultCashierDeskDao cashierDeskDao;
    /**
     * Mirrors the checkbox; it stays false while the box is hidden, so types 1 and 5 never save a
     * default through it.
     */
    private boolean checked;

    @Override
    protected void mInitData() {

        // The adapter and showList must exist before the presenter's result arrives, because
        // pStrStoreInfo appends to them.
        initLoadingAndList();

        cashierDeskDao = new DefaultCashierDeskDao();

        // The load starts before the extras are read; the result comes back through pStrStoreInfo
        // or pStrStoreError.
        mPresenter.getNotifyCodeInfo(user.getUserID());
        tbvCollectMoney.setOnRightClick(saveCashierDeskListener);

        //多选框监听
        checkBoxDefault.setOnCheckedChangeListener(this);

        // With no extras, payInfoBean stays the empty bean created at the field, and every
        // page-type branch reads that bean's default type.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        //页面类型为2或3时显示设为默认的选框，为1或5时隐藏
        payInfoBean = (PayInfoBean) bundle.getSerializable("numdle_pay_money");
        // Any other page type, such as 4, leaves the checkbox as the layout defines it.
        if (payInfoBean.getPageType() == 3 || payInfoBean.getPageType() == 2) {
            checkBoxDefault.setVisibility(View.VISIBLE);
        } else if (payInfoBean.getPageType() == 1 || payInfoBean.getPageType() == 5) {
            checkBoxDefault.setVisibility(View.GONE);
        }

    }

    @Override
    protected CollectMoneyPresenter<CollectMoneyImpl.CollectMoneyView> createPresenter() {
        return new CollectMoneyPresenter<>(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checked = isChecked;
    }

    private void setCashierDeshDialog() {

        // Both selections are set together in onChildClick, and the toolbar only opens this dialog
        // after checking upCollectTwoBean, so both beans exist here.
        SpannableStringBuilder sp = CMethod.setPayColorText(storeDeviceListBean.getStrStoreName() + " " + upCollectTwoBean.getStrDeviceName());

        faultCashierDesh = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_base_layout)
                .setStyle(R.style.AlertDialogStyle)
                .setAnimation(R.style.dialogAnimation)
                .setText(R.id.tv_content_alert, sp)
                .setText(R.id.tv_alert_title, "设置默认收银台")
                .setText(R.id.but_sure_click, "同意")
                .setText(R.id.but_cancel_click, "取消")
                .setViewOnClick(R.id.but_sure_click, view -> {

                    // Confirming marks the desk "Default"; the path without the dialog passes the
                    // string "null" instead.
                    setCollectMoney("Default");

                    faultCashierDesh.dismiss();
                })
                .setViewOnClick(R.id.but_cancel_click, view -> faultCashierDesh.dismiss())
                .setCancelAble(false)
                .setCancelTouchOut(false)
                .build();

        faultCashierDesh.show();
    }

    /**
     * @param isDefault 是否是默认收银台的标识
     */
    private void setCollectMoney(String isDefault) {

        String storeName = storeDeviceListBean.getStrStoreName();
        String deviceName = upCollectTwoBean.getStrDeviceName();

        String storeCode = storeDeviceListBean.getStrStoreCode();
        String deviceCode = upCollectTwoBean.getStrDeviceCode();


        PayDefaultCashierDeskBean bean = new PayDefaultCashierDeskBean();

        //赋值
        bean.setId(null);
        bean.setDefaultStore(storeName);
        bean.setDefaultStoreId(storeCode);

        bean.setDefaultCashierDesk(deviceName);
        bean.setDefaultCashierDeskId(deviceCode);
        bean.setIsDefault(isDefault);

        //默认收银台id
        SPUtils.putString(this, "continueGathering", deviceCode);
        // Type 1 always inserts the record, because it is reached only through the confirm dialog.
        // Types 2 to 4 insert it only when the checkbox was ticked. Any other type, including 5,
        // does nothing past the preference write.
        if (payInfoBean.getPageType() == 1) {
            if (!cashierDeskDao.insertSearch(bean)) {
                ToastTools.showToast("默认收银台设置失败");
            }
            //进入默认收银台页面
            DefaultCashierDeskActivity.newInstance(this);
            finish();
        } else if (payInfoBean.getPageType() == 2) {
            if (checked) {
                if (!cashierDeskDao.insertSearch(bean)) {
                    ToastTools.showToast("默认收银台设置失败");
                }
            }

            // Type 2 starts a new bean, so only the desk label, pay code and page type travel to
            // the gathering screen.
            PayInfoBean infoBean = new PayInfoBean();
            infoBean.setCodeCashierDesk("收银台：" + storeName + " " + deviceName);
            infoBean.setPayCode(deviceCode);
            infoBean.setPageType(2);
            infoBean.setIsShowClick(infoBean.getIsShowClick());
            Bundle bundle = new Bundle();
            bundle.putSerializable("numdle_pay_money", infoBean);
            ARouter.getInstance().build("/erp/RefactorGathering").with(bundle).navigation(this);

            finish();
        } else if (payInfoBean.getPageType() == 3) {
            if (checked) {
                if (!cashierDeskDao.insertSearch(bean)) {
                    ToastTools.showToast("默认收银台设置失败");
                }
            }

            // Type 3 reuses the incoming bean, so its other fields reach the calculator along with
            // the desk label and code.
            payInfoBean.setCodeCashierDesk("收银台：" + storeName + " " + deviceName);
            payInfoBean.setPayCode(deviceCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("numdle_pay_money", payInfoBean);
            ARouter.getInstance().build("/erp/CalculatorActivity").with(bundle).navigation(this);

            finish();
        } else if (payInfoBean.getPageType() == 4) {
            if (checked) {
                if (!cashierDeskDao.insertSearch(bean)) {
                    ToastTools.showToast("默认收银台设置失败");
                }
            }

            // Type 4 sets only the pay code and, unlike the other branches, does not finish this
            // activity.
            payInfoBean.setPayCode(deviceCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("numdle_pay_money", payInfoBean);
            ARouter.getInstance().build("/erp/RechargeScanActivity").with(bundle).navigation(this);
        }
    }

    @Override
    public void onPageErrorClick(View view) {
        // Reloads the store list when the error page is tapped.
        mPresenter.getNotifyCodeInfo(user.getUserID());
    }

    private void initLoadingAndList() {
        lpCollectMoney.setEmptyView(R.string.no_data, R.mipmap.no_member);
        lpCollectMoney.setErrorView();
        // State 2 is the same state set when data arrives; pStrStoreInfo uses 1 for an empty
        // result and pStrStoreError uses 3.
        lpCollectMoney.setState(2);
        lpCollectMoney.setOnPageListener(this);
        showList = new ArrayList<>();
        collectMoneyAdapter = new CollectMoneyAdapter(this, showList);
        listCollectMoney.setAdapter(collectMoneyAdapter);
        listCollectMoney.setOnGroupClickListener(this);
        listCollectMoney.setOnChildClickListener(this);
        listCollectMoney.setOnGroupExpandListener(this);
        listCollectMoney.setOnGroupCollapseListener(this);

        etSearchCollect.addTextChangedListener(textChangeListener);

    }

    /**
     * Type 5 sends back the ticked devices on the original intent. Other types need one device;
     * they show the default dialog when the box is ticked or the type is 1, and otherwise continue
     * directly with "null".
     */
    private ToolBarView.OnToolBarClick saveCashierDeskListener = () -> {

        if (payInfoBean.getPageType() == 5) {
            //多选模式，返回所选收银台
            if (letLists == null || letLists.size() <= 0) {
                ToastTools.showToast("请选择收银台");
                return;
            }
            Intent intent = getIntent();

            Bundle bundle = new Bundle();

            // letLists is an ArrayList, so the cast to Serializable holds.
            bundle.putSerializable("store_device_list", (Serializable) letLists);
            intent.putExtras(bundle);

            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (upCollectTwoBean == null) {
                ToastTools.showToast("请选择收银台");
                return;
            }
            if (checked) {
                setCashierDeshDialog();
            } else {
                if (payInfoBean.getPageType() == 1) {
                    setCashierDeshDialog();
                } else {
                    setCollectMoney("null");
                }
            }

        }
    };

    @Override

    public void onGroupCollapse(int groupPosition) {
        // Clearing the store's select flag lets the adapter restyle the collapsed group.
        StoreDeviceListBean storeBeans = showList.get(groupPosition);
        storeBeans.setSelect(false);
        collectMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        StoreDeviceListBean storeBeans = showList.get(groupPosition);
        List<LTDBean> ltd = storeBeans.getLTD();
        // A store with no devices is not marked as selected; the user gets a toast instead.
        if (ltd != null && ltd.size() > 0) {
            storeBeans.setSelect(true);
            collectMoneyAdapter.notifyDataSetChanged();
        } else {
            ToastTools.showToast("该店铺暂无收银员");
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        StoreDeviceListBean storeBeans = showList.get(groupPosition);
        List<LTDBean> ltd = storeBeans.getLTD();

        if (ltd != null && ltd.size() > 0) {
            // The list has not toggled the group yet, so isExp is the state before this click.
            boolean isExp = parent.isGroupExpanded(groupPosition);
            collectMoneyAdapter.setIndicatorState(groupPosition, isExp);
            storeBeans.setSelect(true);
            collectMoneyAdapter.notifyDataSetChanged();
        } else {
            ToastTools.showToast("该店铺暂无收银员");
        }
        // Returning false lets the list do its own expand or collapse, which then triggers
        // onGroupExpand or onGroupCollapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Positions index showList, the possibly filtered list, so selection still works after a
        // search.
        storeDeviceListBean = showList.get(groupPosition);

        LTDBean payDeviceInfoBean = storeDeviceListBean.getLTD().get(childPosition);

        if (payInfoBean.getPageType() == 5) {
            if (letLists.contains(payDeviceInfoBean)) {
                letLists.remove(payDeviceInfoBean);
                payDeviceInfoBean.setSelect(false);
            } else {
                letLists.add(payDeviceInfoBean);
                payDeviceInfoBean.setSelect(true);
            }
        } else {
            // Deselecting the previous device keeps at most one device marked in single-choice
            // mode.
            if (upCollectTwoBean != null) {
                upCollectTwoBean.setSelect(false);
            }
            payDeviceInfoBean.setSelect(true);
            upCollectTwoBean = payDeviceInfoBean;
        }

        collectMoneyAdapter.notifyDataSetChanged();
        // Returning true consumes the click.
        return true;
    }

    @Override
    public void pStrStoreInfo(List<StoreDeviceListBean> result) {

        // staff keeps the presenter's list object, and showList receives a copy of its entries, so
        // later searches can rebuild from staff.
        if (result != null && result.size() > 0) {
            lpCollectMoney.setState(2);

            staff = result;
            showList.addAll(result);
            collectMoneyAdapter.notifyDataSetChanged();
        } else {
            // A null or empty result shows the empty page with the no-data text and image set in
            // initLoadingAndList.
            lpCollectMoney.setState(1);
        }
    }

    @Override
    public void pStrStoreError(String mete, int errorCode) {
        ToastTools.showToast(mete, "");
        lpCollectMoney.setState(3);
    }

    /**
     * Each change clears showList and builds a new adapter. A non-empty query shows the
     * presenter's matches from staff with every group expanded. An empty query restores all of
     * staff with every group collapsed.
     */
    private TextWatcher textChangeListener = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            showList.clear();
            String string = s.toString().trim();
            if (!TextUtils.isEmpty(string)) {

                List<StoreDeviceListBean> searchBeans = mPresenter.searchingCollectBean(string, staff);
                if (searchBeans != null && searchBeans.size() > 0) {
                    showList.addAll(searchBeans);
                }
                collectMoneyAdapter = new CollectMoneyAdapter(CollectMoneyActivity.this, showList);
                listCollectMoney.setAdapter(collectMoneyAdapter);

                // A new adapter starts with all groups collapsed, so the count read before the
                // loop is the number of groups.
                int count = listCollectMoney.getCount();
                for (int i = 0; i < count; i++) {
                    listCollectMoney.expandGroup(i);
                }
            } else {

                //门店数据尚未加载或为空时不添加
                if (staff != null) {
                    showList.addAll(staff);
                }

                collectMoneyAdapter = new CollectMoneyAdapter(CollectMoneyActivity.this, showList);
                listCollectMoney.setAdapter(collectMoneyAdapter);

                int count = listCollectMoney.getCount();
                for (int i = 0; i < count; i++) {
                    listCollectMoney.collapseGroup(i);
                }
            }
        }
    };

    @Override
    public void showLoadingDialog() {
        // Called through the view interface when the presenter starts a request; it shows the base
        // loading dialog with no message.
        showBasicLoading("");
    }

    @Override
    public void hintLoadingDialog() {
        hideBaseLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_money;
    }
}
