/*
 * Loads one verification record detail over HTTP and reports it to the view. The order number is
 * posted under the key "OrderNo", and the response body is parsed into a
 * VerifiactionRecordDetailBean off the main thread. The result then reaches the view's success or
 * failure callback on the main thread.
 */
package com.cybevo.jds.ui.activity.verification_record

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.VerifiactionRecordDetailBean
import com.cybevo.jds.http.JdsApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

class VerificationRecordDetailPresenter :
    BasePresenterImpl<VerificationRecordDetailContract.VerificationRecordDetailView>(),
    VerificationRecordDetailContract.VerifitionRecordDetailPresenter {

    override fun getVerificationRecordDetailData(orderNo: String) {
        val paramMap = mutableMapOf<String, Any>().apply {
            this["OrderNo"] = orderNo
        }
        // subscribeOn runs the request and the JSON parsing in map on an io thread. observeOn
        // moves onNext and onDefeated to the main thread, where the view updates its widgets.
        YHttp.getInstance().requestPostRx(JdsApi.getVerificationRecordDetailData, paramMap)
            .subscribeOn(Schedulers.io())
            .map { t: ResponseBody -> t.run {
                val parseJsonToBean = JsonUtil.parseJsonToBean(string(), VerifiactionRecordDetailBean::class.java)
                parseJsonToBean
            } }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : NewBasicObserver<VerifiactionRecordDetailBean>() {
                override fun onNext(result: VerifiactionRecordDetailBean) {
                    // Success needs both errcode 10000 and a non-null data.orderDetail. Any other
                    // errcode, or a missing detail, is reported as EMPTY with the no_data string,
                    // not as FAILED.
                    if (result.errcode== 10000){
                        if (result.data?.orderDetail!= null){
                            //获取到详情数据
                            mView.verificationRecordDetailDataSuccess(result.data?.orderDetail!!)
                        }else{
                            //核销记录详情无数据
                            mView.verificationRecordDetailDataFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY)
                        }
                    }else{
                        //核销记录详情无数据
                        mView.verificationRecordDetailDataFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY)
                    }
                }
                // Errors delivered through the observer reach the view as FAILED with the
                // observer's description. The numeric code is not passed on.
                override fun onDefeated(description: String, code: Int) {
                    //核销记录详情数据获取失败
                    mView.verificationRecordDetailDataFailed(description,NetStateEnum.FAILED)
                }
            })
    }
}
