package com.belrato.erp.bean.activity

/**
 * 可核销门店 (Api/AppOrder/SelectHXStore).
 */
data class TicketStoreBean(
    val errcode: Int = 0,
    val data: List<DepartmentBean>? = null
)
