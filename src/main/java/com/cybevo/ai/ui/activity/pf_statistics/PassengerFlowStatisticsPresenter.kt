/*
 * Sends the six query values as a JSON POST body and turns the reply into seven display strings
 * plus a shop list for the view. The request runs through RxJavaUtlis.setThread and is bound to
 * the view with bindAutoDispose. onSuccess and onDefeated are the only paths that reach the view,
 * and each ends in exactly one success or failure callback.
 */
package com.cybevo.ai.ui.activity.pf_statistics

import com.cybevo.ai.R
import com.cybevo.ai.bean.PFSBean
import com.cybevo.ai.https.api.AiApi
import com.cybevo.ai.https.base.AIResponse
import com.cybevo.ai.https.base.AiDefaultBaseObserver
import com.cybevo.ai.https.manager.AiHttpManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import okhttp3.MediaType
import okhttp3.RequestBody

class PassengerFlowStatisticsPresenter : BasePresenterImpl<PassengerFlowStatisticsContract.PassengerFlowStatisticsView>(),
        PassengerFlowStatisticsContract.PassengerFlowStatisticsPresenter{
    override fun getPassengerFlowStatistics(
        departmentId: String,
        startTime: String,
        endTime: String,
        anlyseType: String,
        type: String,
        sixCode: String
    ) {
        // LinkedHashMap keeps keys in insertion order, so the JSON fields come out in the order
        // they are put here.
        val map: MutableMap<String, String> = LinkedHashMap()
        map.put("sixCode", sixCode)
        map.put("departmentId", departmentId)
        map.put("from_date", startTime)
        map.put("to_date", endTime)
        map.put("anlyseType", anlyseType)
        map.put("type", type)
        val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.parseMapToJson(map)
        )
        AiHttpManager.createService()
                .getPassengerFlowStatistics(body)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AiDefaultBaseObserver<AIResponse<PFSBean>>(){
                    override fun onSuccess(result: AIResponse<PFSBean>?) {
                        val data = result?.data
                        // The view receives these seven entries in this order, and any absent
                        // field becomes "0" instead of null.
                        val pfsTab = mutableListOf<String>()
                        pfsTab.add(data?.guestFlow ?: "0")
                        pfsTab.add(Utils.saveString(data?.saleroom ?: "0"))
                        pfsTab.add(Utils.saveString(data?.unitPrice ?: "0"))
                        // Rates are scaled by 100 before the percent sign is added, so a dealRate
                        // that saveDouble reads as 0.25 becomes "25.0%", since a Double prints
                        // with its decimal.
                        pfsTab.add("${(Utils.saveDouble(data?.dealRate ?: "0")*100)}%")
                        pfsTab.add(Utils.saveString(data?.customerUnitPrice ?: "0"))
                        pfsTab.add("${(Utils.saveDouble(data?.cascadeRate ?: "0")*100)}%")
                        pfsTab.add(data?.transactionNumber ?: "0")
                        val allShops = data?.allShops
                        // A null shop list, or one with more than four entries, is reported as a
                        // failure with the empty-text message, code "1005" and FAILED.
                        if (allShops==null|| allShops.size>4||pfsTab.size!=7){
                            mView.getPassengerFlowStatisticsFailed(Utils.getString(R.string.empty_text),"1005",NetStateEnum.FAILED)
                        }else{
                            mView.getPassengerFlowStatisticsSuccess(pfsTab,allShops)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: String?) {
                        // Server errors pass through unchanged, nulls included, because this
                        // view's callback accepts nullable strings.
                        mView.getPassengerFlowStatisticsFailed(errorMsg,errorIndex,NetStateEnum.FAILED)
                    }

                })
    }

}
