package com.cybevo.jds.ui.activity.collect_money

import com.cybevo.common.bean.PoKo

/**
 * Describe: 总的收款
 */
@PoKo
data class CollectMoneyTotalBean(
    var ALiName: String,
    val AliCount: Int,
    val AliSum: String?,
    val WXCount: Int,
    val WXName: String,
    val WXSum: String?,
    val SkyName: String,
    val SkyCount: Int,
    val SkySum: String?,
    val StoreCountList: List<CollectMoneyListBean>,
    var CollectionSum: String?
)
