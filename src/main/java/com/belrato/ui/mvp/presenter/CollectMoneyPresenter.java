/*
 * Loads the stores and their devices for a notify code, and filters that list by a search term for
 * the collect-money screen. getNotifyCodeInfo forwards the module's result, error and loading
 * callbacks to the view, checking each time that a view is still attached. searchingCollectBean
 * works only on the list it is given and builds a new result list. Matching stores are returned as
 * the same objects. Device matches produce new store beans that hold only the matching devices.
 */
package com.belrato.ui.mvp.presenter;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.ui.activity.home_pay.CollectMoneyActivity;
import com.belrato.ui.mvp.impl.CollectMoneyImpl;
import com.belrato.ui.mvp.impl.NewStaffBaseImpl;
import com.belrato.ui.mvp.module.NewStaffBaseModule;
import com.cybevo.common.bean.activity.StoreDeviceListBean;
import com.cybevo.common.bean.base.LTDBean;

import java.util.ArrayList;
import java.util.List;

public class CollectMoneyPresenter<T extends CollectMoneyImpl.CollectMoneyView> extends BasePresenter<T> {

    private NewStaffBaseModule baseModule;

    public CollectMoneyPresenter(CollectMoneyActivity mvpActivity) {
        baseModule = new NewStaffBaseModule(mvpActivity);
    }

    /**
     * The notify code is passed to the module as given; the view receives either the store list or
     * an error message and code.
     */
    public void getNotifyCodeInfo(String strNotifyCode) {
        if (getView() != null) {
            if (baseModule != null) {
                baseModule.getNotifyCodeInfo(strNotifyCode, new NewStaffBaseImpl.NewStaffBaseModule.NotifyCodeInfoListener() {
                    @Override
                    public void pStrStoreInfo(List<StoreDeviceListBean> storeDeviceListBeans) {
                        if (getView() != null) {
                            getView().pStrStoreInfo(storeDeviceListBeans);
                        }
                    }

                    @Override
                    public void pStrStoreError(String s, int errCode) {
                        if (getView() != null) {
                            getView().pStrStoreError(s, errCode);
                        }
                    }

                    @Override
                    public void showLoadingDialog() {
                        if (getView() != null) {
                            getView().showLoadingDialog();
                        }
                    }

                    @Override
                    public void hintLoadingDialog() {
                        if (getView() != null) {
                            getView().hintLoadingDialog();
                        }
                    }
                });
            }
        }
    }

    /**
     * A store whose name contains the term is kept whole, but only if it has at least one device;
     * otherwise each device whose name contains the term goes into a new store bean that carries
     * the store's name and select flag. Example: with the term "A2", a store "Front" holding
     * devices "A1" and "A2" yields a new "Front" holding only "A2", while a store named "A2 Bar"
     * that has devices is returned as is. Matching is case-sensitive, and an empty term matches
     * every name.
     */
    public List<StoreDeviceListBean> searchingCollectBean(String searchingInfo, List<StoreDeviceListBean> storeInfoBeans) {
        List<StoreDeviceListBean> resultDevicesUserInfo = new ArrayList<>();
        for (StoreDeviceListBean storeInfoBean : storeInfoBeans) {
            if (storeInfoBean.getStrStoreName().contains(searchingInfo)) {
                if (storeInfoBean.getLTD() != null && storeInfoBean.getLTD().size() > 0) {
                    // contains uses the bean's equals and keeps a store from being added twice.
                    if (!resultDevicesUserInfo.contains(storeInfoBean)) {
                        resultDevicesUserInfo.add(storeInfoBean);
                    }
                }
            } else if (storeInfoBean.getLTD() != null) {
                // Created for each store before the device loop, and added to the result only when
                // the first matching device is found.
                StoreDeviceListBean userNewInfoBean = new StoreDeviceListBean();
                List<LTDBean> devicesUserInfo = new ArrayList<>();
                for (LTDBean deviceUserInfo : storeInfoBean.getLTD()) {
                    if (deviceUserInfo.getStrDeviceName().contains(searchingInfo)) {
                        if (!devicesUserInfo.contains(deviceUserInfo)) {
                            devicesUserInfo.add(deviceUserInfo);
                            // The setters repeat for each matching device, but the bean keeps the
                            // same list, so later matches appear in it without another add.
                            userNewInfoBean.setLTD(devicesUserInfo);
                            userNewInfoBean.setStrStoreName(storeInfoBean.getStrStoreName());
                            userNewInfoBean.setSelect(storeInfoBean.isSelect());
                            // Prevents the same new bean from being added again for the second and
                            // later matching devices.
                            if (!resultDevicesUserInfo.contains(userNewInfoBean)) {
                                resultDevicesUserInfo.add(userNewInfoBean);
                            }
                        }
                    }
                }
            }
        }
        return resultDevicesUserInfo;
    }
}
