/*
 * Shows a searchable, pageable list of goods and turns a chosen goods into a share poster that can
 * be sent as an image to WeChat or WeCom. List loads go through the presenter with pageIndex and
 * goodsNo: success appends rows and advances the page, and failure switches to the empty or error
 * page or ends load-more. A tap on a row's share button stores the goods and asks for share
 * parameters, and getShareParamsDataSuccess fills the poster views, shows cl_share_dialog and
 * opens a ShareItemDialog built from the templates loaded at start. The dialog gets this activity
 * as its ShareItemListener, and shareWx and shareWorkWx render cl_share_view to a bitmap;
 * dialogStop and onStart hide the poster again.
 */
package com.belrato.ui.activity.choose_goods

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrato.R
import com.belrato.bean.activity.ItemsInfo
import com.belrato.bean.activity.ModuleDetailInfo
import com.belrato.bean.activity.ShareData
import com.belrato.ui.activity.share.dialog.ShareItemDialog
import com.belrato.ui.activity.share.dialog.ShareItemListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.cybevo.common.base.mvp.activity.MVPBaseActivity
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.listener.TextWatcherListener
import kotlinx.android.synthetic.main.activity_goods_choose.*
import java.io.File

/**
 * 文件名：ChooseGoodsActivity
 * 描述 ：选择商品生成分享海报
 */
