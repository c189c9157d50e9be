/*
 * Lets the user pick something to share (typed or template text, one gallery image, a coupon, an
 * H5 page or a member card) and sends it either to WeChat through the OpenSDK or to the
 * com.tencent.wework app through an ACTION_SEND intent. onCreate asks the presenter for templates,
 * the share-type grid and the destination list, and the presenter callbacks fill the adapters and
 * moduleDetailInfoList. A grid tap either opens the picture selector or loads a list. That list's
 * success callback sets dialogTitle and opens a bottom select dialog. Confirming a choice writes
 * the share fields and opens ShareItemDialog, whose shareWx and shareWorkWx callbacks branch on
 * shareType to read those fields.
 */
package com.belrato.ui.activity.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperButton
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alrevel.service.bean.activity.SessionH5Bean
import com.alrevel.service.bean.activity.SessionH5Bean.MsgHtmlsBean
import com.alrevel.service.bean.activity.SessionMemberCardBean
import com.alrevel.service.bean.activity.SessionSendTicketBean
import com.alrevel.service.bean.activity.SessionTemplatesBean.TemplatesBean
import com.alrevel.service.ui.adapter.SelectTicketAdapter
import com.belrato.R
import com.belrato.bean.activity.ModuleDetailInfo
import com.belrato.ui.activity.choose_goods.ChooseGoodsActivity
import com.belrato.ui.activity.share.adapter.SessionTemplatesAdapter
import com.belrato.ui.activity.share.adapter.ShareAdapter
import com.belrato.ui.activity.share.adapter.TemplatesAdapter
import com.belrato.ui.activity.share.dialog.ShareItemDialog
import com.belrato.ui.activity.share.dialog.ShareItemListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.FileSizeUtil
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider
import java.io.File

