/*
 * Loads one page of member cards for the activity and turns the answer into a success or failure
 * callback on the view. The POST request and the JSON parsing run on the io scheduler, results are
 * delivered on the main thread, and the subscription is bound through the view's bindAutoDispose.
 */
package com.cybevo.jds.ui.activity.home_member_detail

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.HomeMemberDetailBean
import com.cybevo.jds.http.JdsApi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeMemberDetailsPresenter : BasePresenterImpl<HomeMemberDetailsContract.HomeMemberDetailsView>(), HomeMemberDetailsContract.HomeMemberDetailsPresenter {

    /**
     * jds 获得会员信息
     */
    override fun groupStatisticsDetail(map: Map<String, Any>, isRefresh: Boolean) {
        YHttp.getInstance()
                .requestPostRx(JdsApi.groupStatisticsDetail, map)
                .subscribeOn(Schedulers.io())
                .map { responseBody ->
                    JsonUtil.parseJsonToBean(
                            responseBody.string(),
                            HomeMemberDetailBean::class.java
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : NewBasicObserver<HomeMemberDetailBean>() {
                    override fun onNext(result: HomeMemberDetailBean) {
                        // Only errcode 10000 with a non-empty card list counts as success. A null
                        // data, a null list or an empty list, such as a page past the last card,
                        // becomes EMPTY, and any other errcode becomes FAILED.
                        if (result.errcode == 10000) {
                            val cardList = result.data?.cardList
                            if (cardList != null && cardList.size > 0) {
                                mView.groupStatisticsDetailSuccess(cardList, isRefresh)
                            } else {
                                mView.groupStatisticsDetailFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY, isRefresh)
                            }
                        } else {
                            mView.groupStatisticsDetailFailed(Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED, isRefresh)
                        }
                    }

                    // Errors delivered through onDefeated are reported as FAILED, using the given
                    // message or the generic load-failed text when it is null.
                    override fun onDefeated(s: String?, code: Int) {
                        mView.groupStatisticsDetailFailed(s ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED, isRefresh)
                    }

                })
    }
}
