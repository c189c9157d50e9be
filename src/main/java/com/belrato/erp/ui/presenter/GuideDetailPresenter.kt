/*
 * Loads a guide's performance detail: a bottom list fetched on its own, and a top and a centre
 * summary requested together. getGuideLineData follows the usual ErpDefaultBaseObserver split
 * between data, empty and failed. guidePerformance merges the top and centre requests into one
 * stream, so a single NewBasicObserver receives both replies in whatever order they arrive and
 * sorts them by runtime type. Failures go through guideDetailFailed with a section marker: one for
 * the top, two for the centre and zero when the merged stream itself errors.
 */
package com.belrato.erp.ui.presenter

import com.belrato.erp.R
import com.belrato.erp.bean.activity.GuideDetailBottomBean
import com.belrato.erp.bean.activity.GuideDetailCentreBean
import com.belrato.erp.bean.activity.GuideDetailTopBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.erp.ui.contract.GuideDetailContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum.EMPTY
import com.cybevo.common.base.mvp.base.NetStateEnum.FAILED
import com.cybevo.common.base.mvp.base.NetStateEnum.MAN_MADE
import com.cybevo.common.base.mvp.base.NetStateEnum.one
import com.cybevo.common.base.mvp.base.NetStateEnum.two
import com.cybevo.common.base.mvp.base.NetStateEnum.zero
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.Utils.getString
import com.cybevo.common.utils.net.RxJavaUtlis.setThread

import io.reactivex.Observable.merge

class GuideDetailPresenter : BasePresenterImpl<GuideDetailContract.GuideDetailView>(), GuideDetailContract.GuideDetailPresenter {

    override fun getGuideLineData(map: Map<String, Any>) {
        ErpWorkManager
                .createService()
                .getGuidePerformanceBottom(map)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<GuideDetailBottomBean>>>() {
                    override fun onSuccess(result: ErpResponse<List<GuideDetailBottomBean>>?) {
                        if (result != null && result.data.size > 0) {
                            mView.guideLineSuccess(result.data)
                        } else {
                            // The empty case uses the brvah_load_end text rather than no_data.
                            mView.guideLineFailed(getString(R.string.brvah_load_end), EMPTY)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        mView.guideLineFailed(errorMsg, FAILED)
                    }
                })
    }

    override fun guidePerformance(map: Map<String, Any>, centreMap: Map<String, Any>) {
        // Each request gets its own parameter map: map for the top and centreMap for the centre.
        val top = ErpWorkManager.createService().getGuidePerformanceTop(map)
        val centre = ErpWorkManager.createService().getGuidePerformanceCentre(centreMap)
        // merge subscribes to both sources at once and forwards each emission as it comes, so the
        // top reply can arrive after the centre one.
        merge(top, centre)
                .compose(setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : NewBasicObserver<Any>() {
                    override fun onNext(result: Any) {
                        // Replies are dispatched by runtime type, and an emission that is neither
                        // bean is ignored.
                        when (result) {
                            is GuideDetailTopBean -> {
                                val aboutBean = result as GuideDetailTopBean
                                // Code 0 means success. Any other code sends the server message
                                // with MAN_MADE, which keeps a server-side refusal apart from an
                                // empty result (EMPTY).
                                if (aboutBean.code == 0) {
                                    val bean = aboutBean.data
                                    if (bean != null && bean.size > 0) {
                                        // Only the first element is shown; the centre branch below
                                        // does the same.
                                        val dataBean = bean[0]
                                        mView.guidePerformTopSuccess(dataBean)
                                    } else {
                                        mView.guideDetailFailed(getString(R.string.no_data), EMPTY, one)
                                    }
                                } else mView.guideDetailFailed(aboutBean.message, MAN_MADE, one)
                            }
                            is GuideDetailCentreBean -> {
                                val centreBean = result as GuideDetailCentreBean
                                if (centreBean.code == 0) {
                                    val bean = centreBean.data
                                    if (bean != null && bean.size > 0) {
                                        val dataBean = bean[0]
                                        mView.guideDetailCentreSuccess(dataBean)
                                    } else mView.guideDetailFailed(getString(R.string.no_data), EMPTY, two)
                                } else mView.guideDetailFailed(centreBean.message, MAN_MADE, two)
                            }
                            else -> Unit
                        }
                    }

                    // In RxJava an error from either source ends the merged stream at once, so the
                    // other section may never be delivered, and the view gets a single failure
                    // marked zero instead of one or two.
                    override fun onError(e: Throwable) {
                        // The base observer's onError runs before the view is told.
                        super.onError(e)
                        mView.guideDetailFailed(getString(R.string.brvah_load_failed), FAILED, zero)
                    }
                })
    }
}
