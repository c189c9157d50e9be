/*
 * Shows the agent's member conversations and lets the agent switch their service state, all
 * through MemberServicePresenter, whose results come back through the View callbacks here.
 * onCreate first queries the current state with "-1" and then loads the list.
 * conversationListSuccess replaces sessionList, which the adapter shares by reference. Tapping a
 * row records pendingCustomId and calls findCustomStatus; canServiceMember then opens that
 * member's chat, while getCustomStatusFailed shows the server's reason. EventBus events 10048 and
 * 10049 keep the preview, unread count and order current without a reload.
 */
package com.alrevel.service.ui.activity.service

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.alrevel.service.bean.activity.MemberServiceListBean
import com.alrevel.service.ui.contract.MemberServiceContract
import com.alrevel.service.ui.presenter.MemberServicePresenter
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.push.ServicePushBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.load_page.CustomLayout
import com.cybevo.common.weight.recycle.RecycleViewDivider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会员服务: the agent's member conversations (newest first, unread counts) and the agent's
 * service state (1 busy = serving, 0 idle). A row opens the chat once the server says this agent
 * may serve that member.
 */
class MemberServiceActivity : MVPBaseActivity<MemberServiceContract.MemberServiceView, MemberServicePresenter>(),
    MemberServiceContract.MemberServiceView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The adapter holds this same list, so it must be changed in place (clear, addAll, remove,
     * add) and never reassigned.
     */
    private val sessionList: MutableList<MemberServiceListBean> = ArrayList()

    // 当前服务状态 0 空闲中 1 忙碌中
    private var using: Int = -1
    /**
     * Kept as fields so the click lambdas, which are built before build() returns, can dismiss the
     * dialog instance that build() produced.
     */
    private var updateStateDialog: CustomDialog? = null
    private var serviceNoCanDialog: CustomDialog? = null
    /**
     * customId of the last tapped row, or -1 before any tap. canServiceMember finds the row again
     * by this id because pushes may reorder the list while the request is running.
     */
    private var pendingCustomId: Int = -1

    override fun getLayoutId(): Int = R.layout.activity_member_service

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before any request so onServiceEvent receives pushes from the start;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)

        findViewById<ImageButton>(R.id.ibMemberServiceBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvMemberServiceState).setOnClickListener {
            // Taps do nothing while using is still -1, that is, before the first state reply has
            // arrived.
            if (using == 0 || using == 1) openUpdateStateDialog(using)
        }

        findViewById<SwipeRefreshLayout>(R.id.srlMemberService).setOnRefreshListener(this)
        findViewById<SwipeRefreshLayout>(R.id.srlMemberService).setColorSchemeResources(
            R.color.color_207DFC,
            R.color.color_FED34F,
            R.color.color_FF5956
        )
        val recycle = findViewById<RecyclerView>(R.id.recycleMemberService)
        recycle.layoutManager = LinearLayoutManager(this)
        recycle.addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.VERTICAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5))
        )
        recycle.adapter = sessionAdapter
        sessionAdapter.setOnItemClickListener { _, _, position ->
            val bean = sessionList[position]
            pendingCustomId = bean.customId
            // Both findCustomStatus callbacks call hideBaseLoadingDialog, so this loading
            // indicator always closes.
            showBasicLoading("")
            // A null openId is sent as an empty string. The position is passed along, but the
            // reply is matched by pendingCustomId instead.
            mPresenter.findCustomStatus(user.userID, user.shopID, bean.openId ?: "", bean.customId.toString(), position)
        }

        val customLayout = findViewById<CustomLayout>(R.id.clMemberService)
        customLayout.setEmptyView(Utils.getString(R.string.no_data), R.mipmap.no_member)
        customLayout.setFailedView(Utils.getString(R.string.data_failed), R.mipmap.load_error)
        customLayout.setOnAgainRequestListener(object : CustomLayout.OnAgainRequestListener {
            override fun onAgainRequestClick() {
                customLayout.setState(CustomLayout.START_LOADING)
                mPresenter.conversationList(user.userID, user.shopID)
            }
        })
        // The load view is set and shown before the first request, so the list area never shows as
        // empty while loading.
        customLayout.setLoadView()
        customLayout.setState(CustomLayout.START_LOADING)

        // "-1" only asks for the current state
        mPresenter.alterServiceState(user.userID, user.shopID, "-1")
        mPresenter.conversationList(user.userID, user.shopID)
    }

    override fun onStart() {
        super.onStart()
        // While this list is in front, pushes update it instead of the home badge
        Constant.service_custom_id = Constant.SERVICE_SESSION_LIST
    }

    /**
     * Property initializers run in declaration order during construction, so sessionList (declared
     * above) already exists here, and the adapter exists before onCreate attaches it.
     */
    private val sessionAdapter = object : BaseQuickAdapter<MemberServiceListBean, BaseViewHolder>(
        R.layout.item_member_service, sessionList
    ) {
        // The unread badge is hidden for counts of zero or below. A missing avatar loads an empty
        // URL.
        override fun convert(holder: BaseViewHolder, item: MemberServiceListBean) {
            GlideUtil.loadImageView(this@MemberServiceActivity, item.userAvatar ?: "", holder.getView<ImageView>(R.id.civMemberService))
            holder.setText(R.id.tvMemberServiceName, item.userNickname ?: "")
                .setText(R.id.tvMemberServiceContent, previewText(item.msgType, item.content))
                .setText(R.id.tvMemberServiceTime, item.lastUpdateDate ?: "")
                .setText(R.id.tvMemberServiceUnRead, item.unRead.toString())
                .setGone(R.id.tvMemberServiceUnRead, item.unRead <= 0)
        }
    }

    /**
     * Types 2 and 8 to 12 show a bracketed label; for example, msgType 2 shows [图片]. Any other
     * type, text included, shows the content, or nothing if it is null.
     */
    private fun previewText(msgType: Int, content: String?): String = when (msgType) {
        2 -> "[图片]"
        8 -> "[评价]"
        9 -> "[优惠券]"
        10 -> "[会员卡]"
        11 -> "[H5]"
        12 -> "[模板消息]"
        else -> content ?: ""
    }

    /**
     * Swipe refresh reuses the normal list request; both list callbacks stop the spinner.
     */
    override fun onRefresh() {
        mPresenter.conversationList(user.userID, user.shopID)
    }

    override fun conversationListSuccess(listBean: List<MemberServiceListBean>) {
        findViewById<SwipeRefreshLayout>(R.id.srlMemberService).isRefreshing = false
        findViewById<CustomLayout>(R.id.clMemberService).setState(CustomLayout.START_SUCCESS)
        // The whole list is replaced by the server's order; local reordering from pushes is
        // discarded.
        sessionList.clear()
        sessionList.addAll(listBean)
        sessionAdapter.notifyDataSetChanged()
    }

    /**
     * The old rows are cleared as well, so a failed reload never leaves stale conversations. EMPTY
     * shows the empty view; any other state shows the failure view.
     */
    override fun conversationLisFailed(failedText: String, netStateEnum: NetStateEnum) {
        findViewById<SwipeRefreshLayout>(R.id.srlMemberService).isRefreshing = false
        sessionList.clear()
        sessionAdapter.notifyDataSetChanged()
        findViewById<CustomLayout>(R.id.clMemberService).setState(
            if (netStateEnum == NetStateEnum.EMPTY) CustomLayout.START_EMPTY else CustomLayout.START_FAILED
        )
    }

    /**
     * Both the initial "-1" query and a real change arrive here. The state is also written to
     * SPUtils under service_state, and any value other than 1 shows the idle text.
     */
    override fun alterStateSuccess(using: Int) {
        this.using = using
        SPUtils.putInt(this, "service_state", using)
        findViewById<TextView>(R.id.tvMemberServiceState).text =
            Utils.getString(if (using == 1) R.string.service_state_busy else R.string.service_state_idle)
    }

    /**
     * On failure the field and the label keep their previous state.
     */
    override fun alterStateFailed(failedText: String, netStateEnum: NetStateEnum) {
        ToastTools.showToast(failedText)
    }

    /**
     * The position argument is not used. If the tapped member is no longer in the list (for
     * example, after a reload dropped it), no chat opens.
     */
    override fun canServiceMember(position: Int) {
        hideBaseLoadingDialog()
        val index = sessionList.indexOfFirst { it.customId == pendingCustomId }
        if (index < 0) return
        val bean = sessionList[index]
        // The unread count is cleared locally before navigating, so the row shows read on return
        // without a reload.
        bean.unRead = 0
        sessionAdapter.notifyItemChanged(index)
        val bundle = Bundle()
        bundle.putInt("bundle_custom_id", bean.customId)
        bundle.putString("bundle_open_id", bean.openId ?: "")
        bundle.putString("bundle_member_name", bean.userNickname)
        bundle.putString("bundle_no_card", bean.memberCardNo ?: "")
        // ServiceSessionActivity reads these bundle keys; renaming a key on one side only drops
        // that value.
        ARouter.getInstance().build("/service/ServiceSessionActivity").with(bundle).navigation(this)
    }

    override fun getCustomStatusFailed(failedText: String, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        // A new dialog is built for each failure, and it shows the server's failedText.
        serviceNoCanDialog = CustomDialog.Builder(this)
            .setView(R.layout.dialog_no_can_service)
            .setText(R.id.tvNoCanService, failedText)
            .setText(R.id.sbutNoCanService, Utils.getString(R.string.my_know))
            .setViewOnClick(R.id.sbutNoCanService) { serviceNoCanDialog?.dismiss() }
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation).build()
        serviceNoCanDialog?.show()
    }

    /**
     * 修改服务状态: busy asks to close service (sends 0), idle asks to open it (sends 1).
     */
    private fun openUpdateStateDialog(using: Int) {
        // The lambda reads the parameter, not the field. For example, using 1 shows close_service
        // and sends "0"; the new state then arrives through alterStateSuccess and updates the
        // field and the label.
        updateStateDialog = CustomDialog.Builder(this)
            .setView(R.layout.dialog_update_service_state)
            .setIntText(R.id.tvServiceStateText, if (using == 1) R.string.close_service else R.string.open_service)
            .setViewOnClick(R.id.sButSure) {
                updateStateDialog?.dismiss()
                mPresenter.alterServiceState(user.userID, user.shopID, if (using == 1) "0" else "1")
            }
            .setViewOnClick(R.id.sButCancel) { updateStateDialog?.dismiss() }
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation).build()
        updateStateDialog?.show()
    }

    /**
     * 10048: a member's message pushed in (row moves to the top; unread counts unless that chat is
     * open; an unknown member reloads the list). 10049: the agent sent a message from the chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServiceEvent(event: RxBusEvent<Any>) {
        // Events of any other type are ignored.
        when (event.type) {
            10048 -> {
                // An event whose data is not a ServicePushBean, or whose inner data is null, is
                // ignored.
                val data = (event.data as? ServicePushBean)?.data ?: return
                val bean = sessionList.firstOrNull { it.customId == data.cId }
                // A push from a member not in the list reloads everything, so the new row arrives
                // with the server's fields.
                if (bean == null) {
                    mPresenter.conversationList(user.userID, user.shopID)
                    return
                }
                bean.msgType = data.mType
                bean.content = data.mContent
                // When the open chat's id equals cId, the count stays; otherwise it increases. For
                // example, with chat 5 open, a push for 5 adds nothing and a push for 7 adds one.
                // While this list is in front, the id is SERVICE_SESSION_LIST, so every push
                // counts.
                if (Constant.service_custom_id != data.cId) bean.unRead = bean.unRead + 1
                moveToTop(bean)
            }
            10049 -> {
                // For this event, event.request carries the customId. msgType 1 falls to
                // previewText's else branch, so the preview shows the sent text.
                val bean = sessionList.firstOrNull { it.customId == event.request } ?: return
                bean.msgType = 1
                bean.content = event.getmMsg()
                moveToTop(bean)
            }
        }
    }

    /**
     * Removes the bean by equality and reinserts it at index 0. Every row in between shifts, so
     * the whole adapter is refreshed.
     */
    private fun moveToTop(bean: MemberServiceListBean) {
        sessionList.remove(bean)
        sessionList.add(0, bean)
        sessionAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideBaseLoadingDialog()
        // Unregistering stops the bus from holding a reference to the destroyed activity and
        // delivering events to it.
        EventBus.getDefault().unregister(this)
    }
}
