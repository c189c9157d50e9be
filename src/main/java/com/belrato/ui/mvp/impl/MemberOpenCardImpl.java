/*
 * Contract for opening a member card: getRankData loads the card levels for a tenant, and
 * saveSubmitNumber sends the registration fields as a String map. Each request has its own
 * listener, and MemberOpenCardView declares all four listener methods with matching signatures;
 * both failure callbacks take an error string and an int code.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.OpenRankBean;

import java.util.List;
import java.util.Map;

public interface MemberOpenCardImpl {

    interface  MemberOpenCardView extends BaseViewImpl {






        //提交注册会员返回信息
        void  showSubmitSuccess();

        void  showSubmitError(String error, int code);

        void showRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelListBeans);

        void showRankFile(String error, int code);

    }

    interface MemberOpenCardModule{


        interface  submitNumberListener extends BaseViewImpl{

            void showSubmitSuccess();

            void showSubmitError(String error, int code);

        }

        void saveSubmitNumber(Map<String, String> mapRegister,submitNumberListener listener);



        interface  GetRankDataListener extends BaseViewImpl{

            void showRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelListBeans);

            void showRankFile(String error, int code);

        }

        void getRankData(String tenantId,GetRankDataListener listener);

    }
}
