/*
 * Requests the guide images for a user and hands their list to a callback. netCoursePhone
 * subscribes through the base module's addASubscribe with a BasicObserver bound to mvpActivity. It
 * calls pushPowerV only when errcode is 10000.
 */
package com.belrato.ui.mvp.module;

import com.belrato.base.mvp.BaseActivity;
import com.belrato.base.mvp.BaseModule;
import com.belrato.bean.activity.APPRunSettingBean;
import com.belrato.http.base.BasicObserver;
import com.belrato.http.manager.NetWorkManager;
import com.belrato.ui.mvp.impl.PushPowerImpl;

import java.util.List;

public class PushPowerModule extends BaseModule implements PushPowerImpl.PushPowerM {

    public PushPowerModule(BaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    @Override
    public void netCoursePhone(String UserId, PushPowerImpl.PhoneCallBack pushPowerV) {
        addASubscribe(NetWorkManager.createService().getGuideImg(UserId, "3.0", "Android"), new BasicObserver<APPRunSettingBean>(mvpActivity, true) {
            @Override
            protected void onSuccess(APPRunSettingBean mBean) {
                if (mBean.getErrcode() == 10000) {
                    // The image list goes to the callback as returned, with no null or empty
                    // check.
                    List<String> strings = mBean.getData().getImgs();
                    pushPowerV.netCoursePhone(strings);
                }
            }

            @Override
            protected void onDefeated(String errorMsg, int code) {

            }
        });
    }
}
