/*
 * Describes one home-screen action by image, title and type integers plus a string. Equality and
 * hashing use only the three integers, so two beans that differ only in itemAiHomeArout count as
 * equal.
 */
package com.cybevo.ai.bean.home

data class AIHomeActionBean(
    val itemAiHomeImage: Int,
    val itemAiHomeTitle: Int,
    val itemAiHomeType: Int,
    val itemAiHomeArout: String
) {
    override fun toString(): String {
        return "AIHomeActionBean(itemAiHomeImage=$itemAiHomeImage, itemAiHomeTitle='$itemAiHomeTitle', itemAiHomeType=$itemAiHomeType)"
    }

    // 路由地址不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AIHomeActionBean

        if (itemAiHomeImage != other.itemAiHomeImage) return false
        if (itemAiHomeTitle != other.itemAiHomeTitle) return false
        return itemAiHomeType == other.itemAiHomeType
    }

    /**
     * Mixes the same three fields as equals with the usual multiplier of 31, so beans that are
     * equal also get equal hashes.
     */
    override fun hashCode(): Int {
        var result = itemAiHomeImage
        result = 31 * result + itemAiHomeTitle
        result = 31 * result + itemAiHomeType
        return result
    }
}
