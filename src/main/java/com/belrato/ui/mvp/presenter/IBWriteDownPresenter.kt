/*
 * Presenter that builds the write-down module from the activity and forwards changeIntegralBalance
 * calls to it. Each listener callback is relayed to the attached view.
 */
package com.belrato.ui.mvp.presenter

import com.belrato.base.mvp.BasePresenter
import com.belrato.ui.activity.member.IBWriteDownActivity
import com.belrato.ui.mvp.impl.IBWriteDownImpl
import com.belrato.ui.mvp.module.IBWriteDownModule

class IBWriteDownPresenter<T : IBWriteDownImpl.IBWriteDownView?>(iBWriteDown: IBWriteDownActivity) : BasePresenter<T>() {
    private var downModule: IBWriteDownModule? = null

    init {
        downModule = IBWriteDownModule(iBWriteDown)
    }

    fun changeIntegralBalance(map: Map<String, Any>) {
        // Nothing is sent when no view is attached. The callbacks below also use view?., so a view
        // that detaches during the request receives nothing.
        view ?: return
        downModule?.changeIntegralBalance(
            map,
            object : IBWriteDownImpl.IBWriteDownModule.IntegralBalancelistener {
                override fun changeSuccess() {
                    view?.changeSuccess()
                }

                override fun changeError(msg: String, index: Int) {
                    view?.changeError(msg, index)
                }

                override fun showLoadingDialog() {
                    view?.showLoadingDialog()
                }

                override fun hintLoadingDialog() {
                    view?.hintLoadingDialog()
                }

            })
    }


}
