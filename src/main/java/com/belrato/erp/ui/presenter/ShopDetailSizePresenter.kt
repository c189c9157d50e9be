package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.ShopDetailSizeBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.ShopDetailSizeContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

/**
 * Requests size details for a shop from a caller-built parameter map. It reports the list, an
 * empty state or a failed state to the view, together with the caller's isRefresh flag.
 */
class ShopDetailSizePresenter : BasePresenterImpl<ShopDetailSizeContract.ShopDetailSizeView>(), ShopDetailSizeContract.ShopDetailSizePresenter {
    override fun getSizeInfoDetail(map: Map<String, Any>, isRefresh: Boolean) {
        ErpWorkManager.createService()
            .getShopSizeDetail(map)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<ShopDetailSizeBean>>>(){
                override fun onSuccess(result: ErpResponse<MutableList<ShopDetailSizeBean>>?) {
                    val data = result?.data
                    // A null or empty list counts as EMPTY; a reply whose data is an empty list
                    // shows the no-data string.
                    if (data != null && data.size>0){
                        mView.sizeInfoDetailSuccess(data,isRefresh)
                    }else{
                        mView.sizeInfoDetailFailed(Utils.getString(R.string.no_data),NetStateEnum.EMPTY,isRefresh)
                    }

                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // Unlike the other presenters here, this does not use the incoming errorMsg;
                    // the view always receives the load-failed string with FAILED.
                    mView.sizeInfoDetailFailed(Utils.getString(R.string.brvah_load_failed),NetStateEnum.FAILED,isRefresh)
                }

            })
    }

}
