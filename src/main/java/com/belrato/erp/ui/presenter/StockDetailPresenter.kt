/*
 * Loads the sell-state list for a stock-detail view. It sends the same getSellStateList request as
 * SellStatePresenter with a caller-built map and handles the result the same way, but reports to a
 * StockDetailView.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.fragment.SellStateListBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.StockDetailContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class StockDetailPresenter : BasePresenterImpl<StockDetailContract.StockDetailView>(), StockDetailContract.StockDetailPresenter {
    override fun getSellStateList(map: Map<String, Any>,isRefresh:Boolean) {
        ErpWorkManager.createService()
            .getSellStateList(map)
            .compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object :ErpDefaultBaseObserver<ErpResponse<MutableList<SellStateListBean>>>(){
                override fun onSuccess(result: ErpResponse<MutableList<SellStateListBean>>?) {
                    val data = result?.data
                    // Null or empty data reports EMPTY with the no-data string, and each outcome
                    // returns the isRefresh value given to this call.
                    if (null != data && data.size > 0) {
                        mView.sellStateListSuccess(data,isRefresh)
                    } else {
                        mView.sellStateListFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY,isRefresh)
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    // A null error message falls back to the load-failed string.
                    mView.sellStateListFailed(errorMsg ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED,isRefresh)
                }

            })
    }

}
