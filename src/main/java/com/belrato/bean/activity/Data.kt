/*
 * Template description filled by Gson from snake_case keys: its id, name, type and description
 * strings, plus a list of module entries; every field is nullable.
 */
package com.belrato.bean.activity

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("module_info")
    val moduleInfo: List<ModuleInfo>?,
    @SerializedName("template_desc")
    val templateDesc: String?,
    @SerializedName("template_id")
    val templateId: String?,
    @SerializedName("template_name")
    val templateName: String?,
    @SerializedName("template_type")
    val templateType: String?
)
