/*
 * Fetches one page of callers from the server and reports the outcome to the attached view. It
 * packs the department, date range, page number and sixCode into a JSON request body, sends it
 * through the AiHttpManager service, and subscribes on the threads set by RxJavaUtlis with the
 * view's bindAutoDispose applied. The isRefresh flag flows through unchanged: it is handed back on
 * success and picks the NetStateEnum on empty or failed results, separating first-page states from
 * load-more states.
 */
package com.cybevo.ai.ui.activity.visitor_management

import com.cybevo.ai.R
import com.cybevo.ai.bean.CallerListBean
import com.cybevo.ai.https.base.AIResponse
import com.cybevo.ai.https.base.AiDefaultBaseObserver
import com.cybevo.ai.https.manager.AiHttpManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import okhttp3.MediaType
import okhttp3.RequestBody

class CallerListPresenter : BasePresenterImpl<CallerListContract.CallerListView>(),
    CallerListContract.CallerListPresenter {

    override fun getCallerList(
        departmentId: String,
        startTime: String,
        endTime: String,
        pageNum: String,
        isRefresh: Boolean,
        sixCode: String,
    ) {
        // Keys are the server's field names, so startTime goes out as from_date and endTime as
        // to_date; pageSize is always Constant.CONSTANT_PAGE_NUM and the caller cannot change it.
        val mutableMapOf = mutableMapOf<String, Any>()
        mutableMapOf["sixCode"] = sixCode
        mutableMapOf["departmentId"] = departmentId
        mutableMapOf["from_date"] = startTime
        mutableMapOf["to_date"] = endTime
        mutableMapOf["pageNum"] = pageNum
        mutableMapOf["pageSize"] = Constant.CONSTANT_PAGE_NUM

        // The whole map is serialized to a single JSON object and sent with a UTF-8 JSON content
        // type.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.parseMapToJson(mutableMapOf)
        )
        // Thread switching is composed before the view's bindAutoDispose wrapper is applied, and
        // only then is the observer subscribed.
        AiHttpManager.createService().getCallerList(requestBody)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : AiDefaultBaseObserver<AIResponse<CallerListBean>>() {

                override fun onSuccess(baseDTO: AIResponse<CallerListBean>?) {
                    val result = baseDTO?.data?.list
                    // A null response, null data and an empty list are all treated as empty: an
                    // empty refresh reports EMPTY, while an empty later page (for example pageNum
                    // "3") reports MORE_EMPTY, both with the empty_text string and code "1005".
                    if (result != null && result.size > 0) {
                        mView.getCallerListSuccess(result, isRefresh)
                    } else {
                        if (isRefresh)
                            mView.getCallerListFailed(
                                Utils.getString(R.string.empty_text),
                                "1005",
                                NetStateEnum.EMPTY
                            )
                        else mView.getCallerListFailed(
                            Utils.getString(R.string.empty_text),
                            "1005",
                            NetStateEnum.MORE_EMPTY
                        )
                    }
                }

                // A missing error message falls back to the get_data_file string and a missing
                // index to an empty string; isRefresh chooses FAILED for the first page or
                // MORE_FAILED for a later page.
                override fun onDefeated(errorMsg: String?, errorIndex: String?) {
                    if (isRefresh)
                        mView.getCallerListFailed(
                            errorMsg ?: Utils.getString(R.string.get_data_file),
                            errorIndex ?: "",
                            NetStateEnum.FAILED
                        )
                    else mView.getCallerListFailed(
                        errorMsg ?: Utils.getString(R.string.get_data_file),
                        errorIndex ?: "",
                        NetStateEnum.MORE_FAILED
                    )
                }
            })
    }
}