class ShareActivity : MVPBaseActivity<ShareContract.ShareView, SharePresenter>(),
    ShareContract.ShareView, OnItemClickListener, ShareItemListener {
    /**
     * Created and registered in initView. Every send uses ?. on it, so a request made before that
     * is silently skipped.
     */
    private var mWxApi: IWXAPI? = null
    /**
     * Holds only the most recent select dialog. openSelectDialog replaces it on each call, and
     * onStart and the dialog's close button dismiss it.
     */
    private var selectDialog: CustomDialog? = null
    private var sessionTemplatesAdapter: SessionTemplatesAdapter? = null
    private var shareItemDialog: ShareItemDialog? = null
    private var shareModelAdapter: ShareAdapter? = null
    private var templatesAdapter: TemplatesAdapter? = null
    private var ticketAdapter: SelectTicketAdapter? = null
    /**
     * Backing list handed to sessionTemplatesAdapter in initView, so setTemplateListData must
     * mutate it in place and then notify the adapter.
     */
    private val templateString: MutableList<String> = ArrayList()

    /**
     * h5List backs selectH5Adapter. selectH5List holds at most one entry, the row currently
     * ticked, which the dialog's Send button reads at index 0.
     */
    private val h5List: MutableList<SessionH5Bean.MsgHtmlsBean> = ArrayList()
    private val selectH5List: MutableList<SessionH5Bean.MsgHtmlsBean> = ArrayList()
    /**
     * ticketList backs the SelectTicketAdapter built in constantView, and memberCard backs
     * memberCardAdapter. selectTicket, like selectH5List, keeps at most the one chosen coupon.
     */
    private val ticketList: MutableList<SessionSendTicketBean> = ArrayList()
    private val memberCard: MutableList<SessionMemberCardBean.CardListBean> = ArrayList()
    private val selectTicket: MutableList<SessionSendTicketBean> = ArrayList()
    /**
     * Filled only by getShareModelListSuccess. While it is empty, showShareDialog returns at once,
     * so no share can start.
     */
    private val moduleDetailInfoList: MutableList<ModuleDetailInfo> = ArrayList()
    /**
     * These three strings double as mode keys. dialogTitle is compared against them in
     * constantView and in the Send button handler to decide which list, adapter and share type
     * apply.
     */
    private val selectH5 = Utils.getString(R.string.select_H5)
    private val ticketTitle = Utils.getString(R.string.select_ticket)
    private val selectMemberCard = Utils.getString(R.string.select_member_card)
    /**
     * Set by each session success callback before openSelectDialog runs, because constantView
     * reads it while building the dialog.
     */
    private var dialogTitle = selectH5

    /**
     * Written by whichever selection path ran last and read by shareWx and shareWorkWx. shareType
     * is one of "text", "image", "H5", "memberCard" or "ticket". While it is empty, neither share
     * method does anything because their when blocks have no else branch.
     */
    private var shareContent = ""
    private var shareTitle = ""
    private var shareHtmlUrl = ""
    private var thumbUrl = ""
    private var shareImagePath = ""
    private var shareType = ""

    //选择优惠券监听
    private val selectTicketItemListener = OnItemClickListener { _, _, position ->
        val sendTicketBean: SessionSendTicketBean = ticketList[position]
        // Single selection: every flag is cleared before the tapped one is set. For example,
        // tapping row 2 after row 0 leaves only row 2 flagged, and selectTicket then holds just
        // that bean.
        for (bean in ticketList) {
            if (bean.isSelect) {
                bean.isSelect = false
            }
        }
        sendTicketBean.isSelect = true
        selectTicket.clear()
        selectTicket.add(sendTicketBean)
        // A full refresh is needed so the previously ticked row is redrawn unticked. ticketAdapter
        // is assigned in constantView before this listener is attached, so it is set whenever the
        // listener fires.
        ticketAdapter!!.notifyDataSetChanged()
    }

    /**
     * Built once with the activity and reused by every H5 select dialog. Rows reflect h5List
     * directly.
     */
    private var selectH5Adapter: BaseQuickAdapter<MsgHtmlsBean, BaseViewHolder>? =
        object : BaseQuickAdapter<MsgHtmlsBean, BaseViewHolder>(
            R.layout.item_h5_select, h5List
        ) {
            override fun convert(holder: BaseViewHolder, item: MsgHtmlsBean) {
                val ivDialogH5 = holder.getView<ImageView>(R.id.ivDialogH5)
                val ivSelectH5 = holder.getView<ImageView>(R.id.ivSelectH5)
                GlideUtil.loadImageView(this@ShareActivity, item.picUrl ?: "", ivDialogH5)
                holder.setText(R.id.tvDialogDetailH5, item.title)
                // The tick image follows the isSelect flag that selectH5Listener maintains.
                if (item.isSelect) {
                    ivSelectH5.setBackgroundResource(R.mipmap.ticket_select)
                } else {
                    ivSelectH5.setBackgroundResource(R.mipmap.ticket_normal)
                }
            }
        }


    //选择H5监听
    private val selectH5Listener = OnItemClickListener { _, _, position ->
        val msgHtmlsBean: MsgHtmlsBean = h5List[position]
        // Same single-selection pattern as the coupon listener: clear all flags, flag the tapped
        // bean, and replace selectH5List with it.
        for (bean in h5List) {
            if (bean.isSelect) {
                bean.isSelect = false
            }
        }
        msgHtmlsBean.isSelect = true
        selectH5List.clear()
        selectH5List.add(msgHtmlsBean)
        selectH5Adapter!!.notifyDataSetChanged()
    }

    /**
     * Built once and bound to memberCard. Each select dialog reuses it.
     */
    private var memberCardAdapter: BaseQuickAdapter<SessionMemberCardBean.CardListBean, BaseViewHolder>? =
        object : BaseQuickAdapter<SessionMemberCardBean.CardListBean, BaseViewHolder>(
            R.layout.item_member_card_select, memberCard
        ) {
            override fun convert(holder: BaseViewHolder, item: SessionMemberCardBean.CardListBean) {
                val ivMemberCardBackGround = holder.getView<ImageView>(R.id.ivMemberCardBackGround)
                // When bgtype is 0, bgurl is treated as a colour string for Color.parseColor, with
                // white when it is null, so it must be in a form parseColor accepts. Any other
                // bgtype loads bgurl as an image.
                if (item.bgtype == 0) {
                    ivMemberCardBackGround.setBackgroundColor(Color.parseColor(item.bgurl ?: "#FFFFFF"))
                } else {
                    GlideUtil.loadImageView(this@ShareActivity, item.bgurl ?: "", ivMemberCardBackGround)
                }
                holder.setText(R.id.tvMemberCardTitle, item.title ?: "")
                holder.setText(R.id.tvMemberCardStore, item.shopName ?: "")
            }
        }

    //选择会员卡监听
    private val selectMemberCardListener = OnItemClickListener { _, _, position ->
        val bean: SessionMemberCardBean.CardListBean = memberCard[position]
        // Member cards have no Send step. Tapping a card fills the share fields and opens the
        // share dialog straight away.
        shareHtmlUrl = bean.returnUrl ?: ""
        thumbUrl = bean.thumbUrl ?: ""
        shareTitle = bean.title
        shareContent = bean.shopName
        shareType = "memberCard"
        showShareDialog()
    }

    //模板点击监听
    private val templateListClickListener = OnItemChildClickListener { _, _, position ->
        val data = templatesAdapter?.data
        // An empty or missing adapter list means there is no template group to index, so the tap
        // is ignored.
        if (data == null || data.isEmpty()) {
            return@OnItemChildClickListener
        }
        val bean = data[position]
        val recyclerView =
            findViewById<RecyclerView>(R.id.recycleServiceTemplates)
        val layoutParams = recyclerView.layoutParams
        // The popup list grows 30dp per entry up to 6 entries and is capped at 220dp beyond that.
        // For example, 4 entries give 120dp, 6 give 180dp, and 9 give 220dp.
        if (bean.content.size > 6) {
            layoutParams.height = Utils.dip2px(220f)
        } else {
            layoutParams.height = Utils.dip2px((30 * bean.content.size).toFloat())
        }
        findViewById<View>(R.id.includePopTemplates).visibility = View.VISIBLE
        // Loads the tapped group's title and entries into templateString, which the popup list
        // renders.
        setTemplateListData(bean)
    }

    private val templateClickListener = OnItemClickListener { _, _, position ->
        val content = templateString[position]
        findViewById<View>(R.id.includePopTemplates).visibility = View.GONE
        findViewById<EditText>(R.id.et_message_content).text = Editable.Factory.getInstance().newEditable(content)
    }

    /**
     * Registers the WeChat API and creates the grid and template adapters. Presenter callbacks
     * reach these adapters through ?., so a result delivered before this runs is dropped.
     */
    override fun initView() {
        //注册 微信
        mWxApi = WXAPIFactory.createWXAPI(this, WE_CHAT_AIT_AND_APP_ID, true)
        mWxApi?.registerApp(WE_CHAT_AIT_AND_APP_ID)
        findViewById<RecyclerView>(R.id.recycleTemplates).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        templatesAdapter = TemplatesAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycleTemplates).adapter = templatesAdapter
        // Only taps on the sButSessionTemplate child view open a template group. Taps elsewhere on
        // the row are not handled.
        templatesAdapter?.addChildClickViewIds(R.id.sButSessionTemplate)
        templatesAdapter?.setOnItemChildClickListener(templateListClickListener)

        findViewById<RecyclerView>(R.id.recycleServiceTemplates).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleServiceTemplates).addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(0.5f), Utils.getColor(R.color.color_F5F5F5)
            )
        )
        // Receives templateString itself rather than a copy of its contents, which is why later
        // updates only clear, fill and notify.
        sessionTemplatesAdapter = SessionTemplatesAdapter(templateString)
        findViewById<RecyclerView>(R.id.recycleServiceTemplates).adapter = sessionTemplatesAdapter
        sessionTemplatesAdapter?.setOnItemClickListener(templateClickListener)

        // Four-column grid of share types, filled by getShareDestinationListSuccess and handled by
        // onItemClick.
        findViewById<RecyclerView>(R.id.recycle_share_model).layoutManager = GridLayoutManager(this, 4)
        shareModelAdapter = ShareAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.recycle_share_model).adapter = shareModelAdapter
        shareModelAdapter?.setOnItemClickListener(this)
        findViewById<SuperButton>(R.id.but_send_message).setOnClickListener {
            // The text is trimmed, so a message made only of whitespace is treated as empty and
            // rejected with a toast.
            val setChatText = findViewById<EditText>(R.id.et_message_content).text.toString().trim()
            if (setChatText.isEmpty()) {
                ToastTools.showToast("请输入要分享的内容！")
                return@setOnClickListener
            }
            shareType = "text"
            shareContent = setChatText
            showShareDialog()
        }

        // Hides the template popup without changing the message field.
        findViewById<ImageButton>(R.id.iButCloseDialogService).setOnClickListener {
            findViewById<View>(R.id.includePopTemplates).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_share


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All three requests go out after super.onCreate. This first call uses mPresenter without
        // ?., so the presenter must already exist here.
        mPresenter.getSessionTemplates(user.userID, user.shopID)
        mPresenter?.getShareDestinationList("jds.app.module.service.work.send.get", user)
        mPresenter?.getShareModelList("jds.app.module.service.share.get", user)
    }

    /**
     * Runs every time the activity becomes visible again, including on return from the share
     * target. The image preview is hidden and any open share or select dialog is dismissed.
     */
    override fun onStart() {
        super.onStart()
        findViewById<ConstraintLayout>(R.id.cl_share_icon).visibility = View.GONE
        if (shareItemDialog != null) {
            shareItemDialog!!.dismissDialog()
        }
        if (selectDialog != null) {
            selectDialog!!.dismiss()
        }
    }


    /**
     * Dispatches on moduleDetailType, and unknown types fall through with no action. The
     * list-based branches clear their lists first because the success callbacks append with
     * addAll, so skipping the clear would duplicate rows on a second open.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val shareList = shareModelAdapter?.data
        if (shareList == null || shareList.isEmpty()) {
            return
        }
        val bean = shareList[position]
        when (bean.moduleDetailType) {
            "29" -> {
                //打开相册
                PermissionTools.getInstance().selectImagePermissions(this@ShareActivity) {
                    PictureSelectorTools.goPhotoAlbumActivity(
                        this@ShareActivity,
                        SelectMimeType.ofImage(), 1, null, SHARE_PHOTO_SELECTOR
                    )
                }

            }

            "33" -> {
                //会员卡
                memberCard.clear()
                showBasicLoading("")
                mPresenter.getSessionMemberCard(user.shopID, user.userID)
            }

            "32" -> {
                //优惠券
                ticketList.clear()
                // Clears both the coupon rows and the previous choice so a new dialog starts with
                // nothing selected. Unlike the other list branches, no loading dialog is shown
                // here.
                selectTicket.clear()
                mPresenter.getSessionTicket(user.shopID)
            }

            "30" -> {
                //h5
                h5List.clear()
                selectH5List.clear()
                showBasicLoading("")
                mPresenter.getSessionH5Data(user.shopID)
            }

            "35" -> {
                ChooseGoodsActivity.newIntent(this@ShareActivity)
            }
        }
    }


    /**
     * Only results with RESULT_OK and the photo request code are handled. Cancelled picks and
     * other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SHARE_PHOTO_SELECTOR -> {
                    ThreadUtils.runOnMainThread {
                        val photoData = PictureSelector.obtainSelectorList(intent)
                        // An OK result with no selected items shows a failure toast and leaves
                        // shareType unchanged.
                        if (photoData.isEmpty()) {
                            ToastTools.showToast("图片选择失败")
                            return@runOnMainThread
                        }
                        // Only the first picked item is used, because the selector was opened with
                        // a maximum of one.
                        val photoBean = photoData[0]
                        shareType = "image"
                        shareImagePath = PictureSelectorTools.getPictureStrList(photoBean)
                        GlideUtil.loadImageView(this, shareImagePath, findViewById<ImageView>(R.id.iv_share_Image_icon), R.mipmap.default_image)
                        // The preview stays visible until onStart or dialogStop hides it again.
                        findViewById<ConstraintLayout>(R.id.cl_share_icon).visibility = View.VISIBLE
                        showShareDialog()
                    }
                }
            }
        }
    }


    /**
     * The view from Utils.getLayoutID is wired by constantView before the builder takes it, so the
     * list and buttons are ready when the dialog shows. A new dialog is built on every call.
     */
    private fun openSelectDialog() {
        val layoutID = Utils.getLayoutID(R.layout.dialog_session_select)
        constantView(layoutID)
        selectDialog = CustomDialog.Builder(this)
            .setView(layoutID)
            .setGravity(Gravity.BOTTOM)
            .setShowBottom(true)
            .setStyle(R.style.AlertDialogStyle)
            .setAnimation(R.style.popupAnimation)
            .build()
        selectDialog!!.show()
    }

    /**
     * Configures the select dialog for the mode in dialogTitle. With two or more items, the list
     * height is fixed at 260dp. With fewer, it keeps the height from the layout.
     */
    private fun constantView(dialogView: View) {
        val iButCloseDialog = dialogView.findViewById<ImageButton>(R.id.iButCloseDialog)
        val tvDialogTitle = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        val recycleDialog = dialogView.findViewById<RecyclerView>(R.id.recycleDialog)
        val dialogSend = dialogView.findViewById<SuperButton>(R.id.dialogSend)
        recycleDialog.layoutManager = LinearLayoutManager(this)
        // The RecyclerView is new on each call, so this decoration is added once per dialog and
        // never stacks.
        recycleDialog.addItemDecoration(
            RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, Utils.dip2px(6f), Utils.getColor(R.color.color_F5F5F5)
            )
        )
        tvDialogTitle.text = dialogTitle
        val layoutParams = recycleDialog.layoutParams
        iButCloseDialog.setOnClickListener {
            if (selectDialog != null) {
                selectDialog!!.dismiss()
            }
        }
        when (dialogTitle) {
            ticketTitle -> {
                if (ticketList.size >= 2) {
                    layoutParams.height = Utils.dip2px(260f)
                }
                // A fresh adapter is bound to ticketList each time, and ticketAdapter is updated
                // to it so the selection listener refreshes the adapter on screen.
                ticketAdapter = SelectTicketAdapter(R.layout.item_session_send_ticket, ticketList)
                recycleDialog.adapter = ticketAdapter
                ticketAdapter?.setOnItemClickListener(selectTicketItemListener)
                dialogSend.visibility = View.VISIBLE
            }

            selectMemberCard -> {
                if (memberCard.size >= 2) {
                    layoutParams.height = Utils.dip2px(260f)
                }
                recycleDialog.adapter = memberCardAdapter
                memberCardAdapter!!.setOnItemClickListener(selectMemberCardListener)
                // Send is hidden for member cards because tapping a card already starts the share.
                dialogSend.visibility = View.GONE
            }

            selectH5 -> {
                if (h5List.size >= 2) {
                    layoutParams.height = Utils.dip2px(260f)
                }
                recycleDialog.adapter = selectH5Adapter
                selectH5Adapter!!.setOnItemClickListener(selectH5Listener)
                dialogSend.visibility = View.VISIBLE
            }

        }
        // Send handles only coupon and H5 modes, and each reads the single selected bean at index
        // 0. With nothing selected, it shows a toast and stops.
        dialogSend.setOnClickListener {
            if (dialogTitle == ticketTitle) {
                if (selectTicket.size <= 0) {
                    ToastTools.showToast("请选择要发送的优惠券")
                    return@setOnClickListener
                }
                val bean = selectTicket[0]
                shareType = "ticket"
                // A coupon shares as a link. Its condition text becomes the description, its name
                // the title, and missing URLs become empty strings.
                shareContent = bean.showCondition
                shareTitle = bean.couponName
                shareHtmlUrl = bean.returnUrl ?: ""
                thumbUrl = bean.thumbUrl ?: ""
                showShareDialog()
            } else if (dialogTitle == selectH5) {
                if (selectH5List.size <= 0) {
                    ToastTools.showToast("请选择要发送的H5")
                    return@setOnClickListener
                }
                val bean = selectH5List[0]
                shareType = "H5"
                // H5 entries map the same way: content becomes the description, title the title,
                // with empty strings for missing URLs.
                shareContent = bean.content
                shareTitle = bean.title
                shareHtmlUrl = bean.returnUrl ?: ""
                thumbUrl = bean.thumbUrl ?: ""
                showShareDialog()
            }

        }
    }

    /**
     * A new ShareItemDialog is created on each call with this activity as its listener, and the
     * old reference is replaced. It is shown from the bottom with a 0.6 dim.
     */
    private fun showShareDialog() {
        if (moduleDetailInfoList.isEmpty()) {
            return
        }
        shareItemDialog = ShareItemDialog(moduleDetailInfoList, this)
        shareItemDialog?.setDimAmout(0.6f)
        shareItemDialog?.setShowBottom(true)
        shareItemDialog?.showDialog(supportFragmentManager)
    }

    /**
     * Results for this call populate the share-type grid, not the destination dialog.
     */
    override fun getShareDestinationListSuccess(moduleDetailInfoList: List<ModuleDetailInfo>) {
        shareModelAdapter?.addData(moduleDetailInfoList)
    }

    override fun getShareDestinationListFailed(failedText: String, netStateEnum: NetStateEnum) {
        LogUtils.d("暂无模板")
    }

    /**
     * Results here fill moduleDetailInfoList, the options shown in ShareItemDialog. They are
     * appended, so a repeated call would add duplicates.
     */
    override fun getShareModelListSuccess(moduleDetailInfoList: List<ModuleDetailInfo>) {
        if (moduleDetailInfoList.isEmpty()) {
            return
        }
        this.moduleDetailInfoList.addAll(moduleDetailInfoList)
    }

    override fun getShareModelListFailed(failedText: String, netStateEnum: NetStateEnum) {
    }

    /**
     * The loading dialog is hidden first. dialogTitle must be set before openSelectDialog because
     * constantView reads it. The new rows are then appended to the adapter's backing list and
     * redrawn.
     */
    override fun sessionH5Success(h5List: List<MsgHtmlsBean>) {
        hideBaseLoadingDialog()
        dialogTitle = selectH5
        this.h5List.addAll(h5List)
        openSelectDialog()
        if (selectH5Adapter != null) {
            selectH5Adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Same sequence as the H5 callback, using the member-card mode and list.
     */
    override fun sessionMemberCard(memberCard: List<SessionMemberCardBean.CardListBean>) {
        hideBaseLoadingDialog()
        dialogTitle = selectMemberCard
        this.memberCard.addAll(memberCard)
        openSelectDialog()
        if (memberCardAdapter != null) {
            memberCardAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Same sequence for coupons. ticketAdapter is recreated inside openSelectDialog, so this
     * notify refreshes the new adapter.
     */
    override fun sessionTicket(ticketList: List<SessionSendTicketBean>) {
        hideBaseLoadingDialog()
        dialogTitle = ticketTitle
        this.ticketList.addAll(ticketList)
        openSelectDialog()
        if (ticketAdapter != null) {
            ticketAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends through the WeChat SDK. Text and image go as their own message types, and the three
     * link-based types share one webpage message built from shareHtmlUrl, shareTitle and
     * shareContent.
     */
    override fun shareWx() {
        when (shareType) {
            "text" -> {
                setWxShareText(shareContent)
            }

            "image" -> {
                setWxShareImage(shareImagePath)
            }

            "H5","memberCard","ticket" -> {
                setShareHtml()
            }
        }
    }

    override fun shareWorkWx() {
        when (shareType) {
            "text" -> {
                shareWxWorkText(shareContent)
            }

            "image" -> {
                var uri: Uri? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                        this, "com.belrato.fileprovider",
                        File(shareImagePath)
                    )
                } else {
                    uri = Uri.fromFile(File(shareImagePath))
                }
                shareWxWorkImage(uri)
            }

            "H5","memberCard","ticket" -> {
                // The other app only receives text here, so link shares are flattened to title,
                // content and URL joined by two spaces. For example, "A", "B" and "C" become "A  B
                // C".
                shareWxWorkText(shareTitle + "  " + shareContent + "  " + shareHtmlUrl)
            }
        }
    }

    /**
     * Hides the image preview when the share dialog stops.
     */
    override fun dialogStop() {
        findViewById<ConstraintLayout>(R.id.cl_share_icon).visibility = View.GONE
    }

    /**
     * Checks that the WORK_WE_CHAT_APP_ID package is installed, then targets its
     * AppSchemeLaunchActivity explicitly with an ACTION_SEND text intent. NEW_TASK is set on the
     * intent.
     */
    private fun shareWxWorkText(shareText: String) {
        if (!Utils.appIsInstalled(this, WORK_WE_CHAT_APP_ID)) {
            ToastTools.showToast("未检测到企业微信,请安装后重试!")
            return
        }
        val intent = Intent()
        intent.component = ComponentName(WORK_WE_CHAT_APP_ID, "com.tencent.wework.launch.AppSchemeLaunchActivity")
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.type = "text/plain"
        startActivity(intent)
    }

    /**
     * Same installation check and explicit target as the text variant, but the image is attached
     * as EXTRA_STREAM with an image MIME type.
     */
    private fun shareWxWorkImage(uri: Uri?) {
        if (!Utils.appIsInstalled(this, WORK_WE_CHAT_APP_ID)) {
            ToastTools.showToast("未检测到企业微信,请安装后重试!")
            return
        }
        val intent = Intent()
        intent.component = ComponentName(WORK_WE_CHAT_APP_ID, "com.tencent.wework.launch.AppSchemeLaunchActivity")
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.type = "image/*"
        startActivity(intent)
    }

    /**
     * Shared failure path for the H5, member-card and coupon loads. It hides the loading dialog
     * and shows the server text, and no select dialog opens.
     */
    override fun getSessionSelectFailed(
        failedText: String, netStateEnum: NetStateEnum,
        netStateEnumType: NetStateEnum
    ) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)
    }

    /**
     * The template strip and its divider are shown only once templates load, and
     * sessionTemplatesFailed hides them.
     */
    override fun sessionTemplatesSuccess(templatesList: List<TemplatesBean>) {
        findViewById<RecyclerView>(R.id.recycleTemplates).visibility = View.VISIBLE
        findViewById<View>(R.id.viewMemberSession).visibility = View.VISIBLE
        templatesAdapter?.addData(templatesList)
    }

    override fun sessionTemplatesFailed(failedText: String, netStateEnum: NetStateEnum) {
        findViewById<RecyclerView>(R.id.recycleTemplates).visibility = View.GONE
        findViewById<View>(R.id.viewMemberSession).visibility = View.GONE
    }

    /**
     * Clears before adding, so only the tapped group's entries are listed. Because the list is
     * shared with sessionTemplatesAdapter, notify is enough to redraw.
     */
    private fun setTemplateListData(templatesBean: TemplatesBean) {
        templateString.clear()
        findViewById<TextView>(R.id.tvTemplateTitle).text = templatesBean.typeTitle
        templateString.addAll(templatesBean.content)
        sessionTemplatesAdapter?.notifyDataSetChanged()
    }


    /**
     * 微信分享图片
     *
     * @param imageFilePath 图片
     */
    private fun setWxShareImage(imageFilePath: String) {
        if (!Utils.appIsInstalled(this, WE_CHAT_PACKAGE)) {
            ToastTools.showToast(R.string.No_Installed_wx_App)
            return
        }
        // The size value from getFileOrFilesSize(path, 2) must not exceed 10240. A larger value is
        // rejected with a toast before any decode happens.
        val fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(imageFilePath, 2)
        if (fileOrFilesSize > 10240) {
            ToastTools.showToast("图片过大！无法分享。")
            return
        }
        // decodeFile returns null for a path it cannot decode, so the file must be a readable
        // image. The full bitmap is the payload, and a 180x180 scaled copy becomes the thumbnail.
        val bitmap = BitmapFactory.decodeFile(imageFilePath)
        val wxImageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = wxImageObject
        val bitmap1 = Bitmap.createScaledBitmap(bitmap, 180, 180, true)
        wxMediaMessage.thumbData = Utils.bmpToByteArray(bitmap1, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = wxMediaMessage
        // WXSceneSession sends the message to a chat chosen in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWxApi?.sendReq(req)
    }

    /**
     * 微信分享文字
     *
     * @param shareText 分享出去的文字内容
     */
    private fun setWxShareText(shareText: String) {
        //判断是否安装的微信APP
        if (!Utils.appIsInstalled(this, WE_CHAT_PACKAGE)) {
            ToastTools.showToast(R.string.No_Installed_wx_App)
            return
        }
        val textObject = WXTextObject()
        textObject.text = shareText
        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = textObject
        // The text is also used as the description, which WeChat can show as the message summary.
        wxMediaMessage.description = shareText
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = wxMediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWxApi?.sendReq(req)
    }

    private fun setShareHtml() {
        //判断是否安装的微信APP
        if (!Utils.appIsInstalled(this, WE_CHAT_PACKAGE)) {
            ToastTools.showToast(R.string.No_Installed_wx_App)
            return
        }
        // The page URL, title and description come from the share fields set by the coupon, H5 or
        // member-card path.
        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = shareHtmlUrl
        val wxMediaMessage = WXMediaMessage(webpageObject)
        wxMediaMessage.title = shareTitle
        wxMediaMessage.description = shareContent
        showBasicLoading("分享中...")
        // The thumbnail is a fixed remote image loaded with Glide. sendReq runs only inside
        // onResourceReady, so the share starts once that bitmap is available.
        Glide.with(this).asBitmap().load("https://share-assets.example/~/WXFiles/Images2022042318024047_succse.png")
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap?>?) {
                    // Compressing the thumbnail and sending the request happen off the main
                    // thread.
                    ThreadUtils.runOnSubThread {
                        hideBaseLoadingDialog()
                        val thumbByte = Utils.bmpToByteArray(bitmap, true)
                        wxMediaMessage.thumbData = thumbByte
                        val req = SendMessageToWX.Req()
                        req.transaction = buildTransaction("webpage")
                        req.message = wxMediaMessage
                        req.scene = SendMessageToWX.Req.WXSceneSession
                        mWxApi?.sendReq(req)
                    }
                }
            })
    }


    /**
     * 创建标志，用于唯一标识一个请求
     * @param type 请求类型
     * @return 标志
     */
    private fun buildTransaction(type: String?): String {
        // Makes each transaction distinct by appending the current millisecond time to the type.
        // For example, "img" at 12345 ms gives "img12345", and a null type gives "12345".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * SHARE_PHOTO_SELECTOR is the request code matched in onActivityResult. The package constants
     * are what the install checks and explicit intents look for.
     */
    companion object {
        private const val WE_CHAT_AIT_AND_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WORK_WE_CHAT_APP_ID = "com.tencent.wework"
        private const val WE_CHAT_PACKAGE = "com.tencent.mm"
        private const val SHARE_PHOTO_SELECTOR = 10047

        /**
         * Starts ShareActivity from the given context.
         */
        fun newIntent(context: Context, pageType: Int) {
            val intent = Intent(context, ShareActivity::class.java)
            context.startActivity(intent)
        }
    }
}
