/*
 * Defines the MVP contract between ChooseGoodsActivity and its presenter: three presenter
 * requests, each answered by a Success or Failed callback on the view. Failures carry a message
 * and a NetStateEnum, and the list screen treats EMPTY as no data rather than as an error.
 */
package com.belrato.ui.activity.choose_goods

import com.belrato.bean.activity.ItemsInfo
import com.belrato.bean.activity.ModuleDetailInfo
import com.belrato.bean.activity.ShareData
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.db.DBUserInfo

/**
 * 文件名：ChooseGoodsContract
 */
class ChooseGoodsContract {

    interface ChooseGoodsView : BaseView {
        fun getChooseGoodsListSuccess(moduleInfo: MutableList<ItemsInfo>)

        fun getChooseGoodsListFailed(failedText: String, netStateEnum: NetStateEnum)

        fun getShareModelListSuccess(moduleDetailInfoList: MutableList<ModuleDetailInfo>)

        fun getShareModelListFailed(failedText: String, netStateEnum: NetStateEnum)

        fun getShareParamsDataSuccess(shareData: ShareData)

        fun getShareParamsDataFailed(failedText: String, netStateEnum: NetStateEnum)
    }

    interface ChooseGoodsPresenter : BasePresenter<ChooseGoodsView> {

        /**
         * pageIndex counts from 1; itemNo and itemTitleName are filters and are sent empty when
         * unused.
         */
        fun getChooseGoodsList(user: DBUserInfo?, itemNo: String, itemTitleName: String, pageIndex: Int)


        fun getShareModelList(service: String, userInfo: DBUserInfo)

        /**
         * paramMap holds the whole request, including the service name, which the caller builds.
         */
        fun getShareParamsData(paramMap: Map<String, String>)

    }
}
