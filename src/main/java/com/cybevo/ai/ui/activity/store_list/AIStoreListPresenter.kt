/*
 * Loads the store list for a user and shop, then hands it to the view. The request runs on an IO
 * thread and is parsed into an ERPStoreBean there. The observer runs on the main thread and is
 * attached through the view's bindAutoDispose. On success each store gets an uppercase initial in
 * pinName and the list is sorted before it reaches getStoreListSuccess; every other outcome goes
 * to getStoreListFailed with a NetStateEnum.
 */
package com.cybevo.ai.ui.activity.store_list

import com.github.promeg.pinyinhelper.Pinyin
import com.cybevo.ai.R
import com.cybevo.ai.bean.ERPStoreBean
import com.cybevo.ai.https.base.AIBasicObserver
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 *
 * @Package:        com.cybevo.ai.ui.activity.store_list
 * @ClassName:      AIStoreListPresenter
 * @Description:    门店列表 presenter
 */
class AIStoreListPresenter : BasePresenterImpl<AIStoreListContract.AIStoreListView>(), AIStoreListContract.AIStoreListPresenter {

    override fun getStoreList(userId: String, shopId: String) {
        // A LinkedHashMap keeps insertion order, so the logged JSON lists UserId, ShopId, Version
        // and ReqType in that order.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["UserId"] = userId
        params["ShopId"] = shopId
        params["Version"] = "2.0"
        params["ReqType"] = "Android"
        LogUtils.d(JsonUtil.parseMapToJson(params))
        YHttp.getInstance().requestPostRx("https://api.storehub.example:449/api/appextend/AI_SelectStore", params)
            .subscribeOn(Schedulers.io())
            .map {
                val json = it.string()
                // The !! makes the stream fail with a NullPointerException when parsing returns
                // null, rather than passing null to onNext.
                JsonUtil.parseJsonToBean(json, ERPStoreBean::class.java)!!
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : AIBasicObserver<ERPStoreBean>() {
                override fun onNext(result: ERPStoreBean) {
                    // Only errcode 10000 counts as success. Any other code is reported as FAILED,
                    // even if data is present.
                    if (result.errcode == 10000) {
                        //使用拼音首字母
                        val list = result.data
                        // A null or empty data list is reported as EMPTY, not FAILED, so the view
                        // can show its empty state.
                        if (null != list && list.isNotEmpty()) {
                            for (storeBean in list) {
                                // A null or empty departmentName falls back to "#", so the initial is "#"
                                // rather than a crash; a name starting with a Chinese character
                                // yields the first letter of its pinyin.
                                val pinYin = Pinyin.toPinyin(storeBean.departmentName ?: "#", null).ifEmpty { "#" }
                                // Only the first character is kept and uppercased. The pinyin is
                                // never empty here, so substring(0, 1) always has a character to
                                // take.
                                storeBean.pinName = pinYin.substring(0, 1).uppercase(Locale.getDefault())
                            }
                            // Sorts in place by ERPStoreBean's natural ordering. This runs only
                            // after every pinName has been filled in.
                            list.sort()
                            mView.getStoreListSuccess(list)
                        } else {
                            mView.getStoreListFailed(
                                Utils.getString(R.string.empty_text),
                                "",
                                NetStateEnum.EMPTY
                            )
                        }
                    } else {
                        mView.getStoreListFailed(
                            Utils.getString(R.string.get_data_file),
                            "",
                            NetStateEnum.FAILED
                        )
                    }
                }

                // A null errorMsg falls back to the generic load-failure string. errorIndex is
                // passed through unchanged.
                override fun onDefeated(errorMsg: String?, errorIndex: String) {
                    mView.getStoreListFailed(
                        errorMsg ?: Utils.getString(R.string.get_data_file),
                        errorIndex,
                        NetStateEnum.FAILED
                    )
                }
            })
    }
}
