/*
 * Loads three lists for the ticket-search screen: coupon types by a parameterless GET, and stores
 * and member names by POSTs carrying the user and shop ids. Each request reads and parses the JSON
 * body on the io scheduler, switches to the main thread, and is routed through the view's
 * bindAutoDispose before a callback reaches mView. Each method hands back either a list through
 * its success callback or a message through its failed callback tagged EMPTY or FAILED. Stores and
 * member names are turned into ErpStoreNameBean with a pinyin copy of each name. The only state
 * the methods share is the inherited mView, so they can be called in any order or repeatedly.
 */
package com.belrato.ui.activity.home_verification.search_ticket

import com.github.promeg.pinyinhelper.Pinyin
import com.belrato.R
import com.belrato.bean.activity.SearchTicketBean
import com.belrato.bean.activity.StoreAndDeviceBean
import com.belrato.bean.activity.VerificationMemberBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.base.BasePresenterImpl
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchTicketPresenter: BasePresenterImpl<SearchTicketContract.SearchTicketView>(), SearchTicketContract.SearchTicketPresenter {


    /**
     * Succeeds only when errcode is 10000 and data.couponType holds at least one entry; any other
     * answer reaches ticketTypeFailed.
     */
    override fun getTicketType() {
        YHttp.getInstance()
            .requestGetRx("Api/AppCommon/GetCouponType")
            .subscribeOn(Schedulers.io())
            .map {
                // This map runs before observeOn, so reading the response body and parsing it both
                // stay off the main thread.
                JsonUtil.parseJsonToBean(it.string(), SearchTicketBean::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : NewBasicObserver<SearchTicketBean>(){
                override fun onNext(result: SearchTicketBean) {
                    if (result.errcode==10000) {
                        val couponType = result.data.couponType
                        // A well-formed answer with no entries is reported as EMPTY with the
                        // no-data text, so the view can tell "nothing found" apart from a failed
                        // request.
                        if (couponType!=null && couponType.size>0){
                            mView.ticketTypeSuccess(couponType)
                        }else{
                            mView.ticketTypeFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }else{
                        // A server-side error keeps the server's errmsg when present and falls
                        // back to the generic load-failed text otherwise.
                        mView.ticketTypeFailed(result.errmsg?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }
                }

                // Transport or observer failures end here; the code argument is ignored and a null
                // message becomes the generic load-failed text.
                override fun onDefeated(string: String?, code: Int) {
                    mView.ticketTypeFailed(string?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                }
            })
    }

    override fun getTicketStore(userId: String, shopId: String) {
        val map = mutableMapOf<String, Any>()
        map["UserId"] = userId
        map["ShopId"] = shopId
        // Version and ReqType are fixed, so only UserId and ShopId vary between calls.
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        YHttp.getInstance()
            .requestPostRx("Api/AppCommon/GetStoreAndDevice", map)
            .subscribeOn(Schedulers.io())
            .map {
                val string = it.string()
                JsonUtil.parseJsonToBean(string, StoreAndDeviceBean::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : NewBasicObserver<StoreAndDeviceBean>(){
                override fun onNext(result: StoreAndDeviceBean) {
                    if (result.errcode==10000) {
                        val dataBean = result.data
                        val deviceList = dataBean?.storeDeviceList
                        if (deviceList!=null && deviceList.size>0){
                            // Every device entry becomes one bean, in the server's order: bmmc
                            // takes the store name, bmbh the store code, and pingP the name's
                            // pinyin.
                            val mList = ArrayList<ErpStoreNameBean>()
                            deviceList.forEach {
                                val bean = ErpStoreNameBean()
                                bean.bmmc = it.strStoreName
                                bean.bmbh = it.strStoreCode
                                // The empty separator joins the syllables with nothing between
                                // them, so a two-character name gives its two syllables run
                                // together.
                                bean.pingP = Pinyin.toPinyin(it.strStoreName,"")
                                mList.add(bean)
                            }
                            mView.ticketStoreSuccess(mList)
                        }else{
                            mView.ticketStoreFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                        }
                    }else{
                        mView.ticketStoreFailed(result.errmsg?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                    }
                }

                override fun onDefeated(string: String?, code: Int) {
                    mView.ticketStoreFailed(string?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                }
            })
    }

    /**
     * Sends the same four-field body as getTicketStore, but to the member-list endpoint.
     */
    override fun getVerificationMember(userId: String, shopId: String) {
        val map = mutableMapOf<String, Any>()
        map["UserId"] = userId
        map["ShopId"] = shopId
        map["Version"] = "3.0"
        map["ReqType"] = "Android"
        YHttp.getInstance()
            .requestPostRx("Api/AppOrder/FindErpMemsList", map)
            .subscribeOn(Schedulers.io())
            .map {
                val string = it.string()
                JsonUtil.parseJsonToBean(string, VerificationMemberBean::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(object : NewBasicObserver<VerificationMemberBean>(){
                // As in the other two requests, only errcode 10000 counts as success, and a null
                // data falls through to the EMPTY branch.
                override fun onNext(result: VerificationMemberBean) {
                    if (result.errcode!=10000) {
                        mView.verificationMemberFailed(result.errmsg?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                        return
                    }
                    // Names are bare strings, so each bean gets only bmmc and pingP, and bmbh is
                    // left at whatever ErpStoreNameBean starts with.
                    val names = result.data?.names
                    if (names!=null &&names.size>0){
                        val mList = ArrayList<ErpStoreNameBean>()
                        names.forEach {
                            val bean = ErpStoreNameBean()
                            bean.bmmc = it
                            bean.pingP = Pinyin.toPinyin(it,"")
                            mList.add(bean)
                        }
                        mView.verificationMemberSuccess(mList)
                    }else{
                        mView.verificationMemberFailed(Utils.getString(R.string.no_data), NetStateEnum.EMPTY)
                    }
                }

                // Handles failures the same way as the other two requests: a null message becomes
                // the load-failed text with state FAILED.
                override fun onDefeated(string: String?, code: Int) {
                    mView.verificationMemberFailed(string?:Utils.getString(R.string.brvah_load_failed), NetStateEnum.FAILED)
                }
            })
    }


}
