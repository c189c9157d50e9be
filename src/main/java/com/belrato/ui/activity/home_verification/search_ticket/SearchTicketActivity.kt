/*
 * Collects coupon search filters and hands them back to the screen that launched this one. Each
 * picker field asks the presenter for its options, and a success callback then opens a selection
 * screen. Coupon type and scan results return through onActivityResult. Store and verifier picks
 * return as EventBus events of type 10045 and 10044. The fields below hold the comma-joined picks
 * until the query button puts them, with the typed text, into the launching intent, sets RESULT_OK
 * and finishes. The EventBus registration in onCreate must be matched by the unregistration in
 * onDestroy.
 */
package com.belrato.ui.activity.home_verification.search_ticket

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.belrato.R
import com.belrato.bean.activity.BasicSingleAndMoreBean
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.base.LTDBean
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.TextInputView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchTicketActivity : MVPBaseActivity<SearchTicketContract.SearchTicketView, SearchTicketPresenter>() ,
    SearchTicketContract.SearchTicketView{
    override fun getLayoutId(): Int = R.layout.activity_search_verification

    /**
     * onActivityResult compares ticketTypeRequestCode and scanRequestCode with the reply's request
     * code to tell which picker answered.
     */
    private var ticketTypeRequestCode = 1000 //券类型请求码
    private var ticketSelectStoreCode = 1002 //选择店铺请求码
    private var scanRequestCode = 1001 //扫码请求码
    private var verificationMemberCode = 1003 //核销员请求码

    /**
     * These hold the picks until the query button is pressed: ticketType holds the joined coupon
     * type titles, ticketId the joined store bmbh values and verificationId the joined verifier
     * bmmc values; each stays empty if the user never picks.
     */
    private var ticketType = ""
    private var ticketId = ""
    private var verificationMemberList = mutableListOf<LTDBean>() //核销员列表
    private var verificationId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration lets initRxBus receive picker events. It must stay paired with the
        // unregister in onDestroy, or the bus keeps a reference to the finished activity.
        EventBus.getDefault().register(this)
        //券类型搜索
       findViewById<TextInputView>(R.id.tIvKeywordSearch).setSelectEditClick {
            // The loading dialog stays up until ticketTypeSuccess or ticketTypeFailed hides it.
            showBasicLoading("")
            mPresenter.getTicketType()
        }

        //券编码扫码
        findViewById<TextInputView>(R.id.tLvTicketCode).setSelectPointClick {
            // Starts the scanner for a result. onActivityResult accepts its reply only when
            // resultCode is 1, not RESULT_OK.
            ARouter.getInstance().build("/erp/StatisticsSearchScanActivity").navigation(this, scanRequestCode)
        }

        //店铺搜索
        findViewById<TextInputView>(R.id.tLvStoreSearch).setSelectEditClick {
            showBasicLoading("")
            // The reply comes to ticketStoreSuccess, which opens a multi-select screen tagged with
            // pageType 10045.
            mPresenter.getTicketStore(user.userID, user.shopID)
        }
        findViewById<TextInputView>(R.id.tLvStoreSearch).setVisibility(View.VISIBLE)

        //核销员搜索
        findViewById<TextInputView>(R.id.tLvGuideSearch).setVisibility(View.VISIBLE)
        findViewById<TextInputView>(R.id.tLvGuideSearch).setSelectEditClick {
            showBasicLoading("")
            // The reply comes to verificationMemberSuccess, which opens the same selection screen
            // tagged with 10044.
            mPresenter.getVerificationMember(user.userID, user.shopID)
        }

        //查询按钮
        findViewById<SuperButton>(R.id.sButQuery).setOnClickListener { p0 ->
            val searchKeyword = findViewById<TextInputView>(R.id.tLvTicketSearch).getEditText()
            val searchNumber = findViewById<TextInputView>(R.id.tLvTicketCode).getEditText()
            val searchRemark = findViewById<TextInputView>(R.id.tLvRemarkSearch).getEditText()
            // The launcher reads these keys. Any picker left untouched sends an empty string.
            val bundle = Bundle().apply {
                putString("CouponTypeName", ticketType)
                putString("CouponName", searchKeyword)
                putString("QbarCode", searchNumber)
                putString("StoreId", ticketId)
                putString("SalesManId", verificationId)
                putString("Remark", searchRemark)
            }
            // The launching intent is reused, so its original extras travel back together with the
            // filters.
            val intent = intent
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Events arrive on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<Any>) {
        // Type 10044 carries verifier picks. For example, names A and B give verificationId "A,B",
        // and the same text is shown in the field.
        if (rxBusEvent.type == 10044) {
            val data = rxBusEvent.data as MutableList<ErpStoreNameBean>
            // An empty list leaves the previous selection and the field text unchanged.
            if(!data.isNullOrEmpty() && data.size > 0) {
                val sb = StringBuffer()
                val buffer = data.size.let {
                    for (i in 0 until it) {
                        // A comma follows every item except the last, so three items give "a,b,c".
                        if(i == data.size - 1) {
                            sb.append(data[i].bmmc)
                        } else
                            sb.append(data[i].bmmc).append(",")
                    }
                    sb
                }
                verificationId = sb.toString()
                findViewById<TextInputView>(R.id.tLvGuideSearch).setRightEditText(buffer.toString())
            }
        } else if(rxBusEvent.type == 10045) {
            val data = rxBusEvent.data as MutableList<ErpStoreNameBean>
            if(!data.isNullOrEmpty() && data.size > 0) {
                val sb = StringBuffer()
               val sbName =  StringBuffer()
                val buffer = data.size.let {
                    for (i in 0 until it) {
                        if(i == data.size - 1) {
                            sb.append(data[i].bmbh)
                            sbName.append(data[i].bmmc)
                        } else {
                            sb.append(data[i].bmbh).append(",")
                            sbName.append(data[i].bmmc).append(",")
                        }
                    }
                    sb
                }
                ticketId = sb.toString()
                findViewById<TextInputView>(R.id.tLvStoreSearch).setRightEditText(sbName.toString())
            }
        }
    }

    override fun ticketTypeSuccess(data: MutableList<String>?) {
        hideBaseLoadingDialog()
        val biserallist = mutableListOf<BasicSingleAndMoreBean>()
        // Each string becomes a selectable item with id "0". A null list throws here because of
        // !!.
        data!!.forEach {
            biserallist.add(
                BasicSingleAndMoreBean("0", it)
            )
        }
        val bundle = Bundle().apply {
            putBoolean("isSearch", false)
            // isMore allows multiple choices, and the chosen items come back under selectItemList
            // in onActivityResult.
            putBoolean("isMore", true)
            putSerializable("basicSingleAndMoreBean", biserallist as ArrayList<BasicSingleAndMoreBean>)
            putString("toolBarTitle", "选择券")
        }
        ARouter.getInstance()
            .build("/erp/SingleAndMoreSelect")
            .with(bundle)
            .navigation(this,ticketTypeRequestCode)
    }

    override fun ticketTypeFailed(failedText: String?, failedType: NetStateEnum?) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText ?: "券类型获取失败")
    }

    override fun ticketStoreSuccess(singleMoreList: MutableList<ErpStoreNameBean>) {
        hideBaseLoadingDialog()
        val bundle  = Bundle().apply {
            // The cast throws unless the list passed in is an ArrayList.
            putSerializable("biserialBean", singleMoreList as ArrayList<ErpStoreNameBean>)
            putString("signSelect", "more")
            putString("toolbarTitle", "选择店铺")
            // This value matches the event type that initRxBus handles as store picks.
            putInt("pageType", 10045)
        }
        ARouter.getInstance()
            .build("/erp/ErpSeasonClassSupplierActivity")
            .with(bundle)
            .navigation(this)
    }

    override fun ticketStoreFailed(failedText: String?, failedType: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText ?: "店铺信息获取失败")
    }

    override fun verificationMemberSuccess(resultList: MutableList<ErpStoreNameBean>) {
        hideBaseLoadingDialog()
        val bundle = Bundle().apply {
            putSerializable("biserialBean", resultList as ArrayList<ErpStoreNameBean>)
            putString("signSelect", "more")
            putString("toolbarTitle", "核销员")
            // This value matches the event type that initRxBus handles as verifier picks.
            putInt("pageType", 10044)
        }
        ARouter.getInstance()
            .build("/erp/ErpSeasonClassSupplierActivity")
            .with(bundle)
            .navigation(this)
    }

    override fun verificationMemberFailed(failedText: String?, failedType: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText ?: "核销员获取失败")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns early and leaves ticketType and the field unchanged.
        if(requestCode == ticketTypeRequestCode) {
            if(resultCode != Activity.RESULT_OK) return
            val stringBuild = StringBuffer()
            val bundle = data?.extras
            // With RESULT_OK, missing extras throw at !!. The item titles are joined with commas,
            // so X and Y become "X,Y".
            val result = bundle!!.getSerializable("selectItemList") as MutableList<BasicSingleAndMoreBean>
            result.size.let {
                for(i in 0 until it) {
                    if(i == result.size -1) stringBuild.append(result[i].itemTitle)
                    else stringBuild.append(result[i].itemTitle).append(",")
                }
            }
            ticketType = stringBuild.toString()
            findViewById<TextInputView>(R.id.tIvKeywordSearch).setRightEditText(stringBuild.toString())
        } else if(requestCode == scanRequestCode) {
            // The scanner signals success with resultCode 1. A missing spkhResult clears the field
            // to empty, and the query button reads that field.
            if (resultCode != 1) return
            val result = data!!.extras?.getString("spkhResult")
            findViewById<TextInputView>(R.id.tLvTicketCode).setRightEditText(result ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events reaching a destroyed activity whose views no longer
        // exist.
        EventBus.getDefault().unregister(this)
    }
}
