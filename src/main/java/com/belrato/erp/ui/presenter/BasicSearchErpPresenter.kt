/*
 * Loads the option lists for a search screen and hands them to the view: a storage-type list built
 * locally, plus sales-mode, season, class, brand, supplier and customer lists fetched through
 * ErpWorkManager.createService(). Each network method takes the same path: the request is composed
 * with RxJavaUtlis.setThread(), converted with mView.bindAutoDispose(), and handled by an
 * ErpDefaultBaseObserver whose onSuccess maps the beans and whose onDefeated shows a toast.
 * Storage type, sales mode and season share the storageTypeSellModeSeason callback, told apart by
 * a string tag. Class, brand and supplier become pinyin-keyed, sorted ErpStoreNameBean lists, and
 * customers are grouped by flmc in screenDataResult.
 */
package com.belrato.erp.ui.presenter

import android.annotation.SuppressLint
import com.github.promeg.pinyinhelper.Pinyin
import com.belrato.erp.bean.activity.CounterPartyBean
import com.belrato.erp.bean.activity.ErpSalesModeBean
import com.belrato.erp.bean.activity.ErpSelectBrandBean
import com.belrato.erp.bean.activity.ErpSelectClassBean
import com.belrato.erp.bean.activity.ErpSelectSeasonBean
import com.belrato.erp.bean.activity.ErpSelectSupplierBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.BasicSearchErpContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.bean.base.StoreInfoBean
import com.cybevo.common.utils.common.ListUtils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools

/**
 * Declares no fields of its own, so calls do not depend on each other; every method reports
 * through mView, inherited from BasePresenterImpl.
 */
class BasicSearchErpPresenter : BasePresenterImpl<BasicSearchErpContract.BasicSearchErpView>(), BasicSearchErpContract.BasicSearchErpPresenter {


    /**
     * 获取入库类型
     */
    @SuppressLint("CheckResult")
    override fun getStorageType() {
        // Built synchronously with no request, so the view gets this list at once; the codes "0",
        // "1" and "2" are sent as the code half of each pair.
        val beans = ArrayList<BaseBiserialBean>()
        beans.add(BaseBiserialBean("0", "全部"))
        beans.add(BaseBiserialBean("1", "采购"))
        beans.add(BaseBiserialBean("2", "调拨"))
        // The "Putaway" tag is the only thing that tells the shared callback which list arrived;
        // getSellModeData and getSeasonData send "Market" and "Season" to the same method, so any
        // new tag also has to be handled by the view.
        mView.storageTypeSellModeSeason(beans,"Putaway")
    }

    @SuppressLint("CheckResult")
    override fun getSellModeData(map: Map<String, Any>) {
        // The map is not read or changed here; it is passed as is to getErpSalesMode as the
        // request parameters.
        ErpWorkManager.createService().getErpSalesMode(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSalesModeBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ErpSalesModeBean>>) {
                        val dataResult1 = dataResult.data
                        val arrayList = ArrayList<BaseBiserialBean>()
                        // A null or empty data list only shows a toast, and the view gets no
                        // callback for it.
                        if (dataResult1 != null && dataResult1.size > 0) {
                            for (item in dataResult1) {
                                // Null fields become empty strings, so an item with both xsfsbh
                                // and xsfs null still adds a pair whose code and label are both
                                // "".
                                val biBean = BaseBiserialBean(item.xsfsbh ?: "", item.xsfs ?: "")
                                arrayList.add(biBean)
                            }
                            mView.storageTypeSellModeSeason(arrayList,"Market")
                        } else {
                            ToastTools.showToast("没有销售方式数据")
                        }
                    }

                    // A failure only shows errorMsg as a toast; errorIndex is ignored and the view
                    // gets no callback.
                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }

