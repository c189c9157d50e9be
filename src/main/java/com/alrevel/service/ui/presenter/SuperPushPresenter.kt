/*
 * Fetches a page of push templates for a shop, filtered by search text, and converts each raw item
 * into a SuperPushBean for the view. getSuperPushData checks the response code, runs every item
 * through disposeData, drops any item that converts to null and sends the rest with isRefresh.
 * Empty and failed results are split by isRefresh into first-page states (EMPTY, FAILED) and
 * load-more states (MORE_EMPTY, MORE_FAILED). disposeData parses each item's dataContent JSON with
 * Gson and flattens its nested map into SuperPushDataContentBean entries.
 */
package com.alrevel.service.ui.presenter

import com.google.gson.Gson
import com.alrevel.service.R
import com.alrevel.service.bean.activity.ServiceList
import com.alrevel.service.bean.activity.SuperPushBaseJson
import com.alrevel.service.bean.activity.SuperPushBean
import com.alrevel.service.bean.activity.SuperPushDataContentBean
import com.alrevel.service.bean.activity.SuperPushNetBean
import com.alrevel.service.http.manager.ServiceManager
import com.alrevel.service.ui.contract.SuperPushContract
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

class SuperPushPresenter : BasePresenterImpl<SuperPushContract.SuperPushView>(), SuperPushContract.SuperPushPresenter {

    /**
     * 获取推送消息
     *
     * @param shopId     商家id
     * @param searchText 搜索内容
     * @param isRefresh  是否刷新
     */
    override fun getSuperPushData(shopId: String, searchText: String, page: Int, isRefresh: Boolean) {
        ServiceManager.createService().getSuperPushDetail(
            shopId,
            searchText,
            page.toString(),
            Constant.CONSTANT_PAGE_NUM.toString(),
            "3.0",
            "Android"
        )
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose<SuperPushNetBean>())
                .subscribe(object : NewBasicObserver<SuperPushNetBean>() {
                    override fun onNext(result: SuperPushNetBean) {
                        // Only errcode 10000 takes the success branch. Any other code goes to the
                        // failure states with a code of 0 and with errmsg, or the data-failed text
                        // when errmsg is null.
                        if (result.errcode == 10000) {
                            val tempList = result.data?.temp_list
                            if (tempList != null && tempList.size > 0) {
                                val superPushBeans = ArrayList<SuperPushBean>()
                                tempList.forEach { item ->
                                    val model = disposeData(item)
                                    // return@forEach leaves only the current lambda call, so a
                                    // null conversion skips that item and the loop continues. If
                                    // every item converts to null, the view still receives an
                                    // empty success list.
                                    superPushBeans.add(model ?: return@forEach)

                                }
                                mView.getSuperPushSuccess(superPushBeans, isRefresh)
                            } else {
                                // An empty or missing temp_list on the first page is reported as
                                // EMPTY. On a later page it is reported as MORE_EMPTY.
                                if (isRefresh) {
                                    mView.getSuperPushFailed(Utils.getString(R.string.empty_text),0, NetStateEnum.EMPTY)
                                } else {
                                    mView.getSuperPushFailed(Utils.getString(R.string.empty_text),0, NetStateEnum.MORE_EMPTY)
                                }
                            }
                        } else {
                            if (isRefresh) {
                                mView.getSuperPushFailed(result.errmsg ?: Utils.getString(R.string.data_failed),0, NetStateEnum.FAILED)
                            } else {
                                mView.getSuperPushFailed(result.errmsg ?: Utils.getString(R.string.data_failed),0, NetStateEnum.MORE_FAILED)
                            }
                        }
                    }

                    // The message and code from the observer are passed through as given, with no
                    // fallback text for a null message.
                    public override fun onDefeated(s: String?,code: Int) {
                        if (isRefresh) {
                            mView.getSuperPushFailed(s,code, NetStateEnum.FAILED)
                        } else {
                            mView.getSuperPushFailed(s,code, NetStateEnum.MORE_FAILED)
                        }
                    }
                })
    }

    /***
     * 处理数据格式
     */
    private fun disposeData(tempListBean: SuperPushNetBean.DataBean.TempListBean?): SuperPushBean? {
        // The bean is created before the null check, but it is returned only once the JSON has
        // parsed and carries a data map.
        val superPushBean = SuperPushBean()
        if (tempListBean == null) {
            return null
        }
        val gson = Gson()
        val dataContent = tempListBean.dataContent
        //返回的json串
        val baseMsgJson = gson.fromJson<SuperPushBaseJson>(dataContent, SuperPushBaseJson::class.java) ?: return null
        val resultMap = baseMsgJson.data ?: return null

        var pushDataContentBean: MutableList<SuperPushDataContentBean> = ArrayList()
        // A dataContent without a data map makes the item convert to null, and an entry whose inner
        // map is null is skipped.
        for ((key, value) in resultMap) {
            val dataContentBean = SuperPushDataContentBean()
            // Each outer map key becomes the entry's templateTitle. Entries are added in the map's
            // iteration order.
            dataContentBean.templateTitle = key
            val mapValue = value ?: continue
            val serviceList = ServiceList()
            // Only the keys color, index, value and key are read, and each value is stored with
            // toString(). The key value maps to content and the key key maps to title, so
            // {"key":"Name","value":"Tom"} gives title Name and content Tom. Any other key is
            // ignored.
            for ((key1, value1) in mapValue) {
                if ("color" == key1) {
                    serviceList.color = value1.toString()
                }
                if ("index" == key1) {
                    serviceList.index = value1.toString()
                }
                if ("value" == key1) {
                    serviceList.content = value1.toString()
                }
                if ("key" == key1) {
                    serviceList.title = value1.toString()
                }
            }
            dataContentBean.serviceLists = serviceList
            pushDataContentBean.add(dataContentBean)
        }
        // The item's own id, msgJson, title, webUrl and urlType are copied directly. Only
        // dataContent is reshaped.
        superPushBean.id = tempListBean.id
        superPushBean.msgJson = tempListBean.msgJson
        superPushBean.title = tempListBean.title
        superPushBean.webUrl = tempListBean.webUrl
        superPushBean.urlType = tempListBean.urlType

        superPushBean.pushDataContentBean = pushDataContentBean
        return superPushBean
    }
}
