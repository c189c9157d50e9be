/*
 * Holds a response envelope made of an integer code, an optional message and a nullable list of
 * DataBean rows. Each row is a set of nullable text fields plus one nullable Double, xse.
 */
package com.belrato.erp.bean.activity

class  ErpMarketDetailTopBean {
        var code = 0
        var message: String? = null
        var data: List<DataBean>? = null

        class DataBean {
            constructor(
            )

            var czr: String? = null
            var dh: String? = null
            var dp: String? = null
            var fhfs: String? = null
            var je: String? = null
            var kh: String? = null
            var ywsj: String? = null
            var zffs: String? = null
            var gys: String? = null
            var khdh: String? = null
            var jszh: String? = null
            var mlr: String? = null
            var gysqk: String? = null
            var xse :Double? = null
            var scje :String? = null
            var sfje :String? = null
            var ssje :String? = null
            var hy :String? = null
            var hj :String? = null
            /**
             * Wraps each printed field in single quotes, so a null field prints as 'null'. The
             * fields je, xse, scje and ssje are left out of the string.
             */
            override fun toString(): String {
                return "DataBean(czr='$czr', dh='$dh', dp='$dp', fhfs='$fhfs', kh='$kh', ywsj='$ywsj', zffs='$zffs', gys='$gys', khdh='$khdh', jszh='$jszh', sfje='$sfje', gysqk='$gysqk', hj='$hj', mlr='$mlr', hy='$hy')"
            }
        }

    }
