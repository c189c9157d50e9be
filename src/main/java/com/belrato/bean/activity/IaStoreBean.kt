/*
 * Holds per-store figures: head, name, sales volume, remaining stock and cost, reference gross
 * profit and two integer ratios; it has no serialization annotations, and every constructor value
 * is non-null.
 */
package com.belrato.bean.activity

data class IaStoreBean(
    val storeHead:String,
    val storeName:String,
    val salesVolume:Int,
    val residueStock:Int,
    val referenceGrossProfit:Double,
    val residueCost:Double,
    val residueNumberRatio:Int,
    val residueCostRatio:Int
) {
    // Keeps Any's identity-based toString/equals/hashCode instead of the generated ones
    override fun toString(): String {
        return super.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Two instances with identical fields are equal only when they are the same object.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
