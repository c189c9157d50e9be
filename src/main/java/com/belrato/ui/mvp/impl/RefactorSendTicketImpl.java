/*
 * Contract for a screen that looks up a member and sends tickets. getScanMemberSelect looks up a
 * member by filterKey, while sureSendTicket and sureSendTicketGroup each send from a map of
 * request fields. Both sending methods share SendTicketListener, so the same callbacks receive the
 * result of whichever method was called. RefactorSendTicketView declares the methods of both
 * listeners with matching signatures.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.cybevo.common.bean.activity.UserInfoBean;

import java.util.Map;

public interface RefactorSendTicketImpl {

    interface RefactorSendTicketView extends BaseViewImpl {

        void pScanMemberSelectSuccess(UserInfoBean userInfo);

        void pScanMemberSelectFailed(String errorMessage, int code);

        //发送成功
        void pSendTicketSuccess(String msg, int code);

        void pSendTicketError(String error, int code);

    }


    interface RefactorSendTicketModule{

        //发送优惠券
        interface  SendTicketListener extends BaseViewImpl{

            //发送成功
            void pSendTicketSuccess(String msg, int code);

            void pSendTicketError(String error, int code);

        }

        void sureSendTicket(Map<String, Object> map, SendTicketListener listener);

        void sureSendTicketGroup(Map<String, Object> map, SendTicketListener listener);



        //扫码拿信息
        interface  ScanMemberSelect extends BaseViewImpl{

            void pScanMemberSelectSuccess(UserInfoBean userInfo);

            void pScanMemberSelectFailed(String errorMessage, int code);

        }


        void getScanMemberSelect(String fromType,String filterKey,ScanMemberSelect select);

    }

}
