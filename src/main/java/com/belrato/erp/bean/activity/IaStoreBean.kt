package com.belrato.erp.bean.activity

data class IaStoreBean(
    val storeHead: String, // 门店首字母
    val storeName: String, // 门店名称
    val salesVolume: Int, // 销售数量
    val residueStock: Int, // 剩余库存
    val referenceGrossProfit: Double, // 参考毛利
    val residueCost: Double, // 剩余成本
    val residueNumberRatio: Int, // 剩余数占比
    val residueCostRatio: Int // 剩余成本占比
) {
    // Identity-based, not the generated value-based forms
    override fun toString(): String {
        // Prints the class name and identity hash, not the field values.
        return super.toString()
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
