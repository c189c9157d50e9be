/*
 * Declares the view and presenter for loading ERP base filter data: brands, suppliers, product
 * classes, sell modes, seasons, storage types and counterparties. Every presenter getter takes a
 * parameter map except getStorageType, and results come back through the view's success methods.
 */
package com.belrato.erp.ui.contract

import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.base.BasePresenter
import com.cybevo.common.base.mvp.base.BaseView
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.bean.base.StoreInfoBean

/**
 * ERP 基础资料搜索契约
 */
class BasicSearchErpContract {

    /**
     * The view declares no failure methods. storageTypeSellModeSeason is the only callback with a
     * pageType string, and the presenter has getStorageType, getSellModeData and getSeasonData but
     * no separate callback for each of them.
     */
    interface BasicSearchErpView: BaseView {
        //设置品牌成功
        fun selectBrandSuccess(brandBean: MutableList<ErpStoreNameBean>)
        //选择供应商成功
        fun SelectSupplierSuccess(supplierBean: MutableList<ErpStoreNameBean>)
        //商品分类
        fun classDataSuccess(biserialBean: MutableList<ErpStoreNameBean>)
        //仓库类型，销售模式，季节
        fun storageTypeSellModeSeason(storageTypeList: MutableList<BaseBiserialBean>, pageType: String)
        //对应方
        fun counterPartySuccess(mutableList: MutableList<StoreInfoBean>)
    }

    /**
     * getStorageType is the only request here with no parameters. Counterparty results arrive as
     * StoreInfoBean items, while brand, supplier and class results use ErpStoreNameBean.
     */
    interface BasicSearchErpPresenter: BasePresenter<BasicSearchErpView> {
        //获取选择品牌数据
        fun getSelectBrandData(map: Map<String, Any>)
        //获取选择供应商的数据
        fun getSelectSupplierData(map: Map<String, Any>)
        //商品分类近用
        fun getClassData(map: Map<String, Any>)
        //销售模式进用
        fun getSellModeData(map: Map<String, Any>)
        //季节选择进用
        fun getSeasonData(map: Map<String, Any>)
        //仓库类型
        fun getStorageType()
        //对应方
        fun getCounterParty(map: Map<String, Any>)
    }

}
