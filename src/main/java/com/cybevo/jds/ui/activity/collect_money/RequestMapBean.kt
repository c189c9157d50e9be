package com.cybevo.jds.ui.activity.collect_money

import com.cybevo.common.bean.PoKo

/**
 * @description 请求request参数
 */

@PoKo
data class RequestMapBean(
    //设备编码
    var deviceid: String,
    //门店id
    var storeid: String
)
