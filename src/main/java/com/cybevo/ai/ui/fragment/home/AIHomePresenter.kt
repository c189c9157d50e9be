/*
 * Fetches two sets of today's figures for a department and passes them to the attached view. Each
 * method builds an ordered map of sixCode, departmentId and a range from today 00:00:00 to today
 * 23:59:59, sends it as a JSON body through the service from AiHttpManager, and runs the call on
 * the threads chosen by RxJavaUtlis.setThread. The subscription is bound to the view's lifecycle.
 * Each result goes to exactly one view callback: success with non-null data, EMPTY with index "0"
 * when data is missing, or FAILED with the observer's message. mView comes from BasePresenterImpl
 * and must be attached before either method runs, because every access uses !!.
 */
package com.cybevo.ai.ui.fragment.home

import android.util.Log
import com.cybevo.ai.R
import com.cybevo.ai.bean.AiHomePFSBean
import com.cybevo.ai.constant.VisitorInformBean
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

class AIHomePresenter : BasePresenterImpl<AIHomeContract.AIHomeView>(),AIHomeContract.AIHomePresenter{

    override fun getAiHomePFS(departmentId: String,sixCode : String) {
         // LinkedHashMap keeps insertion order, so the JSON lists the fields in the order they are
         // put here.
         val parms = LinkedHashMap<String,String>()
        parms.put("sixCode",sixCode)
        parms.put("departmentId",departmentId)
        // This request adds type "1" on top of the fields shared with getVisitorInformCount.
        parms.put("type", "1")
        // Both bounds reuse today's date in yyyy-MM-dd form, so for a day D the body covers D
        // 00:00:00 to D 23:59:59.
        parms.put("from_date", Utils.getCurDate("yyyy-MM-dd") + " 00:00:00")
        parms.put("to_date", Utils.getCurDate("yyyy-MM-dd") + " 23:59:59")
        LogUtils.d("====================AIHomePresenter" + JsonUtil.parseMapToJson(parms)+"============="+sixCode)
        Log.i("AIHomePresenter", "getAiHomePFS: "+JsonUtil.parseMapToJson(parms))
        // The same map is serialized again here, and the body is declared as UTF-8 JSON.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(parms))
        AiHttpManager.createService().getAiHomePFS(requestBody)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : AiDefaultBaseObserver<AIResponse<AiHomePFSBean>>() {
                override fun onSuccess(result: AIResponse<AiHomePFSBean>?) {
                    // A null response and a response with null data both fall through to the EMPTY
                    // branch.
                    var bean = result?.data
                    if (bean != null) {
                        mView!!.getAiHomePfsSuccess(bean)
                    } else {
                        mView!!.getAiHomePfsFailed(Utils.getString(R.string.return_data_emptty), "0",NetStateEnum.EMPTY)
                    }
                }

                // The message and index supplied by AiDefaultBaseObserver are passed on unchanged
                // and tagged FAILED.
                override fun onDefeated(errorMsg: String, errorIndex: String) {
                    mView!!.getAiHomePfsFailed(errorMsg, errorIndex,NetStateEnum.FAILED)
                }
            })
    }
    /**
     * Sends the same fields as getAiHomePFS, apart from type, and reports through the
     * VisitorInformCount callbacks.
     */
    override fun getVisitorInformCount(departmentId: String,sixCode : String) {
        val parms = LinkedHashMap<String,String>()
        parms.put("sixCode",sixCode)
        parms.put("departmentId",departmentId)
        parms.put("from_date", Utils.getCurDate("yyyy-MM-dd") + " 00:00:00")
        parms.put("to_date", Utils.getCurDate("yyyy-MM-dd") + " 23:59:59")
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(parms))
        AiHttpManager.createService().getVisitorInformCount(requestBody)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView!!.bindAutoDispose())
            .subscribe(object : AiDefaultBaseObserver<AIResponse<VisitorInformBean>>() {
                override fun onSuccess(result: AIResponse<VisitorInformBean>?) {
                    var bean = result?.data
                    if (bean != null) {
                        mView!!.VisitorInformCountSuccess(bean)
                    } else {
                        // This empty case uses a different string resource from the one
                        // getAiHomePFS uses.
                        mView!!.VisitorInformCountFailed(Utils.getString(R.string.get_data_file), "0",NetStateEnum.EMPTY)
                    }
                }

                override fun onDefeated(errorMsg: String, errorIndex: String) {
                    mView!!.VisitorInformCountFailed(errorMsg, errorIndex,NetStateEnum.FAILED)
                }
            })
    }
}
