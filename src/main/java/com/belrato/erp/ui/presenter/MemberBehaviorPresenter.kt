/*
 * Loads the two parts of a member-behavior screen, a top summary and a bottom list, through two
 * separate requests that take the same five string arguments. Each request goes through
 * RxJavaUtlis.setThread and is bound to the view with bindAutoDispose before subscribing. Each
 * result reaches the view as either a success call or a failed call that carries a message and a
 * NetStateEnum. The two loads share no state, so the view may start them in any order or together.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.fragment.MemberBehaviorBottom
import com.belrato.erp.bean.fragment.MemberBehaviorTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.MemberBehaviorCopnstract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class MemberBehaviorPresenter : MemberBehaviorCopnstract.MemberBehaviorPresenter, BasePresenterImpl<MemberBehaviorCopnstract.MemberBehaviorView>() {

    override fun getBehaciorTopData(token: String, entid: String, dataid: String, sqlid: String,hykh: String) {
        ErpWorkManager.createService()
                .getMemberBehaviorTopData(token, entid, dataid, sqlid,hykh)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<MemberBehaviorTopBean>?>>(){
                    override fun onSuccess(result: ErpResponse<MutableList<MemberBehaviorTopBean>?>?) {
                        val data = result?.data
                        // A null response, null data or an empty list all count as no data and
                        // report EMPTY rather than FAILED, so the view can tell an empty result
                        // from a request error.
                        if (data != null && data.size>0){
                            // Only the first element reaches the view; a reply holding three
                            // summaries still delivers just data[0].
                            val memberBehaviorTopBean = data.get(0)
                            mView.BehaciorTopDataSuccess(memberBehaviorTopBean)
                        }else{
                            mView.BehaciorTopDataFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY)
                        }

                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // The error message is used when there is one, and the load-failed string
                        // stands in when it is null.
                        mView.BehaciorTopDataFailed(errorMsg?:Utils.getString(R.string.brvah_load_failed),NetStateEnum.FAILED)
                    }

                })
    }

    override fun getBehaciorBottomData(token: String, entid: String, dataid: String, sqlid: String,hykh: String) {
        ErpWorkManager.createService()
                .getMemberBehaviorBottomData(token, entid, dataid, sqlid,hykh)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<MemberBehaviorBottom>?>>(){
                    override fun onSuccess(result: ErpResponse<MutableList<MemberBehaviorBottom>?>?) {
                        val data = result?.data
                        // Same empty rule as the top request: null or size 0 gives EMPTY with the
                        // no-data string.
                        if (data != null && data.size>0){
                            // Unlike the top request, the whole list is passed on, not just its
                            // first entry.
                            mView.BehaciorBottomDataSuccess(data)
                        }else{
                            mView.BehaciorBottomDataFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY)
                        }

                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        // A null message falls back to the load-failed string.
                        mView.BehaciorBottomDataFailed(errorMsg?:Utils.getString(R.string.brvah_load_failed),NetStateEnum.FAILED)
                    }

                })
    }


}
