/*
 * Holds one device's code, name and store name, all required non-null strings.
 */
package com.cybevo.jds.bean.activity

import com.cybevo.common.bean.PoKo

@PoKo
data class BugleDetailCheckBean(var strDeviceCode: String,var strDeviceName: String,var strStoreName: String)
