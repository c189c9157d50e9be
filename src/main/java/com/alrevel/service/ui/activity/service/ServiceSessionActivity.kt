/*
 * Runs one customer-service chat with a single member: it reads the member id, open id and visit
 * types from the launching intent, loads history page by page, and lets the agent send text,
 * images, evaluations, coupons, member cards, H5 links and template pushes. Each outgoing message
 * is built by getBaseSendMessage with a fresh uuid and SENDING status, appended to sessionList and
 * shown at once, then handed to the presenter, whose success or failure callback finds the row by
 * uuid and updates its status. Incoming member messages and template pushes arrive through
 * EventBus and take the same append path. Coupon, card and H5 pickers share one bottom dialog
 * whose mode is chosen by dialogTitle, which each list callback sets before opening it.
 */
package com.alrevel.service.ui.activity.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.allen.library.SuperButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.R
import com.alrevel.service.bean.activity.MemberSessionListBean
import com.alrevel.service.bean.activity.ServiceImageBean
import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionSendTicketBean
import com.alrevel.service.bean.activity.SessionTemplatesBean
import com.alrevel.service.bean.activity.SuperPushBean
import com.alrevel.service.bean.activity.SuperPushDataContentBean
import com.alrevel.service.bean.activity.SuperPushReceiveBean
import com.alrevel.service.bean.enums.MsgSendStatus
import com.alrevel.service.ui.adapter.SelectTicketAdapter
import com.alrevel.service.ui.adapter.ServiceSessionAdapter
import com.alrevel.service.ui.contract.ServiceSessionContract
import com.alrevel.service.ui.presenter.ServiceSessionPresenter
import com.alrevel.service.ui.wright.ChatUiHelper
import com.alrevel.service.ui.wright.RecordButton
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.bean.push.ServicePushBean
import com.cybevo.common.constant.Constant
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.NotificationUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.database.SPUtils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.HeightCustTextView
import com.cybevo.common.weight.recycle.RecycleViewDivider

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServiceSessionActivity : MVPBaseActivity<ServiceSessionContract.ServiceSessionView, ServiceSessionPresenter>(),
    ServiceSessionContract.ServiceSessionView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    //UI工具类
    private var chatUiHelper: ChatUiHelper? = null

    // 修改服务状态
    private var serviceNoCanDialog: CustomDialog? = null
    /**
     * Confirmation dialog from openUpdateStateDialog; its sure button dismisses it through this
     * field before it re-requests the state change.
     */
    private var updateStateDialog: CustomDialog? = null
    /**
     * Bottom picker built by openSelectDialog; the send helpers dismiss it through this field only
     * while it is showing.
     */
    private var selectDialog: CustomDialog? = null
    /**
     * Rebuilt each time the coupon picker opens in constantView and null before that;
     * selectTicketItemListener dereferences it with !!, so it relies on constantView having run
     * first.
     */
    private var ticketAdapter: SelectTicketAdapter? = null

    /**
     * Last service state passed to alterStateSuccess; 0 makes the activity ask the agent to switch
     * service on.
     */
    private var using: Int = 0
    /**
     * -1 means the intent carried no member id; isCanChatSession, initRxBus and the remark button
     * all branch on this value.
     */
    private var memberCustomId: Int = -1
    /**
     * Sent as OpenId with every message and forwarded, together with memberCardNo, to the
     * super-push screen.
     */
    private var memberOpenId: String = ""
    private var memberNickName: String? = null
    private var memberCardNo: String? = null

    /**
     * Backs templatesAdapter by reference; sessionTemplatesSuccess appends to it without clearing,
     * so it is filled once per activity.
     */
    private val templatesList: MutableList<SessionTemplatesBean.TemplatesBean> = ArrayList()

    /**
     * Lines of the template category currently shown in the popup; setTemplateListData replaces
     * its contents and sessionTemplatesAdapter reads it by reference.
     */
    private val templateString: MutableList<String> = ArrayList()

    /**
     * These three titles both label the picker and select its mode: constantView and its send
     * button compare dialogTitle against them with equality.
     */
    private val selectH5: String = Utils.getString(R.string.select_H5)
    private val selectMemberCard: String = Utils.getString(R.string.select_member_card)
    private val ticketTitle: String = Utils.getString(R.string.select_ticket)
    /**
     * Set by sessionH5Success, sessionMemberCard or sessionTicket just before openSelectDialog,
     * which reads it to configure the picker.
     */
    private var dialogTitle: String = selectH5
    /**
     * The three lists back the picker adapters by reference; onClick clears the matching list
     * before a new request, so each response replaces the previous one.
     */
    private val ticketList: MutableList<SessionSendTicketBean> = ArrayList()
    private val memberCard: MutableList<SessionMemberCardBean.CardListBean> = ArrayList()
    private val h5List: MutableList<SessionH5Bean.MsgHtmlsBean> = ArrayList()

    /**
     * Current multi-selection in the H5 and coupon pickers; the listeners keep each item's
     * isSelect flag equal to its membership here.
     */
    private val selectH5List: MutableList<SessionH5Bean.MsgHtmlsBean> = ArrayList()
    private val selectTicket: MutableList<SessionSendTicketBean> = ArrayList()

    /**
     * Oldest message first and shared with sessionAdapter; new messages are appended at the end
     * and older history pages are inserted at index 0.
     */
    private val sessionList: MutableList<MemberSessionListBean> = ArrayList()

    private lateinit var serviceSessionLayManager: LinearLayoutManager
    private lateinit var sessionAdapter: ServiceSessionAdapter
    /**
     * Starts at 1; onRefresh increments it and memberSessionListFailed rewinds it after a failed
     * older-page load.
     */
    private var sessionPage = 1

    /**
     * These strings must hold integer text, because sendMessageParameter calls toInt on them for
     * every send.
     */
    private var visit_type = "0";
    private var xf_visit_type = "0";
    private var jr_visit_type = "0";



    override fun getLayoutId(): Int = R.layout.member_session_activity

    /**
     * Order matters: extras are read before anything uses memberCustomId, and the chat list
     * adapter (a lateinit) is created before isCanChatSession starts the requests whose callbacks
     * touch it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so pushes are only handled while this
        // activity exists.
        EventBus.getDefault().register(this)
        initViewBundle()

        initSessionRecycle()

        //备注
        findViewById<TextView>(R.id.tvRemarkToolbar).setOnClickListener(rightOnClickListener)

        initChatUi()

        initTemplatesRecycleView()

        initNetRequestData()

        isCanChatSession()
    }

    /**
     *  是否可以进行聊天会话
     */
    private fun isCanChatSession() {
        // The spinner started here is hidden by the history, state or failure callbacks through
        // hideBaseLoadingDialog.
        showBasicLoading("")
        if (-1 == memberCustomId) {
            // Without a member id the service state is changed first; alterStateSuccess and
            // canServiceMember then supply the id and load history.
            alterServiceState("-1")
        } else {
            // With an id, page 1 is loaded as a refresh so any existing rows are replaced.
            getSessionServiceData(sessionPage, true)
            updateMarkRead()
        }
    }


    override fun onStart() {
        super.onStart()
        //清除当前用户的通知
        NotificationUtils.clearNotification(this, memberCustomId)
        // Publishes this member's id in a shared static; onStart runs on every return to the
        // foreground, so the value is reset to this chat each time.
        Constant.service_custom_id = memberCustomId
    }

    private fun initSessionRecycle() {
        findViewById<SwipeRefreshLayout>(R.id.srlSessionList).setOnRefreshListener(this)
        // The pull-to-refresh indicator travels from offset 0 to 100 px.
        findViewById<SwipeRefreshLayout>(R.id.srlSessionList).setProgressViewOffset(true, 0, 100)
        findViewById<SwipeRefreshLayout>(R.id.srlSessionList).setProgressViewEndTarget(true, 100)
        findViewById<SwipeRefreshLayout>(R.id.srlSessionList).setColorSchemeResources(
            R.color.color_207DFC,
            R.color.color_FED34F,
            R.color.color_FF5956
        )
        // Kept as a field because memberSessionListSuccess scrolls through it with an offset after
        // inserting older messages.
        serviceSessionLayManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleSessionChat).layoutManager = serviceSessionLayManager
        // A 2 dp transparent divider, used only as spacing between bubbles.
        findViewById<RecyclerView>(R.id.recycleSessionChat).addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL,
                Utils.dip2px(2f), Utils.getColor(R.color.color_00000000)
            )
        )
        // The adapter receives the same list instance, so every change to sessionList followed by
        // a notify call is what the list shows; the cast holds because the field is initialised
        // with an ArrayList.
        sessionAdapter = ServiceSessionAdapter(this, sessionList as ArrayList<MemberSessionListBean>)
        findViewById<RecyclerView>(R.id.recycleSessionChat).adapter = sessionAdapter

        // Tapping the failed-send marker on a row calls againSendFailedMsgListener.
        sessionAdapter.setSendFailedClick(againSendFailedMsgListener)
    }

    private fun initViewBundle() {
        // The !! means the activity must be started with extras; without them onCreate throws.
        intent.extras!!.run {
            memberCustomId = getInt("bundle_custom_id", -1)
            memberOpenId = getString("bundle_open_id", "")

            memberNickName = getString("bundle_member_name", null)
            // The nickname defaults to null so the toolbar title can fall back to the generic
            // session string; the card number defaults to an empty string instead.
            memberCardNo = getString("bundle_no_card", "")

            visit_type = getString("Visit_Type", "0")
            xf_visit_type = getString("XF_Visit_Type", "0")
            jr_visit_type = getString("JR_Visit_Type", "0")
        }

        //返回
        findViewById<ImageButton>(R.id.tvBackToolbar).setOnClickListener { finish() }
        //标题
        findViewById<TextView>(R.id.tvTitleToolbar).text = memberNickName ?: Utils.getString(R.string.session)
        //选择图片
        findViewById<HeightCustTextView>(R.id.tvSelectImage).setOnClickListener(this)
        //H5
        findViewById<HeightCustTextView>(R.id.tvSelectH5).setOnClickListener(this)

        //评价
        findViewById<HeightCustTextView>(R.id.tvUserEvaluate).setOnClickListener(this)
        //优惠券
        findViewById<HeightCustTextView>(R.id.tvUserTicket).setOnClickListener(this)
        //会员卡
        findViewById<HeightCustTextView>(R.id.tvMemberCard).setOnClickListener(this)
        //高级推送
        findViewById<HeightCustTextView>(R.id.tvSuperPush).setOnClickListener(this)
        //发送
        findViewById<SuperButton>(R.id.btnSend).setOnClickListener(this)
    }

    /**
     * Receives bus events on the main thread; only types 10048 (incoming member message) and 10058
     * (template push) are acted on, everything else is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initRxBus(rxBusEvent: RxBusEvent<ServicePushBean>) {
        when (rxBusEvent.type) {
            10048 -> {// 会员推送消息
                if (memberCustomId == -1) return
                // The read mark is sent before the duplicate and member checks, so it goes out for
                // every such event while an id is set.
                updateMarkRead()
                val data = rxBusEvent.data.data
                // Drops the push when a row with the same msgId is already listed; this is a
                // linear scan of the whole history.
                for (sessionBean: MemberSessionListBean in sessionList) {
                    if (data.getmId() == sessionBean.msgId) return
                }
                // Pushes addressed to another member are not shown in this chat.
                if (data.cId != memberCustomId) {
                    return
                } else {
                    val baseSendMessage = getBaseSendMessage()
                    // Only text (1) and image (2) fill in content; any other mType appends the
                    // bare base message, which keeps the agent's avatar and sendType 2.
                    when (data.mType) {
                        1 -> {//文本
                            baseSendMessage.msgType = 1;
                            baseSendMessage.userAvatar = data.avatar
                            baseSendMessage.content = data.mContent
                            baseSendMessage.userNickname = data.nName
                            // sendType 1 marks the row as sent by the member, overriding the agent
                            // default 2 from getBaseSendMessage.
                            baseSendMessage.sendType = 1
                        }
                        2 -> {//图片
                            baseSendMessage.msgType = 2;
                            baseSendMessage.userAvatar = data.avatar
                            baseSendMessage.userNickname = data.nName
                            baseSendMessage.picUrl = data.picUrl
                            baseSendMessage.sendType = 1
                        }
                    }
                    notifyDataSetChangedView(baseSendMessage)
                }
            }
            10058 -> {// 高级推送消息
                // The template push is appended and sent to the member the same way a manual
                // template message is.
                sendTemplateInfoMsg(rxBusEvent.data as SuperPushBean)
            }
            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvSelectImage -> {//选择照片
                // After the permission is granted, the album opens for up to 6 images with request
                // code 10047, which onActivityResult matches.
                PermissionTools.getInstance().selectImagePermissions(this as FragmentActivity) {
                    PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 6, null, 10047)
                }
            }
            R.id.tvSelectH5 -> {//H5
                // Both lists are emptied so the response in sessionH5Success replaces any earlier
                // selection.
                h5List.clear()
                selectH5List.clear()
                showBasicLoading("")
                mPresenter.getSessionH5Data(user.shopID)
            }
            R.id.tvUserEvaluate -> {//评价
                // Evaluation requests have no picker; they are appended and sent immediately.
                sendEvaluateMsg()
            }
            R.id.tvUserTicket -> {//优惠券
                ticketList.clear()
                selectTicket.clear()
                // Results arrive in sessionTicket, which opens the coupon picker.
                getTicketList()
            }
            R.id.tvMemberCard -> {//会员卡
                memberCard.clear()
                showBasicLoading("")
                // Results arrive in sessionMemberCard, which opens the card picker.
                mPresenter.getSessionMemberCard(user.shopID, user.userID)
            }
            R.id.btnSend -> {//文本消息
                val inputText = findViewById<EditText>(R.id.et_content).text.toString().trim()
                // Input is trimmed first, so whitespace-only text counts as empty and is not sent.
                if (inputText.isEmpty()) {
                    ToastTools.showToast("请输入聊天内容")
                    return
                }
                sendTextMsg(inputText)
            }

            R.id.tvSuperPush -> {//高级推送

                // The super-push screen receives the member's open id and card number through the
                // route bundle.
                val bundle = Bundle()
                bundle.putString("bundle_open_id", memberOpenId)
                bundle.putString("bundle_no_card", memberCardNo)
                ARouter.getInstance().build("/service/SuperPushActivity").with(bundle).navigation()

            }
        }
    }

    private val againSendFailedMsgListener: ServiceSessionAdapter.ServiceSessionClick =
        object : ServiceSessionAdapter.ServiceSessionClick {
            // Removes the failed row and appends a fresh copy with a new uuid and SENDING status,
            // so the retried message moves to the end of the list; null text fields are sent as
            // empty strings and position is not used.
            override fun againRequestFailed(listBean: MemberSessionListBean?, position: Int) {
                if (listBean == null) return
                sessionList.remove(listBean)
                val baseSendMessage = getBaseSendMessage()
                baseSendMessage.msgType = listBean.msgType
                baseSendMessage.content = listBean.content
                baseSendMessage.picUrl = listBean.picUrl
                baseSendMessage.returnUrl = listBean.returnUrl
                baseSendMessage.mediaId = listBean.mediaId
                baseSendMessage.title = listBean.title
                notifyDataSetChangedView(baseSendMessage)
                sendChatContent(
                    listBean.msgType,
                    listBean.content ?: "", listBean.picUrl ?: "", listBean.returnUrl ?: "",
                    listBean.mediaId ?: "", listBean.title ?: "", baseSendMessage
                )
            }

            // Long-press copies the text content of the pressed row to the clipboard.
            override fun longClickCopyText(position: Int) {
                val bean = sessionList[position]
                Utils.copyToClipboard(this@ServiceSessionActivity, bean.content, R.string.content_copy_already)
            }
        }
    /**
     * Opens the member remark screen for the current id; with no id (-1) only a toast is shown.
     */
    private val rightOnClickListener: View.OnClickListener = View.OnClickListener {
        if (-1 == memberCustomId) {
            ToastTools.showToast(Utils.getString(R.string.custom_member_info_failed))
            return@OnClickListener
        }
        val bundle = Bundle()
        bundle.putInt("bundle_custom_id", memberCustomId)
        //Arouter 跳转  路由
        ARouter.getInstance().build("/service/MemberReMarkActivity")
            .with(bundle).navigation(this)
    }


    /**
     *  模板消息
     */
    private var templatesAdapter: BaseQuickAdapter<SessionTemplatesBean.TemplatesBean, BaseViewHolder>? =
        object : BaseQuickAdapter<SessionTemplatesBean.TemplatesBean, BaseViewHolder>(
            R.layout.item_session_templates, templatesList
        ) {
            // Each template category is shown as one button labelled with its typeTitle; clicks on
            // it reach templateListClickListener through the child-click id registered in
            // initTemplatesRecycleView.
            override fun convert(helper: BaseViewHolder, item: SessionTemplatesBean.TemplatesBean) {
                helper.setText(R.id.sButSessionTemplate, item.typeTitle)
            }
        }

    /**
     *  点击每个模板消息列表
     */
    private val templateListClickListener: OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            val templatesBean = templatesList[position]
            // The popup list grows 30 dp per line up to 6 lines and is capped at 220 dp above
            // that; for example 4 lines give 120 dp, 10 lines give 220 dp, and 0 lines give a
            // height of 0.
            val findViewById: View = findViewById<RecyclerView>(R.id.recycleServiceTemplates)
            val layoutParams = findViewById.layoutParams
            val contentSize = templatesBean.content.size
            if (contentSize > 6) {
                layoutParams.height = Utils.dip2px(220f)
            } else {
                layoutParams.height = Utils.dip2px(contentSize * 30f)
            }
            //弹出页面
            findViewById<View>(R.id.includePopTemplates).visibility = View.VISIBLE
            setTemplateListData(templatesBean)
        }

    /**
     *  模板弹出页面
     */
    private var sessionTemplatesAdapter: BaseQuickAdapter<String, BaseViewHolder>? =
        object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_service_templates_pop, templateString
        ) {
            // The item layout's root is expected to be a TextView; if it is not, the safe cast
            // leaves the row blank.
            override fun convert(helper: BaseViewHolder, item: String) {
                (helper.itemView as? TextView)?.text = item
            }
        }

    /**
     * Tapping a template line closes the popup and sends that line as an ordinary text message,
     * which also clears the input box.
     */
    private val templateClickListener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            //弹出页面
            val templatesBean = templateString[position]
            findViewById<View>(R.id.includePopTemplates).visibility = View.GONE
            sendTextMsg(templatesBean)
        }

    private fun getTicketList() {
        mPresenter.getSessionTicket(user.shopID)
    }

    private var selectH5Adapter: BaseQuickAdapter<SessionH5Bean.MsgHtmlsBean, BaseViewHolder>? =
        object : BaseQuickAdapter<SessionH5Bean.MsgHtmlsBean, BaseViewHolder>(R.layout.item_h5_select, h5List) {
            // Each H5 row shows its picture, title and a selected or normal marker driven by
            // isSelect.
            override fun convert(helper: BaseViewHolder, item: SessionH5Bean.MsgHtmlsBean) {
                val ivDialogH5 = helper.getView<ImageView>(R.id.ivDialogH5)
                val ivSelectH5 = helper.getView<ImageView>(R.id.ivSelectH5)
                GlideUtil.loadImageView(this@ServiceSessionActivity, item.picUrl ?: "", ivDialogH5)
                helper.setText(R.id.tvDialogDetailH5, item.title)
                if (item.isSelect) {
                    ivSelectH5.setBackgroundResource(R.mipmap.ticket_select)
                } else {
                    ivSelectH5.setBackgroundResource(R.mipmap.ticket_normal)
                }
            }
        }
    /**
     * Toggles the tapped H5 item in selectH5List using list equality, keeps isSelect in step, then
     * redraws the whole list.
     */
    private var selectH5Listener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            val mssssMessage = h5List[position]
            if (selectH5List.contains(mssssMessage)) {
                mssssMessage.isSelect = false
                selectH5List.remove(mssssMessage)
            } else {
                mssssMessage.isSelect = true
                selectH5List.add(mssssMessage)
            }
            selectH5Adapter?.notifyDataSetChanged()
        }

    private var memberCardAdapter: BaseQuickAdapter<SessionMemberCardBean.CardListBean, BaseViewHolder>? =
        object : BaseQuickAdapter<SessionMemberCardBean.CardListBean, BaseViewHolder>(
            R.layout.item_member_card_select,
            memberCard
        ) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: SessionMemberCardBean.CardListBean) {
                val ivMemberCardBackGround = helper.getView<ImageView>(R.id.ivMemberCardBackGround)
                // bgtype 0 treats bgurl as a colour string for Color.parseColor, defaulting to
                // white when null; any other bgtype loads bgurl as an image.
                if (item.bgtype == 0) {
                    ivMemberCardBackGround.setBackgroundColor(Color.parseColor(item.bgurl ?: "#FFFFFF"))
                } else {
                    GlideUtil.loadImageView(this@ServiceSessionActivity, item.bgurl ?: "", ivMemberCardBackGround)
                }
                helper.setText(R.id.tvMemberCardTitle, item.title ?: "")
                helper.setText(R.id.tvMemberCardStore, item.shopName ?: "")
            }

        }


    /**
     * Cards are single-choice: a tap sends the card at once, which is why constantView hides the
     * send button in this mode.
     */
    private var selectMemberCardListener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->// 选择商户卡
            val mssssMessage = memberCard[position]
            sendMemberCardMsg(mssssMessage)
        }

    /**
     * Coupons are multi-choice: a tap toggles membership in selectTicket and the isSelect flag,
     * and the send button sends all selected.
     */
    private val selectTicketItemListener: OnItemClickListener =
        OnItemClickListener { adapter, view, position ->//选择优惠券
            val couponListBean = ticketList[position]
            if (selectTicket.contains(couponListBean)) {
                couponListBean.isSelect = false
                selectTicket.remove(couponListBean)
            } else {
                couponListBean.isSelect = true
                selectTicket.add(couponListBean)
            }
            ticketAdapter!!.notifyDataSetChanged()
        }

    private fun initChatUi() {
        // Binds the input area, send button, emoji, add and audio views so the helper can switch
        // between keyboard and bottom panels.
        chatUiHelper = ChatUiHelper.with(this)
        chatUiHelper!!.bindContentLayout(findViewById<LinearLayout>(R.id.llContent))//底部内容布局
            .bindttToSendButton(findViewById<Button>(R.id.btnSend))//发送按钮
            .bindEditText(findViewById<EditText>(R.id.et_content))//编辑区域
            .bindBottomLayout(findViewById<RelativeLayout>(R.id.bottom_layout))
            .bindEmojiLayout(findViewById<LinearLayout>(R.id.rlEmotion))
            .bindAddLayout(findViewById<LinearLayout>(R.id.llAddCustom))//添加布局
            .bindToAddButton(findViewById(R.id.ivAdd))
            .bindToEmojiButton(findViewById<ImageView>(R.id.ivEmo))//表情按钮
            .bindAudioBtn(findViewById<RecordButton>(R.id.btnAudio)) //语音
            .bindAudioIv(findViewById<ImageView>(R.id.ivAudio)) //语音
            .bindEmojiData()//填充数据

        // When the list's bottom edge moves up, for example as the keyboard opens, it scrolls to
        // the last message after layout so the newest bubble stays visible.
        findViewById<RecyclerView>(R.id.recycleSessionChat).addOnLayoutChangeListener(View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                //Scroll to the end of the list
                findViewById<RecyclerView>(R.id.recycleSessionChat).post(Runnable {
                    if (sessionAdapter.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.recycleSessionChat).smoothScrollToPosition(sessionAdapter.itemCount - 1)
                    }
                })
            }
        })
        // Touching the chat list closes the bottom panel, keyboard and template popup; returning
        // false lets the list still handle the touch for scrolling.
        findViewById<RecyclerView>(R.id.recycleSessionChat).setOnTouchListener(View.OnTouchListener { _, _ ->
            chatUiHelper!!.hideBottomLayout(false)
            chatUiHelper!!.hideSoftInput()
            findViewById<EditText>(R.id.et_content).clearFocus()
            findViewById<View>(R.id.includePopTemplates).visibility = View.GONE
            findViewById<ImageView>(R.id.ivEmo).setImageResource(R.mipmap.ic_emoji)
            false
        })
        findViewById<RecordButton>(R.id.btnAudio).setOnFinishedRecordListener { audioPath, time ->
            LogUtils.d("录音结束回调")
            val audioFile = File(audioPath)
            if (audioFile.exists()) {
            }
        }
    }

    /**
     * Template categories scroll horizontally; their clicks are child clicks, which
     * BaseQuickAdapter only dispatches for ids passed to addChildClickViewIds.
     */
    private fun initTemplatesRecycleView() {
        //模板消息
        findViewById<RecyclerView>(R.id.recycleTemplates).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycleTemplates).adapter = templatesAdapter
        templatesAdapter?.setOnItemChildClickListener(templateListClickListener)
        templatesAdapter?.addChildClickViewIds(R.id.sButSessionTemplate)
        //模板消息列表
        findViewById<RecyclerView>(R.id.recycleServiceTemplates).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleServiceTemplates).addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5)
            )
        )
        // The popup list shows templateString; a tap on a line goes to templateClickListener.
        findViewById<RecyclerView>(R.id.recycleServiceTemplates).adapter = sessionTemplatesAdapter
        sessionTemplatesAdapter?.setOnItemClickListener(templateClickListener)
        findViewById<ImageButton>(R.id.iButCloseDialogService).setOnClickListener {
            //弹出页面
            findViewById<View>(R.id.includePopTemplates).visibility = View.GONE
        }
    }

    /**
     *  设置模板消息列表
     */
    private fun setTemplateListData(templatesBean: SessionTemplatesBean.TemplatesBean) {
        // Contents are replaced rather than appended, so the popup only shows the chosen
        // category's lines.
        templateString.clear()
        //消息标题
        findViewById<TextView>(R.id.tvTemplateTitle).text = templatesBean.typeTitle
        //消息标题内容
        templateString.addAll(templatesBean.content)
        sessionTemplatesAdapter?.notifyDataSetChanged()
    }

    private fun alterServiceState(using: String) {
        // The state is passed as text; isCanChatSession uses "-1" and the update dialog uses "0"
        // or "1".
        mPresenter.alterServiceState(user.userID, user.shopID, using)
    }

    private fun findCustomStatus() {
        // Looks up the member's service status for this open id and custom id; the trailing
        // argument is fixed at 0.
        mPresenter.findCustomStatus(user.userID, user.shopID, memberOpenId, memberCustomId.toString(), 0)
    }

    private fun updateMarkRead() {
        mPresenter.updateMarkRead(user.userID, user.shopID, memberCustomId.toString())
    }

    private fun initNetRequestData() {
        // Requested once from onCreate; the bar is shown by sessionTemplatesSuccess and hidden by
        // sessionTemplatesFailed.
        mPresenter.getSessionTemplates(user.userID, user.shopID)
    }

    /**
     *  获取当前用户聊天会话消息
     */
    private fun getSessionServiceData(page: Int, isRefresh: Boolean) {
        // isRefresh travels with the request so the callbacks know whether to replace the list or
        // prepend older rows.
        mPresenter.getMemberSessionList(memberCustomId.toString(), page, isRefresh)
    }

    private fun sendImageService(imagePath: String, sendMessage: MemberSessionListBean) {
        // First step of an image send: the upload result reaches sendImageSuccess, which then
        // sends the chat message with the stored path.
        mPresenter.sendImageService(imagePath, user.shopID, sendMessage)
    }

    private fun sendChatContent(
        msgType: Int,
        msgContent: String,
        picUrl: String,
        returnUrl: String,
        mediaId: String,
        title: String,
        sendMessage: MemberSessionListBean
    ) {
        // The message row travels with the request so the success and failure callbacks can find
        // it by uuid.
        mPresenter.sendServiceSession(
            sendMessageParameter(
                msgType, msgContent, picUrl, returnUrl, mediaId, title
            ),
            sendMessage
        )
    }

    override fun onRefresh() {
        // Pulling down fetches the next older page. The page number is bumped before the request
        // and is not rolled back on an empty result, so a later pull asks for the page after
        // that.
        sessionPage++
        getSessionServiceData(sessionPage, false)
    }

    /**
     * The state is also saved under "service_state" in shared preferences; 0 means service is off,
     * so the agent is asked to switch it on, otherwise the member's status is looked up.
     */
    override fun alterStateSuccess(using: Int) {
        this.using = using
        SPUtils.putInt(this, "service_state", using)
        if (using == 0) {
            openUpdateStateDialog(using)
        } else {
            findCustomStatus()
        }
    }

    override fun alterStateFailed(failedText: String, netStateEnum: NetStateEnum) {
        // The dialog's button finishes the activity.
        openFailedDialog(failedText, Utils.getString(R.string.retuen_page))
    }

    /**
     * Stores the id, then loads page sessionPage as a refresh and marks read; a -1 id additionally
     * opens the failure dialog, whose button finishes the activity.
     */
    override fun canServiceMember(position: Int, customId: Int) {
        memberCustomId = customId
        if (-1 == customId) {
            openFailedDialog("当前会话初始化失败，请重新请求", Utils.getString(R.string.retuen_page))
        }
        getSessionServiceData(sessionPage, true)
        updateMarkRead()
    }


    override fun getCustomStatusFailed(failedText: String, netStateEnum: NetStateEnum) {
        // Only the button label differs by failure kind; both labels close the page, since
        // openFailedDialog's button calls finish.
        if (netStateEnum == NetStateEnum.MAN_MADE) {
            openFailedDialog(failedText, Utils.getString(R.string.my_know))
        } else {
            openFailedDialog(failedText, Utils.getString(R.string.retuen_page))
        }
    }

    /**
     * A new dialog is built on every call, hiding any loading spinner first.
     */
    private fun openFailedDialog(failedText: String, sureTitle: String) {
        hideBaseLoadingDialog()
        serviceNoCanDialog = CustomDialog.Builder(this)
            .setView(R.layout.dialog_no_can_service)
            .setText(R.id.tvNoCanService, failedText)
            .setText(R.id.sbutNoCanService, sureTitle)
            .setViewOnClick(R.id.sbutNoCanService) {
                finish()
            }
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation).build()

        if (serviceNoCanDialog?.isShowing == false) {
            serviceNoCanDialog?.show()
        }
    }

    override fun memberSessionListSuccess(sessionList: List<MemberSessionListBean>, isRefresh: Boolean) {
        hideBaseLoadingDialog()
        findViewById<SwipeRefreshLayout?>(R.id.srlSessionList)?.isRefreshing = false
        // The parameter shadows the field, so this.sessionList is the shared list; a refresh
        // empties it before the page is inserted.
        if (isRefresh) this.sessionList.clear()
        // Older pages go in front of existing rows, keeping the list oldest first.
        this.sessionList.addAll(0, sessionList)
        // Scrolls to the last row of the batch just inserted: with 20 rows loaded, position 19,
        // which on a refresh is the newest message and on an older page is the row right above the
        // previous top.
        serviceSessionLayManager.scrollToPositionWithOffset(sessionList.size - 1, 0)
        sessionAdapter.notifyDataSetChanged()
    }

    override fun memberSessionListFailed(
        failedText: String,
        netStateEnum: NetStateEnum,
        page: Int,
        isRefresh: Boolean
    ) {
        hideBaseLoadingDialog()
        findViewById<SwipeRefreshLayout?>(R.id.srlSessionList)?.isRefreshing = false
        // An empty page 1 is silent; an empty later page tells the agent there is no more history.
        if (netStateEnum == NetStateEnum.EMPTY) {
            if (page != 1) ToastTools.showToast("没有更多的聊天记录")
        } else {
            // After a failed pull for older history the page number is rewound, so the next pull
            // asks for the same page again.
            if (!isRefresh) sessionPage = page - 1
            ToastTools.showToast("聊天记录读取失败")
        }
    }

    override fun sessionTemplatesSuccess(templatesList: List<SessionTemplatesBean.TemplatesBean>) {
        // The template bar and its separator appear only once templates have loaded.
        findViewById<RecyclerView>(R.id.recycleTemplates).visibility = View.VISIBLE
        findViewById<View>(R.id.viewMemberSession).visibility = View.VISIBLE
        this.templatesList.addAll(templatesList)
        templatesAdapter?.notifyDataSetChanged()
    }

    override fun sessionTemplatesFailed(failedText: String, netStateEnum: NetStateEnum) {
        findViewById<RecyclerView>(R.id.recycleTemplates).visibility = View.GONE
        findViewById<View>(R.id.viewMemberSession).visibility = View.GONE
    }

    override fun sessionH5Success(h5List: List<SessionH5Bean.MsgHtmlsBean>) {
        hideBaseLoadingDialog()
        // dialogTitle is set before openSelectDialog because constantView reads it to choose the
        // H5 adapter and button.
        dialogTitle = selectH5
        this.h5List.addAll(h5List)
        openSelectDialog()
        selectH5Adapter?.notifyDataSetChanged()
    }

    override fun sessionMemberCard(memberCard: List<SessionMemberCardBean.CardListBean>) {
        hideBaseLoadingDialog()
        // Chooses the card mode of the picker before it is built.
        dialogTitle = selectMemberCard
        this.memberCard.addAll(memberCard)
        openSelectDialog()
        memberCardAdapter?.notifyDataSetChanged()
    }

    override fun sessionTicket(ticketList: List<SessionSendTicketBean>) {
        hideBaseLoadingDialog()
        // Chooses the coupon mode of the picker; constantView creates ticketAdapter, so the notify
        // call here affects the new adapter.
        dialogTitle = ticketTitle
        this.ticketList.addAll(ticketList)
        openSelectDialog()
        ticketAdapter?.notifyDataSetChanged()
    }

    override fun getSessionSelectFailed(failedText: String, netStateEnum: NetStateEnum, netStateEnumType: NetStateEnum) {
        // One failure callback serves the H5, card and coupon requests and just shows the message.
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)

    }

    override fun sendServiceSuccess(sendMessage: MemberSessionListBean) {
        // Builds a short preview per message type, text itself for 1 and a bracketed label for 2
        // and 8 to 12, then posts it as bus event 10049 with the member id.
        val messageContent = when (sendMessage.msgType) {
            1 -> sendMessage.content
            2 -> "[图片]"
            8 -> "[评价]"
            9 -> "[优惠券]"
            10 -> "[会员卡]"
            11 -> "[H5]"
            12 -> "[模板消息]"
            else -> "不支持类型"
        }
        EventBus.getDefault().post(RxBusEvent<Any>(messageContent, 10049, sendMessage.customId))
        //Sent state
        sendMessage.sendStatus = MsgSendStatus.SEND
        var notifyIndex = 0
        for (position in 0 until sessionList.size) {
            val listBean = sessionList[position]
            if (sendMessage.uuid == listBean.uuid) notifyIndex = position
        }
        sessionAdapter.notifyItemChanged(notifyIndex)
    }

    override fun sendServiceFailed(
        failedText: String,
        netStateEnum: NetStateEnum,
        sendMessage: MemberSessionListBean
    ) {
        // Marks the row failed so the adapter shows the retry marker handled by
        // againSendFailedMsgListener.
        sendMessage.sendStatus = MsgSendStatus.FAILED
        ToastTools.showToast(failedText)
        var notifyIndex = 0
        for (position in 0 until sessionList.size) {
            val listBean = sessionList[position]
            if (sendMessage.uuid == listBean.uuid) notifyIndex = position
        }
        sessionAdapter.notifyItemChanged(notifyIndex)
    }

    override fun sendImageSuccess(imageBean: ServiceImageBean, sendMessage: MemberSessionListBean) {
        // An upload that returns no path or media id is handled as a failed image send.
        if (imageBean.ossPath == null || imageBean.mediaId == null) {
            sendImageFailed("", NetStateEnum.EMPTY, sendMessage)
            return
        }
        // The uploaded path and media id are sent as an image message under the same row.
        sendChatContent(2, "", imageBean.ossPath, "", imageBean.mediaId, "", sendMessage)
    }

    override fun sendImageFailed(failedText: String, netStateEnum: NetStateEnum, sendMessage: MemberSessionListBean) {
        // Unlike sendServiceFailed, no toast is shown here; the row is only marked failed.
        sendMessage.sendStatus = MsgSendStatus.FAILED
        var notifyIndex = 0
        for (position in 0 until sessionList.size) {
            val listBean = sessionList[position]
            if (sendMessage.uuid == listBean.uuid) notifyIndex = position
        }
        sessionAdapter.notifyItemChanged(notifyIndex)
    }

    /**
     * Inflates a new picker view on each open; constantView configures it from dialogTitle before
     * the dialog is built around it.
     */
    private fun openSelectDialog() {
        @SuppressLint("InflateParams")
        val dialogView = Utils.getLayoutID(R.layout.dialog_session_select)
        constantView(
            dialogView
        )
        selectDialog = CustomDialog.Builder(this)
            .setView(dialogView)
            .setGravity(Gravity.BOTTOM)
            .setShowBottom(true)
            .setStyle(R.style.AlertDialogStyle)
            .setAnimation(R.style.popupAnimation).build()
        selectDialog?.show()
    }

    /**
     *  修改服务状态弹出提示框
     */
    private fun openUpdateStateDialog(using: Int) {
        // The text offers to close service when using is 1 and to open it otherwise; sure requests
        // the opposite state, so from using 0 it sends "1", while cancel finishes the activity.
        updateStateDialog = CustomDialog.Builder(this)
            .setView(R.layout.dialog_update_service_state)
            .setIntText(R.id.tvServiceStateText, if (using == 1) R.string.close_service else R.string.open_service)
            .setViewOnClick(R.id.sButSure) {
                updateStateDialog?.dismiss()
                alterServiceState(if (using == 1) "0" else "1")
            }
            .setViewOnClick(R.id.sButCancel) { finish() }
            .setStyle(R.style.MyDialogTheme)
            .setAnimation(R.style.dialogAnimation).build()

        updateStateDialog?.show()
    }


    /**
     * Sets up the shared picker for the current mode; a list with 2 or more items is fixed at 260
     * dp, otherwise the layout's own height is kept.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun constantView(dialogView: View) {
        //关闭页面
        val buttonClose = dialogView.findViewById<ImageButton>(R.id.iButCloseDialog)
        //Dialog标题
        val dialogTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        //数据ReCycleViewList
        val recycleDialog = dialogView.findViewById<RecyclerView>(R.id.recycleDialog)
        //发送
        val sendTicketButton = dialogView.findViewById<SuperButton>(R.id.dialogSend)
        recycleDialog.layoutManager = LinearLayoutManager(this)
        recycleDialog.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL, Utils.dip2px(6f), Utils.getColor(R.color.color_F5F5F5)
            )
        )
        dialogTitle.text = this.dialogTitle

        val recyclerLayoutParams = recycleDialog.layoutParams;

        // 关闭按钮
        buttonClose.setOnClickListener { selectDialog?.dismiss() }
        when (this.dialogTitle) {
            ticketTitle -> {//优惠券
                if (ticketList.size >= 2) recyclerLayoutParams.height = Utils.dip2px(260f)
                // A new coupon adapter over ticketList is made for each opening, replacing the
                // previous one in the field.
                ticketAdapter = SelectTicketAdapter(R.layout.item_session_send_ticket, ticketList)
                recycleDialog?.adapter = ticketAdapter
                ticketAdapter?.setOnItemClickListener(selectTicketItemListener)
                sendTicketButton.visibility = View.VISIBLE
            }
            selectMemberCard -> {//会员卡
                // Cards need no send button since a tap sends the card.
                if (memberCard.size >= 2) recyclerLayoutParams.height = Utils.dip2px(260f)
                recycleDialog?.adapter = memberCardAdapter
                memberCardAdapter?.setOnItemClickListener(selectMemberCardListener)
                sendTicketButton.visibility = View.GONE
            }
            selectH5 -> {// H5
                if (h5List.size >= 2) recyclerLayoutParams.height = Utils.dip2px(260f)
                recycleDialog?.adapter = selectH5Adapter
                selectH5Adapter?.setOnItemClickListener(selectH5Listener)
                sendTicketButton.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // The send button only acts in coupon and H5 modes and requires at least one selected
        // item.
        sendTicketButton.setOnClickListener {
            when (this.dialogTitle) {
                ticketTitle -> {//优惠券
                    if (selectTicket.size <= 0) {
                        ToastTools.showToast("请选择要发送的优惠券")
                        return@setOnClickListener
                    }
                    sendTicketMsg()
                }
                selectH5 -> {// H5
                    if (selectH5List.size <= 0) {
                        ToastTools.showToast("请选择要发送的H5")
                        return@setOnClickListener
                    }
                    sendH5Msg()
                }
                else -> {
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only album results for request code 10047 are handled; each chosen image becomes its own
        // message, shown from its compressed local path and then uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == 10047) {
            ThreadUtils.runOnMainThread {
                val result = PictureSelector.obtainSelectorList(intent)
                for (element in result) {
                    val compressPath = element.compressPath
                    val baseSendMessage = getBaseSendMessage()
                    baseSendMessage.msgType = 2
                    baseSendMessage.picUrl = compressPath
                    notifyDataSetChangedView(baseSendMessage)
                    sendImageService(compressPath, baseSendMessage)
                }
            }
        }
    }

    private fun sendTextMsg(inputText: String) {
        //发送消息
        //清空输入
        findViewById<EditText>(R.id.et_content).setText("")
        val baseSendMessage = getBaseSendMessage()
        baseSendMessage.content = inputText
        baseSendMessage.sendType = 2
        baseSendMessage.msgType = 1
        notifyDataSetChangedView(baseSendMessage)
        sendChatContent(1, inputText, "", "", "", "", baseSendMessage)
    }

    /**
     *   发送会员卡信息
     */
    private fun sendMemberCardMsg(cardListBean: SessionMemberCardBean.CardListBean) {
        // Closes the picker before appending, so the new card row is visible.
        if (selectDialog != null && selectDialog?.isShowing == true) {
            selectDialog!!.dismiss()
        }
        val baseSendMessage = getBaseSendMessage()
        // Card messages carry the logo as picture, shop name as content and card_id as media id.
        baseSendMessage.msgType = 10
        baseSendMessage.picUrl = cardListBean.logo_url
        baseSendMessage.title = cardListBean.title
        baseSendMessage.content = cardListBean.shopName
        notifyDataSetChangedView(baseSendMessage)
        sendChatContent(
            10,
            cardListBean.shopName,
            cardListBean.logo_url,
            "",
            cardListBean.card_id,
            cardListBean.title,
            baseSendMessage
        )
    }

    /**
     *   发送H5
     */
    private fun sendH5Msg() {
        if (selectDialog != null && selectDialog?.isShowing == true) {
            selectDialog!!.dismiss()
        }
        // Each selected H5 item becomes a separate message with its own uuid and status.
        for (mssssMessage in selectH5List) {
            val baseSendMessage = getBaseSendMessage()
            baseSendMessage.msgType = 11
            baseSendMessage.title = mssssMessage.title
            baseSendMessage.content = mssssMessage.content
            baseSendMessage.picUrl = mssssMessage.picUrl
            baseSendMessage.returnUrl = mssssMessage.returnUrl
            notifyDataSetChangedView(baseSendMessage)
            sendChatContent(
                11,
                mssssMessage.content,
                mssssMessage.picUrl,
                mssssMessage.returnUrl,
                "",
                mssssMessage.title,
                baseSendMessage
            )
        }
    }

    /**
     * 发送优惠券
     */
    private fun sendTicketMsg() {
        if (selectDialog != null && selectDialog?.isShowing == true) {
            selectDialog!!.dismiss()
        }
        for (couponListBean in selectTicket) {
            val baseSendMessage = getBaseSendMessage()
            // The coupon text fills the ticket_explain pattern with showCondition; the fixed
            // coupon picture is set only on the local row, while PicUrl is sent empty and couponId
            // goes as media id.
            val inputContent = String.format(
                Utils.getString(R.string.ticket_explain),
                couponListBean.showCondition
            )
            baseSendMessage.msgType = 9
            baseSendMessage.picUrl = "https://assets.example/Common/Imgs/coupon.png"
            baseSendMessage.title = couponListBean.couponName
            baseSendMessage.content = inputContent
            notifyDataSetChangedView(baseSendMessage)
            sendChatContent(
                9,
                inputContent,
                "",
                "",
                couponListBean.couponId,
                couponListBean.couponName,
                baseSendMessage
            )
        }
    }

    /**
     * 发送评价消息
     */
    private fun sendEvaluateMsg() {
        val baseSendMessage = getBaseSendMessage()
        // An evaluation request carries only its type; all payload fields are sent empty.
        baseSendMessage.msgType = 8
        notifyDataSetChangedView(baseSendMessage)
        sendChatContent(8, "", "", "", "", "", baseSendMessage)
    }


    private fun sendTemplateInfoMsg(superPushBean: SuperPushBean) {
        LogUtils.d("-----获取到的Map key0123" + superPushBean)
        val baseSendMessage = getBaseSendMessage()
        baseSendMessage.msgType = 12

        val superPushReceiveBean = SuperPushReceiveBean()

        // Builds one colour and value map per template field for local display; fields titled
        // "first" or "remark" keep that key, others use their service title, and LinkedHashMap
        // keeps push order. For fields first, an entry titled "Time", and remark, the keys are
        // first, Time, remark; a repeated key overwrites the earlier entry.
        val mapData: MutableMap<String, MutableMap<String, String>> = LinkedHashMap()
        val pushDataContentBeans: MutableList<SuperPushDataContentBean> = superPushBean.pushDataContentBean

        for (contentBean in pushDataContentBeans) {

            val map: MutableMap<String, String> = LinkedHashMap()

            val tempTitle = contentBean.templateTitle

            val serviceListsBean = contentBean.serviceLists

            val color = serviceListsBean.color
            map["color"] = color

            val content = serviceListsBean.content
            map["value"] = content

            if ("first" == tempTitle || "remark" == tempTitle) {
                mapData[tempTitle] = map
            } else {
                val title = serviceListsBean.title
                mapData[title] = map
            }
        }
        superPushReceiveBean.data = mapData
        superPushReceiveBean.url = superPushBean.webUrl
        baseSendMessage.superPushReceiveBean = superPushReceiveBean
        LogUtils.d("-----获取到的Map key" + superPushBean.msgJson)

        // The server receives msgJson as content and the push id as media id; the map above only
        // feeds the local row.
        baseSendMessage.content = superPushBean.msgJson
        baseSendMessage.title = superPushBean.title

        notifyDataSetChangedView(baseSendMessage)
        sendChatContent(
            12,
            superPushBean.msgJson,
            "",
            "",
            superPushBean.id.toString(),
            "",
            baseSendMessage
        )
    }

    /**
     * 刷新数据
     *
     * @param sendMessage 消息内容
     */
    private fun notifyDataSetChangedView(sendMessage: MemberSessionListBean) {
        // Appends, redraws the whole list and jumps to the new last row; every send and incoming
        // message goes through here.
        sessionList.add(sendMessage)
        sessionAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.recycleSessionChat).scrollToPosition(sessionAdapter.itemCount - 1)
    }

    /**
     *   获取基本消息体
     */
    private fun getBaseSendMessage(): MemberSessionListBean {
        // createDate is left empty; uuid is the only key the send callbacks use to find this row
        // again, and SENDING shows the pending state until they change it.
        val baseSendMessage = MemberSessionListBean()
        baseSendMessage.appUserId = user.userID//发送者id
        baseSendMessage.createDate = ""//发送时间和日期
        baseSendMessage.customId = memberCustomId//会员id
        baseSendMessage.userAvatar = user.userAvatar//头像
        baseSendMessage.userNickname = user.nickName//昵称
        baseSendMessage.sendType = 2// 发送类型  1 会员 2 客服
        baseSendMessage.uuid = java.util.UUID.randomUUID().toString()
        baseSendMessage.sendStatus = MsgSendStatus.SENDING
        return baseSendMessage
    }


    /**
     *   消息发送参数
     */
    private fun sendMessageParameter(
        msgType: Int,
        msgContent: String,
        picUrl: String,
        returnUrl: String,
        mediaId: String,
        title: String
    ): MutableMap<String, Any> {
        // Builds the request body in insertion order; ids and message type go as strings while the
        // three visit types go as integers.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["ShopId"] = user.shopID //商户ID
        params["ShopName"] = user.shopName //商户名称
        params["StoreId"] = user.storeID //门店ID
        params["StoreName"] = user.storeName //门店名称
        params["AppUserId"] = user.userID // 发送人UserId

        // toInt throws NumberFormatException if an intent extra held non-numeric text.
        params["VisitType"] = visit_type.toInt() // 会员平台类型
        params["XFVisitType"] = xf_visit_type.toInt()
        params["JRVisitType"] = jr_visit_type.toInt()


        params["CustomId"] = memberCustomId.toString() // 会话会员id
        params["OpenId"] = memberOpenId //聊天对象openId
        params["MsgType"] = msgType.toString() //消息类型 1 文本 2图片
        params["MsgContent"] = msgContent //文本内容
        params["PicUrl"] = picUrl //图片地址
        params["ReturnUrl"] = returnUrl
        params["MediaId"] = mediaId
        params["Title"] = title
        params["UserAvatar"] = user.userAvatar //个人头像
        params["UserNickname"] = user.nickName // 名称

        // Version and request type are fixed for every message from this screen.
        params["Version"] = "3.0" // 版本
        params["ReqType"] = "Android" // 请求类型 IOS Android
        return params
    }

    /**
     * Back first closes an open bottom panel and keyboard and keeps the activity; otherwise it
     * finishes, and both paths consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            chatUiHelper?.apply {
                if (bottomIsShow) {
                    hideBottomLayout(false)
                    hideSoftInput()
                    return true
                }
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Unregistering here pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideBaseLoadingDialog()
        EventBus.getDefault().unregister(this)
    }

    override fun setStatusBarLucency(): Boolean = false

}
