/*
 * Builds a paged query for customer-manager records, posts it as a JSON body through the service
 * from AiHttpManager, and hands the outcome to the attached view. The request map carries sixCode,
 * departmentId, pageNum, hykh and a pageSize fixed by Constant.CONSTANT_PAGE_NUM. The observer
 * captures the isRefresh flag, so it reports each outcome as either a first-page state (EMPTY,
 * FAILED) or a load-more state (MORE_EMPTY, MORE_FAILED).
 */
package com.cybevo.ai.ui.activity.customer_manager

import com.cybevo.ai.R
import com.cybevo.ai.bean.CustomerManagerBean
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

class CustomerManagerPresenter : BasePresenterImpl<CustomerManagerContract.CustomerManagerView>(), CustomerManagerContract.CustomerManagerPresenter {

    override fun getCustomerManager(departmentId: String, hykh: String, pageNum: String, isRefresh: Boolean, sixCode: String) {
        val map = mutableMapOf<String, String>().apply {
            put("sixCode", sixCode)
            put("departmentId", departmentId)
            put("pageNum", pageNum)
            put("pageSize", Constant.CONSTANT_PAGE_NUM.toString())
            put("hykh", hykh)
        }
        // The map is serialized to JSON and sent as the request body with a UTF-8 JSON media type.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getCustomerManager(body)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : AiDefaultBaseObserver<AIResponse<CustomerManagerBean?>?>() {

                    override fun onSuccess(result: AIResponse<CustomerManagerBean?>?) {
                        // Rows sit under data.list. A null response, null data, null list or empty
                        // list all go to the empty branch, which reports the empty_text string
                        // with code 1005.
                        val list = result?.data?.list
                        if (list != null && list.size > 0) {
                            mView.getCustomerManagerSuccess(list, isRefresh)
                        } else {
                            // For example, zero rows with isRefresh true give EMPTY. Zero rows
                            // from a load-more request give MORE_EMPTY, so the view can tell
                            // "nothing at all" from "no further page".
                            if (isRefresh) {
                                mView.getCustomerManagerFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                            } else {
                                mView.getCustomerManagerFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.MORE_EMPTY)
                            }
                        }
                    }

                    // Request errors keep the message and index from the observer. Only the state
                    // changes, chosen by isRefresh.
                    override fun onDefeated(errorMsg: String, errorIndex: String) {
                        if (isRefresh) {
                            mView.getCustomerManagerFailed(errorMsg, errorIndex, NetStateEnum.FAILED)
                        } else {
                            mView.getCustomerManagerFailed(errorMsg, errorIndex, NetStateEnum.MORE_FAILED)
                        }
                    }

                })
    }
}
