/*
 * Shows one commodity's detail: it reads a data id, a comma-separated sqlid string and a search
 * bean from the launching intent, fetches records for the first sqlid and fills labelled text
 * views from the first record. Three child fragments built through ARouter share one container,
 * and each tab click hides them all and shows one in a single transaction. A horizontal image
 * strip backed by showList always ends with a "NoImage" placeholder that opens the picture
 * selector. Picked files are uploaded one after another from linkedList, each returned URL is
 * collected in imagePaths, and the batch is sent with flag "1" once the queue runs out. A long
 * press toggles delete buttons, and a delete sends one URL with flag "0", removing it from the
 * strip after the server answers code 0.
 */
package com.belrato.ui.activity.erp_statistics

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.UpdateImageNewBean
import com.belrato.constant.CMethod
import com.belrato.erp.bean.ErpImageUpdateBean
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpOrderDetailOneBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.activity_common.ImageDetailActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.LinkedList

import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 商品详情
 */
class ErpCommodityDetailActivity : BasicActivity(), View.OnClickListener, OnItemLongClickListener,
    OnItemChildClickListener {

    /**
     * Filter values from the launching intent; getNetMap and updateImage read its fields with !!,
     * so a null field they need throws when the request map is built.
     */
    var searchBean: BaseSearchBean = BaseSearchBean()

    private var detailDataid: String = ""
    /**
     * Pieces of sqlid split on commas; initView reads only element 0.
     */
    private var sqlidNet: List<String> = emptyList()
    /**
     * Replaced in initView; a missing extra gives "", which splits to [""], so the first query
     * then uses an empty sqlid.
     */
    private var sqlid: String = ",,,,,,,,,,"
    /**
     * Toggled by a long press; convert reads it to show or hide the delete button on every
     * non-placeholder row.
     */
    private var isDelete = false
    private var totalFragment: Fragment? = null
    private var sellStartFragment: Fragment? = null
    private var stockDetailFragment: Fragment? = null

    private var mUploadImageDialog: CustomDialog? = null
    private var topImageAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Compressed paths from the latest selection, cleared each time the picker returns; its size
     * is the denominator of the progress text.
     */
    private val submitFiles: MutableList<String> = mutableListOf()
    /**
     * Backing list of the image adapter; images are always inserted at index 0, so the "NoImage"
     * entry added first stays last.
     */
    private val showList: MutableList<String> = mutableListOf()
    /**
     * Upload queue: the head is the file being uploaded and is removed only after that upload
     * succeeds.
     */
    private val linkedList = LinkedList<String>()
    /**
     * Single-key "url" maps gathered from successful uploads until updateImage() sends and clears
     * them.
     */
    private val imagePaths: MutableList<MutableMap<String, String?>> = mutableListOf()
    /**
     * Text view inside the progress dialog; null until showUploadImageDialog runs, so progress
     * text set before that is dropped.
     */
    private var tv_load_dialog: TextView? = null
    override fun getLayoutId(): Int = R.layout.activity_erp_commodity_detail

    /**
     * Uses !! on the extras, so launching without extras throws. The fragments and the adapter are
     * set up before the request because setOrderOneView calls topImageAdapter!!.
     */
    override fun initView() {
        detailDataid = intent.extras!!.getString("dataid", "")
        sqlid = intent.extras!!.getString("sqlid", "")
        // For example "A,B" gives ["A","B"], and getOrderOne receives "A".
        sqlidNet = sqlid.split(",")
        // A missing "searchBean" extra makes this cast fail at runtime.
        searchBean = intent.extras!!.getSerializable("searchBean") as BaseSearchBean

        findViewById<TextView>(R.id.TvMonthStatus).setOnClickListener(this)
        findViewById<TextView>(R.id.TvPurchaseDetails).setOnClickListener(this)
        findViewById<TextView>(R.id.TvTotalInventory).setOnClickListener(this)
        initChildFragment()
        initImageRecycleAdapter()
        getOrderOne(sqlidNet[0])

    }

    /**
     * One bundle holding dataid, the full sqlid string and searchBean is handed to all three
     * fragments, which are added to flCommodityDetail in one transaction.
     */
    private fun initChildFragment() {
        val bundle = Bundle()
        bundle.putString("dataid", detailDataid)
        bundle.putString("sqlid", sqlid)
        bundle.putSerializable("searchBean", searchBean)
        val beginTransaction = supportFragmentManager.beginTransaction()
        // navigation() on a fragment route returns a fragment instance that this activity then
        // owns and adds itself.
        totalFragment =
            ARouter.getInstance().build("/statistics/TotalInventoryFragment").with(bundle)
                .navigation() as Fragment
        beginTransaction.add(R.id.flCommodityDetail, totalFragment!!)
        sellStartFragment =
            ARouter.getInstance().build("/statistics/SellStateFragment").with(bundle)
                .navigation() as Fragment
        beginTransaction.add(R.id.flCommodityDetail, sellStartFragment!!)
        stockDetailFragment =
            ARouter.getInstance().build("/statistics/StockDetailFragment").with(bundle)
                .navigation() as Fragment
        beginTransaction.add(R.id.flCommodityDetail, stockDetailFragment!!)
        // The hides and the show are recorded before the commit, so only the total view appears.
        setFragmentViewHide(beginTransaction)
        totalFragment?.let { beginTransaction.show(it) }
        beginTransaction.commit()
    }

    /**
     * Each click opens a new transaction and commits it after the when block, so an unmatched id
     * commits an empty transaction.
     */
    override fun onClick(v: View) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        when (v.id) {

            R.id.TvTotalInventory -> {
                // All three tabs are reset to the unselected style first, so only the clicked tab
                // keeps the blue background and white text.
                setMonthTotalView()
                findViewById<TextView>(R.id.TvTotalInventory).setBackgroundResource(R.color.color_258FFA)
                findViewById<TextView>(R.id.TvTotalInventory).setTextColor(
                    Utils.getColor(
                        R.color.color_FFFFFF
                    )
                )
                // Hiding all three before showing one leaves exactly one fragment visible after
                // the commit.
                setFragmentViewHide(beginTransaction)
                totalFragment?.let { beginTransaction.show(it) }
            }
            //总库存详情
            R.id.TvPurchaseDetails -> {
                setMonthTotalView()
                findViewById<TextView>(R.id.TvPurchaseDetails).setBackgroundResource(R.color.color_258FFA)
                findViewById<TextView>(R.id.TvPurchaseDetails).setTextColor(
                    Utils.getColor(
                        R.color.color_FFFFFF
                    )
                )
                setFragmentViewHide(beginTransaction)
                if (totalFragment != null) {
                    beginTransaction.show(stockDetailFragment!!)
                }
            }
            //销售状况
            R.id.TvMonthStatus -> {
                setMonthTotalView()
                findViewById<TextView>(R.id.TvMonthStatus).setBackgroundResource(R.color.color_258FFA)
                findViewById<TextView>(R.id.TvMonthStatus).setTextColor(
                    Utils.getColor(
                        R.color.color_FFFFFF
                    )
                )
                setFragmentViewHide(beginTransaction)
                if (totalFragment != null) {
                    beginTransaction.show(sellStartFragment!!)
                }
            }
            else -> {}
        }
        beginTransaction.commit()
    }

    /**
     * 控制Fragment显示和隐藏
     */
    private fun setFragmentViewHide(beginTransaction: FragmentTransaction) {
        sellStartFragment?.let {
            if (!it.isHidden)
                beginTransaction.hide(it)
        }
        stockDetailFragment?.let {
            if (!it.isHidden)
                beginTransaction.hide(it)
        }
        totalFragment?.let {
            if (!it.isHidden)
                beginTransaction.hide(it)
        }
    }

    /**
     * 重置顶部选项卡为未选中样式
     */
    private fun setMonthTotalView() {
        findViewById<TextView>(R.id.TvMonthStatus).setBackgroundResource(R.color.color_F5F5F5)
        findViewById<TextView>(R.id.TvMonthStatus).setTextColor(
            Utils.getColor(
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.TvPurchaseDetails).setTextColor(
            Utils.getColor(
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.TvTotalInventory).setBackgroundResource(R.color.color_F5F5F5)
        findViewById<TextView>(R.id.TvTotalInventory).setTextColor(
            Utils.getColor(
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.TvPurchaseDetails).setBackgroundResource(R.color.color_F5F5F5)
    }

    /**
     * 获取显示数据
     */
    private fun getOrderOne(sqlid: String) {
        LogUtils.d("==========商品详情查询" + JsonUtil.parseMapToJson(getNetMap(sqlid) - "token"))
        ErpWorkManager.createService().getErpOrderDetailOne(getNetMap(sqlid))
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : ErpDefaultBaseObserver<ErpResponse<List<ErpOrderDetailOneBean>>>() {
                override fun onSuccess(result: ErpResponse<List<ErpOrderDetailOneBean>>?) {
                    result?.data?.let { list ->
                        if (list.size > 0) {
                            setOrderOneView(list)
                        }
                    }
                }

                override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                    ToastTools.showToast(errorMsg)
                }
            })
    }

    /**
     * 初始化图片选择框
     */
    private fun initImageRecycleAdapter() {
        showList.add("NoImage")
        findViewById<RecyclerView>(R.id.RecycleViewShopDetail).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        topImageAdapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.commodity_detail_erp, showList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val icon = helper.getView<ImageView>(R.id.ivSelectImage)
                val iButton = helper.getView<ImageView>(R.id.ivSelectDefault)
                val ibDeleteImage = helper.getView<ImageButton>(R.id.iButDeleteImage)

                GlideUtil.loadImageView(context, item, icon, R.mipmap.default_image)
                // The placeholder row shows only the select icon; real rows show the image and
                // show the delete button only while isDelete is true.
                if ("NoImage" == item) {
                    iButton.visibility = View.VISIBLE
                    icon.visibility = View.GONE
                    ibDeleteImage.visibility = View.GONE
                } else {
                    iButton.visibility = View.GONE
                    icon.visibility = View.VISIBLE
                    if (isDelete) {
                        ibDeleteImage.visibility = View.VISIBLE
                    } else {
                        ibDeleteImage.visibility = View.GONE
                    }
                }
            }
        }
        // The divider uses a 4dp width converted to pixels and a white colour.
        findViewById<RecyclerView>(R.id.RecycleViewShopDetail).addItemDecoration(
            RecycleViewDivider(
                this,
                1,
                Utils.dip2px(4f),
                Utils.getColor(R.color.color_FFFFFF)
            )
        )
        // Registers the delete button as a child click view, which is what routes its taps to
        // onItemChildClick.
        topImageAdapter!!.addChildClickViewIds(R.id.iButDeleteImage)
        findViewById<RecyclerView>(R.id.RecycleViewShopDetail).adapter = topImageAdapter
        // A tap on a real image opens ImageDetailActivity with the whole list and the tapped
        // position; a tap on the placeholder starts image selection.
        topImageAdapter!!.setOnItemClickListener { adapter, view, position ->
            if ("NoImage" != showList[position]) {
                val intent = Intent(this@ErpCommodityDetailActivity, ImageDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("images", showList as ArrayList<String>)
                bundle.putInt("position", position)
                bundle.putBoolean("isNet", false)
                intent.putExtras(bundle)
                // The scene transition options are passed only when Utils.jumpSDK(LOLLIPOP)
                // returns true; otherwise the activity starts without them.
                if (Utils.jumpSDK(Build.VERSION_CODES.LOLLIPOP)) {
                    startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this@ErpCommodityDetailActivity)
                            .toBundle()
                    )
                } else {
                    startActivity(intent)
                }
            } else {
                userSelectImage()
            }
        }
        topImageAdapter!!.setOnItemChildClickListener(this)
        topImageAdapter!!.setOnItemLongClickListener(this)

    }

    /**
     * 长按图片删除开始
     */
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Flips delete mode for the whole strip and rebinds every row so the delete buttons appear
        // or disappear together; returning true consumes the long press.
        isDelete = !isDelete
        topImageAdapter!!.notifyDataSetChanged()
        return true
    }

    /**
     * 删除图片
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Wraps the URL at the tapped position in a one-entry list and sends it with flag "0";
        // showList is changed only after the server reports success.
        val list = mutableListOf<MutableMap<String, String?>>()
        val mutableMap = mutableMapOf<String, String?>()
        mutableMap["url"] = showList[position]
        list.add(mutableMap)
        updateImage("0", list)
    }

    /**
     * 显示界面数据
     */
    private fun setOrderOneView(data: List<ErpOrderDetailOneBean>) {
        for (bean in data) {
            showList.add(0, bean.tp ?: "")
        }
        val orderBean = data[0]
        findViewById<TextView>(R.id.TvDetailPM).text = CMethod.setColorText(
            "品名：", orderBean.pm ?: "",
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetailKh).text = CMethod.setColorText(
            "款号：", orderBean.kh ?: "",
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetailPP).text = CMethod.setColorText(
            "品牌：", orderBean.pp ?: "",
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetailZJHL).text = CMethod.setColorText(
            "总进货量：",
            StringUtils.disposeDecimalsInt(orderBean.zjhl),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetailSYKK).text = CMethod.setColorText(
            "剩余库存：",
            StringUtils.disposeDecimalsInt(orderBean.sykc),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetaiCGJ).text = CMethod.setColorText(
            "采购价：",
            StringUtils.disposeDecimalsDouble(orderBean.cgj),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TVDetailPFJ).text = CMethod.setColorText(
            "批发价：",
            StringUtils.disposeDecimalsDouble(orderBean.pfj),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TVDetailLSJ).text = CMethod.setColorText(
            "零售价：",
            StringUtils.disposeDecimalsDouble(orderBean.lsj),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TVDetailMLR).text = CMethod.setColorText(
            "毛利润：",
            StringUtils.disposeDecimalsDouble(orderBean.mlr),
            R.color.color_999999, R.color.color_333333
        )
        findViewById<TextView>(R.id.TvDetailCBJE).text = CMethod.setColorText(
            "成本金额：",
            StringUtils.disposeDecimalsDouble(orderBean.cbje),
            R.color.color_999999, R.color.color_333333
        )
        //商品供应商
        findViewById<TextView>(R.id.TvCommodityGys).text =
            CMethod.setColorText(
                Utils.getString(R.string.supplier) + ": ", orderBean.gys ?: "",
                R.color.color_999999, R.color.color_333333
            )
        // Rebinds the strip so the inserted server images appear.
        topImageAdapter!!.notifyDataSetChanged()
    }

    /**
     * Every request carries token, entid, dataid, zgh, sqlid, end, bm, and yyy under both "spkh"
     * and "kh". "JDS050201" gets an empty start while other ids get searchBean.start. Only
     * "fxyj002" adds seven further filter fields, each read with !!.
     */
    private fun getNetMap(sqlid: String): Map<String, Any> {
        val netMap = mutableMapOf<String, Any>()
        netMap["token"] = getErpToken()
        netMap["entid"] = getEntid()
        netMap["dataid"] = detailDataid
        netMap["zgh"] = getZgh()
        netMap["sqlid"] = sqlid
        netMap["end"] = searchBean.end!!
        netMap["bm"] = searchBean.bm!!
        netMap["spkh"] = searchBean.yyy!!
        netMap["kh"] = searchBean.yyy!!
        if ("JDS050201" == sqlid) {
            netMap["start"] = ""
        } else
            netMap["start"] = searchBean.start!!
        if ("fxyj002" == sqlid) {
            netMap["ggkys"] = searchBean.ggkys!!
            netMap["ssrqstart"] = searchBean.ssrqstart!!
            netMap["ssrqend"] = searchBean.ssrqend!!
            netMap["lb"] = searchBean.lb!!
            netMap["pp"] = searchBean.pp!!
            netMap["gys"] = searchBean.gys!!
            netMap["season"] = searchBean.season!!
        }
        return netMap
    }


    /**
     * 选择图片上传
     */
    private fun userSelectImage() {
        PermissionTools.getInstance().selectImagePermissions(this) {
            PictureSelectorTools.goPhotoAlbumActivity(
                this,
                SelectMimeType.ofImage(),
                5,
                null,
                188
            )
        }
    }

    /**
     * Handles only RESULT_OK with request code 188; other results fall through after the super
     * call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //图片选择
                188 -> {
                    //返回对象集合：如果包含压缩，则是压缩后的路径
                    submitFiles.clear()
                    val selectedPhotoAlbum = PictureSelector.obtainSelectorList(data)
                    // Reversing and then inserting each path at index 0 keeps the selection order:
                    // [p1,p2,p3] becomes [p3,p2,p1], then the inserts give [p1,p2,p3].
                    selectedPhotoAlbum.reverse()
                    for (media in selectedPhotoAlbum) {
                        val path = media.compressPath
                        submitFiles.add(0, path)
                    }
                    // Appended after anything still queued, so an upload that failed earlier is
                    // still the head and is sent first.
                    linkedList.addAll(submitFiles)
                    if (linkedList.size > 0) {
                        // Only the head upload starts here; the rest are chained from
                        // uploadImageSuccess, one request at a time.
                        this.uploadImage(File(linkedList[0]))
                        showUploadImageDialog()
                    }
                }
            }
        }
    }

    /**
     * Uses 60-second read and connect timeouts, parses the response body on the io thread and
     * handles it on the main thread. errcode 10000 counts as success and passes the returned
     * filepath on; any other code or an error dismisses the dialog, shows a toast and leaves the
     * queue unchanged, so the chain stops.
     */
    private fun uploadImage(file: File) {
        YHttp.Builder()
            .setReadAndConnectTimeOut(60000L, 60000L)
            .build()
            .uploadImage("Api/AppCommon/UploadImg", file)
            .subscribeOn(Schedulers.io())
            .map {
                val responseString = it.string()
                JsonUtil.parseJsonToBean(responseString, UpdateImageNewBean::class.java)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : NewBasicObserver<UpdateImageNewBean>() {
                override fun onNext(imageNewBean: UpdateImageNewBean) {
                    if (imageNewBean.errcode == 10000) {
                        this@ErpCommodityDetailActivity.uploadImageSuccess(imageNewBean.data!!.filepath)
                    } else {
                        mUploadImageDialog?.dismiss()
                        ToastTools.showToast("图片提交失败")
                    }
                }

                override fun onDefeated(string: String, code: Int) {
                    mUploadImageDialog?.dismiss()
                    ToastTools.showToast("图片提交失败:$string")
                }
            })
    }

    /**
     * 上传图片成功调用
     */
    fun uploadImageSuccess(filepath: String) {
        val mutableMutableMap = mutableMapOf<String, String?>()
        if (filepath.startsWith("http")) {
            mutableMutableMap["url"] = "" + filepath
            showList.add(0, "" + filepath)
        } else {
            mutableMutableMap["url"] = "https://open.app.api.example:449/" + filepath
            showList.add(0, "https://open.app.api.example:449/" + filepath)
        }

        imagePaths.add(mutableMutableMap)
        linkedList.removeFirst()

        val size = submitFiles.size
        val expression = "图片上传中" + imagePaths.size + "/" + if (submitFiles.contains("NoImage")) size - 1 else size
        showLoadDialogText(expression)
        if (linkedList.size == 0) {
            updateImage()
        } else if (linkedList[0] == "NoImage" || linkedList[0] == "") {
            updateImage()
        } else {
            uploadImage(File(linkedList[0]))
        }
        topImageAdapter!!.notifyDataSetChanged()
    }

    /**
     * 上传图片集合
     */
    private fun updateImage() {
        // Sends every URL gathered in imagePaths with flag "1"; the list is cleared afterwards,
        // so a later batch sends only its own URLs.
        updateImage("1", imagePaths.toMutableList())
        imagePaths.clear()
    }

    //显示上传图片的进度
    private fun showUploadImageDialog() {
        val view = Utils.getLayoutID(R.layout.load_dialog)
        tv_load_dialog = view.findViewById(R.id.tv_load_dialog)
        val size = submitFiles.size
        val expression = "已上传0/" + if (submitFiles.contains("NoImage")) size - 1 else size
        showLoadDialogText(expression)
        mUploadImageDialog = CustomDialog.Builder(this)
            .setView(view)
            .setStyle(R.style.MyDialogTheme)
            .setCancelAble(true)
            .setCancelTouchOut(false)
            .setGravity(Gravity.CENTER)
            .build()
        mUploadImageDialog?.show()
    }

    private fun showLoadDialogText(text: String) {
        tv_load_dialog?.text = text
    }

    /**
     * upLoad 1添加   0删除
     */
    private fun updateImage(
        upLoad: String,
        imagePaths: MutableList<MutableMap<String, String?>>
    ) {
        showLoadDialogText("操作中,请稍后....")
        val netMap = mutableMapOf<String, Any>()
        netMap["token"] = getErpToken()
        netMap["sixPosCode"] = getEntid()
        netMap["picType"] = "SP"
        netMap["picIsUpLoad"] = upLoad
        netMap["picKey"] = searchBean.yyy!!
        netMap["picUrl"] = imagePaths
        LogUtils.d("-------------上传图片" + JsonUtil.parseMapToJson(netMap - "token"))
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtil.parseMapToJson(netMap)
        )
        ErpWorkManager.createService().updateImage(body)
            .compose(RxJavaUtlis.setThread())
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : NewBasicObserver<ErpImageUpdateBean>() {
                override fun onNext(result: ErpImageUpdateBean) {
                    mUploadImageDialog?.dismiss()
                    if (result.code == 0) {
                        ToastTools.showToast("操作成功")
                        if ("0" == upLoad) {
                            val deleteUrl = imagePaths[0]["url"]
                            deleteUrl?.let { showList.remove(it) }
                            topImageAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        ToastTools.showToast("操作失败")
                    }
                }

                override fun onDefeated(string: String?, code: Int) {
                    mUploadImageDialog?.dismiss()
                    ToastTools.showToast(string ?: "操作失败")
                }
            })
    }

    companion object {

        /**
         * Builds the intent with the same three keys initView reads and starts the activity
         * directly from the given context, returning nothing.
         */
        fun newIntent(
            context: Context,
            dataid: String,
            sqlid: String,
            searchBean: BaseSearchBean
        ) {
            val intent = Intent(context, ErpCommodityDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("dataid", dataid)
            bundle.putString("sqlid", sqlid)
            bundle.putSerializable("searchBean", searchBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