class ChooseGoodsActivity : MVPBaseActivity<ChooseGoodsContract.ChooseGoodsView, ChooseGoodsPresenter>(),
    ChooseGoodsContract.ChooseGoodsView, OnRefreshLoadMoreListener, ShareItemListener {

    companion object {
        /**
         * Starts the screen directly instead of returning an Intent; no extras are passed, so the
         * list always opens unfiltered at page one.
         */
        fun newIntent(context: Context) {
            context.startActivity(Intent(context, ChooseGoodsActivity::class.java))
        }
    }

    /**
     * Created and registered in onCreate; setWxShareImage sends through it, and the safe call
     * means nothing is sent while it is null.
     */
    private var mWxApi: IWXAPI? = null

    /**
     * Adapter position of the goods whose share button was tapped last.
     */
    private var selectPosition = 0

    /**
     * Goods whose share button was tapped last; the share-params callback builds the poster from it.
     */
    private var selectItem: ItemsInfo? = null

    private var chooseGoodsAdapter: ChooseGoodsAdapter? = null
    private var shareData: ShareData? = null
    /**
     * A new dialog is built for every successful share request; onStart dismisses it, so coming
     * back from WeChat or WeCom closes it.
     */
    private var shareItemDialog: ShareItemDialog? = null
    /**
     * Next page to request, counted from 1: reset to 1 before a fresh load and raised only after a
     * page arrives, so after the first page it holds 2.
     */
    private var pageIndex = 1
    /**
     * Style-number filter passed to the presenter; the text watcher updates it as the user types,
     * but it takes effect only on the next load.
     */
    private var goodsNo = ""

    /**
     * Share templates for the share dialog; filled at start and fetched again when a share finds
     * it empty, and the dialog is not shown while it is empty.
     */
    private val moduleDetailInfoList = mutableListOf<ModuleDetailInfo>()

    override fun getLayoutId(): Int = R.layout.activity_goods_choose

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        mWxApi?.registerApp("YOUR_WX_APP_ID")

        // Retrying from the empty or error page restarts at page one.
        clGoodsChoose.setLoadEmptyError {
            pageIndex = 1
            getChooseGoodsListData()
        }

        srlGoodsChoose.setOnRefreshLoadMoreListener(this)

        recycleGoodsChoose.layoutManager = LinearLayoutManager(this)
        chooseGoodsAdapter = ChooseGoodsAdapter(mutableListOf())
        recycleGoodsChoose.adapter = chooseGoodsAdapter
        // Only the push view of each row reports child clicks to the listener below.
        chooseGoodsAdapter?.addChildClickViewIds(R.id.tv_goods_push)
        // The tap only asks for share parameters; the poster is filled in later by
        // getShareParamsDataSuccess using selectItem.
        chooseGoodsAdapter?.setOnItemChildClickListener { _, _, position ->
            selectPosition = position
            val data = chooseGoodsAdapter?.data
            // A tap while the list is empty is ignored and no request is made.
            if (data.isNullOrEmpty()) return@setOnItemChildClickListener
            val itemsInfo = data[position]
            selectItem = itemsInfo
            // Request for this goods' share QR code; org and shop ids come from the logged-in
            // user, and a null itemId is sent as an empty string.
            val mapget = mutableMapOf<String, String>()
            mapget["service"] = "jds.app.shareqrcode.get"
            mapget["version"] = "1.0"
            mapget["encrypt_type"] = "1"
            mapget["jds_org_id"] = user.orgID
            mapget["mch_id"] = user.shopID
            mapget["item_id"] = itemsInfo.itemId ?: ""
            // Either share-params callback closes this loading dialog.
            showBasicLoading("加载中...")
            mPresenter.getShareParamsData(mapget)
        }

        // Templates are fetched up front so the dialog can open on the first share;
        // showShareDialog requests them again if this fails.
        getShearModelList()
        getChooseGoodsListData()

        butSearchGoods.setOnClickListener {
            // An empty box is refused here, because clearing the box already reloads the full list
            // through the text watcher below.
            if (etSearchGoodsNo.text.toString().trim().isEmpty()) {
                ToastTools.showToast("请输入商品款号")
                return@setOnClickListener
            }
            pageIndex = 1
            getChooseGoodsListData()
        }

        etSearchGoodsNo.addTextChangedListener(object : TextWatcherListener() {
            override fun afterTextChanged(s: Editable?) {
                // Typed text only updates goodsNo and waits for the search button or a refresh; an
                // emptied box clears the filter and reloads page one at once.
                val strValue = s.toString().trim()
                if (strValue.isEmpty()) {
                    goodsNo = ""
                    pageIndex = 1
                    getChooseGoodsListData()
                } else {
                    goodsNo = strValue
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the activity becomes visible again, e.g. after returning from a share, so
        // the poster and dialog never linger.
        cl_share_dialog.visibility = View.GONE
        shareItemDialog?.dismissDialog()
    }

    private fun showShareDialog() {
        // Without templates the poster is hidden, the user is told, and the templates are
        // requested again; the user has to tap share once more.
        if (moduleDetailInfoList.isEmpty()) {
            cl_share_dialog.visibility = View.GONE
            ToastTools.showToast("分享模板加载失败，请重试")
            getShearModelList()
            return
        }
        // Each dialog receives the current templates and this activity as the listener for its
        // share choices.
        shareItemDialog = ShareItemDialog(moduleDetailInfoList, this)
        shareItemDialog?.setDimAmout(0.6f)
        shareItemDialog?.setShowBottom(true)
        shareItemDialog?.showDialog(supportFragmentManager)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh reloads from page one, and getChooseGoodsListSuccess replaces the rows.
        pageIndex = 1
        getChooseGoodsListData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        val data = chooseGoodsAdapter?.data
        // A list shorter than 20 rows is taken as complete, which treats 20 as the page size: 15
        // rows ends load-more without a request, while 20 or 40 rows requests pageIndex.
        if ((data?.size ?: 0) < 20) {
            srlGoodsChoose.finishLoadMoreWithNoMoreData()
        } else {
            getChooseGoodsListData()
        }
    }

    private fun getChooseGoodsListData() {
        // The title filter is always sent empty; only the style number filters.
        mPresenter.getChooseGoodsList(user, goodsNo, "", pageIndex)
    }

    private fun getShearModelList() {
        mPresenter.getShareModelList("jds.app.module.service.share.get", user)
    }

    override fun getChooseGoodsListSuccess(moduleInfo: MutableList<ItemsInfo>) {
        // Both loaders are finished because this callback may answer either a refresh or a
        // load-more.
        srlGoodsChoose.finishLoadMore(true)
        srlGoodsChoose.finishRefresh(true)
        // Page one replaces the rows and later pages are appended; pageIndex then moves on, e.g.
        // after a refresh it is 2, ready for load-more.
        if (pageIndex == 1) {
            chooseGoodsAdapter?.data?.clear()
            chooseGoodsAdapter?.notifyDataSetChanged()
        }
        chooseGoodsAdapter?.addData(moduleInfo)
        pageIndex++
        // 显示内容
        clGoodsChoose.setState(2)
    }

    override fun getChooseGoodsListFailed(failedText: String, netStateEnum: NetStateEnum) {
        // pageIndex is not advanced on failure, so the next load retries the same page. On page
        // one the whole area switches to the empty or error page, while on later pages the rows
        // stay and only load-more ends.
        if (pageIndex == 1) {
            srlGoodsChoose.finishLoadMore(false)
            srlGoodsChoose.finishRefresh()
            if (netStateEnum == NetStateEnum.EMPTY) {
                // 空数据页
                clGoodsChoose.setState(0)
            } else {
                // 错误页
                clGoodsChoose.setState(1)
            }
        } else {
            if (netStateEnum == NetStateEnum.EMPTY) {
                srlGoodsChoose.finishLoadMoreWithNoMoreData()
            } else {
                srlGoodsChoose.finishLoadMore(false)
            }
        }
    }

    override fun getShareModelListSuccess(moduleDetailInfoList: MutableList<ModuleDetailInfo>) {
        // Replaces the templates already held with the ones returned.
        if (!moduleDetailInfoList.isNullOrEmpty()) {
            this.moduleDetailInfoList.clear()
            this.moduleDetailInfoList.addAll(moduleDetailInfoList)
        }
    }

    /**
     * Nothing happens here; showShareDialog finds the empty template list and asks for it again.
     */
    override fun getShareModelListFailed(failedText: String, netStateEnum: NetStateEnum) {

    }

    override fun getShareParamsDataSuccess(shareData: ShareData) {
        hideBaseLoadingDialog()
        val data = chooseGoodsAdapter?.data
        // Returns silently if the list was cleared after the tap, e.g. by a refresh; the loading
        // dialog is already hidden above.
        if (data.isNullOrEmpty()) return
        // Uses the goods saved when the share button was tapped.
        val itemsInfo = selectItem ?: return
        GlideUtil.loadImageView(
            this,
            itemsInfo.itemImg ?: "",
            iv_goods_icon,
            R.mipmap.default_image
        )
        tv_goods_content.text = itemsInfo.itemTitleName ?: ""

        tv_goods_price.text = ("¥" + itemsInfo.itemOnlinePrice)

        // The QR code comes from the returned share parameters, so each poster carries the code
        // for the goods that was requested.
        GlideUtil.loadImageView(
            this,
            shareData.shareQrcodeUrl ?: "",
            iv_share_ab_code,
            R.mipmap.default_image
        )
        // The poster stays visible while the dialog is open; dialogStop, onStart or a template
        // failure hide it.
        cl_share_dialog.visibility = View.VISIBLE
        this.shareData = shareData
        showShareDialog()
    }

    override fun getShareParamsDataFailed(failedText: String, netStateEnum: NetStateEnum) {
        hideBaseLoadingDialog()
        ToastTools.showToast(failedText)
    }

    override fun shareWx() {
        // Renders the poster as it is on screen and sends it to a WeChat chat.
        val viewBp = Utils.getViewBp(cl_share_view)
        setWxShareImage(viewBp)
    }

    override fun shareWorkWx() {
        val fileName = Utils.saveImageToGallery2(getContext(), Utils.getViewBp(cl_share_view))
        var contentUri: Uri
        contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(this, "com.belrato.fileprovider", File(fileName))
        } else {
            Uri.fromFile(File(fileName))
        }
        shareWxWorkImage(contentUri)
    }

    override fun dialogStop() {
        cl_share_dialog.visibility = View.GONE
    }

    private fun shareWxWorkImage(selectedImgUri: Uri) {
        if (!Utils.appIsInstalled(this, "com.tencent.wework")) {
            ToastTools.showToast("未检测到企业微信,请安装后重试!")
            return
        }
        val intent = Intent()
        val comp =
            ComponentName("com.tencent.wework", "com.tencent.wework.launch.AppSchemeLaunchActivity")
        intent.component = comp
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, selectedImgUri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.type = "image/*"
        startActivity(intent)
    }

    private fun setWxShareImage(bitMBitmap: Bitmap) {
        // Stops with a toast when WeChat is not installed.
        if (!Utils.appIsInstalled(this, "com.tencent.mm")) {
            ToastTools.showToast(R.string.No_Installed_wx_App)
            return
        }

        // 初始化WXImageObject和WXMediaMessage对象
        val imgObj = WXImageObject(bitMBitmap)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        // 设置缩略图
        var bmp = bitMBitmap
        // The thumbnail is a 180x180 scaled copy encoded to bytes, and the full-size bitmap
        // travels in the image object.
        bmp = Bitmap.createScaledBitmap(bmp, 180, 180, true)
        msg.thumbData = Utils.bmpToByteArray(bmp, true)
        // 构造一个Req
        val req = SendMessageToWX.Req()
        // The transaction is "img" followed by the current time in milliseconds, e.g. "img123456",
        // so each request gets a distinct id.
        req.transaction = buildTransaction("img").toString()
        req.message = msg
        // WXSceneSession sends the image to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession
        // 调用api接口，发送数据到微信
        mWxApi?.sendReq(req)
    }


    private fun buildTransaction(type: String?): String? {
        // A null type yields just the millisecond time, so the result is never null even though
        // the return type allows it.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
