/*
 * Carries a customer summary: male and female shares, new and old customer shares, a total visit
 * count and a member visit count, each a nullable string read from the JSON key in its annotation.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals, hashCode and copy cover all six fields, and every field can be left
 * out because each has a null default.
 */
data class CustomerAnalyzeReportFormsBean(
        /**
         * 男性顾客
         */
        @SerializedName("maleRate")
        var manRate: String? = null,
        /**
         * 女性顾客
         */
        @SerializedName("femaleRate")
        var woManRate: String? = null,
        /**
         * 新顾客占比
         */
        @SerializedName("newCustomerRate")
        var newCustomerRate: String? = null,
        /**
         * 老顾客占比
         */
        @SerializedName("oldCustomerRate")
        var oldCustomerRate: String? = null,
        /**
         * 计数 总人次
         */
        @SerializedName("count")
        var totalPerson: String? = null,
        /**
         * 客户数 会员到店人次
         */
        @SerializedName("customerCount")
        var memberVisitCount: String? = null)
