/*
 * Loads store statistics for one department code and filter, and shows one card per record with a
 * four-column grid of contribution rate, repurchase rate, new members and retail amount.
 * newInstance packs the code, filter and page type into arguments. onLazyLoad reads them, builds
 * the load layout and adapter, then calls getNetData. getNetData sends the map built by getNetMap
 * and, on success, keeps only the records that match pageType before refreshing storeList, the
 * list the adapter shares. The load layout is set to state 2 when rows are shown, 1 when none
 * remain and 3 on failure.
 */
package com.belrato.ui.fragment.erp_statistics

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.constant.CMethod
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpStoreStatisticsBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.adapter.activity.BaseBiserialAdapter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.fragment.LazyLoadFragment
import com.cybevo.common.bean.base.BaseBiserialBean
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.net.RxJavaUtlis
import kotlinx.android.synthetic.main.base_recycle_loadlayout.*

class ErpMemberStoreStatisticsFragment : LazyLoadFragment() {

    // Built in initLoadRecycleView around storeList, so it stays null until the first lazy load
    // has run.
    private var storeAdapter: BaseQuickAdapter<ErpStoreStatisticsBean, BaseViewHolder>? = null

    companion object {
        /**
         * Page types choose the records: TYPE_HAVE_GUIDE keeps records whose dg is not "无导购" and
         * shows the dg title, while TYPE_NO_HAVE_GUIDE keeps only "无导购" records and hides the
         * title.
         */
        const val TYPE_HAVE_GUIDE = 0
        const val TYPE_NO_HAVE_GUIDE = 1

        /**
         * Shared by every instance and overwritten by each onLazyLoad, so with several pages open
         * it holds the filter of the one that loaded last.
         */
        var searchBean: BaseSearchBean = BaseSearchBean()

        /**
         * The filter goes in as a Serializable argument, so each fragment reads back its own copy
         * of it in onLazyLoad.
         */
        fun newInstance(bmbh: String, searchBean: BaseSearchBean, pageType: Int): ErpMemberStoreStatisticsFragment {
            val args = Bundle()
            args.putString("bmbh", bmbh)
            args.putInt("pageType", pageType)
            args.putSerializable("searchBean", searchBean)
            val fragment = ErpMemberStoreStatisticsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.base_recycle_loadlayout
    }

    var page: Int = 1
    private var pageType: Int? = TYPE_HAVE_GUIDE

    private var bmbh: String? = ""
    private var pageSearchBean: BaseSearchBean = BaseSearchBean()
    // The adapter is given this same list object, and getNetData clears and refills it in place;
    // assigning a new list here would leave the adapter showing the old one.
    private var storeList: ArrayList<ErpStoreStatisticsBean> = arrayListOf()

    override fun onLazyLoad() {
        bmbh = arguments?.getString("bmbh")
        // getInt returns 0 for a missing key, which equals TYPE_HAVE_GUIDE; pageType is null only
        // when there are no arguments at all.
        pageType = arguments?.getInt("pageType")
        // Each instance keeps its own filter in pageSearchBean, which the requests read; the
        // companion searchBean only holds whichever value was read last. The cast is non-null, so
        // a missing "searchBean" argument throws here.
        pageSearchBean = arguments?.getSerializable("searchBean") as BaseSearchBean
        searchBean = pageSearchBean
        initLoadRecycleView()
        getNetData()
    }

    private fun initLoadRecycleView() {
        ldp_base_layout.setEmptyView("没有数据", R.mipmap.no_order)
        // 设置错误界面
        ldp_base_layout.setErrorView()
        // Starts in state 2 before the request returns, the same state used when rows are shown.
        ldp_base_layout.setState(2)
        // The page listener re-runs the whole request with the same map.
        ldp_base_layout.setOnPageListener {
            getNetData()
        }

        recycle_base_layout.layoutManager = LinearLayoutManager(context)
        storeAdapter = object : BaseQuickAdapter<ErpStoreStatisticsBean, BaseViewHolder>(R.layout.item_erp_store_statsitics, storeList) {
            override fun convert(helper: BaseViewHolder, item: ErpStoreStatisticsBean) {
                val tvStoreTitle = helper.getView<TextView>(R.id.TvStoreTitle)
                // The same check as the filter in onSuccess, so titles show only for
                // TYPE_HAVE_GUIDE records.
                if (pageType != null && pageType == TYPE_HAVE_GUIDE) {
                    tvStoreTitle.visibility = View.VISIBLE
                } else {
                    tvStoreTitle.visibility = View.GONE
                }
                tvStoreTitle.text = item.dg ?: ""
                val storezItem: RecyclerView = helper.getView<RecyclerView>(R.id.RecycleStorezItem)
                setItemRecycle(storezItem, item)
            }
        }
        recycle_base_layout.adapter = storeAdapter
    }

    // Builds four label/value pairs per record, so the four-column grid fills exactly one row.
    private fun setItemRecycle(recycleStorezItem: RecyclerView, item: ErpStoreStatisticsBean?) {
        val bean = ArrayList<BaseBiserialBean>()
        val gxl = item?.gxl ?: ""
        // When checkCountname accepts the value it is shown as-is. Otherwise it is read as a
        // fraction and turned into a whole percent: "0.256" gives 25.6, which rounds to 26 and
        // shows as "26%". That path needs a numeric string.
        if (CMethod.checkCountname(gxl)) {
            bean.add(BaseBiserialBean("贡献率", gxl))
        } else {
            bean.add(BaseBiserialBean("贡献率", "${Math.round((item?.gxl
                    ?: "0.00").toDouble().times(100))}%"))
        }
        val hgl = item?.hgl ?: ""
        if (CMethod.checkCountname(hgl)) {
            bean.add(BaseBiserialBean("回购率", hgl))
        } else {
            bean.add(BaseBiserialBean("回购率", "${Math.round((item?.hgl
                    ?: "0.00").toDouble().times(100))}%"))
        }
        bean.add(BaseBiserialBean("新增会员", StringUtils.disposeDecimalsInt(item?.xzhy)))
        bean.add(BaseBiserialBean("零售金额", StringUtils.disposeDecimalsDouble(item?.lsje)))


