/*
 * Loads counterparties from the ERP service and groups them by getFlmc into StoreInfoBean groups
 * with LTDBean children. They are shown in an expandable list where the user picks one child, or
 * several when multi-select is on. The toolbar's right action returns the picks under "ltdBeans"
 * with result code 1. staff holds the full grouped data, showList holds what the adapter renders,
 * narrowed by the search box, and ltdBeans holds the current picks. When remembering is enabled,
 * earlier picks are read from SPUtils before the request so the loaded data can be pre-marked, and
 * they are saved again on confirm.
 */
package com.belrato.ui.activity.home_pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.belrato.R;
import com.belrato.erp.bean.activity.CounterPartyBean;
import com.belrato.erp.http.base.ErpDefaultBaseObserver;
import com.belrato.erp.http.base.ErpResponse;
import com.belrato.erp.http.manager.ErpWorkManager;
import com.belrato.ui.adapter.activity.SelectStoreWeaterAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.LTDBean;
import com.cybevo.common.bean.base.StoreInfoBean;
import com.cybevo.common.utils.common.JsonUtil;
import com.cybevo.common.utils.common.ListUtils;
import com.cybevo.common.utils.common.LogUtils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户信息列表
 */
public class SelectStoreWaterActivity extends BasicActivity
        implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    @BindView(R.id.tbv_collect_money)
    ToolBarView tbvCollectMoney;
    @BindView(R.id.et_search_collect)
    EditText etSearchCollect;
    @BindView(R.id.iv_search_collect)
    ImageView ivSearchCollect;
    @BindView(R.id.list_collect_money)
    ExpandableListView listCollectMoney;
    @BindView(R.id.lp_collect_money)
    LoadingPager lpCollectMoney;
    @BindView(R.id.checkBox_default)
    CheckBox checkBoxDefault;

    //----------------------------仓库-------------------------------
    private List<StoreInfoBean> staff;
    /**
     * Replaced by a new adapter on every search; the request callback notifies whichever instance
     * is current.
     */
    private SelectStoreWeaterAdapter collectMoneyAdapter;
    /**
     * The adapter is bound to this same list object, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<StoreInfoBean> showList;
    /**
     * Switches onChildClick between toggling entries and replacing the single pick.
     */
    private boolean isMoreSelect;//是否多选
    /**
     * Comes from the "bundle_save_select_qater" extra, which newInstance never sets, so launches
     * through newInstance leave it false.
     */
    private boolean isSaveSelectWater = false;//是否保存最近选择过一次的收款人信息

    //----------------仓库----------------------------------------选择的仓库
    private ArrayList<LTDBean> ltdBeans = new ArrayList<>();


    /**
     * Starts the screen for a result with request code 10005; initView returns result code 1 with
     * the picks when the user confirms.
     */
    public static void newInstance(Activity context, ArrayList<StoreInfoBean> notifyInfoBeanList, String title, boolean isMoreSelect) {
        Intent intent = new Intent(context, SelectStoreWaterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("notifyInfoBeanList", notifyInfoBeanList);
        bundle.putBoolean("isMoreSelect", isMoreSelect);
        bundle.putString("toolbarTitle", title);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 10005);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_money;
    }

    @Override
    protected void initView() {
        // Must run first: it creates showList and the adapter that the request's success callback
        // fills.
        initLoading();
        Bundle extras = getIntent().getExtras();
        // The extras are read without a null check, so the screen expects to be launched with a
        // Bundle, as newInstance does.
        isMoreSelect = extras.getBoolean("isMoreSelect");//多选
        isSaveSelectWater = extras.getBoolean("bundle_save_select_qater");//记忆收款人
        String toolbarTitle = extras.getString("toolbarTitle");
        tbvCollectMoney.setTitleText(toolbarTitle);
        lpCollectMoney.setState(2);
        checkBoxDefault.setVisibility(View.GONE);
        // Runs before getCounterParty so that dealSelectWater can mark the remembered entries in
        // the fetched data.
        getAlreadySelectWater();//查找已经选择的收款人
        tbvCollectMoney.setOnRightClick(() -> {
            // Confirming needs at least one pick; otherwise a toast is shown and the screen stays
            // open.
            if (ltdBeans != null && ltdBeans.size() > 0) {
                if (isSaveSelectWater) {
                    SPUtils.putList(SelectStoreWaterActivity.this, "sp_save_select_qater", ltdBeans);
                }
                Intent intent1 = new Intent();
                Bundle bundles = new Bundle();
                bundles.putSerializable("ltdBeans", ltdBeans);
                intent1.putExtras(bundles);
                this.setResult(1, intent1);
                finish();
            } else {
                ToastTools.showToast("至少选择一个条目");
            }
        });
        getCounterParty();
    }

    /**
     * 获取之前选过的收款人
     */
    private void getAlreadySelectWater() {
        // The stored list is read every time but only copied into ltdBeans when remembering is on.
        List alreadyList = SPUtils.getList(SelectStoreWaterActivity.this, "sp_save_select_qater");
        if (isSaveSelectWater) {
            if (alreadyList != null && alreadyList.size() > 0) {
                ltdBeans.addAll(alreadyList);
            }
        }
    }


    private void initLoading() {
        lpCollectMoney.setEmptyView(R.string.no_data, R.mipmap.no_member);
        lpCollectMoney.setErrorView();
        lpCollectMoney.setState(2);

        // showList and the adapter are created here because the search watcher and the request
        // callback both rely on them existing.
        showList = new ArrayList<>();
        collectMoneyAdapter = new SelectStoreWeaterAdapter(this, showList);
        listCollectMoney.setAdapter(collectMoneyAdapter);
        listCollectMoney.setOnGroupClickListener(this);
        listCollectMoney.setOnChildClickListener(this);
        listCollectMoney.setOnGroupExpandListener(this);
        listCollectMoney.setOnGroupCollapseListener(this);
        etSearchCollect.addTextChangedListener(textChangeListener);
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The indicator is set from the state before the click. Returning false lets
        // ExpandableListView still expand or collapse the group itself.
        boolean isExpanded = parent.isGroupExpanded(groupPosition);
        collectMoneyAdapter.setIndicatorState(groupPosition, isExpanded);
        showList.get(groupPosition).setSelect(true);
        collectMoneyAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Multi-select toggles the child in and out of ltdBeans by contains/remove, so it depends
        // on LTDBean equality. Single-select clears every flag in showList, then marks and stores
        // only this child. Returning true consumes the click.
        LTDBean childTextBean = showList.get(groupPosition).getLTD().get(childPosition);
        if (isMoreSelect) {
            //是否在已选择的集合中判断
            if (ltdBeans.contains(childTextBean)) {
                ltdBeans.remove(childTextBean);
                childTextBean.setSelect(false);
            } else {
                ltdBeans.add(childTextBean);
                childTextBean.setSelect(true);
            }
            collectMoneyAdapter.notifyDataSetChanged();

        } else {
            // ltdBeans is cleared too, so after a single-select click it holds exactly one entry.
            ltdBeans.clear();
            //单选情况下把都改成false,让之前选择的可以取消选择
            for (StoreInfoBean infoBean : showList) {
                for (LTDBean ltdBean : infoBean.getLTD()) {
                    ltdBean.setSelect(false);
                }
            }
            childTextBean.setSelect(true);
            ltdBeans.add(childTextBean);
            collectMoneyAdapter.notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Paired with onGroupCollapse, so a group's select flag tracks whether it is expanded.
        showList.get(groupPosition).setSelect(true);
        collectMoneyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        showList.get(groupPosition).setSelect(false);
        collectMoneyAdapter.notifyDataSetChanged();
    }

    /**
     * Each text change rebuilds showList from staff, resets all child flags, and empties ltdBeans,
     * so any search drops the current and remembered picks. It then binds a fresh adapter and
     * expands every group so the matches are visible without a tap.
     */
    private TextWatcher textChangeListener = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            // 搜索的时候把状态全部改成没有选择的状态
            showList.clear();
            // staff is null until the first request succeeds, so typing before then does nothing.
            if (staff == null) {
                return;
            }
            for (StoreInfoBean collectBean : staff) {
                for (LTDBean text : collectBean.getLTD()) {
                    text.setSelect(false);
                }
            }
            ltdBeans.clear();


            String key = s.toString().trim();
            // A key that is empty or only spaces after trim restores the full staff list.
            if (!TextUtils.isEmpty(key)) {
                List<StoreInfoBean> dataList = searchingCollectBean(key, staff);
                if (dataList != null && dataList.size() > 0) {
                    showList.addAll(dataList);
                }
            } else {
                showList.addAll(staff);
            }
            // A new adapter over the refilled showList replaces the old one, so the
            // collectMoneyAdapter field now points at it.
            collectMoneyAdapter = new SelectStoreWeaterAdapter(SelectStoreWaterActivity.this, showList);
            listCollectMoney.setAdapter(collectMoneyAdapter);
            int groupCount = listCollectMoney.getCount();
            for (int i = 0; i < groupCount; i++) {
                listCollectMoney.expandGroup(i);
            }
        }
    };

    /**
     * 检索
     * 1.外层字段
     * 2.内层字段
     *
     * @param keyword    关键字
     * @param resultList 整体数据
     * @return 搜索当中的数据
     */
    public List<StoreInfoBean> searchingCollectBean(String keyword, List<StoreInfoBean> resultList) {
        // A group whose name contains the keyword is kept whole with all its children. Otherwise a
        // new group copies the name and select flag and keeps only the children whose name
        // contains the keyword, and groups with no match are dropped. Example: for keyword "An",
        // group "Andes" is kept as is, while group "North" with children "Ann" and "Bob" becomes a
        // copy holding only "Ann". Matching is a case-sensitive contains.
        List<StoreInfoBean> dataList = new ArrayList<>();

        for (StoreInfoBean collectBean : resultList) {
            if (collectBean.getCodeName().contains(keyword)) {
                //存储最外层的数据
                if (!dataList.contains(collectBean)) {
                    dataList.add(collectBean);
                }
            } else {
                StoreInfoBean collectBean1 = new StoreInfoBean();
                //去遍历内层
                List<LTDBean> innerCollectList = new ArrayList<>();
                for (LTDBean ltdBean : collectBean.getLTD()) {
                    if (ltdBean.getStrDeviceName().contains(keyword)) {
                        if (!innerCollectList.contains(ltdBean)) {
                            innerCollectList.add(ltdBean);
                            // The same inner list is set on each match, so it keeps growing. The
                            // contains check then stops the copy, already added on its first
                            // match, from being added again.
                            collectBean1.setLTD(innerCollectList);
                            collectBean1.setCodeName(collectBean.getCodeName());
                            collectBean1.setSelect(collectBean.isSelect());
                            if (!dataList.contains(collectBean1)) {
                                dataList.add(collectBean1);
                            }
                        }
                    }
                }

            }
        }
        return dataList;
    }

    /**
     * 获取客户信息
     */
    private void getCounterParty() {
        // Runs on the threads set by RxJavaUtlis.setThread and is disposed at ON_DESTROY, so no
        // callback touches the views after the activity is destroyed.
        ErpWorkManager.createService().getCounterParty(getSellModeMap())
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(SelectStoreWaterActivity.this, Lifecycle.Event.ON_DESTROY)
                ))
                .subscribe(new ErpDefaultBaseObserver<ErpResponse<List<CounterPartyBean>>>() {
                    @Override
                    protected void onSuccess(ErpResponse<List<CounterPartyBean>> response) {
                        List<CounterPartyBean> data = response.getData();
                        // With null or empty data staff stays null, and the search watcher then
                        // returns early.
                        if ((data != null) && (data.size() > 0)) {
                            List<CounterPartyBean> currentCounterPartyList = dealSelectWater(data);
                            // staff is kept as the full set that every search filters, while
                            // showList receives the same groups for display.
                            staff = screenDataResult(currentCounterPartyList);
                            showList.addAll(staff);
                            collectMoneyAdapter.notifyDataSetChanged();
                            int count = listCollectMoney.getCount();
                            for (int i = 0; i < count; i++) {
                                listCollectMoney.expandGroup(i);
                            }
                        } else {
                            ToastTools.showToast("没有客户信息数据");
                        }
                    }

                    // Failures are ignored; the loading pager keeps the state set in initView.
                    @Override
                    protected void onDefeated(String errorMsg, int httpCode) {

                    }
                });
    }

    /**
     * 处理选择的选项
     */
    private List<CounterPartyBean> dealSelectWater(List<CounterPartyBean> data) {
        // Without remembering, the data is passed through unchanged. Otherwise each counterparty
        // whose getKhbh equals the getStrDeviceCode of a remembered pick is flagged in place, and
        // screenDataResult copies that flag onto its child.
        if (!isSaveSelectWater) {
            return data;
        }
        for (CounterPartyBean counterPartyBean : data) {
            for (LTDBean ltdBean : ltdBeans) {
                if (counterPartyBean.getKhbh().equals(ltdBean.getStrDeviceCode())) {
                    counterPartyBean.setSelect(true);
                }
            }
        }
        return data;
    }

    private List<StoreInfoBean> screenDataResult(List<CounterPartyBean> data) {
        //先拆分数据
        Map<String, List<CounterPartyBean>> counterPartyBeanMap = ListUtils.groupBy(data, CounterPartyBean::getFlmc);
        List<StoreInfoBean> brandInfoList = new ArrayList<>();
        for (String flmc : counterPartyBeanMap.keySet()) {
            StoreInfoBean brandInfo = new StoreInfoBean();
            List<CounterPartyBean> counterPartyBeans = counterPartyBeanMap.get(flmc);
            List<LTDBean> counterPartyBeanList = new ArrayList<>();
            for (CounterPartyBean counterPartyBean : counterPartyBeans) {
                LTDBean ltdBean = new LTDBean();
                // 更换数据
                ltdBean.setStrDeviceName(counterPartyBean.getKhmc());
                ltdBean.setStrDeviceCode(counterPartyBean.getKhbh());
                ltdBean.setSelect(counterPartyBean.isSelect());
                counterPartyBeanList.add(ltdBean);
            }
            brandInfo.setCodeName(flmc);
            brandInfo.setLTD(counterPartyBeanList);
            brandInfoList.add(brandInfo);
        }
        return brandInfoList;
    }

    /**
     * 客户信息查询参数
     */
    private Map<String, Object> getSellModeMap() {
        // dataid and sqlid are fixed, and the other keys come from the current user's session. The
        // log copy is a separate map, so removing a key from it leaves the request map whole.
        Map<String, Object> map = new HashMap<>();
        map.put("token", getErpToken());
        map.put("entid", getEntid());
        map.put("dataid", "excuteDict");
        map.put("sqlid", "DICT0013");
        map.put("zgh", getZgh());
        //默认为空
        map.put("bm", "");
        // 日志中不输出 token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        LogUtils.d("传递的json" + JsonUtil.parseMapToJson(logMap));
        return map;
    }
}
