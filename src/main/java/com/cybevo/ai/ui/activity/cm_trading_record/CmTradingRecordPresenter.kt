/*
 * Sends one page request for a member's trading records and maps the reply onto the view
 * callbacks. The member bean supplies the card, deal number and member type, while page and
 * isRefresh come from the activity. isRefresh decides whether an empty or failed result is
 * reported as a first-page state or a load-more state.
 */
package com.cybevo.ai.ui.activity.cm_trading_record

import com.cybevo.ai.R
import com.cybevo.ai.bean.CustomerManagerBean
import com.cybevo.ai.bean.TradingRecordBean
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

class CmTradingRecordPresenter : BasePresenterImpl<CmTradingRecordContract.CmTradingRecordView>(),CmTradingRecordContract.CmTradingRecordPresenter{
    override fun getCMTradingRecord(listBean: CustomerManagerBean.ListBean, departmentId: String, page: Int, isRefresh: Boolean,sixCode:String) {
        val map = mutableMapOf<String, String?>()
        map["sixCode"] =sixCode
        map["departmentId"] = departmentId
        // Null bean fields are sent as empty strings rather than being left out of the JSON.
        map["cardNumber"] = listBean.memberCardCode ?: ""
        map["dealNumber"]=listBean.dealNumber ?:""
        map["memberType"]= listBean.memberType ?:""  //会员类型
        map["pageNum"]=page.toString()
        // The page size comes from a shared constant and is separate from the 20-record check in
        // the activity's onLoadMore.
        map["pageSize"]= Constant.CONSTANT_PAGE_NUM.toString()
        val body =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        api.getCMTradingRecord(body)
            .compose(RxJavaUtlis.setThread())
            .`as`((this.mView.bindAutoDispose())).subscribe(object :
                AiDefaultBaseObserver<AIResponse<TradingRecordBean>>(){
                override fun onSuccess(data: AIResponse<TradingRecordBean>?) {
                    val list = data?.data?.list
                    // A null or empty list does not count as success. On a first page it becomes
                    // EMPTY and on a later page MORE_EMPTY, both with code 1005 and the empty_text
                    // message.
                    if(list !=null && list.size >0){
                        mView.getCMTradingRecordSuccess(list,isRefresh)
                    }else{
                        if(isRefresh){
                            mView.getCMTradingRecordFailed(Utils.getString(R.string.empty_text),
                                "1005",NetStateEnum.EMPTY)
                        }else{
                            mView.getCMTradingRecordFailed(Utils.getString(R.string.empty_text),
                                "1005",NetStateEnum.MORE_EMPTY)
                        }
                    }

                }

                // A missing message is replaced by get_data_file and a missing index by an empty
                // string; isRefresh then picks FAILED or MORE_FAILED.
                override fun onDefeated(errorMsg: String?, errorIndex: String?) {
                    if(isRefresh){
                        mView.getCMTradingRecordFailed(errorMsg?:Utils.getString(R.string.get_data_file),errorIndex?:"",NetStateEnum.FAILED)
                    }else{
                        mView.getCMTradingRecordFailed(errorMsg?:Utils.getString(R.string.get_data_file),errorIndex?:"",NetStateEnum.MORE_FAILED)
                    }
                }
            })
    }

}
