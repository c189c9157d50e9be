/*
 * Fetches the five customer-analysis data sets and delivers each one to the bound view. Every
 * request method builds a string map with the same core keys and serializes it to a JSON body. It
 * then calls its own endpoint on the AiHttpManager service, applies RxJavaUtlis.setThread(), and
 * binds disposal to the view. AiDefaultBaseObserver calls onSuccess with the AIResponse wrapper,
 * or onDefeated on error. A null payload becomes an EMPTY failure with code "1005", and the four
 * line-chart requests all report failures through getCustomerAnalyzeReportLineFailed.
 */
package com.cybevo.ai.ui.fragment.customer_analyze

import com.cybevo.ai.R
import com.cybevo.ai.bean.ChrtLineRepetitionToStoreBean
import com.cybevo.ai.bean.CustomerAnalyzeReportFormsBean
import com.cybevo.ai.bean.CustomerAnalyzeReportLineBean
import com.cybevo.ai.bean.GenderAnalysisBean
import com.cybevo.ai.bean.VisitorsPoseBean
import com.cybevo.ai.https.base.AIResponse
import com.cybevo.ai.https.base.AiDefaultBaseObserver
import com.cybevo.ai.https.manager.AiHttpManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Each method reads mView from BasePresenterImpl both to bind disposal and to deliver results, so
 * the view has to be set before any request is made.
 */
class CustomerAnalyzePresenter : BasePresenterImpl<CustomerAnalyzeContract.CustomerAnalyzeView>(), CustomerAnalyzeContract.CustomerAnalyzePresenter {

    /**
     * This is the only request without anlyseType, so its body has five keys: sixCode,
     * departmentId, from_date, to_date and type.
     */
    override fun getCustomerAnalyzeReportForms(departmentId: String, timeType: String, startTime: String, endTime: String, sixCode: String) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getCustomerAnalyzeReportForms(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AiDefaultBaseObserver<AIResponse<CustomerAnalyzeReportFormsBean>>() {
            override fun onSuccess(result: AIResponse<CustomerAnalyzeReportFormsBean>?) {
                // The whole data object goes to the view. Only a null response or null data counts
                // as empty, so an object whose fields are empty still reaches the success
                // callback.
                val netResult: CustomerAnalyzeReportFormsBean? = result?.data
                if (netResult != null) {
                    mView.getCustomerAnalyzeReportFormsSuccess(netResult)
                } else {
                    mView.getCustomerAnalyzeReportFormsFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            // The observer's error code is passed on unchanged with the FAILED state.
            override fun onDefeated(errorMsg: String?, errorIndex: String) {
                mView.getCustomerAnalyzeReportFormsFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
            }
        })
    }

    /**
     * anlyseType is already a String here and is added as given, so the body has six keys.
     */
    override fun getCustomerAnalyzeReportLine(departmentId: String, timeType: String, startTime: String, endTime: String, anlyseType: String, sixCode: String) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        map["anlyseType"] = anlyseType
        LogUtils.d("------获取年龄折线图数据传值${JsonUtil.parseMapToJson(map)}")
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getCustomerAnalyzeReportLine(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AiDefaultBaseObserver<AIResponse<CustomerAnalyzeReportLineBean>>() {
            override fun onSuccess(result: AIResponse<CustomerAnalyzeReportLineBean>?) {
                // Only the list inside data is forwarded. A null response, null data or null list
                // all end as EMPTY. An empty list is not null, so a list of 0 items still calls
                // getCustomerAnalyzeReportLineSuccess.
                val netResult: MutableList<CustomerAnalyzeReportLineBean.ListBean>? = result?.data?.list
                if (netResult != null) {
                    mView.getCustomerAnalyzeReportLineSuccess(netResult)
                } else {
                    mView.getCustomerAnalyzeReportLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            override fun onDefeated(errorMsg: String?, errorIndex: String) {
                mView.getCustomerAnalyzeReportLineFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
            }
        })
    }

    /**
     * Builds the same six-key body as the line-chart request but sends it to
     * getRepetitionToStoreLine.
     */
    override fun getRepetitionToStore(
        departmentId: String,
        timeType: String,
        startTime: String,
        endTime: String,
        anlyseType: String,
        sixCode: String
    ) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        map["anlyseType"] = anlyseType
        LogUtils.d("------获取年龄折线图数据传值${JsonUtil.parseMapToJson(map)}")
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getRepetitionToStoreLine(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AiDefaultBaseObserver<AIResponse<ChrtLineRepetitionToStoreBean>>() {
            override fun onSuccess(result: AIResponse<ChrtLineRepetitionToStoreBean>?) {
                // 回头客bean
                val netResult: MutableList<ChrtLineRepetitionToStoreBean.ListBean>? = result?.data?.list
                if (netResult != null) {
                    mView.getRepetitionToStoreSuccess(netResult)
                } else {
                    // This data set has no failure callback of its own, so empty results are
                    // reported through getCustomerAnalyzeReportLineFailed. A view that shows
                    // several line charts receives all of their failures on that one method.
                    mView.getCustomerAnalyzeReportLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            // Request errors follow the same shared callback, marked FAILED.
            override fun onDefeated(errorMsg: String?, errorIndex: String) {
                mView.getCustomerAnalyzeReportLineFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
            }
        })
    }

    /**
     * Builds the same six-key body without the debug log and targets getVisitorsPoseLine.
     */
    override fun getVisitorsPoseLine(
        departmentId: String,
        timeType: String,
        startTime: String,
        endTime: String,
        anlyseType: String,
        sixCode: String
    ) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        map["anlyseType"] = anlyseType
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getVisitorsPoseLine(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AiDefaultBaseObserver<AIResponse<VisitorsPoseBean>>() {
            override fun onSuccess(result: AIResponse<VisitorsPoseBean>?) {
                // As with the other lists, a null at any level means EMPTY, reported on the shared
                // line-chart failure callback.
                val netResult: MutableList<VisitorsPoseBean.ListBean>? = result?.data?.list
                if (netResult != null) {
                    mView.getVisitorsPoseSuccess(netResult)
                } else {
                    mView.getCustomerAnalyzeReportLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            override fun onDefeated(errorMsg: String?, errorIndex: String) {
                mView.getCustomerAnalyzeReportLineFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
            }
        })
    }

    /**
     * Same six-key body again, sent to getGenderAnalysisLine, with results going to
     * getGenderAnalysisSuccess.
     */
    override fun getGenderAnalysisLine(
        departmentId: String,
        timeType: String,
        startTime: String,
        endTime: String,
        anlyseType: String,
        sixCode: String
    ) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        map["anlyseType"] = anlyseType
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getGenderAnalysisLine(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AiDefaultBaseObserver<AIResponse<GenderAnalysisBean>>() {
            override fun onSuccess(result: AIResponse<GenderAnalysisBean>?) {
                val netResult: MutableList<GenderAnalysisBean.ListBean>? = result?.data?.list
                if (netResult != null) {
                    mView.getGenderAnalysisSuccess(netResult)
                } else {
                    mView.getCustomerAnalyzeReportLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            // Request errors are marked FAILED on the shared callback, so errors from all four
            // line-chart requests arrive at the same view method.
            override fun onDefeated(errorMsg: String?, errorIndex: String) {
                mView.getCustomerAnalyzeReportLineFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
            }
        })
    }
}
