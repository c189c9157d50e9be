/*
 * Serializable list entry pairing a nullable id and title with a mutable selection flag that
 * starts false.
 */
package com.belrato.bean.activity

import java.io.Serializable

class BasicSingleAndMoreBean(
        var itemId: String?,
        var itemTitle: String?,
        ):Serializable {
    var isSelect = false;
}
