/*
 * Fetches one page of a member's closet items for a card code and hands it to the view. The
 * caller's isRefresh flag is returned with every outcome, so the view can choose between replacing
 * and appending its list. page and pageSize go to the service as strings with no checking here.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.fragment.MemberClosetBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.MemberClosetContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class MemberClosetPresenter : BasePresenterImpl<MemberClosetContract.MemberClosetView>(), MemberClosetContract.MemberClosetPresenter {
    override fun getMemberDetailCloset(memberCardCode: String, token: String, entid: String, dataid: String, sqlId: String,page: String,pageSize: String,isRefresh:Boolean) {
        ErpWorkManager.createService()
            .getMemberDetailCloset(memberCardCode, token, entid, dataid, sqlId, page, pageSize)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<MemberClosetBean>>>(){
                override fun onSuccess(result: ErpResponse<MutableList<MemberClosetBean>>?) {
                    val data = result?.data
                    // An empty first page and an empty later page both arrive as the same EMPTY
                    // state, and only the returned isRefresh tells them apart.
                    if (data != null && data.size>0){
                        mView.memberDetailClosetSuccess(data,isRefresh)
                    }else{
                        mView.memberDetailClosetFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY,isRefresh)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // Null messages fall back to the load-failed string, and the state is FAILED.
                    mView.memberDetailClosetFailed(errorMsg?:Utils.getString(R.string.brvah_load_failed),
                        NetStateEnum.FAILED,isRefresh)
                }

            })
    }

}
