/*
 * Turns the view's list and delete requests into JSON request bodies, sends them through the
 * service from AiHttpManager, and maps each reply onto exactly one view callback. For list loads,
 * the observer captures isRefresh, which decides whether an empty or failed reply is reported as a
 * first-page state (EMPTY, FAILED) or a load-more state (MORE_EMPTY, MORE_FAILED). Deletion counts
 * as successful only on response code "0000". Each subscription is passed through the view's
 * bindAutoDispose.
 */
package com.cybevo.ai.ui.activity.caller_detail

import com.cybevo.ai.R
import com.cybevo.ai.bean.AICodeMsgBean
import com.cybevo.ai.bean.CallerListBean
import com.cybevo.ai.https.api.AiApi
import com.cybevo.ai.https.base.AIBasicObserver
import com.cybevo.ai.https.base.AIResponse
import com.cybevo.ai.https.base.AiDefaultBaseObserver
import com.cybevo.ai.https.manager.AiHttpManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import okhttp3.MediaType
import okhttp3.RequestBody

class CallerDetailPresenter : BasePresenterImpl<CallerDetailContract.CallerDetailView>(), CallerDetailContract.CallerDetailPresenter {

    override fun getCallerDetailList(departmentId: String, startTime: String, endTime: String, page: Int,
                                     personId: String, isRefresh: Boolean, sixCode: String) {
        // Keys follow the server's field names; pageNum is sent as a string, and pageSize comes
        // from Constant.CONSTANT_PAGE_NUM.
        val map = mutableMapOf<String,Any>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["pageNum"] = page.toString()
        map["pageSize"] = Constant.CONSTANT_PAGE_NUM
        map["personId"] = personId
        LogUtils.d("-------------请求数据" + JsonUtil.parseMapToJson(map))
        // The body is the map serialized as JSON with a UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        AiHttpManager.createService()
                .getCallerDetailList(body)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AiDefaultBaseObserver<AIResponse<CallerListBean>>() {

                    override fun onSuccess(result: AIResponse<CallerListBean>?) {
                        val callerList = result?.data?.list
                        // A null result, null data, null list or empty list all count as no data;
                        // for example, an empty page 3 gives MORE_EMPTY, and the activity then
                        // stops load-more.
                        if(callerList!= null && callerList.size > 0){
                            // total falls back to "" when the reply has none.
                            mView. getCallerDetailListSuccess(callerList, result.data?.total ?: "",isRefresh)
                        }else{
                            if(isRefresh){
                                // Every empty result carries the error index "1005" along with the
                                // empty_text message.
                                mView. getCallerDetailListFailed(Utils.getString(R.string.empty_text), "1005",NetStateEnum.EMPTY)
                            }else{
                                mView. getCallerDetailListFailed(Utils.getString(R.string.empty_text),"1005",NetStateEnum.MORE_EMPTY)
                            }
                        }

                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: String?) {
                        if(isRefresh){
                            // A missing message falls back to the get_data_file string, and a
                            // missing index falls back to "".
                            mView.getCallerDetailListFailed(errorMsg
                                    ?: Utils.getString(R.string.get_data_file), errorIndex ?: "",NetStateEnum.FAILED)
                        }else{
                            mView.getCallerDetailListFailed(errorMsg
                                    ?: Utils.getString(R.string.get_data_file), errorIndex ?: "",NetStateEnum.MORE_FAILED)
                        }
                    }
                })
    }

    override fun deleteCallerDetail(ids: String) {
        val map = mutableMapOf<String, Any>()
        // ids is the comma-joined string built by the activity.
        map["ids"] = ids
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        AiHttpManager.createService()
                .deleteVisitDetail(body)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AIBasicObserver<AICodeMsgBean>() {
                    override fun onNext(result: AICodeMsgBean) {
                        // Any code other than "0000", and any error routed to onDefeated, reports
                        // a failure to the view without a message.
                        if ("0000" == result.code) {
                            mView.deleteCallerDetailSuccess()
                        } else {
                            mView.deleteCallerDetailFailed()
                        }
                    }

                    override fun onDefeated(errorMsg: String?, code: String) {
                        mView.deleteCallerDetailFailed()
                    }
                })
    }
}
