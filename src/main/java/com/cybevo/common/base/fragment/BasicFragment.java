/*
 * Sets context and user in onAttach, so both are ready before onCreateView inflates the layout and
 * calls initData. getErpToken, getEntid and getZgh read those fields. The loading helpers keep at
 * most one loading dialog, shown through the child fragment manager.
 */
package com.cybevo.common.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cybevo.common.R;
import com.cybevo.common.bean.db.DBUserInfo;
import com.cybevo.common.constant.SConstant;
import com.cybevo.common.dao.search.GetUserInfo;
import com.cybevo.common.ui.dialog.CustomLoading;
import com.cybevo.common.utils.common.Utils;
import com.cybevo.common.utils.database.SPUtils;
import com.cybevo.common.weight.listener.HidePermissionListener;
import com.cybevo.common.weight.listener.JDSPermissionListener;

/**
 * Fragment base: inflates getLayoutId() (no view binding here, subclasses bind the returned view),
 * keeps the host activity in the field context and the logged-in user in user, and passes the
 * inflated view to initData.
 */
public abstract class BasicFragment extends Fragment {
    protected Activity context;
    protected DBUserInfo user; //当前登录用户
    private CustomLoading customLoading; //加载中

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
        // Looked up afresh by the stored user name on every attach.
        user = GetUserInfo.getInstance().selectUserInfo(SConstant.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initData runs before the view is returned, which is before onViewCreated and before the
        // view joins the layout.
        initData(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected void initData(View v) {

    }

    //全局加载图
    protected void showBasicLoading(String text) {
        // Closing first keeps a second call from leaving the earlier dialog open.
        closeBaseLoadingDialog();
        // Only the empty string selects the default loading text; null is passed on as is.
        customLoading = CustomLoading.newInstance("".equals(text) ? Utils.getString(R.string.loading) : text);
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        customLoading.showDialog(getChildFragmentManager());
    }

    /**
     * 隐藏通用等待对话框
     */
    public void closeBaseLoadingDialog() {
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }

    /**
     * 查询类型 目前只有一种
     */
    protected String getDataid() {
        return "execute";
    }

    //获取erpToken
    protected String getErpToken() {
        // Reads through the context field, so the fragment must be attached; an empty string is
        // passed as the fallback.
        return SPUtils.getString(context, "erpToken", "");
    }

    //获取集团id
    protected String getEntid() {
        return Utils.getEntid(user);
    }

    //获取人员id
    protected String getZgh() {
        return Utils.getZgh(user);
    }

    /**
     * 设置模块权限
     */
    protected void setViewPermission(int viewId, JDSPermissionListener listener) {
        // This variant also passes the child fragment manager, which the HidePermissionListener
        // variant does not.
        Utils.setViewPermission(viewId, listener, getChildFragmentManager());
    }

    protected void setViewPermission(int viewId, HidePermissionListener listener) {
        Utils.setViewPermission(viewId, listener);
    }
}
