/*
 * Presenter for the home fragment. It sends four independent requests through a HomeModule:
 * briefing data, the orders for one day and page, a version check, and a check for new feedback.
 * Each method skips the request when no view is present and checks the view again before relaying
 * a result, so replies that come back after the view is gone are dropped. The first two requests
 * use named listener interfaces; the last two pass lambdas, so their listener types each have a
 * single abstract method.
 */
package com.belrato.ui.mvp.presenter;

import android.content.Context;

import com.belrato.base.mvp.BasePresenter;
import com.belrato.bean.fragment.MarqueeBean;
import com.belrato.bean.fragment.NewMemberBean;
import com.belrato.bean.fragment.RefactorToDayHomeBean;
import com.belrato.ui.fragment.HomeFragment;
import com.belrato.ui.mvp.impl.HomeImpl;
import com.belrato.ui.mvp.module.HomeModule;

/**
 * 用于发起数据
 */
public class HomePresenter <T extends HomeImpl.HomeView> extends  BasePresenter<T> {

    /**
     * Created once from the fragment in the constructor and shared by all four requests.
     */
    private HomeModule homeModule;
    public HomePresenter(HomeFragment homeFragment) {
        //初始化Module
        homeModule = new HomeModule(homeFragment);
    }
    //简报首页接口
    public void getHomeData(Context context, String storeId, String date){
        if (getView() == null || homeModule == null) {
            return;
        }
        // The briefing result reaches the view in two separate callbacks, new member data and
        // marquee data. In this file, only this request also relays the loading dialog show and
        // hide events.
        homeModule.getHomeData(context, storeId, date, new HomeImpl.HomeModule.HomeDataListener() {
            @Override
            public void pNewMember(NewMemberBean.DataBean dataBean) {
                if (getView()!= null){
                    getView().pNewMember(dataBean);
                }
            }

            @Override
            public void pNewHomeDataError(String errorMsg) {
                if (getView() != null) {
                    getView().pNewHomeDataError(errorMsg);
                }
            }


            @Override
            public void pMarqueeBean(MarqueeBean.DataBean dataBean) {
                if (getView()!= null){
                    getView().pMarqueeBean(dataBean);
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
    //首页接口
    public void getDayOrder(Context context, String storeId, int page, String date){
        if (getView() == null || homeModule == null) {
            return;
        }
        // This listener has no dialog callbacks, so the presenter shows no progress for a page
        // load. Errors go to the same pNewHomeDataError used by getHomeData, so the view cannot
        // tell from the callback which request failed.
        homeModule.getDayOrder(context, storeId, page, date, new HomeImpl.HomeModule.DayOrderListener() {
            @Override
            public void pToDayData(RefactorToDayHomeBean.DataBean dataBean) {
                if (getView()!= null){
                    getView().pToDayData(dataBean);
                }
            }
            @Override
            public void pNewHomeDataError(String errorMsg) {
                if (getView() != null) {
                    getView().pNewHomeDataError(errorMsg);
                }
            }
        });
    }
    //获取版本更新
    public void getNewVersion(Context context){
        if (getView() == null || homeModule == null) {
            return;
        }
        // The whole result bean goes to vUpdateVersion. This request has no separate failure
        // callback.
        homeModule.getNewVersion(context, bean ->{
            if (getView()!= null){
                getView().vUpdateVersion(bean);
            }
        });
    }
    //获取是否有新的反馈
    public void getIsNew(Context context, String storeId, String date){
        if (getView() == null || homeModule == null) {
            return;
        }
        // The single value i from the module is handed to pFeedBackNew as is.
        homeModule.getIsNew(context, storeId, date, i->{
            if (getView()!= null){
                getView().pFeedBackNew(i);
            }
        });
    }
}
