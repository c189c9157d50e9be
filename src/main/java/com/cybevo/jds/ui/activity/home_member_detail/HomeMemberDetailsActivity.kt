/*
 * Shows a paged, searchable list of member cards for one of two page types chosen by the launching
 * intent, and opens a member center screen when a row is tapped. onCreate reads the intent extras,
 * sets up the refresh layout, loading pager and adapter, then asks for page 1. Every later load
 * goes through getNetMemberDetailData, which builds the request map from the page, the search text
 * and the intent ids and hands it to the presenter. The presenter answers through
 * groupStatisticsDetailSuccess or groupStatisticsDetailFailed, and the isRefresh flag it gets back
 * unchanged decides whether resultList is replaced or appended to.
 */
package com.cybevo.jds.ui.activity.home_member_detail

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.listener.TextWatcherListener
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.jds.R
import com.cybevo.jds.bean.activity.CardListBean

/**
 * Description:会员卡详情
 */
class HomeMemberDetailsActivity : MVPBaseActivity<HomeMemberDetailsContract.HomeMemberDetailsView, HomeMemberDetailsPresenter>(),
    HomeMemberDetailsContract.HomeMemberDetailsView,
    OnRefreshLoadMoreListener, OnItemClickListener, View.OnClickListener {

    /**
     * Created in initRecycleLoadRefresh on top of resultList, so changes to that list only show
     * after notifyDataSetChanged.
     */
    private var memberDetailAdapter: BaseQuickAdapter<CardListBean, BaseViewHolder>? = null
    private val PAGE_NEW_MEMBER = "newMember" //新会员
    private val PAGE_GUIDE_ALL_MEMBER = "guideAllMember" //导购会员

    /**
     * 1 传递进来的页面数据：是 新会员 界面还是导购会员界面
     * 2 页面一样是使用加载网络新会员,导购会员的数据
     * 3 通过判断数据类型展示页面 加载对应的网络数据,展示对应的View
     * {@link #PAGE_GUIDE_ALL_MEMBER}
     * {@link #PAGE_NEW_MEMBER}
     */
    var pageType = PAGE_NEW_MEMBER
        //网络需要的type
    private var netPageType: String = ""
    /**
     * Current page index, starting at 1; refresh, search and clearing the search reset it to 1,
     * and load more raises it.
     */
    private var page = 1
    /**
     * Sent as the Search parameter; only the search button sets it to non-empty text, and clearing
     * the box resets it to empty.
     */
    private var searchText = ""
    /**
     * Both ids come from the intent extras, falling back to the user's erpUserNo and storeID when
     * the keys are missing.
     */
    private var erpSalesmanId = ""
    private var erpDepartmentId = ""

    /**
     * 数据填充(数据类型 为 卡列表)
     */
    private val resultList = ArrayList<CardListBean>()

    override fun getLayoutId(): Int {
        return R.layout.base_recycle_refresh_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBundleData must run first because the ids and netPageType it sets go into the first
        // request made two lines later.
        initBundleData()
        initRecycleLoadRefresh()
        getNetMemberDetailData(page, true)
        findViewById<Button>(R.id.butStartSearch).setOnClickListener(this)
        findViewById<EditText>(R.id.etSearchText).addTextChangedListener(edTextWatcherListener)
    }

    //获取传递过来的数据
    private fun initBundleData() {
        val bundleExtras = intent.extras
        // intent.extras is asserted non-null, so the activity must be started with extras; each
        // missing key falls back to its default.
        erpSalesmanId = bundleExtras!!.getString("ErpSalesmanId", user.erpUserNo)
        erpDepartmentId = bundleExtras.getString("ErpDepartmentId", user.storeID)
        pageType = bundleExtras.getString("pageType", pageType)
        val toolbarTitle = bundleExtras.getString("toolbarTitle", "")
        findViewById<ToolBarView>(R.id.tbvTitle).setTitleText(toolbarTitle)
        // Any pageType other than newMember, including guideAllMember or an unknown value, maps to
        // Type "2"; for example pageType "newMember" sends "1".
        netPageType = if (pageType == this.PAGE_NEW_MEMBER) "1" else "2"
    }

    private fun initRecycleLoadRefresh() {
        /**
         * 初始化刷新,分页组件
         */
        findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).setOnRefreshLoadMoreListener(this)
        findViewById<LoadingPager>(R.id.ldpMemberDetail).setEmptyView(R.string.no_data, R.mipmap.no_member)
        findViewById<LoadingPager>(R.id.ldpMemberDetail).setErrorView()
        // State 2 is also set after each successful load, while groupStatisticsDetailFailed uses 1
        // for an empty first page and 3 for a failed one.
        findViewById<LoadingPager>(R.id.ldpMemberDetail).setState(2)
        findViewById<RecyclerView>(R.id.recycleMemberDetail).layoutManager = LinearLayoutManager(this)
        this.memberDetailAdapter = object : BaseQuickAdapter<CardListBean, BaseViewHolder>(R.layout.item_child_store_member, resultList) {
            override fun convert(helper: BaseViewHolder, item: CardListBean) {
                val layoutPosition = helper.layoutPosition
                var child = resultList[layoutPosition]
                val superTextView = helper.getView<SuperTextView>(R.id.sTvChildMember)
                superTextView.setLeftTopString(child.trueName)
                        .setLeftBottomString(child.erpCardNo)
                        .setRightString("")
                // Appending "" always passes a String; if userAvator is null it becomes the text
                // "null".
                GlideUtil.loadImageViewCrop(context, item.userAvator + "", superTextView.leftIconIV, R.mipmap.default_head)
            }
        }
        findViewById<RecyclerView>(R.id.recycleMemberDetail).adapter = memberDetailAdapter
        memberDetailAdapter!!.setOnItemClickListener(this)
    }

    /**
     * 跳转到会员中心
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The bundle is built inside the block given to setViewPermission from the tapped row's
        // bean, carrying user_id, erp_card_code and a fixed pageType of 6 to the routed screen.
        setViewPermission(21107) {
            var bean = resultList[position]
            var bundle = Bundle()
            bundle.putString("user_id", bean.userId)
            bundle.putString("erp_card_code", bean.erpCardNo)
            bundle.putInt("pageType", 6)
            ARouter.getInstance().build("/erp/MemberCenterActivity").with(bundle).navigation(this)
        }
    }

    /**
     * 本页面点击事件 [按钮点击]
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            /**
             * 搜索按钮点击事件
             */
            R.id.butStartSearch -> {
                // This local shadows the field, so the field is only overwritten when the trimmed
                // text is non-empty; blank input shows a toast and leaves the current search and
                // list as they are.
                val searchText = findViewById<EditText>(R.id.etSearchText).text.toString().trim()
                if (searchText.isNullOrEmpty()) {
                    ToastTools.showToast(Utils.getString(R.string.place_input_search_text))
                } else {
                    this.searchText = searchText
                    // Clearing the no-more-data flag and going back to page 1 lets load more work
                    // again after an earlier search ran out of pages.
                    findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).setNoMoreData(false)
                    page = 1
                    this.getNetMemberDetailData(page, true)
                }
            }
        }
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).setNoMoreData(false)
        page = 1
        getNetMemberDetailData(page, true)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Fewer than 20 loaded rows is taken to mean there is no further page, so no request is
        // made; for example a first page of 15 cards stops here, while 20 or more asks for page 2.
        if (resultList.size < 20) {
            findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishLoadMoreWithNoMoreData()
        } else {
            // page is raised before the request and is lowered again if the load fails, so a retry
            // asks for the same page.
            page++
            getNetMemberDetailData(page, false)
        }
    }

    /**
     * 获取网络会员详情数据
     */
    private fun getNetMemberDetailData(page: Int, isRefresh: Boolean) {
        // A LinkedHashMap keeps insertion order, so the logged JSON lists the keys in this order;
        // the page parameter shadows the field and is the value sent.
        val map = LinkedHashMap<String, Any>()
        map["UserId"] = user.userID
        map["ShopId"] = user.shopID
        map["Type"] = netPageType
        map["ErpDepartmentId"] = erpDepartmentId
        map["ErpSalesmanId"] = erpSalesmanId
        map["PageIndex"] = page
        map["Search"] = searchText
        // PageNum is sent as a string while PageIndex stays an Int.
        map["PageNum"] = Constant.CONSTANT_PAGE_NUM.toString()
        LogUtils.d("获取会员上传参数" + JsonUtil.parseMapToJson(map))
        // The dialog shown here is hidden by whichever of the two view callbacks runs.
        showBasicLoading("")
        mPresenter.groupStatisticsDetail(map, isRefresh)
    }

    override fun groupStatisticsDetailSuccess(cardList: MutableList<CardListBean>?, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        // Both refresh and load more are finished whichever one started this request, since the
        // callback only knows isRefresh.
        if (findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishRefresh()
        }
        if (findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishLoadMore()
        }
        if (isRefresh) {
            resultList.clear()
        }
        // cardList is asserted non-null; the presenter only calls this with a non-empty list. A
        // refresh replaces the rows and a load more appends, so 20 rows plus a page of 20 gives
        // 40.
        resultList.addAll(cardList!!)
        memberDetailAdapter!!.notifyDataSetChanged()
        findViewById<LoadingPager>(R.id.ldpMemberDetail).setState(2)
    }

    override fun groupStatisticsDetailFailed(failedText: String, netType: NetStateEnum, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        if (findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishRefresh()
        }
        if (findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail) != null) {
            findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishLoadMore()
        }
        // An empty answer on refresh shows the pager's empty state 1; on load more it only stops
        // further paging, and page stays raised until the next refresh, search or clear resets it
        // to 1.
        if (netType == NetStateEnum.EMPTY) {
            if (isRefresh) {
                findViewById<LoadingPager>(R.id.ldpMemberDetail).setState(1)
            } else {
                findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishLoadMoreWithNoMoreData()
            }
        } else if (netType == NetStateEnum.FAILED) {
            // A failed refresh shows state 3 and keeps the old rows; finishLoadMore(false) marks a
            // failed load more. Other NetStateEnum values only finish the refresh and load more.
            if (isRefresh) {
                findViewById<LoadingPager>(R.id.ldpMemberDetail).setState(3)
            } else {
                page--
                findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).finishLoadMore(false)
            }
        }
    }

    /**
     * 搜索框监听
     */
    private val edTextWatcherListener = object : TextWatcherListener() {
        // Only a blank box triggers anything: it clears searchText and reloads page 1 with no
        // filter, while typed text waits for the search button.
        override fun afterTextChanged(s: Editable?) {

            if (s.toString().trim().isNullOrEmpty()) {
                searchText = ""

                /**
                 * 搜索数据为空,并请求网络[全部数据]
                 * */
                findViewById<SmartRefreshLayout>(R.id.refreshMemberDetail).setNoMoreData(false)
                page = 1
                // page here is the activity field, just set to 1.
                getNetMemberDetailData(this@HomeMemberDetailsActivity.page, true)
            }
        }
    }
}
