/*
 * Lets the user pick one store for redeeming a coupon and hands the chosen DepartmentBean back to
 * the caller. newInstance starts the screen for a result and passes the coupon id. initView reads
 * that id and builds the list and search box. getErpSelectHXStore posts the id with the shop code
 * to fetch the stores. The response fills rawList, the full set, and searchList, the filtered copy
 * the adapter shows. Typing rebuilds searchList from rawList, and tapping a row returns that row
 * and closes the screen.
 */
package com.belrato.ui.activity.activity_common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.erp.bean.activity.DepartmentBean
import com.belrato.erp.bean.activity.TicketStoreBean
import com.belrato.ui.listener.TextWatcherListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * 选择erp核销门店页面
 */
class SelectErpStoreActivity : BasicActivity() {
    /**
     * Created in initView, and the item-click handler is attached right after, so the `!!` there
     * cannot fail.
     */
    private var storeAdapter: BaseQuickAdapter<DepartmentBean, BaseViewHolder>? = null
    /**
     * Backing list handed to the adapter, so click positions index into this list and not into
     * rawList.
     */
    private val searchList: MutableList<DepartmentBean> = ArrayList()
    /**
     * Every store from the successful response. The search filter only reads it, which is why
     * clearing the query can restore the full list.
     */
    private val rawList: MutableList<DepartmentBean> = ArrayList()
    /**
     * Sent as the couponid form field. It stays empty if the caller passed no ticket_coupon_id
     * extra.
     */
    private var couponid = ""

    override fun initData() {
        getErpSelectHXStore()
    }

    override fun initView() {
        // A missing extras bundle and a missing key both fall back to an empty string, so couponid
        // is never null.
        couponid = intent?.extras?.getString("ticket_coupon_id", "") ?: ""
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setTitleText("选择核销门店")

        findViewById<LinearLayout>(R.id.ll_select_user_no).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.rl_scan_image).visibility = View.GONE

        findViewById<LoadingPager>(R.id.ldp_base_recycle).setErrorView()
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setEmptyView("没有数据", R.mipmap.no_member)
        // LoadingPager states: 1 empty, 2 content, 3 error
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
        // Pull-to-refresh and load-more are both off, because the whole store list arrives from
        // one request.
        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_base_recycle).setEnableLoadMore(false)

        findViewById<RecyclerView>(R.id.recycle_base_activity).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_base_activity).addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(2f), Utils.getColor(R.color.color_F5F5F5)))

        storeAdapter = object :BaseQuickAdapter<DepartmentBean, BaseViewHolder>(R.layout.item_tag_select_user_layout, searchList){
            override fun convert(helper: BaseViewHolder, item: DepartmentBean) {
                helper.setGone(R.id.iv_select_item_tag, false)
                helper.setText(R.id.tv_title_tag,item.departmentName ?:"")
            }
        }
        findViewById<RecyclerView>(R.id.recycle_base_activity).adapter = storeAdapter
        // Returns result code 1 rather than RESULT_OK (-1), so the caller must test for 1. The key
        // is departmentId, but the value stored is the whole DepartmentBean.
        storeAdapter!!.setOnItemClickListener { adapter, view, position ->
            val departmentBean = searchList[position]
            val intent = Intent()
            val bundle = Bundle()
            bundle.putSerializable("departmentId",departmentBean)
            intent.putExtras(bundle)
            setResult(1,intent)
            finish()
        }


        // Filtering runs after each edit. An empty query copies all of rawList back. Otherwise it
        // keeps rows whose departmentName contains the text. The match is case-sensitive, so
        // typing North keeps North Gate but not north gate. No matches switch the pager to its
        // empty view.
        findViewById<EditText>(R.id.et_search_member_layout).addTextChangedListener(object :TextWatcherListener(){
            override fun afterTextChanged(s: Editable?) {
                val string = s.toString()
                if (TextUtils.isEmpty(string)){
                    searchList.clear()
                    searchList.addAll(rawList)
                    storeAdapter?.notifyDataSetChanged()
                    findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                } else {
                    searchList.clear()
                    for (data in rawList) {
                        val title = data.departmentName
                        if (title.contains(string)) searchList.add(data)
                    }
                    storeAdapter?.notifyDataSetChanged()
                    if (searchList.size == 0) findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(1)
                    else findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.select_erp_activity
    }

    /**
     * Shows a loading dialog, then posts the fields in insertion order (a LinkedHashMap) and logs
     * them as JSON. The body is read and parsed on an IO thread and the result is delivered on the
     * main thread. AutoDispose drops the subscription at ON_DESTROY, so no callback touches the
     * views of a destroyed activity.
     */
    private fun getErpSelectHXStore(){
        showBasicLoading("")
        val params = LinkedHashMap<String, String>()
        params["couponid"] = couponid
        params["shopcode"] = user.shopID
        params["Version"] = "3.0"
        params["ReqType"] = "Android"
        LogUtils.d(JsonUtil.parseMapToJson(params))
        YHttp.getInstance()
            .requestPostRx("Api/AppOrder/SelectHXStore", params)
            .subscribeOn(Schedulers.io())
            .map { responseBody: ResponseBody -> JsonUtil.parseJsonToBean(responseBody.string(),
                TicketStoreBean::class.java) }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(object : NewBasicObserver<TicketStoreBean>(){
                override fun onNext(result: TicketStoreBean) {
                    hideBaseLoadingDialog()
                    // Only errcode 10000 counts as success. Any other code shows the error view,
                    // even if data came back. A successful list is appended to rawList and copied
                    // into searchList.
                    if (result.errcode == 10000){
                        val data = result.data
                        if (data != null && data.size > 0){
                            rawList.addAll(data)
                            searchList.addAll(rawList)
                            storeAdapter?.notifyDataSetChanged()
                            findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                        } else {
                            findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(1)
                        }
                    } else {
                        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(3)
                    }
                }

                // Failure callback of NewBasicObserver. Like onNext, it hides the loading dialog,
                // and then it shows the error view.
                override fun onDefeated(message: String?, code: Int) {
                    hideBaseLoadingDialog()
                    findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(3)
                }
            })
    }

    companion object{
        const val SELECT_ERP_REQUEST_CODE = 2100
        /**
         * Starts this screen with startActivityForResult using the given request code. The
         * couponid is stored under ticket_coupon_id, the key initView reads.
         */
        fun newInstance(context: Activity, request_code: Int, couponid: String){
            val intent = Intent(context, SelectErpStoreActivity::class.java)
            val bundle = Bundle()
            bundle.putString("ticket_coupon_id", couponid)
            intent.putExtras(bundle)
            context.startActivityForResult(intent,request_code)
        }
    }
}
