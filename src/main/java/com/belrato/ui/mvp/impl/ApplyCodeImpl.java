/*
 * Declares the contract for a screen that requests a QR code and card rank levels:
 * ApplyCodeModule.getAdminGetQrcode takes a request map and answers through
 * AdminGetQrcodeListener, whose two methods have the same names and signatures as the first two
 * methods of ApplyCodeView, so each result can be passed straight on to the view.
 */
package com.belrato.ui.mvp.impl;

import com.belrato.base.mvp.BaseViewImpl;
import com.belrato.bean.activity.OpenRankBean;

import java.util.List;
import java.util.Map;

public interface ApplyCodeImpl {

    interface ApplyCodeView extends BaseViewImpl{

        void  pGetQrFile(String error, int code);

        void  pGetQrUrl(String url,String openId);

        void pGetRankDefeated(String error, int code);

        void pGetRankSuccess(List<OpenRankBean.CardLevelListBean> cardLevelList);

    }




    interface ApplyCodeModule {

        interface AdminGetQrcodeListener extends BaseViewImpl{

            void  pGetQrFile(String error, int code);

            void  pGetQrUrl(String url,String openId);

        }


        void getAdminGetQrcode(Map<String, Object> map, AdminGetQrcodeListener listener);

    }

}
