/*
 * Contract for a screen that shows orders page by page together with order totals. DayOrderModule
 * offers two separate requests, a paged list through getDayNetOrder and a count through
 * getCountData, and each request has its own listener. DayOrderView declares all three listener
 * methods with the same signatures, so a single view can receive the results of both requests.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.DayMonthOrderCountBean;
import com.belrato.bean.activity.PageListBean;

import java.util.List;

public interface DayOrderImpl {

    interface DayOrderModule {

        interface DayNetOrderListener extends BaseViewImpl{
            //根据时间查询订单成功
            void pNetDataSuccess(List<PageListBean> pageListBeans, String totalCount, boolean isRefresh);

            //根据时间查询订单失败
            void pNetDataDefeated(String error, int code, boolean isRefresh);
        }

        /**
         * page and size choose the slice to fetch; isRefresh is taken here and again by both
         * DayNetOrderListener callbacks, so it can travel back with the result.
         */
        void getDayNetOrder(Context context, String tenantId, String orderSource, int page, int size,boolean isRefresh, DayNetOrderListener listener);


        interface  CountDataListener{

            //根据时间查询订单能收总额
            void pNetCountSuccess(DayMonthOrderCountBean.DataBean dataBean);

        }

        void getCountData(Context context, String tenantId, String orderSource, int type, CountDataListener listener);

    }


    interface DayOrderView extends BaseViewImpl {

        //根据时间查询订单成功
        void pNetDataSuccess(List<PageListBean> pageListBeans, String totalCount, boolean isRefresh);
        //根据时间查询订单失败
        void pNetDataDefeated(String error, int code, boolean isRefresh);
        //根据时间查询订单能收总额
        void pNetCountSuccess(DayMonthOrderCountBean.DataBean dataBean);

    }
}
