/*
 * Sends the six query values as a JSON POST body, logs that JSON, and hands the returned list to
 * the view. The call runs through RxJavaUtlis.setThread and is tied to the view by
 * bindAutoDispose. Each reply ends in exactly one success or failure callback, and an empty result
 * is reported apart from a request failure.
 */
package com.cybevo.ai.ui.activity.register_analyze

import com.cybevo.ai.R
import com.cybevo.ai.bean.MemberRegisterAnalyzeBean
import com.cybevo.ai.https.api.AiApi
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

class MemberRegisterAnalyzePresenter : BasePresenterImpl<MemberRegisterAnalyzeContract.MemberRegisterAnalyzeView>(),
        MemberRegisterAnalyzeContract.MemberRegisterAnalyzePresenter{
    override fun getMemberRegisterAnalyze(
        departmentId: String,
        startTime: String,
        endTime: String,
        type: String,
        anlyseType: String,
        sixCode: String
    ) {
        // The insertion order of this LinkedHashMap sets the field order of the JSON, with type
        // before anlyseType, unlike the passenger flow request.
        val map: MutableMap<String, String> = LinkedHashMap()
        map.put("sixCode", sixCode)
        map.put("departmentId", departmentId)
        map.put("from_date", startTime)
        map.put("to_date", endTime)
        map.put("type", type)
        map.put("anlyseType", anlyseType)
        // The map is serialized once for this log line and again for the request body below.
        LogUtils.d("--------------获取会员注册分析传参${JsonUtil.parseMapToJson(map)}")

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.parseMapToJson(map)
        )
        AiHttpManager
            .createService()
            .getMemberRegisterAnalyze(body)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : AiDefaultBaseObserver<AIResponse<MemberRegisterAnalyzeBean>>() {
               override fun onSuccess(result:AIResponse<MemberRegisterAnalyzeBean>?) {
                    val data = result?.data
                    val listBean = data?.list
                    // A null or empty list goes to the failure callback with code "1005" and the
                    // EMPTY state, which keeps it apart from the FAILED state used for request
                    // errors.
                    if (listBean!=null&&listBean.size>0){
                        mView.getMemberRegisterAnalyzeSuccess(listBean)
                    }else{
                        mView.getMemberRegisterAnalyzeFailed(Utils.getString(R.string.empty_text),"1005",NetStateEnum.EMPTY)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: String?) {
                    // A null error message is replaced by the get_data_file string and a null code
                    // by an empty string, because this view's callback takes non-null strings.
                    mView.getMemberRegisterAnalyzeFailed(errorMsg
                            ?: Utils.getString(R.string.get_data_file),errorIndex?:"",
                        NetStateEnum.FAILED
                    )
                }
            })
    }

}
