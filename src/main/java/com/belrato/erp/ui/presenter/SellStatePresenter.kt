/*
 * Serves a sell-state screen with two independent requests built from caller-supplied parameter
 * maps: order detail data for getSellStateData and a pageable sell-state list for
 * getSellStateList. Both pass the map straight to the service, go through RxJavaUtlis.setThread
 * and are bound to the view with bindAutoDispose. Each ends in either a success callback with the
 * full list or a failed callback with a message and a NetStateEnum. Only the list request carries
 * isRefresh through to the view.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.belrato.erp.bean.fragment.SellStateListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.SellStateContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class SellStatePresenter : SellStateContract.SellStatePresenter, BasePresenterImpl<SellStateContract.SellStateView>() {
    override fun getSellStateData(map: Map<String, Any>) {
        ErpWorkManager.createService()
                .getErpOrderDetailThree(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpOrderDetailThreeBean>>>() {
                    override fun onSuccess(result: ErpResponse<MutableList<ErpOrderDetailThreeBean>>?) {
                        val data = result?.data
                        // Null or empty data is reported as EMPTY with the no-data string, kept
                        // apart from request failure, which reports FAILED.
                        if (null != data && data.size > 0) {
                            mView.sellStateDataSuccess(data)
                        } else {
                            mView.sellStateDataFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        mView.sellStateDataFailed(errorMsg ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }

                })

    }

    override fun getSellStateList(map: Map<String, Any>,isRefresh:Boolean) {
        // Logs the request parameters as JSON before the call is made.
        LogUtils.d("---------------" + JsonUtil.parseMapToJson(map))
        ErpWorkManager.createService()
            .getSellStateList(map)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<SellStateListBean>>>(){
                override fun onSuccess(result: ErpResponse<MutableList<SellStateListBean>>?) {
                    val data = result?.data
                    if (null != data && data.size > 0) {
                        // The observer captures isRefresh and hands it back unchanged, so the view
                        // sees the value from the call that started this request.
                        mView.sellStateListSuccess(data,isRefresh)
                    } else {
                        mView.sellStateListFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY,isRefresh)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    mView.sellStateListFailed(errorMsg ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED,isRefresh)
                }

            })


    }


}
