/*
 * Requests the buy-analysis line chart data for a department and date range, and hands the outcome
 * to the bound view. getBuyAnalyzeLine packs its arguments into a JSON body and sends it through
 * the AiHttpManager service. The call is composed with RxJavaUtlis.setThread() and its disposal is
 * bound through mView.bindAutoDispose(). The observer sends a usable reply to
 * buyAnalyzeLineSuccess. Every other outcome goes to buyAnalyzeLineFailed, tagged EMPTY for
 * unusable data or FAILED for a request error.
 */
package com.cybevo.ai.ui.fragment.buy_analyze

import com.cybevo.ai.R
import com.cybevo.ai.bean.BuyAnalyzeBean
import com.cybevo.ai.https.base.AIBasicObserver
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
 * 购买分析
 */
class BuyAnalyzePresenter : BasePresenterImpl<BuyAnalyzeContract.BuyAnalyzeView>(), BuyAnalyzeContract.BuyAnalyzePresenter {

    /**
     * The map keys are the field names sent to the endpoint. anlyseType is sent as its decimal
     * string, so 2 becomes "2", and the original Int is passed back unchanged to the view on
     * success.
     */
    override fun getBuyAnalyzeLine(departmentId: String, startTime: String, endTime: String, timeType: String, anlyseType: Int, sixCode: String) {
        val map = mutableMapOf<String, String>()
        map["sixCode"] = sixCode
        map["departmentId"] = departmentId
        map["from_date"] = startTime
        map["to_date"] = endTime
        map["type"] = timeType
        map["anlyseType"] = anlyseType.toString()
        LogUtils.d("--------------获取购买分析折线图数据${JsonUtil.parseMapToJson(map)}")
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        val api = AiHttpManager.createService()
        // AIBasicObserver gives onNext the whole BuyAnalyzeBean, including its code, so the status
        // check is done here.
        api.getBuyAnalyzeLine(body).compose(RxJavaUtlis.setThread()).`as`(mView.bindAutoDispose()).subscribe(object : AIBasicObserver<BuyAnalyzeBean>() {
            override fun onNext(result: BuyAnalyzeBean) {
                // Success needs four checks to pass in turn: code "0000", non-null data, non-null
                // islist and nolist, and equal list sizes. Each failing check ends in the same
                // EMPTY failure with empty_text and "1005", so the view cannot tell which check
                // failed.
                if ("0000" == result.code) {
                    if (result.data != null) {
                        val islist: MutableList<BuyAnalyzeBean.DataBean.IslistBean>? = result.data?.islist
                        val list: MutableList<BuyAnalyzeBean.DataBean.NolistBean>? = result.data?.nolist
                        if (islist != null && list != null) {
                            // The lists must match index by index, so a size mismatch counts as no
                            // data. For example, 7 and 7 entries reach buyAnalyzeLineSuccess,
                            // while 7 and 6 reach the EMPTY failure.
                            if (islist.size == list.size) {
                                mView.buyAnalyzeLineSuccess(islist, list, anlyseType)
                            } else {
                                mView.buyAnalyzeLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                            }
                        } else {
                            mView.buyAnalyzeLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                        }
                    } else {
                        mView.buyAnalyzeLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                    }
                } else {
                    mView.buyAnalyzeLineFailed(Utils.getString(R.string.empty_text), "1005", NetStateEnum.EMPTY)
                }
            }

            // Request errors pass the observer's message and code through unchanged, marked
            // FAILED, which sets them apart from the EMPTY results above.
            override fun onDefeated(s: String?, code: String) {
                mView.buyAnalyzeLineFailed(s, code, NetStateEnum.FAILED)
            }
        })

    }

}
