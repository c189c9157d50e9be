/*
 * Requests member statistics grouped by department and passes the outcome to the view. The body is
 * read and parsed on the io scheduler, logged, then delivered on the main thread with the
 * subscription tied to the view through bindAutoDispose. Each response ends in one callback:
 * success with a nonempty groupList, EMPTY when the list is null or empty, or FAILED on a
 * non-10000 errcode or when onDefeated is called.
 */
package com.cybevo.jds.ui.activity.home_member

import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.HomeMemberBean
import com.cybevo.jds.http.JdsApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeMemberPresenter : BasePresenterImpl<HomeMemberContract.HomeMemberView>(), HomeMemberContract.HomeMemberPresenter {

    override fun getGroupStatisticsMember(userId: String, shopId: String, type: String) {
        val params = mutableMapOf<String, String>()
        params["UserId"] = userId
        params["ShopId"] = shopId
        params["Type"] = type
        // Version is fixed at "1" for every call, while the other three values come straight from
        // the arguments.
        params["Version"] = "1"

        YHttp.getInstance().requestPostRx(JdsApi.groupStatisticsMember, params)
                .subscribeOn(Schedulers.io())
                .map {
                    // This read runs inside map, so it happens on the io thread chosen by
                    // subscribeOn and not on the main thread.
                    val readPerson = it.string()
                    LogUtils.d("-----读取到的参数" + readPerson)
                    JsonUtil.parseJsonToBean<HomeMemberBean>(readPerson, HomeMemberBean::class.java)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : NewBasicObserver<HomeMemberBean>() {
                    override fun onNext(result: HomeMemberBean) {
                        // Only errcode 10000 goes on to read data. Any other code reports errmsg
                        // instead.
                        if (result.errcode == 10000) {
                            val listBean = result.data.groupList
                            // A null or zero-size list is reported as EMPTY with the no_data text,
                            // not as success.
                            if (null != listBean && listBean.size > 0) {
                                mView.groupStatisticsMemberSuccess(listBean)
                            } else {
                                mView.groupStatisticsMemberFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                            }
                        } else {
                            // A null errmsg falls back to the load-failed string.
                            mView.groupStatisticsMemberFailed(result.errmsg
                                    ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                        }
                    }

                    // The code argument is not used. A null message falls back to the same
                    // load-failed string as a bad errcode.
                    override fun onDefeated(s: String?, code: Int) {
                        mView.groupStatisticsMemberFailed(s
                                ?: Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }
                })
    }
}
