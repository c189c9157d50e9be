/*
 * Pairs a speaker id with its status, both required non-null strings.
 */
package com.cybevo.jds.bean.activity

import com.cybevo.common.bean.PoKo

@PoKo
data class CashierDeskBugleBean(var SpeakerId: String,var SpeakerStatus: String)
