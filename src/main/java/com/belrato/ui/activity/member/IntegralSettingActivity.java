/*
 * Lists the shop's score rules page by page and lets the user change one rule's score through a
 * dialog. getNetData fills guideRuleList, which the adapter shows; refresh starts again from page
 * 1 and load-more appends. A tap stores the rule in integralSettingRuleBean and the dialog in
 * integralBuild, and the dialog's confirm button calls saveGuideScoreLevel. The success handler of
 * that call reads both fields to update the row in place and close the dialog, so a save depends
 * on a tap having happened first.
 */
package com.belrato.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belrato.R;
import com.belrato.bean.activity.SaveGuideScoreLevelBean;
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.IntegralSettingAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.base.BaseSuccessBean;
import com.cybevo.common.constant.Constant;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.dialog.CustomDialog;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分设置
 */
public class IntegralSettingActivity extends BasicActivity implements OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * IntegralSettingActivity_ViewBinding fills these fields and its unbind sets them to null,
     * hence the null checks on srlBaseRecycle inside the callbacks.
     */
    @BindView(R.id.tbv_integral_setting)
    ToolBarView tbvIntegralSetting;
    @BindView(R.id.recycle_base_activity)
    RecyclerView recycleBaseActivity;
    @BindView(R.id.ldp_base_recycle)
    LoadingPager ldpBaseRecycle;
    @BindView(R.id.srl_base_recycle)
    SmartRefreshLayout srlBaseRecycle;
    /**
     * Rows the adapter shows; refresh clears the list and each page of results is appended to it.
     */
    private List<SaveGuideScoreLevelBean.ScoreSetUpListBean> guideRuleList;
    private IntegralSettingAdapter settingAdapter;
    /**
     * Dialog from the latest tap; each tap replaces it, and a successful save dismisses the one
     * stored here.
     */
    private CustomDialog integralBuild;
    private int page = 1;
    /**
     * Rule from the latest tap; the save handler updates its score level directly, so the list
     * shows the new value without a reload.
     */
    private SaveGuideScoreLevelBean.ScoreSetUpListBean integralSettingRuleBean;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, IntegralSettingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle;
    }

    @Override
    protected void initView() {
        srlBaseRecycle.setOnRefreshLoadMoreListener(this);
        tbvIntegralSetting.setTitleText(R.string.guide_class_integral);
        initRecycleViewLoad();
    }

    @Override
    protected void initData() {
        //第一次加载
        page = 1;
        getNetData(1, true);
    }

    /**
     * 注册适配器
     */
    private void initRecycleViewLoad() {
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView(R.string.no_data, R.mipmap.no_member);
        // Starts the pager in state 2; getNetData moves it to 1 on an empty first page, to 3 on a
        // failed first page, and back to 2 when rows arrive.
        ldpBaseRecycle.setState(2);
        // 每一个item的布局是按照线性来的
        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        guideRuleList = new ArrayList<>();
        settingAdapter = new IntegralSettingAdapter(R.layout.item_integral_layout, guideRuleList);
        recycleBaseActivity.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //导购积分规则item条目点击
        integralSettingRuleBean = guideRuleList.get(position);
        // Gets the dialog's layout view and its input field, which the confirm lambda below reads
        // when pressed.
        View dialog = Utils.getLayoutID(R.layout.dialog_integral_layout);
        EditText inputIntegral = dialog.findViewById(R.id.et_input_integral);
        integralBuild = new CustomDialog.Builder(this)
                .setView(dialog).setStyle(R.style.MyDialogStyle).setAnimation(R.style.dialogAnimation)
                .setText(R.id.dialog_title_name, integralSettingRuleBean.getScoreName())
                .setViewOnClick(R.id.tv_input_cancel, v -> integralBuild.dismiss())
                .setViewOnClick(R.id.tv_input_sure, v -> {
                    // Trims the typed text, so " 30 " is sent as "30". Blank or whitespace-only
                    // input shows a toast, sends nothing and leaves the dialog open.
                    String trim = inputIntegral.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        saveGuideScoreLevel(integralSettingRuleBean.getId(), integralSettingRuleBean.getScoreName(), trim);
                    } else {
                        ToastTools.showToast("请输入积分");
                    }

                }).build();
        integralBuild.show();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the total number of rows held, not the size of the last page. Under 20 rows the
        // footer is marked finished with no request; at 20 or more, page is incremented and the
        // next page is fetched.
        if (guideRuleList.size() < 20) {
            srlBaseRecycle.finishLoadMoreWithNoMoreData();
        } else {
            page++;
            getNetData(page, false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the no-more-data flag and the rows, then reloads page 1 with isFeresh true, so an
        // empty or failed result shows on the pager.
        srlBaseRecycle.setNoMoreData(false);
        guideRuleList.clear();
        settingAdapter.notifyDataSetChanged();
        page = 1;
        getNetData(1, true);
    }


    private void getNetData(int pageImdex, boolean isFeresh) {
        // Requests one page of score rules for the shop, with the page number and page size as
        // strings plus "3.0" and "Android". AutoDispose disposes the subscription at ON_DESTROY.
        NetWorkManager.createService().guideScoreLevelList(user.getShopID(), String.valueOf(pageImdex), String.valueOf(Constant.CONSTANT_PAGE_NUM), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<SaveGuideScoreLevelBean>>(this, isFeresh) {
                    @Override
                    protected void onSuccess(BaseResponse<SaveGuideScoreLevelBean> response) {
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishRefresh(100);
                        }
                        if (srlBaseRecycle != null) {
                            srlBaseRecycle.finishLoadMore();
                        }
                        List<SaveGuideScoreLevelBean.ScoreSetUpListBean> scoreSetUpList = response.getData().getScoreSetUpList();
                        // Rows are appended and the pager goes back to state 2, which also
                        // recovers from an earlier empty or error state.
                        if (scoreSetUpList != null && scoreSetUpList.size() > 0) {
                            guideRuleList.addAll(scoreSetUpList);
                            settingAdapter.notifyDataSetChanged();
                            ldpBaseRecycle.setState(2);
                        } else {
                            // On an empty result, a first or refreshed page sets state 1 and a
                            // later page gets the no-more-data footer.
                            if (isFeresh) {
                                ldpBaseRecycle.setState(1);
                            } else {
                                srlBaseRecycle.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }


                    @Override
                    protected void onDefeated(String message, int code) {


                        // Shows the server message, or a fixed fallback text when the message is
                        // empty.
                        ToastTools.showToast(TextUtils.isEmpty(message) ? "服务器连接失败" : message);

                        // A failed first or refreshed page ends the refresh and sets state 3; a
                        // failed later page ends load-more as unsuccessful.
                        if (isFeresh) {
                            if (srlBaseRecycle != null) {
                                srlBaseRecycle.finishRefresh(100);
                            }
                            ldpBaseRecycle.setState(3);
                        } else {
                            srlBaseRecycle.finishLoadMore(false);
                        }
                    }
                });

    }


    public void saveGuideScoreLevel(int id, String scoreName, String scoreLevel) {
        // Sends the rule id as a string, the rule name and the new level, together with the shop
        // id and the fixed "3.0" and "Android" values.
        NetWorkManager.createService().saveGuideScoreLevel(String.valueOf(id), scoreName, scoreLevel, user.getShopID(), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<BaseSuccessBean>>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<BaseSuccessBean> response) {
                        //更新积分成功
                        ToastTools.showToast("导购积分修改成功");
                        // Stores the sent level on the tapped rule ("50" becomes 50), then redraws
                        // the list and closes the dialog. On failure the dialog stays open, so the
                        // value can be entered again.
                        integralSettingRuleBean.setScoreLevel(Integer.valueOf(scoreLevel));
                        settingAdapter.notifyDataSetChanged();
                        integralBuild.dismiss();

                    }

                    @Override
                    protected void onDefeated(String message, int code) {
                        // On failure only the message is shown; the rule and the dialog are left
                        // unchanged.
                        ToastTools.showToast(message,"");
                    }

                });
    }
}
