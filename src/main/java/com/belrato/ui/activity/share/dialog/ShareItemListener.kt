/*
 * Callbacks ShareItemDialog invokes for its two share targets and when it stops.
 */
package com.belrato.ui.activity.share.dialog

interface ShareItemListener {
    fun shareWx()
    fun shareWorkWx()
    fun dialogStop()
}