        // Row views are recycled, so each bind installs a new layout manager and adapter for the
        // current record.
        recycleStorezItem.layoutManager = GridLayoutManager(context, 4)
        val adapter = BaseBiserialAdapter(R.layout.item_erp_performance_child, bean,
                R.color.color_333333, R.color.color_999999)
        recycleStorezItem.adapter = adapter
    }

    private fun getNetData() {
        val map = ErpWorkManager.createService().getStoreStatistics(getNetMap(bmbh ?: ""))
        // AutoDispose ends the subscription at ON_DESTROY, so onSuccess and onDefeated do not
        // touch the views after the fragment is destroyed.
        map.compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpStoreStatisticsBean>>>() {
                    override fun onDefeated(msg: String, code: Int) {
                        ldp_base_layout.setState(3)

                    }

                    override fun onSuccess(result: ErpResponse<List<ErpStoreStatisticsBean>>?) {
                        val data = result!!.data
                        if (data != null && data.isNotEmpty()) {
                            // The list is cleared only when the response has data. An empty
                            // response sets state 1 and leaves the old rows in the list.
                            storeList.clear()
                            for (bean in data) {
                                // If pageType is neither constant, no record is added and the code
                                // falls through to state 1.
                                if (pageType != null && pageType == TYPE_HAVE_GUIDE) {
                                    if ("无导购" != bean.dg) {
                                        storeList.add(bean)
                                    }
                                } else if (pageType != null && pageType == TYPE_NO_HAVE_GUIDE) {
                                    if ("无导购" == bean.dg) {
                                        storeList.add(bean)
                                    }
                                }
                            }
                            // Records can all be filtered out even when the response is not empty,
                            // so this count decides between state 2 and state 1.
                            if (storeList.size > 0) {
                                storeAdapter!!.notifyDataSetChanged()
                                ldp_base_layout.setState(2)
                            } else {
                                ldp_base_layout.setState(1)
                            }
                        } else {
                            ldp_base_layout.setState(1)
                        }
                    }
                })
    }

    private fun getNetMap(bm: String): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // This local name hides the companion searchBean, so the request always uses this
        // instance's own filter.
        val searchBean = pageSearchBean
        map["token"] = erpToken
        map["entid"] = entid
        map["dataid"] = "11hytj"
        map["sqlid"] = "hytj006"
        map["start"] = searchBean.start
        map["end"] = searchBean.end
        map["zgh"] = zgh
        map["bm"] = bm

        map["ssrqstart"] = searchBean.ssrqstart
        map["ssrqend"] = searchBean.ssrqend
        map["lb"] = searchBean.lb
        map["pp"] = searchBean.pp
        map["gys"] = searchBean.gys
        map["yyy"] = searchBean.yyy
        map["xsfs"] = searchBean.xsfs
        // Every request asks for page 1 with 100 rows, and the page-type filter runs afterwards,
        // so only those first 100 records are ever considered.
        map["page"] = "1"
        map["pageSize"] = "100"
        LogUtils.d("选择时间-----" + JsonUtil.parseMapToJson(map))
        return map
    }


}
