/*
 * Holds a share payload that Gson reads from JSON, binding each snake_case key to a property
 * through @SerializedName.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves its property null.
 */
data class ShareData(
    @SerializedName("encrypt_code")
    val encryptCode: String?,
    @SerializedName("page_path")
    val pagePath: String?,
    @SerializedName("share_qrcode_url")
    val shareQrcodeUrl: String?,
    @SerializedName("wx_user_name")
    val wxUserName: String?,
    @SerializedName("wxappid")
    val wxappid: String?
)
