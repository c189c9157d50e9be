/*
 * Describes one member's store visit as parsed by Gson, with every value, including age and visit
 * count, held as a nullable string.
 */
package com.cybevo.ai.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality, hashing and copy cover all ten properties; several Kotlin names
 * differ from their JSON keys, so parsing follows the annotations.
 */
data class MemberToVisitBean(
    @SerializedName("age")
    var memberAge: String? = null, //会员年龄
    @SerializedName("arriveStoreTime")
    var toStoreTime: String? = null, //到店时间
    @SerializedName("captureImageName")
    var captureImageName: String? = null, //抓拍的图片名称
    @SerializedName("cardNo")
    var cardNo: String? = null,  //卡号
    @SerializedName("imageName")
    var memberImage: String? = null,  //会员头像
    @SerializedName("name")
    var memberName: String? = null,  //会员名字
    @SerializedName("level")
    var memberLevel: String? = null,  //会员等级
    @SerializedName("personUuid")
    var personUuid: String? = null,  //会员id
    @SerializedName("shopName")
    var memberShopName: String? = null,  //门店名字
    @SerializedName("total")
    var total: String? = null,  //到店次数

    )
