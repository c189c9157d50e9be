/*
 * Turns the chat screen's requests into network calls and reports each outcome back to the view
 * through paired success and failure callbacks. Most methods follow one path: build the call with
 * ServiceManager.createService(), move threads with RxJavaUtlis.setThread(), tie it to the view's
 * lifecycle with bindAutoDispose(), then map the reply. Usable data goes to the success callback,
 * absent or empty data to a failure tagged EMPTY or MAN_MADE, and a failed request to a failure
 * tagged FAILED with the server text or a local fallback string. The H5, member-card and coupon
 * lookups share one failure callback and are told apart by NetStateEnum.one, two and three. Text
 * messages are posted as JSON through OkGo instead, and images are uploaded as a multipart form.
 */
package com.alrevel.service.ui.presenter

import com.alrevel.service.R
import com.alrevel.service.bean.activity.CustomStatusBean
import com.alrevel.service.bean.activity.MemberSessionListBean
import com.alrevel.service.bean.activity.ServiceImageBean
import com.alrevel.service.bean.activity.ServiceStateBean
import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.alrevel.service.bean.activity.SessionTicketBean
import com.alrevel.service.http.api.ServiceApi
import com.alrevel.service.http.manager.ServiceManager
import com.alrevel.service.ui.contract.ServiceSessionContract
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.base.BaseSuccessBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.https.http.BaseResponse
import com.cybevo.common.https.http.BaseResponseObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.net.ThreadUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Keeps no state of its own beyond the inherited mView. Every Rx-based method dereferences mView
 * when it subscribes, so a view must already be attached before any of these methods is called.
 */
class ServiceSessionPresenter : BasePresenterImpl<ServiceSessionContract.ServiceSessionView>(), ServiceSessionContract.ServiceSessionPresenter {

    /**
     * The view gets whatever isUsing holds. If data or isUsing is null, it gets a MAN_MADE failure
     * with the update_service_state_failed text, and a failed request gets FAILED with the server
     * message or that same text.
     */
    override fun alterServiceState(userId: String, shopId: String, type: String) {
        ServiceManager.createService().alterServiceStart(userId, shopId, type, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<ServiceStateBean>>() {
                    override fun onSuccess(t: BaseResponse<ServiceStateBean>?) {
                        val data = t?.data
                        val integer = data?.isUsing
                        if (integer != null) {
                            mView.alterStateSuccess(integer)
                        } else {
                            mView.alterStateFailed(Utils.getString(R.string.update_service_state_failed), NetStateEnum.MAN_MADE)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.alterStateFailed(s ?: Utils.getString(R.string.update_service_state_failed), NetStateEnum.FAILED)
                    }

                })
    }

    /**
     * position is not sent to the server. It only comes back in canServiceMember, so the view can
     * match the reply to the row that asked.
     */
    override fun findCustomStatus(userId: String, shopId: String, openId: String, customId: String, position: Int) {
        LogUtils.d("---userId---${userId}---shopId---${shopId}---openId---${openId}---customId---${customId}")
        ServiceManager.createService().findCustomStatus(userId, shopId, openId, customId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<CustomStatusBean>>() {
                    override fun onSuccess(t: BaseResponse<CustomStatusBean>?) {
                        val data = t?.data
                        // Only the exact string "false" blocks the member. Any other value,
                        // including a null isService or a null data, falls through to the allowed
                        // branch.
                        if (data?.isService == "false") {//不能接待
                            mView.getCustomStatusFailed(data.msg, NetStateEnum.MAN_MADE)
                        } else {//可以接待
                            // If data or its customId is null, the view receives -1. A caller that
                            // opens a session from this id has to handle that value.
                            mView.canServiceMember(position, data?.customId ?: -1)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.getCustomStatusFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED)
                    }

                })
    }

    override fun getMemberSessionList(customId: String, page: Int, isRefresh: Boolean) {
        // page is sent as text, and the page size always comes from Constant.CONSTANT_PAGE_NUM, so
        // every page asks for the same number of rows.
        ServiceManager.createService().getMemberSessionList(customId, "3.0", "Android", page.toString(), Constant.CONSTANT_PAGE_NUM.toString())
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<MutableList<MemberSessionListBean>>>() {
                    override fun onSuccess(t: BaseResponse<MutableList<MemberSessionListBean>>?) {
                        // An empty list counts as a failure tagged EMPTY, not a success. For
                        // example, asking for page 4 when only 3 pages exist ends in
                        // memberSessionListFailed with page 4 and the same isRefresh flag.
                        if (t?.data != null && t.data.size > 0) {
                            mView.memberSessionListSuccess(t.data, isRefresh)
                        } else {
                            mView.memberSessionListFailed("聊天记录获取为空", NetStateEnum.EMPTY, page, isRefresh)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.memberSessionListFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, page, isRefresh)
                    }

                })
    }

