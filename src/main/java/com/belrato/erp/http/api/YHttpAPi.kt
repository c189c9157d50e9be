/*
 * Holds one relative endpoint path as a compile-time constant string.
 */
package com.belrato.erp.http.api

class YHttpAPi {

    companion object {
        const val enabledStatistics = "Api/AppOrder/GetEnabled_Statistics"
    }
}
