/*
 * Requests the member visits for a single date, page by page, and reports the outcome to the
 * attached view. The JSON body carries sixCode, departmentId, a start and end time, pageNum and a
 * pageSize fixed by Constant.CONSTANT_PAGE_NUM. The isRefresh flag travels into the observer, so
 * empty and failed results map to first-page or load-more states.
 */
package com.cybevo.ai.ui.activity.members_visit

import android.util.Log
import com.cybevo.ai.R
import com.cybevo.ai.bean.MemberToVisitBean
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

class MembersToVisitPresenter : BasePresenterImpl<MembersToVisitContract.MembersToVisitView>(), MembersToVisitContract.MembersToVisitPresenter {


    override fun getMemberToVisitList(departmentId: String, page: Int, isRefresh: Boolean, sixCode: String) {
        val map = mutableMapOf<String, String>().apply {
            put("sixCode", sixCode)
            put("departmentId", departmentId)
            // Both bounds use the same yyyy-MM-dd date from Utils.getCurDate: for a date D, the
            // range runs from D 00:00:00 to D 23:59:59.
            put("startTime", Utils.getCurDate("yyyy-MM-dd") + " 00:00:00")
            put("endTime", Utils.getCurDate("yyyy-MM-dd") + " 23:59:59")
            put("pageNum", page.toString())
            put("pageSize", Constant.CONSTANT_PAGE_NUM.toString())
        }
        // The request JSON is logged through both LogUtils and android.util.Log before it is sent.
        LogUtils.d("会员到访请求数据----" + JsonUtil.parseMapToJson(map))
        Log.i("MembersToVisitPresenter", "会员到访请求数据----" + JsonUtil.parseMapToJson(map))
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getMemberToVisit(body)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AiDefaultBaseObserver<AIResponse<MutableList<MemberToVisitBean>?>?>() {

                    override fun onSuccess(result: AIResponse<MutableList<MemberToVisitBean>?>?) {
                        // Here data is the row list itself rather than a wrapper holding a list. A
                        // null response, null data or empty list goes to the empty branch, which
                        // reports the get_data_file string with code 1005.
                        val data = result?.data
                        if (data != null && data.size > 0) {
                            mView.memberToVisitListSuccess(data, isRefresh)
                        } else {
                            if (isRefresh) {
                                mView.memberToVisitListFailed(Utils.getString(R.string.get_data_file), "1005", NetStateEnum.EMPTY)
                            } else {
                                mView.memberToVisitListFailed(Utils.getString(R.string.get_data_file), "1005", NetStateEnum.MORE_EMPTY)
                            }
                        }
                    }

                    // The activity moves its page counter back when it receives the MORE_FAILED
                    // result.
                    override fun onDefeated(errorMsg: String, errorIndex: String) {
                        if (isRefresh) {
                            mView.memberToVisitListFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
                        } else {
                            mView.memberToVisitListFailed(errorMsg, errorIndex, NetStateEnum.MORE_FAILED)
                        }
                    }

                })

    }
}
