/*
 * Supplies the range options to the view. Mode 0 requests them from the service through RxJava,
 * bound to the view with bindAutoDispose, and reports success, empty or failure. Any other mode
 * answers synchronously with a fixed list built locally.
 */
package com.alrevel.service.ui.activity.manage.select_range_inform

import com.alrevel.service.R
import com.alrevel.service.http.manager.ServiceManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.observer.BasicLoadObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class SelectRangeInformPresenter : BasePresenterImpl<SelectRangeInformContract.SelectRangeInformView>(), SelectRangeInformContract.SelectRangeInformPresenter {
    override fun getRangeInformData(type: Int) {
        if (type == 0){

            ServiceManager.createService().getRangeData().compose(RxJavaUtlis.setThread<BaseResponse<MutableList<RangeInFormBean>>>()).`as`(mView.bindAutoDispose())
                    .subscribe(object : BasicLoadObserver<BaseResponse<MutableList<RangeInFormBean>>>(fragmentManager, "获取数据", true) {
                        override fun onSuccess(result: BaseResponse<MutableList<RangeInFormBean>>?) {
                            val dataList = result?.data
                            // A null response, null data or an empty list all report EMPTY, so the
                            // view shows its empty state rather than a blank list.
                            if (dataList?.isNotEmpty() == true) {
                                mView.rangeInformDataSuccess(dataList)
                            } else {
                                mView.rangeInformDataFailed("", "", NetStateEnum.EMPTY)
                            }
                        }

                        override fun onDefeated(responseString: String?, errorResp: String?) {
                            // Null messages fall back to the data_failed string and "failed", so
                            // the view always receives non-null text.
                            mView.rangeInformDataFailed(responseString ?: Utils.getString(R.string.data_failed), errorResp
                                    ?: "failed", NetStateEnum.FAILED)
                        }
                    })
        }else{
            // This runs synchronously inside the call, so the view leaves its loading state before
            // getRangeInformData returns.
            val rangeInFormList = getInformData()
            mView.rangeInformDataSuccess(rangeInFormList)
        }

    }
    /**
     * Key 3 is added last despite its number, so the specific-selection row sits at the bottom. A
     * new list is built on each call, so any renamed key 3 label is reset.
     */
    private fun getInformData(): MutableList<RangeInFormBean> {
        val rangeInFormList = mutableListOf<RangeInFormBean>()
        rangeInFormList.add(RangeInFormBean(1,"查看全部门店会员"))
        rangeInFormList.add(RangeInFormBean(2,"查看所属门店会员"))
        rangeInFormList.add(RangeInFormBean(4,"查看本人门店"))
        rangeInFormList.add(RangeInFormBean(3,"查看指定门店会员"))

        return rangeInFormList
    }
}
