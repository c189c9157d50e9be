/*
 * Holds a response with code, msg and a data payload split into two lists, islist and nolist,
 * whose entries share the same four fields.
 */
package com.cybevo.ai.bean

class BuyAnalyzeBean {
    var code: String? = null
    var msg: String? = null
    var data: DataBean? = null

    class DataBean {
        var islist: MutableList<IslistBean>? = null
        var nolist: MutableList<NolistBean>? = null

        class IslistBean {
            var time: String? = ""
            /**
             * Numbers are kept as strings, and "0" stays if the JSON leaves the key out.
             */
            var salesPrice = "0"
            var memberType = "0"
            var salesCount = "0"
        }

        class NolistBean {
            var time: String? = ""
            var salesPrice = "0"
            var memberType = "0"
            var salesCount = "0"
        }
    }
}
