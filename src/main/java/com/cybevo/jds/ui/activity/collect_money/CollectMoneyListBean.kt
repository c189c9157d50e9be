package com.cybevo.jds.ui.activity.collect_money

import com.cybevo.common.bean.PoKo
import java.io.Serializable

/**
 * Describe: 单个门店设备的收款
 */
@PoKo
data class CollectMoneyListBean(
    var Deviceid: String,
    var Devicename: String,
    var Storeid: String,
    var Storename: String,
    var payTypeCount: PayTypeCountBean
) : Serializable