    /**
     * Runs fire-and-forget. Both callbacks are empty, so the view is never told whether the read
     * mark was stored, but the call is still disposed with the view.
     */
    override fun updateMarkRead(userId: String, shopId: String, customId: String) {
        ServiceManager.createService().updateMarkRead(userId, shopId, customId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<BaseSuccessBean>>() {
                    override fun onSuccess(t: BaseResponse<BaseSuccessBean>?) {

                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                    }

                })
    }

    override fun getSessionTemplates(userId: String, shopId: String) {
        ServiceManager.createService().getSessionTemplate(userId, shopId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionTemplatesBean>>() {
                    override fun onSuccess(t: BaseResponse<SessionTemplatesBean>?) {
                        val data = t?.data
                        val templates = data?.templates
                        // A null or zero-size templates list reports EMPTY with the no_data
                        // string, so the view sees "no templates" the same way whether data or
                        // only the list is missing.
                        if (templates != null && templates.size > 0) {
                            mView.sessionTemplatesSuccess(templates)
                        } else {
                            mView.sessionTemplatesFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.sessionTemplatesFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED)
                    }

                })
    }

    /**
     * Feeds the first of the three session pickers. Both of its failure paths carry
     * NetStateEnum.one so the view knows which picker to reset.
     */
    override fun getSessionH5Data(shopId: String) {
        ServiceManager.createService().getSessionH5(shopId, "3.0", "Android")
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionH5Bean>>() {
                    override fun onSuccess(t: BaseResponse<SessionH5Bean>?) {
                        val data = t?.data
                        val msgHtmls = data?.msgHtmls
                        if (msgHtmls != null && msgHtmls.size > 0) {
                            mView.sessionH5Success(msgHtmls)
                        } else {
                            // The empty-case text here is a hard-coded literal rather than a
                            // string resource, unlike the failure path below it.
                            mView.getSessionSelectFailed("没有发现H5数据", NetStateEnum.EMPTY, NetStateEnum.one)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.one)
                    }

                })
    }

    override fun getSessionMemberCard(shopId: String, userId: String) {
        // shopId and userId are forwarded in the same order they arrive, and failures are tagged
        // NetStateEnum.two.
        ServiceManager.createService().getSessionMemberCard(shopId, userId, "3.0", "Android").compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionMemberCardBean>>() {
                    override fun onSuccess(t: BaseResponse<SessionMemberCardBean>?) {
                        val data = t?.data
                        val cardList = data?.cardList
                        if (cardList != null && cardList.size > 0) {
                            mView.sessionMemberCard(cardList)
                        } else {
                            mView.getSessionSelectFailed("没有会员卡信息", NetStateEnum.EMPTY, NetStateEnum.two)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.two)
                    }

                })
    }

    override fun getSessionTicket(shopId: String) {
        // Failures are tagged NetStateEnum.three. An empty couponList is reported as EMPTY rather
        // than as success.
        ServiceManager.createService().getSessionTicket(shopId, "3.0", "Android").compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<SessionTicketBean>>() {
                    override fun onSuccess(t: BaseResponse<SessionTicketBean>?) {
                        val data = t?.data
                        val couponList = data?.couponList
                        if (couponList != null && couponList.size > 0) {
                            mView.sessionTicket(couponList)
                        } else {
                            mView.getSessionSelectFailed("没有优惠券", NetStateEnum.EMPTY, NetStateEnum.three)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.getSessionSelectFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, NetStateEnum.three)
                    }
                })
    }

    /**
     * map becomes the JSON request body as it stands. sendMessage is handed back unchanged in
     * every outcome, so the view can mark that exact message as sent or failed.
     */
    override fun sendServiceSession(map: MutableMap<String, Any>, sendMessage: MemberSessionListBean) {
        // This request goes through OkGo, not the Rx service, so it is not bound to the view's
        // lifecycle. Callbacks can arrive after the view has gone, which is why every path below
        // checks mView again.
        val url = "https://open.common.api.example:444/" + ServiceApi.sendServiceSession
        // The request is tagged with its own URL. Any cancel-by-tag call in OkGo would therefore
        // cancel every pending send at once, because they all share that tag.
        OkGo.post<String>(url).tag(url).upJson(JsonUtil.parseMapToJson(map))
                .headers("Content-Type","application/json").headers("Accept","application/json")
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        val body = response!!.body()
                        // The body is parsed as BaseSuccessBean, and only errcode 10000 counts as
                        // delivered. Any other code, for example 40001, reports errmsg, or the
                        // local fallback text when errmsg is null.
                        val bean = JsonUtil.parseJsonToBean(body, BaseSuccessBean::class.java)
                        if (bean.errcode == 10000) {
                            ThreadUtils.runOnMainThread {
                                if (mView == null) return@runOnMainThread
                                mView.sendServiceSuccess(sendMessage)
                            }
                        } else {
                            ThreadUtils.runOnMainThread {
                                if (mView == null) return@runOnMainThread
                                mView.sendServiceFailed(bean.errmsg ?: "发送失败", NetStateEnum.FAILED, sendMessage)
                            }
                        }
                    }

                    // Reached when the request itself fails rather than when the server rejects
                    // it. The response's message is shown if there is one, otherwise the same
                    // fallback text.
                    override fun onError(response: Response<String>?) {
                        ThreadUtils.runOnMainThread {
                            if (mView == null) return@runOnMainThread
                            mView.sendServiceFailed(response?.message() ?: "发送失败", NetStateEnum.FAILED, sendMessage)
                        }
                    }

                })
    }

    /**
     * The file at imagePath is read into a part named "image" carrying the file's own name. The
     * upload needs that file to exist and be readable when the request body is written.
     */
    override fun sendImageService(imagePath: String, shopId: String, sendMessage: MemberSessionListBean) {
        val file = File(imagePath)
        val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val part = MultipartBody.Part.createFormData("image", file.name, fileBody)
        //非文件参数使用RequestBody进行包装
        val requestId = RequestBody.create(MediaType.parse("multipart/form-data"), shopId)
        val version = RequestBody.create(MediaType.parse("multipart/form-data"), "3.0")
        val name = RequestBody.create(MediaType.parse("multipart/form-data"), "Android")
        // The four arguments are sent in the order the service method expects: the image part
        // first, then the shop id, the fixed version text and the platform text.
        ServiceManager.createService().sendServiceImage(part, requestId, version, name)
                .compose(RxJavaUtlis.setThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(object : BaseResponseObserver<BaseResponse<ServiceImageBean>>() {
                    override fun onSuccess(t: BaseResponse<ServiceImageBean>?) {
                        val data = t?.data
                        // A successful reply with null data is reported as FAILED with data_failed
                        // rather than EMPTY, because a sent image must come back with data for the
                        // view to use.
                        if (data != null) {
                            mView.sendImageSuccess(data, sendMessage)
                        } else {
                            mView.sendImageFailed(Utils.getString(R.string.data_failed), NetStateEnum.FAILED, sendMessage)
                        }
                    }

                    override fun onDefeated(s: String?, errorIndex: Int) {
                        mView.sendImageFailed(s ?: Utils.getString(R.string.data_failed), NetStateEnum.FAILED, sendMessage)
                    }

                })

    }
}
