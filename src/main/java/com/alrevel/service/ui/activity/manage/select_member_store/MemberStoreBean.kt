package com.alrevel.service.ui.activity.manage.select_member_store

import com.cybevo.common.bean.PoKo
import java.io.Serializable

/**
 * 类的用途：会员店信息
 *
 */
@PoKo
data class MemberStoreBean(var strStoreCode : String? = null,               // 选择门店ID
                           var strStoreName : String? = null) : Serializable // 选择门店名称
