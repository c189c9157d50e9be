/*
 * Hands a JSON string to a PushPowerModule and shows the phone list it yields; the presenter
 * serves as its own PhoneCallBack.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.mine.setting.PushPowerActivity;
import com.belrato.ui.mvp.impl.PushPowerImpl;
import com.belrato.ui.mvp.module.PushPowerModule;
import com.cybevo.common.utils.common.LogUtils;

import java.util.List;

public class PushPowerPresenter extends BasePresenter<PushPowerImpl.PushPowerV> implements PushPowerImpl.PhoneCallBack {

    private PushPowerModule pushPowerModule;

    public PushPowerPresenter(PushPowerActivity pushPowerActivity) {
        pushPowerModule = new PushPowerModule(pushPowerActivity);
    }

    //设置数据
    public void setViewData(String json) {
        // The request starts without checking for an attached view, and this presenter object
        // itself is passed as the callback.
        LogUtils.d("------mobileType" + json);
        pushPowerModule.netCoursePhone(json, this);
    }


    @Override
    public void netCoursePhone(List<String> phoneList) {
        // The result is passed on only while a view is attached.
        if (getView() != null) {
            getView().setViewData(phoneList);
        }
    }
}