    /**
     * 获取季节数据
     */
    @SuppressLint("CheckResult")
    override fun getSeasonData(map: Map<String, Any>) {
        ErpWorkManager.createService().getErpSelectSeason(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSelectSeasonBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ErpSelectSeasonBean>>) {
                        val dataResult1 = dataResult.data
                        val arrayList = ArrayList<BaseBiserialBean>()
                        // Same rule as the sales-mode request: a null or empty list shows a toast
                        // and nothing reaches the view.
                        if (dataResult1 != null && dataResult1.size > 0) {
                            for (item in dataResult1) {
                                // jjbm becomes the code and jjmc the label, each falling back to
                                // "" when null.
                                val biBean = BaseBiserialBean(item.jjbm ?: "", item.jjmc ?: "")
                                arrayList.add(biBean)
                            }
                            mView.storageTypeSellModeSeason(arrayList,"Season")
                        } else {
                            ToastTools.showToast("没有季节数据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }


    /**
     * 获取分类信息数据
     */
    @SuppressLint("CheckResult")
    override fun getClassData(map: Map<String, Any>) {
        ErpWorkManager.createService().getErpSelectClass(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSelectClassBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ErpSelectClassBean>>) {
                        val dataResult1 = dataResult.data
                        // The list is built only inside this branch, so an empty response never
                        // reaches classDataSuccess.
                        if (dataResult1 != null && dataResult1.size > 0) {
                            val arrayList = ArrayList<ErpStoreNameBean>()
                            for (item in dataResult1) {
                                // The third argument is a sort key: the name is uppercased, then
                                // Pinyin.toPinyin converts Chinese characters with an empty
                                // separator, so names such as "abc" and "ABC" give the same key
                                // "ABC", and a null flmc gives "".
                                val nameBean = ErpStoreNameBean(item.flbh ?: "", item.flmc ?: "", Pinyin.toPinyin((item.flmc ?: "").toUpperCase(),""))
                                arrayList.add(nameBean)
                            }
                            // sort() uses ErpStoreNameBean's own compareTo, so the order the view
                            // shows is whatever that comparison defines; sorting runs once, after
                            // every bean is built.
                            arrayList.sort()
                            mView.classDataSuccess(arrayList)
                        } else {
                            ToastTools.showToast("没有分类信息数据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }

    /**
     * 获取品牌信息数据
     */
    @SuppressLint("CheckResult")
    override fun getSelectBrandData(map: Map<String, Any>) {
        ErpWorkManager.createService().getErpSelectBrand(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSelectBrandBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ErpSelectBrandBean>>) {
                        val dataResult1 = dataResult.data
                        if (dataResult1 != null && dataResult1.size > 0) {
                            val arrayList = ArrayList<ErpStoreNameBean>()
                            for (item in dataResult1) {
                                // Same mapping as the class list: ppbm is the code, ppmc the name,
                                // and the uppercased pinyin of ppmc the sort key.
                                val nameBean = ErpStoreNameBean(item.ppbm ?: "", item.ppmc ?: "",
                                        Pinyin.toPinyin((item.ppmc ?: "").toUpperCase(),""))
                                arrayList.add(nameBean)
                            }
                            // Sorted with the same compareTo as the class and supplier lists
                            // before selectBrandSuccess receives it.
                            arrayList.sort()
                            mView.selectBrandSuccess(arrayList)
                        } else {
                            ToastTools.showToast("没有品牌信息数据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }

    /**
     * 获取供应商信息
     */
    @SuppressLint("CheckResult")
    override fun getSelectSupplierData(map: Map<String, Any>) {
        ErpWorkManager.createService().getErpSelectSupplier(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpSelectSupplierBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<ErpSelectSupplierBean>>) {
                        val dataResult1 = dataResult.data
                        if (dataResult1 != null && dataResult1.size > 0) {
                            val arrayList = ArrayList<ErpStoreNameBean>()
                            for (item in dataResult1) {
                                // gysbh is the code and gysmc the name, and the sort key is built
                                // from gysmc the same way as for class and brand.
                                val nameBean = ErpStoreNameBean(item.gysbh ?: "", item.gysmc ?: "",
                                        Pinyin.toPinyin((item.gysmc ?: "").toUpperCase(),""))
                                arrayList.add(nameBean)
                            }
                            // Sorted before delivery like the class and brand lists.
                            arrayList.sort()
                            mView.SelectSupplierSuccess(arrayList)
                        } else {
                            ToastTools.showToast("没有供应商信息数据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }

    /**
     * 获取客户信息
     */
    @SuppressLint("CheckResult")
    override fun getCounterParty(map: Map<String, Any>) {
        ErpWorkManager.createService().getCounterParty(map)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<CounterPartyBean>>>() {
                    override fun onSuccess(dataResult: ErpResponse<MutableList<CounterPartyBean>>) {
                        val dataResult1 = dataResult.data
                        // Unlike class, brand and supplier, customers get no pinyin key and no
                        // sort; they are grouped by flmc and the groups go to counterPartySuccess.
                        if (dataResult1 != null && dataResult1.size > 0) {
                            //拿到数据，并且按分类分组
                            val arrayList = screenDataResult(dataResult1)
                            //显示客户列表
                            mView.counterPartySuccess(arrayList)

                        } else {
                            ToastTools.showToast("没有客户信息数据")
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg)
                    }
                })
    }

    /**
     * 按分类名称整理接口返回的数据源
     */
    private fun screenDataResult(dataResult1: MutableList<CounterPartyBean>): MutableList<StoreInfoBean> {
        //根据分类名称进行分组
        val listGroup = ListUtils.groupBy(dataResult1) {
            // A customer with a null flmc, or a null entry, lands in the group keyed by the empty
            // string; for example A with flmc "x", B with null and C with "x" give two groups, "x"
            // holding A and C, and "" holding B.
            it?.flmc ?: ""
        }
        // One StoreInfoBean per distinct key, appended in the order listGroup.keys yields them.
        val arrayList = ArrayList<StoreInfoBean>()
        for (item in listGroup.keys) {
            val storeInfoBean = StoreInfoBean()
            //键为分类名称，值为该分类下的客户列表
            val storeBeans = listGroup[item] as MutableList<CounterPartyBean>
            val ltdBeans = ArrayList<LTDBean>()
            // This loop's item shadows the outer key; once the loop ends, item at setCodeName is
            // the group key again, not a customer.
            for (item in storeBeans) {
                //遍历客户：客户编号与客户名称
                val ltdBean = LTDBean()
                // khbh and khmc go into LTDBean's device code and name setters, each turned into
                // "" when null.
                ltdBean.setStrDeviceCode(item.khbh ?: "")
                ltdBean.setStrDeviceName(item.khmc ?: "")
                ltdBeans.add(ltdBean)
            }
            // The group key becomes the code name, so the empty-string group is delivered with an
            // empty code name.
            storeInfoBean.setCodeName(item)
            storeInfoBean.setLTD(ltdBeans)
            arrayList.add(storeInfoBean)
        }
        return arrayList
    }
}
