/*
 * Models a customer list where each entry has member identity (name, code, card number, type and
 * grade), latest consumption time, deal and consume counts and an image URL, all nullable strings
 * mapped from JSON keys.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both this class and ListBean implement Serializable, which Java serialization of the whole
 * object needs, since the list holds ListBean entries.
 */
class CustomerManagerBean : Serializable {
    var list: List<ListBean>? = null

    class ListBean : Serializable {
        /**
         * 顾客实际姓名
         */
        @SerializedName("name")
        var memberName: String? = null

        /**
         * 第三方返回的会员code
         */
        @SerializedName("code")
        var memberCode: String? = null

        /**
         * 会员卡号
         */
        @SerializedName("cardNumber")
        var memberCardCode: String? = null

        /**
         * 顾客类型
         */
        @SerializedName("memberType")
        var memberType: String? = null

        /**
         * 顾客最新消费时间
         */
        @SerializedName("nowConsumerTime")
        var nowConsumerTime: String? = null

        /**
         * 顾客成交笔数
         */
        @SerializedName("dealNumber")
        var dealNumber: String? = null
        /**
         * consumeCount reads the JSON key count, which is kept apart from dealNumber.
         */
        @SerializedName("count")
        var consumeCount: String? = null

        /**
         * 会员等级
         */
        @SerializedName("grade")
        var memberGrade: String? = null

        @SerializedName("url")
        var imageUrl: String? = null

    }
}
