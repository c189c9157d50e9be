/*
 * Shows a list of accounts fetched from the network for the inherited user's shop, and returns the
 * one the user taps to the activity that launched it. The request fills two lists: jdsList keeps
 * every fetched account, while searchList is what the adapter shows and what onItemClick indexes
 * into. Each change to the search text rebuilds searchList from jdsList and attaches a new adapter
 * over it, so a tapped position always refers to the subset now on screen. When a request fails,
 * the loading pager switches to its error state, and tapping that state repeats the request.
 */
package com.belrato.ui.activity.activity_common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.belrato.http.base.DefaultBaseObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.adapter.activity.JdsAcountAdapter;
import com.belrato.ui.listener.TextWatcherListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.cybevo.common.base.activity.BasicActivity;
import com.cybevo.common.bean.activity.JdsAccountBean;
import com.cybevo.common.https.http.BaseResponse;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.net.RxJavaUtlis;
import com.cybevo.common.utils.toast.ToastTools;
import com.cybevo.common.weight.custom_view.ToolBarView;
import com.cybevo.common.weight.load_page.LoadingPager;
import com.cybevo.common.weight.recycle.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * @Purpose:选择剪刀手账号
 */
public class GetJdsAccountActivity extends BasicActivity implements OnItemClickListener, LoadingPager.onClickListener {


    @BindView(R.id.tbv_integral_setting)
    ToolBarView tbvIntegralSetting;
    @BindView(R.id.recycle_base_activity)
    RecyclerView recycleBaseActivity;
    @BindView(R.id.ldp_base_recycle)
    LoadingPager ldpBaseRecycle;
    @BindView(R.id.et_search_member_layout)
    EditText etSearchMemberLayout;

    /**
     * Replaced by a new instance on every search-text change, so the item click listener must be
     * set again on each new instance.
     */
    private JdsAcountAdapter jdsAcountAdapter;
    /**
     * Holds every account from successful requests, in response order; searches read it and never
     * change it.
     */
    private List<JdsAccountBean.AllinfoBean> jdsList = new ArrayList<>();
    /**
     * Holds the rows now displayed; onItemClick resolves positions against this list, so it must
     * stay in step with the adapter's data.
     */
    private List<JdsAccountBean.AllinfoBean> searchList = new ArrayList<>();

    /**
     * Starts the picker with request code 20002; after a tap, the caller gets result code 1 and
     * the chosen account as the serializable extra "allinfoBean".
     */
    public static void newInstance(Activity activity) {

        Intent intent = new Intent(activity, GetJdsAccountActivity.class);

        activity.startActivityForResult(intent, 20002);

    }

    @Override
    protected void initView() {

        tbvIntegralSetting.setTitleText(R.string.select_JDS);

        //初始化RecycleView和加载
        initRecycleViewAndLoad();

        /**
         * 初始化剪刀手账号列表数据
         */
        initJdsData();
    }

    @Override
    protected void initData() {


        //搜索剪刀手账号
        etSearchMemberLayout.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                //清空
                searchList.clear();
                String trim = s.toString();
                // The text is used exactly as typed, so spaces count as characters to match; only
                // a fully empty box restores the full list.
                if (!TextUtils.isEmpty(trim)) {
                    // selectJdsText appends matches to searchList itself and returns that same
                    // list, so it depends on the clear above. For example, with accounts "ann" and
                    // "bob", typing "an" leaves only "ann".
                    List<JdsAccountBean.AllinfoBean> memberInfoData = selectJdsText(trim);
                    searchList = memberInfoData;

                } else {
                    searchList.addAll(jdsList);
                }
                //recycleview选择用户adapter


                jdsAcountAdapter = new JdsAcountAdapter(R.layout.item_tag_select_user_layout, searchList);
                recycleBaseActivity.setAdapter(jdsAcountAdapter);
                jdsAcountAdapter.setOnItemClickListener(GetJdsAccountActivity.this);
            }
        });
    }

    /**
     * 通过关键字查询用户
     */
    private List<JdsAccountBean.AllinfoBean> selectJdsText(String trim) {
        // Matching is a case-sensitive substring test on the user name or the nick name. The
        // contains check skips an account that is already present, so an account that matches on
        // both names is added once.
        for (int i = 0; i < jdsList.size(); i++) {
            //通过关键字查询
            if (jdsList.get(i).getStrUserName().contains(trim) || jdsList.get(i).getStrNickName().contains(trim)) {
                if (!searchList.contains(jdsList.get(i))) {
                    searchList.add(jdsList.get(i));
                } else {
                    continue;
                }
            }
        }
        return searchList;
    }

    /**
     * 初始化RecycleView和加载页面
     */
    private void initRecycleViewAndLoad() {
        //对页面错误进行处理
        //形成错误mLoadingPage
        ldpBaseRecycle.setErrorView();
        ldpBaseRecycle.setEmptyView("没有查询到剪刀手账号", R.mipmap.no_shopping);
        ldpBaseRecycle.setState(2);
        ldpBaseRecycle.setOnPageListener(this);


        recycleBaseActivity.setLayoutManager(new LinearLayoutManager(this));
        recycleBaseActivity.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(1.0F), Utils.getColor(R.color.color_E5E5E5)));
        // The adapter shares searchList, which is still empty here; onSuccess fills it later and
        // calls notifyDataSetChanged.
        jdsAcountAdapter = new JdsAcountAdapter(R.layout.item_tag_select_user_layout, searchList);
        recycleBaseActivity.setAdapter(jdsAcountAdapter);
        jdsAcountAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        //返回
        JdsAccountBean.AllinfoBean allinfoBean = searchList.get(position);
        // The launching intent is reused to carry the result back.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("allinfoBean", allinfoBean);
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_recycle_norefresh;
    }

    @Override
    public void onPageErrorClick(View view) {
        //重新获取剪刀手账号数据
        initJdsData();
    }

    private void initJdsData() {

        // Sends the shop ID along with two fixed strings. Responses arrive on the thread set by
        // RxJavaUtlis.setThread, and the subscription is disposed on ON_DESTROY, so no callback
        // touches views after the activity is destroyed.
        NetWorkManager.createService().getJdsNoList(user.getShopID(), "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultBaseObserver<BaseResponse<JdsAccountBean>>(this, true) {
                    @Override
                    protected void onSuccess(BaseResponse<JdsAccountBean> baseResponse) {
                        List<JdsAccountBean.AllinfoBean> allinfo = baseResponse.getData().getAllinfo();
                        // Results are appended to both lists rather than replacing them;
                        // searchList gets the same items, so the unfiltered view shows everything.
                        jdsList.addAll(allinfo);
                        searchList.addAll(allinfo);
                        jdsAcountAdapter.notifyDataSetChanged();

                        ldpBaseRecycle.setState(2);

                    }

                    @Override
                    protected void onDefeated(String errorMsg, int errorCode) {
                        ToastTools.showToast(errorMsg);
                        // This error state is what lets onPageErrorClick retry the request.
                        ldpBaseRecycle.setState(3);
                    }
                });
    }
}
