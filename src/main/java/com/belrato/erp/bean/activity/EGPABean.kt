/*
 * One guide's row in the performance ranking, Serializable as a Bundle extra needs. Every value,
 * the ranking and the counts included, is a nullable String.
 */
package com.belrato.erp.bean.activity

import java.io.Serializable

/**
 * 导购业绩排行 row (sqlid JDS0201); passed to the guide detail screen in a Bundle.
 */
class EGPABean : Serializable {
    var bmbh: String? = null
    var yyyh: String? = null
    var guideName: String? = null
    var guideStore: String? = null
    var guideHead: String? = null
    var guideAlike: String? = null
    var guideLoop: String? = null
    var xssl: String? = null
    var ranking: String? = null
}
