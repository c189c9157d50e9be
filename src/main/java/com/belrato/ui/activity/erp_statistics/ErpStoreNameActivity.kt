/*
 * Loads the store-name list from the ERP service, converts each store name to uppercase pinyin,
 * sorts the list and shows it in a RecyclerView with a letter header at the start of each group.
 * The shared listData list feeds the adapter, the quick index bar and the click handler. The
 * request is started in onCreate, and its success callback appends the sorted beans to listData
 * and refreshes the adapter. Tapping a letter in the side bar scrolls to the first row whose
 * pinyin starts with it. Tapping a row posts the chosen bean through EventBus and closes the
 * screen.
 */
package com.belrato.ui.activity.erp_statistics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.promeg.pinyinhelper.Pinyin
import com.belrato.R
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.QuickIndexBar
import com.cybevo.common.weight.recycle.RecycleViewDivider
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class ErpStoreNameActivity : BasicActivity() {

    /**
     * Starts empty and only grows through getStoreNameSuccess. The same list is handed to the
     * adapter, so the rows, the index bar and the click handler all index into one list.
     */
    var listData: MutableList<ErpStoreNameBean>? = ArrayList()

    /**adapter**/
    private var storeNameAdapter: BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>? = null

    /**
     * Created in initRecycleView. The index bar listener dereferences it, so it must be set before
     * any letter is tapped.
     */
    private var linearLayoutManager: LinearLayoutManager? = null


    override fun getLayoutId(): Int = R.layout.activity_erp_store_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val erpToken = erpToken
        val entid = entid
        val dataid = dataid
        val sqlid = "JDS001001"
        val zgh = zgh
        // The request runs asynchronously. Its success path dereferences storeNameAdapter, which
        // is assigned by initRecycleView on the next line.
        getErpStoreName(erpToken, entid, dataid, sqlid, zgh)

        /**初始化adapter**/
        initRecycleView()


        /**首字母点击**/
        val quickIndexBar = findViewById<View>(R.id.QIBErpStoreName) as QuickIndexBar
        quickIndexBar.setOnWordChangeListener(object : QuickIndexBar.OnWordChangeListener {
            override fun onWordChange(word: String?) {
                if ("#" != word) {
                    for (bean in listData!!) {
                        // Matches the tapped index letter against the first character of the
                        // uppercased pinyin, so only A–Z letters can match; a bean whose pingP is
                        // null or empty never matches.
                        if (word == (bean.pingP ?: "").take(1)) {
                            // Offset 0 puts the first matching row at the top of the list. If no
                            // row starts with the letter, the loop ends without scrolling.
                            linearLayoutManager!!.scrollToPositionWithOffset(listData!!.indexOf(bean), 0)
                            linearLayoutManager!!.stackFromEnd = true
                            break
                        }
                    }
                } else {
                    // "#" has no matching rows of its own, so it jumps to the top of the list.
                    linearLayoutManager!!.scrollToPositionWithOffset(0, 0)
                    linearLayoutManager!!.stackFromEnd = true
                }
            }

        })
    }


    private fun initRecycleView() {
        //设置布局管理器
        linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.RecycleStoreName).layoutManager = linearLayoutManager
        //添加分割线
        findViewById<RecyclerView>(R.id.RecycleStoreName).addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5F), Utils.getColor(R.color.color_E5E5E5)))

        /**初始化Adapter**/
        storeNameAdapter = object : BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>(R.layout.item_erp_store_select, listData) {
            override fun convert(holder: BaseViewHolder, item: ErpStoreNameBean) {
                // Rows are read from listData by this position rather than from item, so the
                // header decision can also look at the previous row.
                val position = holder.layoutPosition

                val tvListTitle = holder.getView<TextView>(R.id.TvListTitle)
                val tvStoreName = holder.getView<TextView>(R.id.TvNameTitle)

                val spell = listData!![position].pingP

                // A null or empty pingP falls back to "#", so the row is grouped with the other
                // non-letter names.
                val firstPinyin = (spell ?: "").take(1).ifEmpty { "#" }
                val firstAscii = StringUtils.stringToAscii(firstPinyin)
                val firstStr: String
                // Only A–Z first letters get group headers. For example, rows BAOTOU, BEIJING,
                // CHANGSHA show headers B, none, C, because each row's first letter is compared
                // with the row above.
                when (firstAscii.toInt()) {
                    in 65..90 -> {
                        //如果当前显示的标签的首字母与上一个显示标签的首字母不同就显示标签;
                        if (position == 0) {//第一个总是显示标签
                            tvListTitle.visibility = View.VISIBLE
                        } else {
                            if (firstPinyin == (listData!![position - 1].pingP
                                            ?: "").take(1)) {
                                tvListTitle.visibility = View.GONE
                            } else {
                                tvListTitle.visibility = View.VISIBLE
                            }
                        }
                        firstStr = firstPinyin
                        tvListTitle.text = firstStr
                    }
                    else -> if (position == 0){
                        tvListTitle.text = "#"
                        tvListTitle.visibility= View.VISIBLE
                    }else{
                        firstStr = firstPinyin
                        tvListTitle.text = firstStr
                        tvListTitle.visibility = View.GONE
                    }
                }
                tvStoreName.text = listData!![position].bmmc
            }
        }

        //绑定Adapter
        findViewById<RecyclerView>(R.id.RecycleStoreName).adapter = storeNameAdapter

        //Item点击事件
        storeNameAdapter!!.setOnItemClickListener { _, _, position ->
            val storeNameBean = listData!![position]
            // The event carries the selected bean and its list position; the screen then closes so
            // the receiver handles the choice.
            EventBus.getDefault().post(RxBusEvent(storeNameBean, 10035, position))
            finish()
        }
    }


    /**
     * 获取门店名称数据
     * */
    private fun getErpStoreName(token: String, entid: String, dataid: String, sqlid: String, zgh: String) {
        // The loading dialog is hidden in both onSuccess and onDefeated.
        showBasicLoading("")
        ErpWorkManager.createService().getErpStoreName(token, entid, dataid, sqlid, zgh)

                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpStoreNameBean>>>() {

                    override fun onSuccess(result: ErpResponse<List<ErpStoreNameBean>>?) {
                        hideBaseLoadingDialog()
                        val data = result!!.data as MutableList<ErpStoreNameBean>
                        if (data.isNotEmpty()) {
                            //转全拼
                            for (bean in data) {
                                if (bean.bmmc != null) {
                                    // The name is uppercased before conversion and joined with no
                                    // separator, so pingP starts with the uppercase letter the
                                    // index bar and headers compare against. Beans with a null
                                    // bmmc keep their existing pingP.
                                    val pinyin = Pinyin.toPinyin((bean.bmmc ?: "").toUpperCase(), "")
                                    bean.pingP = pinyin
                                }
                            }
                            //排序
                            LogUtils.d("--------排序前" + data.size)
                            // Sorting uses the bean's own natural ordering. Grouping only works if
                            // equal first letters end up adjacent, because headers and index
                            // lookup both assume that.
                            data.sort()
                            LogUtils.d("--------排序后" + data.size)
                            getStoreNameSuccess(data)
                        } else {
                            // An empty reply is treated like a failure and only produces a toast.
                            onError("没有获取到数据", 0, false, 0)
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        hideBaseLoadingDialog()
                        onError(errorMsg!!, errorIndex, false, 0)
                    }
                })
    }

    /**
     * 获取门店名称接口返回数据
     * */
    private fun getStoreNameSuccess(dataS: List<ErpStoreNameBean>) {
        LogUtils.d("--------接收到的数据" + dataS.size)
        // The beans are appended, not swapped in, and notifyDataSetChanged redraws every row so
        // the header visibility is recomputed.
        listData!!.addAll(dataS)
        storeNameAdapter!!.notifyDataSetChanged()
    }

    /**
     * type = 0 为获取门店接口
     * */
    private fun onError(errorMsg: String, errorIndex: Int, isRefresh: Boolean, type: Int) {
        // Only errorMsg is used; the message is shown as a toast and the list stays as it was.
        ToastTools.showToast(errorMsg)
    }


    companion object {
        fun newIntent(context: Context) {
            // Starts the screen with no extras; the request parameters come from the activity's
            // own erpToken, entid, dataid and zgh values.
            context.startActivity(Intent(context, ErpStoreNameActivity::class.java))
        }
    }
}
