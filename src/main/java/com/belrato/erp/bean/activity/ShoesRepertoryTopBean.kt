/*
 * Holds four read-only nullable strings, and data class equality compares all four values.
 */
package com.belrato.erp.bean.activity

data class ShoesRepertoryTopBean(val dpje: String?=null, val kccb: String?=null, val kcyj: String?=null,
                                 val kcsl: String?=null)
