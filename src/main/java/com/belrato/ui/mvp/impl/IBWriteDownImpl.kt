/*
 * Contracts for the write-down request: the module takes a parameter map and reports results
 * through a listener, which the presenter relays to the view.
 */
package com.belrato.ui.mvp.impl

import com.belrato.base.mvp.BaseViewImpl

interface IBWriteDownImpl {
    interface IBWriteDownView : BaseViewImpl {
        fun changeSuccess()
        fun changeError(msg: String, index: Int)
    }

    interface IBWriteDownModule {

        interface IntegralBalancelistener : BaseViewImpl {
            fun changeSuccess()
            fun changeError(msg: String, index: Int)
        }

        fun changeIntegralBalance(
            map: Map<String, Any>,
            integralBalance: IntegralBalancelistener
        )
    }
}
