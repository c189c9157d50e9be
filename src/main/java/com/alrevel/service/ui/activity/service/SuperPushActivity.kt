/*
 * Shows the push templates for the user's shop in a two-column grid with pull-to-refresh and paged
 * load-more. Requests go through the presenter, and the results come back to getSuperPushSuccess
 * or getSuperPushFailed, which update disposeList, page and the loading views. Tapping a template
 * marks it as the only selected one and opens ServiceScheduleWarnActivity with the bean plus the
 * open id and card number from this screen's own intent. A RESULT_OK reply from the search screen
 * replaces searchText and reloads from page 1. The screen listens on EventBus between onCreate and
 * onDestroy, so event 10058 from the edit screen closes it.
 */
package com.alrevel.service.ui.activity.service

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alrevel.service.R
import com.alrevel.service.bean.activity.SuperPushBean
import com.alrevel.service.ui.adapter.SuperPushTemplateAdapter
import com.alrevel.service.ui.contract.SuperPushContract
import com.alrevel.service.ui.presenter.SuperPushPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.push.ServicePushBean
import com.cybevo.common.utils.common.LogUtils
import kotlinx.android.synthetic.main.activity_super_push.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/**
 * 全局功能推送模板
 */
class SuperPushActivity : MVPBaseActivity<SuperPushContract.SuperPushView, SuperPushPresenter>(),
    SuperPushContract.SuperPushView, OnRefreshLoadMoreListener, OnItemClickListener {

    /**
     * 推送数据-A、B、C等业务模板集合
     */
    private val disposeList: MutableList<SuperPushBean> = ArrayList()

    // Adapter
    private var mAdapter: SuperPushTemplateAdapter? = null

    // 初始化page
    private var page = 1

    // 搜索内容
    private var searchText = ""

    // OpenId
    private var openId: String? = ""

    // 会员卡号
    private var memberCardNo: String? = ""

    /**
     * Matches the search screen's reply in onActivityResult.
     */
    companion object {
        const val SEARCH_REQUEST_CODE = 3200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // 初始化Bundle数据
        val bundleExtras = intent.extras

        // Kept only to forward unchanged to the edit screen when an item is tapped.
        openId = bundleExtras?.getString("bundle_open_id", "")
        memberCardNo = bundleExtras?.getString("bundle_no_card", "")

        // 初始化RecycleView及RefreshView
        initRecycleViewAndRefresh()

        // 获取模板数据
        getTemplateData(searchText, page, true)

        // 处理搜索事件
        tbvSuperPush.setOnRightClick {
            // Started for a result so that onActivityResult receives the search text.
            ARouter.getInstance().build("/service/WholeSituationSearchActivity").navigation(this@SuperPushActivity, SEARCH_REQUEST_CODE)
        }
    }

    /**
     * 监听返回订阅页面回调
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<ServicePushBean>) {
        // 10058 is posted by ServiceScheduleWarnActivity after a successful submit.
        when (rxBusEvent.type) {
            10058 //收到消息推送
            -> finish()
            else -> {
            }
        }
    }

    private fun initRecycleViewAndRefresh() {
        // 初始化LoadingPager
        lpSuperPush.setErrorView()

        lpSuperPush.setEmptyView("没有更多数据", R.mipmap.no_member)

        // State 2 is set again on every successful load; 1 and 3 are used for the empty and failed
        // cases below.
        lpSuperPush.setState(2)

        srlSuperPushRefresh.setOnRefreshLoadMoreListener(this)

        recycleSuperPush.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // The adapter holds disposeList itself, so clearing or adding to it and then notifying
        // updates the grid.
        mAdapter = SuperPushTemplateAdapter(disposeList)
        recycleSuperPush.adapter = mAdapter
        mAdapter!!.setOnItemClickListener(this)
    }

    /**
     * 列表点击回调
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 点击选中后效果初始化
        for (t: SuperPushBean in disposeList) {
            // Clears every flag first, so only the tapped template shows as selected.
            t.setSelect(false)
        }

        // 获取Bean
        val bean = disposeList[position]

        // 设置点击选中后的效果
        bean.setSelect(true)

        mAdapter?.notifyDataSetChanged()

        // 创建Bundle，传递Bean实体类
        val bundle = Bundle()

        // The edit screen reads this back with the same key and the same two string keys below.
        bundle.putSerializable(ServiceScheduleWarnActivity.BUNDLE_SERVICE_SCHEDULE, bean as Serializable)

        bundle.putString("bundle_open_id", openId ?: "")
        bundle.putString("bundle_no_card", memberCardNo ?: "")

        // 跳转推送模板
        ARouter.getInstance().build("/service/ServiceScheduleWarnActivity").with(bundle).navigation(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from page 1.
        page = 1
        getTemplateData(searchText, page, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A list with fewer than 20 items in total is treated as complete: with 15 loaded,
        // load-more ends without a request.
        if (disposeList.size < 20) {
            srlSuperPushRefresh.finishLoadMoreWithNoMoreData()
        } else {
            // The page is advanced before the request; getSuperPushFailed moves it back when the
            // load fails.
            page += 1
            getTemplateData(searchText, page, false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_super_push
    }

    private fun getTemplateData(text: String, page: Int, isRefresh: Boolean) {
        // The shop id comes from the logged-in user held by the base activity.
        mPresenter.getSuperPushData(user.shopID, text, page, isRefresh)
    }

    /**
     * The parameter shadows the field; this.disposeList is the list the adapter shows.
     */
    override fun getSuperPushSuccess(disposeList: MutableList<SuperPushBean>, isRefresh: Boolean) {
        lpSuperPush.setState(2)

        LogUtils.d(disposeList.toString())

        setFinishRefreshAndMore()

        // A refresh replaces the list and marks the first new template selected, if there is one.
        if (isRefresh) {
            this.disposeList.clear()

            // The flag is set on the incoming list before it is copied in, so after a refresh the
            // first item shows as selected.
            disposeList.firstOrNull()?.setSelect(true)
        }

        this.disposeList.addAll(disposeList)

        mAdapter!!.notifyDataSetChanged()
    }

    override fun getSuperPushFailed(errorMsg: String?, errorCode: Int, netStateEnum: NetStateEnum) {
        setFinishRefreshAndMore()

        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (netStateEnum != NetStateEnum.MORE_EMPTY && page > 1) {
            page -= 1
        }

        // Empty and failed first loads switch the whole page view; load-more outcomes only end the
        // footer.
        when (netStateEnum) {
            NetStateEnum.EMPTY //列表为空
            -> lpSuperPush.setState(1)
            NetStateEnum.FAILED //页面显示失败
            -> lpSuperPush.setState(3)
            NetStateEnum.MORE_EMPTY //没有更多了
            -> srlSuperPushRefresh.finishLoadMoreWithNoMoreData()
            NetStateEnum.MORE_FAILED //获取更多服务端异常
            -> srlSuperPushRefresh.finishLoadMore(false)
            else -> lpSuperPush.setState(1)
        }
    }

    /**
     * Called on both success and failure so neither spinner is left running; the refresh ends
     * after a 100 ms delay.
     */
    private fun setFinishRefreshAndMore() {
        if (srlSuperPushRefresh != null) {
            srlSuperPushRefresh.finishRefresh(100)
        }

        if (srlSuperPushRefresh != null) {
            srlSuperPushRefresh.finishLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed replies leave the current search and page unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            SEARCH_REQUEST_CODE //本页搜索
            -> {
                // A missing extra becomes an empty search string.
                val text = data?.extras?.getString("search_text", "")

                searchText = text ?: ""
                page = 1

                getTemplateData(searchText, page, true)
            }
            else -> {
            }
        }
    }
}
