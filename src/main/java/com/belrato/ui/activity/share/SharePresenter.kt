/*
 * Loads the data the share screen needs and hands each result to mView. The four session methods
 * call ServiceManager services with the fixed version "3.0" and platform "Android". Their
 * subscriptions are bound to the view's auto-dispose scope, and each reports either a non-empty
 * list or an EMPTY/FAILED state. The two share-list methods build a form-parameter map from
 * DBUserInfo, log it without the token, post it with OkGo to one gateway URL and parse the body
 * into ShareModelBean. The presenter keeps no fields of its own, and results go straight to mView.
 */
package com.belrato.ui.activity.share

import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.alrevel.service.bean.activity.SessionTicketBean
import com.alrevel.service.http.manager.ServiceManager
import com.belrato.R
import com.belrato.bean.activity.ShareModelBean
import com.belrato.utlis.DeviceInfoTools
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.uber.autodispose.ObservableSubscribeProxy
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.db.DBUserInfo
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis

open class SharePresenter : BasePresenterImpl<ShareContract.ShareView>(), ShareContract.SharePresenter {

    /**
     * Only a non-empty templates list reaches sessionTemplatesSuccess. A null response, null data
     * or an empty list become sessionTemplatesFailed with EMPTY, and an error reported by
     * BaseResponseObserver becomes FAILED.
     */
    override fun getSessionTemplates( userId: String,shopId: String) {
        ServiceManager.createService().getSessionTemplate(userId,shopId,"3.0","Android")
                .compose(RxJavaUtlis.setThread())
                .`as`<ObservableSubscribeProxy<BaseResponse<SessionTemplatesBean>>>(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionTemplatesBean>>() {
                    override fun onSuccess(baseRes: BaseResponse<SessionTemplatesBean>?) {
                        val templates = baseRes?.data?.templates
                        if (templates != null && templates.size > 0) {
                            mView.sessionTemplatesSuccess(templates)
                        } else {
                            mView.sessionTemplatesFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(defString: String?, errorIndex: Int) {
                        // defString may be null. In that case the data_failed resource string is
                        // shown instead.
                        mView.sessionTemplatesFailed(defString ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED)
                    }
                })
    }

    /**
     * Uses the same parameters, request and response checks as getShareModelList, and only the
     * view callbacks differ. A change to parsing or validation has to be made in both methods.
     */
    override fun getShareDestinationList(service: String,userInfo: DBUserInfo) {
        val paramsMap = HashMap<String, String>()
        paramsMap["service"] = service
        paramsMap["version"] = "1.0"
        // orgID, shopID, userID and token come straight from the stored user record.
        paramsMap["jds_org_id"] = userInfo.orgID
        paramsMap["mch_id"] = userInfo.shopID
        paramsMap["user_id"] = userInfo.userID
        paramsMap["m_user_id"] = ""
        paramsMap["token"] = userInfo.token
        // The device information is built from the application context, not from the view.
        paramsMap["device_inf"] = DeviceInfoTools.getDeviceInf(Utils.getContext())

        // the token is left out of the logged parameters
        LogUtils.d(JsonUtil.parseMapToJson(HashMap(paramsMap).apply { remove("token") }))

        // Tagging the request with its URL lets it be cancelled by that tag. getShareModelList
        // uses the same tag, so cancelling by it stops both requests.
        OkGo.post<String>("https://open.app.api.gateway.example:449/api/appmodule/gateway")
                .tag("https://open.app.api.gateway.example:449/api/appmodule/gateway")
                .params(paramsMap)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val baseBean = response!!.body()
                        // The string body is parsed and cast to ShareModelBean. The checks that
                        // follow go from the outer object inward, and each missing level stops
                        // with its own message.
                        val shareModelBean = JsonUtil.parseJsonToBean(baseBean, ShareModelBean::class.java) as ShareModelBean
                        // Any errcode other than 10000, including a missing one, is treated as a
                        // failed response, and no data is read.
                        if (shareModelBean.errcode == null || shareModelBean.errcode != 10000) {
                            mView.getShareDestinationListFailed("数据错误", NetStateEnum.FAILED)
                            return
                        }

                        val data = shareModelBean.data
                        if (data == null) {
                            mView.getShareDestinationListFailed("数据错误", NetStateEnum.FAILED)
                            return
                        }

                        // Only the first moduleInfo entry is used. For example, two entries with 3
                        // and 5 detail items deliver the 3 items of the first entry.
                        val moduleInfo = data.moduleInfo
                        if (moduleInfo.isNullOrEmpty()) {
                            // Here an empty result is reported as FAILED, not EMPTY as in the
                            // session methods.
                            mView.getShareDestinationListFailed("数据为空", NetStateEnum.FAILED)
                            return
                        }
                        val moduleDetailInfo = moduleInfo[0].moduleDetailInfo
                        if (moduleDetailInfo.isNullOrEmpty()) {
                            mView.getShareDestinationListFailed("数据为空", NetStateEnum.FAILED)
                            return
                        }

                        mView.getShareDestinationListSuccess(moduleDetailInfo)
                    }

                    // Transport or HTTP errors pass on the exception's message. An empty text is
                    // sent when there is no exception or no message.
                    override fun onError(response: Response<String>?) {
                        val errText: String
                        if (response?.exception != null) {
                            errText = response.exception.message ?: ""
                        } else {
                            errText = ""
                        }

                        mView.getShareDestinationListFailed(errText, NetStateEnum.FAILED)
                    }
                })
    }

    /**
     * Reports through the shared getSessionSelectFailed with NetStateEnum.one as the marker for
     * this request. An empty or missing list gives EMPTY, and an observer error gives FAILED.
     */
    override fun getSessionH5Data( shopId: String) {
        ServiceManager.createService().getSessionH5(shopId,"3.0","Android")
                .compose(RxJavaUtlis.setThread())
                .`as`<ObservableSubscribeProxy<BaseResponse<SessionH5Bean>>>(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionH5Bean>>() {
                    override fun onSuccess(baseRes: BaseResponse<SessionH5Bean>?) {
                        val msgHtmls = baseRes?.data?.msgHtmls
                        if (msgHtmls != null && msgHtmls.size > 0) {
                            mView.sessionH5Success(msgHtmls)
                        } else {
                            mView.getSessionSelectFailed("没有发现H5数据", NetStateEnum.EMPTY, NetStateEnum.one)
                        }
                    }

                    override fun onDefeated(defString: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(defString ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.one)
                    }
                })
    }

    /**
     * Follows the same pattern as getSessionH5Data, with NetStateEnum.two as the marker and
     * cardList as the result.
     */
    override fun getSessionMemberCard( shopId: String,userId: String) {
        ServiceManager.createService().getSessionMemberCard(shopId,userId,"3.0","Android")
                .compose(RxJavaUtlis.setThread())
                .`as`<ObservableSubscribeProxy<BaseResponse<SessionMemberCardBean>>>(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionMemberCardBean>>() {
                    override fun onSuccess(baseRes: BaseResponse<SessionMemberCardBean>?) {
                        val cardList = baseRes?.data?.cardList
                        if (cardList != null && cardList.size > 0) {
                            mView.sessionMemberCard(cardList)
                        } else {
                            mView.getSessionSelectFailed("没有会员卡信息", NetStateEnum.EMPTY, NetStateEnum.two)
                        }
                    }

                    override fun onDefeated(defString: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(defString ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.two)
                    }
                })
    }

    /**
     * Follows the same pattern, with NetStateEnum.three as the marker. The response's couponList
     * is what sessionTicket receives.
     */
    override fun getSessionTicket( shopId: String) {
        ServiceManager.createService().getSessionTicket(shopId,"3.0","Android")
                .compose(RxJavaUtlis.setThread())
                .`as`<ObservableSubscribeProxy<BaseResponse<SessionTicketBean>>>(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionTicketBean>>() {
                    override fun onSuccess(baseRes: BaseResponse<SessionTicketBean>?) {
                        val couponList = baseRes?.data?.couponList
                        if (couponList != null && couponList.size > 0) {
                            mView.sessionTicket(couponList)
                        } else {
                            mView.getSessionSelectFailed("没有优惠券", NetStateEnum.EMPTY, NetStateEnum.three)
                        }
                    }

                    override fun onDefeated(defString: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(defString ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.three)
                    }
                })
    }

    /**
     * Posts the user's org, shop, user id, token and device information to the gateway together
     * with the requested service name. The first module's detail list is handed to
     * getShareModelListSuccess, and every other outcome goes to getShareModelListFailed with
     * FAILED.
     */
    override fun getShareModelList( service: String,userInfo: DBUserInfo) {
        val paramsMap = HashMap<String, String>()
        paramsMap["service"] = service
        paramsMap["version"] = "1.0"
        paramsMap["jds_org_id"] = userInfo.orgID
        paramsMap["mch_id"] = userInfo.shopID
        paramsMap["user_id"] = userInfo.userID
        paramsMap["m_user_id"] = ""
        paramsMap["token"] = userInfo.token
        // The device information is built from the application context, so the call does not
        // depend on the view being a Context.
        paramsMap["device_inf"] = DeviceInfoTools.getDeviceInf(Utils.getContext())

        // the token is left out of the logged parameters
        LogUtils.d(JsonUtil.parseMapToJson(HashMap(paramsMap).apply { remove("token") }))

        OkGo.post<String>("https://open.app.api.gateway.example:449/api/appmodule/gateway")
                .tag("https://open.app.api.gateway.example:449/api/appmodule/gateway")
                .params(paramsMap)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val baseBean = response!!.body()
                        val shareModelBean = JsonUtil.parseJsonToBean(baseBean, ShareModelBean::class.java) as ShareModelBean
                        // An errcode of null, or any value other than 10000, ends the request here
                        // with a fixed error text.
                        if (shareModelBean.errcode == null || shareModelBean.errcode != 10000) {
                            mView.getShareModelListFailed("数据错误", NetStateEnum.FAILED)
                            return
                        }

                        val data = shareModelBean.data
                        if (data == null) {
                            mView.getShareModelListFailed("数据错误", NetStateEnum.FAILED)
                            return
                        }

                        val moduleInfo = data.moduleInfo
                        // isNullOrEmpty covers both a missing array and one with no entries, so
                        // moduleInfo[0] below is always in range.
                        if (moduleInfo.isNullOrEmpty()) {
                            mView.getShareModelListFailed("数据为空", NetStateEnum.FAILED)
                            return
                        }
                        // Only the first module's details are shown. Detail lists of later modules
                        // in the response are ignored.
                        val moduleDetailInfo = moduleInfo[0].moduleDetailInfo
                        // An empty detail list is reported as FAILED, not EMPTY, so the view gets
                        // no separate empty state from this request.
                        if (moduleDetailInfo.isNullOrEmpty()) {
                            mView.getShareModelListFailed("数据为空", NetStateEnum.FAILED)
                            return
                        }

                        mView.getShareModelListSuccess(moduleDetailInfo)
                    }

                    // A missing exception or message yields an empty error text, which the view
                    // receives as is with FAILED.
                    override fun onError(response: Response<String>?) {
                        val errText: String
                        if (response?.exception != null) {
                            errText = response.exception.message ?: ""
                        } else {
                            errText = ""
                        }

                        mView.getShareModelListFailed(errText, NetStateEnum.FAILED)
                    }
                })

    }
}
