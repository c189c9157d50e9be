package com.belrato.erp.constant

import com.belrato.erp.bean.activity.ErpOrderDetailThreeBean
import com.cybevo.common.constant.CMethod
import com.cybevo.common.utils.common.Utils

class ErpMethod {
    companion object {
        /**
         * 获取图表中月毛利润的最小值
         */
        fun getMonthMXMin(dataResult: List<ErpOrderDetailThreeBean>): Double? {
            //获取第一个
            if (CMethod.checkCountname(dataResult[0].rmlr))
                // Returning here skips the scan, so later rows are never compared.
                return 0.0

            var monthMxMin = Utils.calculateDouble(true, (dataResult[0].rmlr?:"").toDouble(), (dataResult[0].rxse?:"0.00").toDouble())
            //遍历 与最小值对比
            for (i in 0 until dataResult.size) {
                // The loop starts at index 0, so row 0 is compared with itself, which never
                // changes the result. Later rows get no checkCountname test, null fields count as
                // "0.00", and strict less-than keeps the first of equal minima.
                if (Utils.calculateDouble(true, (dataResult[i].rmlr?:"0.00").toDouble(), (dataResult[i].rxse?:"0.00").toDouble()) < monthMxMin) {
                    monthMxMin =   Utils.calculateDouble(true, (dataResult[i].rmlr?:"0.00").toDouble(), (dataResult[i].rxse?:"0.00").toDouble())
                }
            }
            return monthMxMin
        }
        /**
         * 获取图表中月毛利润的最大值
         */
        fun getMonthMXMax(dataResult: List<ErpOrderDetailThreeBean>): Double? {
            //获取第一个
            val rmlr = dataResult[0].rmlr
            // When CMethod.checkCountname accepts element 0, it counts as 0; an empty list throws.
            var monthMxMax = if (CMethod.checkCountname(rmlr))
                0.0
            else
                Utils.calculateDouble(true, (rmlr?:"0.00").toDouble(), (dataResult[0].rxse?:"0.00").toDouble())
            //遍历 与最大值对比
            for (i in 1 until dataResult.size) {
                // Strict greater-than keeps the first of equal maxima; null fields compare as 0, and
                // so does an entry whose rmlr CMethod.checkCountname accepts.
                val monthMx = if (CMethod.checkCountname(dataResult[i].rmlr)) 0.0
                else Utils.calculateDouble(true, (dataResult[i].rmlr?:"0.00").toDouble(), (dataResult[i].rxse?:"0.00").toDouble())
                if (monthMx > monthMxMax) {
                    monthMxMax = monthMx
                }
            }
            return monthMxMax
        }

        /**
         * 获取月动销订单的最小值
         */
        fun getMonthDetailMin(dataResult: List<ErpOrderDetailThreeBean>): Float {
            //获取第一个
            if (CMethod.checkCountname(dataResult[0].rxl))
                return 0f
            // Example: rxl values 5, 3, 8 start the minimum at 5, 3 replaces it at index 1, and 8
            // is skipped, so 3 is returned.
            var monthDetailMin = (dataResult[0].rxl?:"0").toFloat()
            //遍历 与最小值对比
            for (i in 0 until dataResult.size) {
                if ((dataResult[i].rxl?:"0").toFloat() < monthDetailMin) {
                    monthDetailMin = (dataResult[i].rxl?:"0").toFloat()
                }
            }
            return monthDetailMin
        }
        /**
         * 获取月动销订单的最大值
         */
        fun getMonthDetailMax(dataResult: List<ErpOrderDetailThreeBean>): Float {
            //获取第一个
            var monthDetailMax = if (CMethod.checkCountname(dataResult[0].rxl))
                0f
            else
                (dataResult[0].rxl?:"0").toFloat()
            //遍历 与最大值对比
            for (i in 1 until dataResult.size) {
                // A null rxl, or one CMethod.checkCountname accepts, compares as 0.
                val rxl = if (CMethod.checkCountname(dataResult[i].rxl)) 0f else (dataResult[i].rxl?:"0").toFloat()
                // Example: rxl values 5, 3, 8 start the maximum at 5, skip 3, and take 8.
                if (rxl > monthDetailMax) {
                    monthDetailMax = rxl
                }
            }
            return monthDetailMax
        }
    }
}
