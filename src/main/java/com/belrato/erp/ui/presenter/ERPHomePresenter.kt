/*
 * Fetches data for the ERP home screen through two different HTTP paths. Store lines come from the
 * ErpWorkManager service, with the usual split between data, empty and failed. Statistics go
 * through YHttp as a raw POST whose body is read and parsed into ERPEnabledBean by hand. In the
 * statistics call the thread switches are written out: the request is subscribed on the io
 * scheduler, the parsing runs upstream of observeOn, and results are delivered on the Android main
 * thread before they reach mView. TypeId and the caller's ERPStatisticsBean are carried through
 * the callbacks unchanged, so the view can match each reply to the request that produced it.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ERPEnabledBean
import com.belrato.erp.bean.activity.ErpStoreNameLineBean
import com.belrato.erp.bean.fragment.ERPStatisticsBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.ERPHomeContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum.EMPTY
import com.cybevo.common.base.mvp.base.NetStateEnum.FAILED
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils.getString
import com.cybevo.common.utils.net.RxJavaUtlis.setThread

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ERPHomePresenter : BasePresenterImpl<ERPHomeContract.ErpHomeView>(), ERPHomeContract.ErpHomePresenter {

    override fun getErpStoreLine(token: String, entid: String, dataid: String, sqlid: String, zgh: String, bm: String) {
        ErpWorkManager
                .createService()
                .getErpStoreLine(token, entid, dataid, sqlid, zgh, bm)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpStoreNameLineBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<ErpStoreNameLineBean>>?) {
                        // A null response or null data is treated like an empty list and shows
                        // EMPTY.
                        val dataList = result?.data
                        if (dataList != null && dataList.size > 0) {
                            mView.erpStoreLineSuccess(dataList)
                        } else mView.erpStoreLineFailed(getString(R.string.no_data), EMPTY)
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // A request error reports the no_data text rather than errorMsg, so the
                        // view gets the same message as for an empty list and only the FAILED
                        // state differs.
                        mView.erpStoreLineFailed(getString(R.string.no_data), FAILED)
                    }
                })
    }

    override fun detectionErpStatistics(UserId: String, ShopId: String, TypeId: String, erpStatisticsBean: ERPStatisticsBean) {
        // A LinkedHashMap keeps the three parameters in the order they are put.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["UserId"] = UserId
        map["ShopId"] = ShopId
        map["TypeId"] = TypeId
        YHttp.getInstance()
                .requestPostRx("Api/AppOrder/GetEnabled_Statistics", map)
                .subscribeOn(Schedulers.io())
                .map { responseBody ->
                    val string = responseBody.string()
                    // The body is read with string() and parsed inside map, which sits before
                    // observeOn, so neither step runs on the main thread.
                    JsonUtil.parseJsonToBean(string, ERPEnabledBean::class.java)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : NewBasicObserver<ERPEnabledBean>() {
                    override fun onNext(result: ERPEnabledBean) {
                        // Success depends on errcode in the parsed body, not on the transport:
                        // only 10000 counts, and any other code is reported as EMPTY with the
                        // no_data text, even when data is present.
                        if (10000 == result.errcode) {
                            val data = result.data
                            mView.detectionErpSuccess(data, TypeId, erpStatisticsBean)
                        } else mView.getDataFailed(getString(R.string.no_data), EMPTY, TypeId)
                    }

                    override fun onDefeated(errorMsg: String?, code: Int) {
                        mView.getDataFailed(errorMsg, FAILED, TypeId)
                    }
                })
    }
}
