/*
 * Loads stores for the view, using the receipt-stores endpoint when userId is non-empty and the
 * shop's store list otherwise, both with fixed "3.0" and "Android" arguments. Thread switching
 * comes from RxJavaUtlis.setThread, and the subscription is tied to the view through
 * bindAutoDispose. A non-empty list goes to getJdsStoreListSuccess. A null or empty list reports
 * EMPTY with code "1005". A request failure reports FAILED with its code.
 */
package com.alrevel.service.ui.activity.manage.select_store

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.activity.BaseStoreList
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class SelectStorePresenter : BasePresenterImpl<SelectStoreContract.SelectStoreView>(),
    SelectStoreContract.SelectStorePresenter {
    override fun getJdsStoreList(shopId: String, userId: String) {
        val observable =
            if (userId.isNotEmpty()) ServiceManager.createService().getReceiptStores(userId, "3.0", "Android")
            else ServiceManager.createService().getJdsStoreList(shopId, "3.0", "Android")

        observable.compose(RxJavaUtlis.setThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : BaseResponseObserver<BaseResponse<BaseStoreList>>() {
                override fun onSuccess(response: BaseResponse<BaseStoreList>?) {
                    val storeDeviceList = response?.data?.storeDeviceList
                    // For example, data that is present but holds zero stores is treated as EMPTY,
                    // not as success.
                    if (storeDeviceList != null && storeDeviceList.size > 0) mView.getJdsStoreListSuccess(storeDeviceList)
                    else mView.getJdsStoreListFail(Utils.getString(R.string.no_data), "1005", NetStateEnum.EMPTY)
                }

                override fun onDefeated(string: String?, errorIndex: Int) {
                    // A null message falls back to the data_failed string, and the integer code is
                    // passed on as text.
                    mView.getJdsStoreListFail(string ?: Utils.getString(R.string.data_failed), errorIndex.toString(), NetStateEnum.FAILED)
                }
            })
    }
}
