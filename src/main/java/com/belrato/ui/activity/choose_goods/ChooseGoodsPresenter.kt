/*
 * Presenter for a goods-picking screen that sends three independent POST requests with OkGo and
 * reports each outcome to `mView` through a matching success or failed callback. Each method
 * builds its parameters, posts them to a fixed URL that also serves as the request tag, and parses
 * the response body into a bean. A response counts as good only when `errcode` is 10000 and the
 * expected data is present and non-empty. Transport errors go to the same failed callback with the
 * exception message. The methods share no state beyond `mView`, so they can be called in any
 * order.
 */
package com.belrato.ui.activity.choose_goods

import com.belrato.bean.activity.ChooseGoodsBean
import com.belrato.bean.activity.ItemsInfo
import com.belrato.bean.activity.ModuleDetailInfo
import com.belrato.bean.activity.ModuleInfo
import com.belrato.bean.activity.ShareModelBean
import com.belrato.bean.activity.ShareParamBean
import com.belrato.utlis.DeviceInfoTools
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.db.DBUserInfo
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils

class ChooseGoodsPresenter : BasePresenterImpl<ChooseGoodsContract.ChooseGoodsView>(),
    ChooseGoodsContract.ChooseGoodsPresenter {

    /**
     * Searches items by number and title within the user's org and shop, asking for page
     * `pageIndex` of 20 results in descending order.
     */
    override fun getChooseGoodsList(
        user: DBUserInfo?, itemNo: String, itemTitleName: String,
        pageIndex: Int
    ) {
        val paramMap: MutableMap<String, Any?> = HashMap()
        paramMap["service"] = "jds.items.select.serach"
        paramMap["version"] = "1.0"
        // With a null `user`, both `jds_org_id` and `mch_id` are put into the map as null rather
        // than left out.
        paramMap["jds_org_id"] = user?.orgID
        paramMap["mch_id"] = user?.shopID
        paramMap["item_no"] = itemNo
        paramMap["item_title_name"] = itemTitleName
        paramMap["order_by"] = "desc"
        paramMap["order_by_value"] = 1
        paramMap["page_no"] = pageIndex
        // The page size goes out as the string "20", while `page_no` and `order_by_value` are sent
        // as numbers.
        paramMap["page_size"] = "20"
        LogUtils.d(JsonUtil.parseMapToJson(paramMap))
        // Tagging with the URL lets all pending requests to this endpoint be cancelled together
        // through OkGo's tag-based cancel.
        OkGo.post<String>("https://mall.shop.example/mall/api/app/template/ChooseGoods")
            .tag("https://mall.shop.example/mall/api/app/template/ChooseGoods")
            .upJson(
                JsonUtil.parseMapToJson(paramMap)
            ).headers(
                "Content-Type", "application/json").headers("Accept", "application/json"
            ).execute(object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    // A null response object throws here and is not routed to the failed callback.
                    val responseStr = response!!.body()
                    val chooseGoodsBean: ChooseGoodsBean =
                        JsonUtil.parseJsonToBean(responseStr, ChooseGoodsBean::class.java)
                    // A missing `errcode` and any code other than 10000 both lead to the generic
                    // failure below.
                    if (null != chooseGoodsBean.errcode && chooseGoodsBean.errcode == 10000) {
                        if (null == chooseGoodsBean.data) {
                            mView.getChooseGoodsListFailed(
                                "数据错误",
                                NetStateEnum.FAILED
                            )
                            return
                        }
                        val itemsInfo: List<ItemsInfo?>? = chooseGoodsBean.data?.itemsInfo
                        // An empty result page is reported as `EMPTY` rather than `FAILED`, so the
                        // view can tell "no matches" apart from an error.
                        if (null == itemsInfo || itemsInfo.isEmpty()) {
                            mView.getChooseGoodsListFailed(
                                "数据为空",
                                NetStateEnum.EMPTY
                            )
                            return
                        }
                        // The cast hands over the parsed list itself, without copying it.
                        mView.getChooseGoodsListSuccess(itemsInfo as MutableList<ItemsInfo>)
                    } else {
                        mView.getChooseGoodsListFailed(
                            "数据错误",
                            NetStateEnum.FAILED
                        )
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    // If the response or its exception is null, the view gets an empty message.
                    mView.getChooseGoodsListFailed(
                        response?.exception?.message ?: "", NetStateEnum.FAILED
                    )
                }
            })
    }

    /**
     * Fetches share templates for the given `service` name, sending the user's ids, token and
     * device info as form parameters.
     */
    override fun getShareModelList(service: String, userInfo: DBUserInfo) {
        val paramMap: MutableMap<String, String?> = HashMap()
        paramMap["service"] = service
        paramMap["version"] = "1.0"
        paramMap["jds_org_id"] = userInfo.orgID
        paramMap["mch_id"] = userInfo.shopID
        paramMap["user_id"] = userInfo.userID
        // `m_user_id` is always sent, with an empty value.
        paramMap["m_user_id"] = ""
        paramMap["token"] = userInfo.token
        paramMap["device_inf"] = DeviceInfoTools.getDeviceInf(Utils.getContext())
        // the token is kept out of the log
        LogUtils.d(JsonUtil.parseMapToJson(paramMap - "token"))
        // Unlike the two mall endpoints, this gateway receives form-encoded `params` rather than a
        // JSON body.
        OkGo.post<String>("https://gateway.shop.example:449/api/appmodule/gateway").tag(
            "https://gateway.shop.example:449/api/appmodule/gateway"
        )
            .params(paramMap)
            .execute(object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    val responseStr = response!!.body()
                    val shareModelBean: ShareModelBean =
                        JsonUtil.parseJsonToBean(responseStr, ShareModelBean::class.java)
                    if (null != shareModelBean.errcode && shareModelBean.errcode == 10000) {
                        if (null == shareModelBean.data) {
                            mView.getShareModelListFailed(
                                "数据错误",
                                NetStateEnum.FAILED
                            )
                            return
                        }
                        // An empty module list is reported as `FAILED` here, not `EMPTY`.
                        val moduleInfo: List<ModuleInfo?>? = shareModelBean.data?.moduleInfo
                        if (null == moduleInfo || moduleInfo.isEmpty()) {
                            mView.getShareModelListFailed(
                                "数据为空",
                                NetStateEnum.FAILED
                            )
                            return
                        }
                        // Only the first module's details are used. If that first entry is null,
                        // `!!` throws instead of reporting a failure.
                        val moduleDetailInfo: List<ModuleDetailInfo>? =
                            moduleInfo[0]!!.moduleDetailInfo
                        if (null == moduleDetailInfo || moduleDetailInfo.isEmpty()) {
                            mView.getShareModelListFailed(
                                "数据为空",
                                NetStateEnum.FAILED
                            )
                            return
                        }
                        // `toMutableList` gives the view its own copy of the detail list.
                        mView.getShareModelListSuccess(moduleDetailInfo.toMutableList())
                    } else {
                        mView.getShareModelListFailed(
                            "数据错误",
                            NetStateEnum.FAILED
                        )
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mView.getShareModelListFailed(
                        response?.exception?.message ?: "", NetStateEnum.FAILED
                    )
                }
            })
    }

    /**
     * Posts the caller's map unchanged as the JSON body, with no fields added and nothing logged,
     * to fetch share-poster data.
     */
    override fun getShareParamsData(paramMap: Map<String, String>) {
        OkGo.post<String>("https://mall.shop.example/mall/api/app/AppUserCommon/getSharePosterInfo")
            .tag("https://mall.shop.example/mall/api/app/AppUserCommon/getSharePosterInfo")
            .upJson(JsonUtil.parseMapToJson(paramMap))
            .headers(
                "Content-Type", "application/json").headers("Accept", "application/json"
            ).execute(object : StringCallback() {
                override fun onSuccess(response: com.lzy.okgo.model.Response<String>?) {
                    val responseStr = response!!.body()
                    val shareParamBean: ShareParamBean = JsonUtil.parseJsonToBean(
                        responseStr,
                        ShareParamBean::class.java
                    )
                    if (null != shareParamBean.errcode && shareParamBean.errcode == 10000) {
                        // The data object is passed to the view as-is. Unlike the other two
                        // requests, there is no empty check, because the data is a single object
                        // rather than a list.
                        val shareData = shareParamBean.data
                        if (null == shareData) {
                            mView.getShareParamsDataFailed(
                                "数据错误",
                                NetStateEnum.FAILED
                            )
                            return
                        }
                        mView.getShareParamsDataSuccess(shareData)
                    } else {
                        mView.getShareParamsDataFailed(
                            "数据错误",
                            NetStateEnum.FAILED
                        )
                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<String>?) {
                    mView.getShareParamsDataFailed(
                        response?.exception?.message ?: "", NetStateEnum.FAILED
                    )
                }
            })
    }

}
