package com.cybevo.jds.ui.activity.collect_money

import com.cybevo.common.bean.PoKo

import java.io.Serializable

/**
 * @description 交易类型封装Bean
 */
@PoKo
data class PayTypeCountBean(
    var ALiCount: Int,//支付宝台次
    val ALiName: String,//支付宝type
    val ALiSum: Double,//支付宝总金额
    val WXCount: Int,//微信台次
    val WXName: String,//微信type
    val WXSum: Double,//微信总金额
    val SkyCount: Int,//POS台次
    val SkyName: String,//POStype
    val SkySum: Double//POS总金额
) : Serializable
