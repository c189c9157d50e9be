/*
 * Contract for the home screen, which is fed by four independent HomeModule requests: a version
 * check, a new-message count, home data and the day's figures. Each request has its own listener,
 * and HomeView declares every listener method with a matching signature, so each callback can be
 * forwarded to the view unchanged. pNewHomeDataError is declared by both HomeDataListener and
 * DayOrderListener, so errors from either request reach the same view method.
 */
package com.belrato.ui.mvp.impl;

import android.content.Context;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.fragment.MarqueeBean;
import com.belrato.bean.fragment.NewMemberBean;
import com.belrato.bean.fragment.RefactorToDayHomeBean;
import com.cybevo.common.bean.db.GetApkVersionBean;

public interface HomeImpl {

    interface HomeView extends BaseViewImpl{
        //新版本的消息数量
        void pFeedBackNew(int size);

        //检测新版本回调
        void vUpdateVersion(GetApkVersionBean versionBean);

        //请求主页数据回调
        void pNewMember(NewMemberBean.DataBean dataBean);

        //请求主页数据回调
        void pMarqueeBean(MarqueeBean.DataBean dataBean);

        void pNewHomeDataError(String error);

        void pToDayData(RefactorToDayHomeBean.DataBean dataBean);
    }

    interface HomeModule{


        //检测新版本网络请求后回调
        interface  NewVersionListener{

            void vUpdateVersion(GetApkVersionBean versionBean);

        }
        //检测网络请求新版本数据
        void getNewVersion(Context context, NewVersionListener versionListener);



        /**
         * The count reported here as total reaches HomeView.pFeedBackNew, whose parameter is named
         * size.
         */
        interface IsNewListener{
            //有新消息返回码
            void pFeedBackNew(int total);
        }
        //请求主页的消息列表
        void getIsNew(Context context, String jds_shop_id, String jds_shop_id2, IsNewListener newListener);



        //请求主页数据成功回调
        interface HomeDataListener extends BaseViewImpl{

            void pMarqueeBean(MarqueeBean.DataBean dataBean);

            //请求主页数据回调
            void pNewMember(NewMemberBean.DataBean dataBean);

            //请求主页数据回调
            void pNewHomeDataError(String error);

        }
        //请求主页数据
        void getHomeData(Context context, String fromType, String jds_shop_id, HomeDataListener dataListener);


        interface  DayOrderListener{

            void pToDayData(RefactorToDayHomeBean.DataBean dataBean);

            //请求主页统计数据回调
            void pNewHomeDataError(String error);

        }
        //请求主页当天的各项数据
        void getDayOrder(Context mContext, String tenantId, int type, String dateKey, DayOrderListener orderListener);

    }


}
