/*
 * Requests a ranked list for a department over a date range and passes the outcome to the view.
 * The presenter puts six string filters into a map, sends it as a JSON body through the API
 * service, and ties the subscription to the view's lifecycle. The view then gets either the list
 * or a failure marked EMPTY or FAILED.
 */
package com.cybevo.ai.ui.activity.pf_statistic_rank

import com.cybevo.ai.R
import com.cybevo.ai.bean.PFSRankBean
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

class PFSRankPresenter : BasePresenterImpl<PFSRankContract.PFSRankView>(), PFSRankContract.PFSRankPresenter {
    override fun getPFSRank(departmentId: String, type: String, start_time: String, end_time: String, name: String, sixCode: String) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        // The start_time and end_time parameters are sent under the keys from_date and to_date.
        map["from_date"] = start_time
        map["to_date"] = end_time
        map["type"] = type
        map["name"] = name

        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api: AiApi = AiHttpManager.createService()
        api.getPFSRankList(body).compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AiDefaultBaseObserver<AIResponse<PFSRankBean>>() {
                    override fun onSuccess(result: AIResponse<PFSRankBean>?) {

                        val listData = result?.data?.list
                        // A missing or empty list is reported as a failure with code "1005" and
                        // EMPTY state, not as a success with no rows.
                        if (listData != null && listData.size > 0) {
                            mView.getPFSRankSuccess(listData)
                        } else {
                            mView.getPFSRankFailed(Utils.getString(R.string.get_data_file), "1005", NetStateEnum.EMPTY)
                        }

                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: String?) {

                        // The observer's error message and code are passed through unchanged with
                        // FAILED state.
                        mView.getPFSRankFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
                    }


                })

    }


}
