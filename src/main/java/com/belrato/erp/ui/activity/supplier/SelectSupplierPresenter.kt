/*
 * Fetches suppliers from the ERP service on a background thread, bound to the view's lifecycle,
 * and turns each one into a list row carrying code, name and pinyin. The rows are sorted and
 * handed to the view. An empty result or a failure shows a toast instead and never calls the view,
 * so its list stays as it was.
 */
package com.belrato.erp.ui.activity.supplier

import com.github.promeg.pinyinhelper.Pinyin
import com.belrato.erp.bean.activity.ErpSelectSupplierBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools

class SelectSupplierPresenter : BasePresenterImpl<SelectSupplierContract.SelectSupplierView>(), SelectSupplierContract.SelectSupplierPresenter {
    override fun getSelectSupplierData(map: Map<String, Any>) {
        ErpWorkManager.createService()
                .getErpSelectSupplier(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSelectSupplierBean>>>() {
                    override fun onSuccess(result: ErpResponse<MutableList<ErpSelectSupplierBean>>?) {
                        val data = result!!.data
                        if(data != null && data.size > 0) {
                            val dataList = ArrayList<ErpStoreNameBean>()
                            for (bean in data) {
                                // Null code or name become empty strings, so every row has
                                // non-null text.
                                val gysbh = bean.gysbh ?: ""
                                val gysmc = bean.gysmc ?: ""
                                // The name is upper-cased and converted to pinyin with no
                                // separator, so Latin letters arrive as capitals that the
                                // activity's A-Z grouping recognises.
                                val pingYin = Pinyin.toPinyin(bean.gysmc?.toUpperCase() ?: "", "")
                                dataList.add(ErpStoreNameBean(gysbh, gysmc, pingYin))
                            }
                            // Sorts by the bean's own ordering; the activity's headers and index
                            // scrolling assume rows sharing an initial sit next to each other.
                            dataList.sort()
                            mView.SelectSupplierSuccess(dataList)
                        } else {
                            ToastTools.showToast("没有供应商信息数据")
                        }
                    }
                    // Error text from the observer is shown as is, and the view gets no callback.
                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }
}
