/*
 * Shows one order's detail screen from an ERP backend, plus a strip of order pictures that can be
 * added and deleted. onCreate reads the search bean, the comma-separated sqlid list and pageMark
 * from the extras. It then fires up to three independent detail requests (top fields, centre
 * totals, bottom goods list) and a request for existing pictures. pageMark picks the field labels
 * and which top values fill them. Adding pictures picks local files, uploads them one at a time
 * through linkedList, and then sends the collected URLs in one submitImage call with flag "1".
 * Deleting sends a single URL with flag "0".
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
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.UpdateImageNewBean
import com.belrato.constant.CMethod
import com.belrato.erp.bean.ErpImageUpdateBean
import com.belrato.erp.bean.activity.BaseSearchBean
import com.belrato.erp.bean.activity.ErpMarketDetailBottom
import com.belrato.erp.bean.activity.ErpMarketDetailBottomAdornBean
import com.belrato.erp.bean.activity.ErpMarketDetailCentre
import com.belrato.erp.bean.activity.ErpMarketDetailTopBean
import com.belrato.erp.bean.activity.ErpOrderImageBean
import com.belrato.erp.http.base.ErpDefaultBaseObserver
import com.belrato.erp.http.base.ErpResponse
import com.belrato.erp.http.manager.ErpWorkManager
import com.belrato.ui.activity.activity_common.ImageDetailActivity
import com.belrato.ui.listener.ObserverListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.constant.Constant
import com.cybevo.common.https.http.YHttp
import com.cybevo.common.https.observer.NewBasicObserver
import com.cybevo.common.utils.common.GlideUtil
import com.cybevo.common.utils.common.JsonUtil
import com.cybevo.common.utils.common.LogUtils
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.dialog.CustomDialog
import com.cybevo.common.utils.net.RxJavaUtlis
import com.cybevo.common.utils.net.ThreadUtils
import com.cybevo.common.utils.permission.PermissionTools
import com.cybevo.common.utils.picture.PictureSelectorTools
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.MaxRecyclerView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_erp_order_detail.*
import okhttp3.MediaType
import okhttp3.RequestBody

/**  订单详情 */
class ErpOrderDetailActivity : BasicActivity(), View.OnClickListener, OnItemChildClickListener, OnItemLongClickListener {

    /**
     * Screen variant passed in by the caller; setMarkView and onSuccessTop compare it against
     * Constant values (and 1006) to choose labels and data fields.
     */
    private var pageMark = 0
    /**
     * Parts of the comma-separated sqlid extra; index 0 is the top query, 1 the centre query and 2
     * the bottom query, where "0" at index 1 or 2 means that section is skipped.
     */
    private var split: List<String> = listOf()
    /**
     * Search filters from the caller; getNetData copies its fields into every detail request, and
     * its dh is the order number used as the picture key.
     */
    private var baseSearchBean: BaseSearchBean = BaseSearchBean()
    /**
     * Adapter for the horizontal picture strip over showList; it is created in initImageRecycle,
     * which must run before any callback that calls notifyDataSetChanged on it.
     */
    private var topImageAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * Wires the screen in a fixed order: extras first, because the requests and labels read split,
     * pageMark and baseSearchBean, then the network calls, labels and picture list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires extras holding the keys that newIntent writes; a missing bundle stops here.
        val bundle: Bundle = intent.extras!!
        baseSearchBean = bundle.getSerializable("baseSearchBean") as BaseSearchBean
        val sqlid: String = bundle.getString("sqlid", "")
        pageMark = bundle.getInt("pageMark")
        // The title falls back to the default both when the key is absent and when an empty title
        // was passed.
        val toolbarTitle: String = bundle.getString("toolbarTitle", "订单详情")
        // 标题
        TbvOrderDetail.setTitleText(if ("" != toolbarTitle) toolbarTitle else "订单详情")
        // Expects sqlid to hold at least three comma-separated ids, e.g. "a,0,c" loads top and
        // bottom and hides stvSellDetail; the top and centre requests send yyy, the bottom one
        // sends paging instead.
        split = sqlid.split(",")
        // 1.获取网络数据上端
        getGuideMarketDetail(getNetData(split[0], true))
        // 2.获取网络数据中端
        if ("0" == split[1]) stvSellDetail.visibility = View.GONE else {
            // Only when a centre id is given does stvSellDetail get its totals from the centre
            // query; otherwise onSuccessTop fills it, and setMarkView may make it visible again
            // for supplier and order pages.
            stvSellDetail.visibility = View.VISIBLE
            getGuideMarketCentre(getNetData(split[1], true))
        }
        // 3.获取网络数据下端
        if ("0" == split[2]) RecycleShoppingDetail.visibility = View.GONE else {
            // The bottom section is shown before its data arrives; if the converted list is empty
            // the recycler stays visible but with no adapter.
            RecycleShoppingDetail.visibility = View.VISIBLE
            getGuideMarketDetailBottom(getNetData(split[2], false))
        }
        // 根据pageMark设置不一样的 mark
        setMarkView(pageMark)
        //==========订单详情 图片==========
        sButAddImage.setOnClickListener(this)
        //初始化图片
        initImageRecycle()
        //获取图片
        getOrderDetailImage()
    }

    //==========订单详情 图片==========
    private fun initImageRecycle() {
        //图片
        recycleOrderDetail.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each picture cell loads the URL into the image view, hides the placeholder and shows the
        // delete button only while isDelete is on, so toggling isDelete plus a refresh switches
        // every cell at once.
        topImageAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.commodity_detail_erp, showList) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val ivSelectImage = helper.getView<ImageView>(R.id.ivSelectImage)
                val ivSelectDefault = helper.getView<ImageView>(R.id.ivSelectDefault)
                val iButDeleteImage = helper.getView<ImageButton>(R.id.iButDeleteImage)
                GlideUtil.loadImageView(context, item, ivSelectImage, R.mipmap.default_image)
                ivSelectDefault.visibility = View.GONE
                ivSelectImage.visibility = View.VISIBLE
                if (isDelete) {
                    iButDeleteImage.visibility = View.VISIBLE
                } else {
                    iButDeleteImage.visibility = View.GONE
                }
            }
        }
        // Registers the delete button so that a tap on it reaches onItemChildClick instead of the
        // item click preview.
        topImageAdapter!!.addChildClickViewIds(R.id.iButDeleteImage)
        recycleOrderDetail.addItemDecoration(
                RecycleViewDivider(this, LinearLayoutManager.VERTICAL, Utils.dip2px(4f), Utils.getColor(R.color.color_FFFFFF)))
        recycleOrderDetail.adapter = topImageAdapter
        // 预览图片
        topImageAdapter!!.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val s = showList[position]
            // Opens the full-size viewer on the whole showList starting at the tapped position;
            // the cast works because showList is an ArrayList.
            val intent = Intent(this, ImageDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("images", showList as ArrayList<String>)
            bundle.putInt("position", position)
            bundle.putBoolean("isNet", false)
            intent.putExtras(bundle)
            // Starts with a scene transition when Utils.jumpSDK(LOLLIPOP) returns true, and
            // plainly otherwise.
            if (Utils.jumpSDK(Build.VERSION_CODES.LOLLIPOP)) {
                val optionsCompat = ActivityOptions.makeSceneTransitionAnimation(this)
                startActivity(intent, optionsCompat.toBundle())
            } else {
                startActivity(intent)
            }
        }
        topImageAdapter!!.setOnItemChildClickListener(this)
        topImageAdapter!!.setOnItemLongClickListener(this)
    }

    /**
     * Delete mode for the picture strip, flipped by a long press on any picture and read in the
     * cell binding.
     */
    private var isDelete = false
    /**
     * Sends a delete (flag "0") for only the tapped picture's URL; showList is changed only after
     * the server confirms, in submitImage.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //只有在删除点了叉叉才走此方法
        val imagePathList: MutableList<Map<String, String?>> = ArrayList()
        val imageMap: MutableMap<String, String?> = LinkedHashMap()
        imageMap["url"] = showList[position]
        imagePathList.add(imageMap)
        submitImage("0", imagePathList)
    }

    /**
     * Returns true to consume the long press, so it does not also count as a click that opens the
     * preview.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        isDelete = !isDelete
        topImageAdapter!!.notifyDataSetChanged()
        return true
    }

    /**
     * Only the add-picture button is handled; other ids fall through with no action.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.sButAddImage -> userSelectImage()
            else -> {}
        }
    }

    // 设置 mark
    private fun setMarkView(pageMark: Int) {
        // ORDER_DETAIL and the three supplier variants set identical labels and show the phone,
        // account, paid and supplier-debt rows together with stvSellDetail; any pageMark not
        // matched here keeps the layout's own labels and visibility.
        if (pageMark == Constant.ORDER_DETAIL) {
            CCVClienteleOrderDetail.setLeftText(Utils.getString(R.string.supplier))
            CCVClientPhone.setLeftText("客户电话")
            CCVStoreOrderDetail.setLeftText("店铺")
            CCVOddNumbersOrderDetail.setLeftText("单号")
            CCVSalesmanOrderDetail.setLeftText("操作人")
            CCVBusinessTimeOrderDetail.setLeftText("业务时间")
            CCVPayTypeOrderDetail.setLeftText("支付方式")
            CCVSettlementAccount.setLeftText("结算账户")
            CCVPracticalMoney.setLeftText("实付金额")
            CCVGysDebt.setLeftText("供应商欠款")
            CCVDeliverTypeOrderDetail.setLeftText("发货方式")
            CCVClientPhone.visibility = View.VISIBLE
            CCVSettlementAccount.visibility = View.VISIBLE
            CCVPracticalMoney.visibility = View.VISIBLE
            CCVGysDebt.visibility = View.VISIBLE
            stvSellDetail.visibility = View.VISIBLE
        } else if (pageMark == Constant.DETAIL_SUPPLIER_ACCOUNTS ||
                pageMark == Constant.DETAIL_SUPPLIER_FUKUAN ||
                pageMark == Constant.DETAIL_SUPPLIER_INVOICING) {
            CCVClienteleOrderDetail.setLeftText(Utils.getString(R.string.supplier))
            CCVClientPhone.setLeftText("客户电话")
            CCVStoreOrderDetail.setLeftText("店铺")
            CCVOddNumbersOrderDetail.setLeftText("单号")
            CCVSalesmanOrderDetail.setLeftText("操作人")
            CCVBusinessTimeOrderDetail.setLeftText("业务时间")
            CCVPayTypeOrderDetail.setLeftText("支付方式")
            CCVSettlementAccount.setLeftText("结算账户")
            CCVPracticalMoney.setLeftText("实付金额")
            CCVGysDebt.setLeftText("供应商欠款")
            CCVDeliverTypeOrderDetail.setLeftText("发货方式")
            CCVClientPhone.visibility = View.VISIBLE
            CCVSettlementAccount.visibility = View.VISIBLE
            CCVPracticalMoney.visibility = View.VISIBLE
            CCVGysDebt.visibility = View.VISIBLE
            stvSellDetail.visibility = View.VISIBLE
        } else if (pageMark == 1006) {
            CCVClienteleOrderDetail.setLeftText("客户名称")
            CCVClientPhone.setLeftText("客户电话")
            CCVStoreOrderDetail.setLeftText("店铺")
            CCVOddNumbersOrderDetail.setLeftText("单号")
            CCVSalesmanOrderDetail.setLeftText("操作人")
            CCVBusinessTimeOrderDetail.setLeftText("业务时间")
            CCVPayTypeOrderDetail.setLeftText("支付方式")
            CCVSettlementAccount.setLeftText("结算账户")
            CCVPracticalMoney.setLeftText("实付金额")
            CCVGysDebt.setLeftText("供应商欠款")
            CCVDeliverTypeOrderDetail.setLeftText("发货方式")
            CCVClientPhone.visibility = View.VISIBLE
            CCVSettlementAccount.visibility = View.VISIBLE
            CCVPracticalMoney.visibility = View.VISIBLE
            CCVGysDebt.visibility = View.VISIBLE
        } else if (pageMark == Constant.BUSINESS_WATER_RECHARGE) {
            // The recharge variant relabels only three rows; the rows not shown here keep their
            // layout defaults.
            CCVClienteleOrderDetail.setLeftText("会员")
            CCVSettlementAccount.setLeftText("实充金额")
            CCVPracticalMoney.setLeftText("实收金额")
            CCVSettlementAccount.visibility = View.VISIBLE
            CCVPracticalMoney.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the goods list from transitionData output: each row shows picture, name, style number
     * and retail price, with a nested list of colour and size lines under it.
     */
    private fun initRecycleView(result: List<ErpMarketDetailBottomAdornBean>) {
        RecycleShoppingDetail.layoutManager = LinearLayoutManager(this)
        RecycleShoppingDetail.addItemDecoration(
                RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                        Utils.dip2px(4f), Utils.getColor(R.color.color_F5F5F5)))
        val orderDetailAdapter: BaseQuickAdapter<ErpMarketDetailBottomAdornBean, BaseViewHolder> =
                object : BaseQuickAdapter<ErpMarketDetailBottomAdornBean, BaseViewHolder>(R.layout.item_erp_order_detail, result as MutableList<ErpMarketDetailBottomAdornBean>) {
                    override fun convert(helper: BaseViewHolder, item: ErpMarketDetailBottomAdornBean) {
                        val stvOrderDetail: SuperTextView = helper.getView(R.id.StvOrderDetail)
                        val recycleOrderDetail: MaxRecyclerView = helper.getView(R.id.RecycleOrderDetail)
                        // 配置图片
                        GlideUtil.loadImageView(context, item.pic, stvOrderDetail.leftIconIV, R.mipmap.default_image)
                        // 品名，款号
                        stvOrderDetail.setLeftTopString(CMethod.setColorText("品名：", item.ksmc ?: "", R.color.color_999999, R.color.color_333333))
                                .setLeftBottomString(CMethod.setColorText("款号：", item.spkh ?: "", R.color.color_999999, R.color.color_333333))
                        // 零售价
                        stvOrderDetail.setRightTopString(CMethod.setColorText("零售价：", StringUtils.disposeDecimalsDouble(item.lsj), R.color.color_999999, R.color.color_333333))
                        // The retail price row is made INVISIBLE rather than GONE when lsj is
                        // null, so the row keeps its space and layout.
                        if (item.lsj == null) {
                            stvOrderDetail.rightTopTextView.visibility = View.INVISIBLE
                        } else {
                            stvOrderDetail.rightTopTextView.visibility = View.VISIBLE
                        }
                        // 设置子内容（子 recycle 布局）
                        setChildRecycle(recycleOrderDetail, item.sss!!)
                    }
                }
        RecycleShoppingDetail.adapter = orderDetailAdapter
        RecycleShoppingDetail.setHasFixedSize(true)
        RecycleShoppingDetail.isNestedScrollingEnabled = false
    }

    /**
     * Binds the nested list of one goods row; it is called on every bind of the outer row, so a
     * recycled row gets a fresh adapter over that row's sss.
     */
    fun setChildRecycle(maxRecyclerView: MaxRecyclerView, sss: List<ErpMarketDetailBottomAdornBean.SssBean>) {
        maxRecyclerView.layoutManager = LinearLayoutManager(this)
        maxRecyclerView.adapter = object : BaseQuickAdapter<ErpMarketDetailBottomAdornBean.SssBean, BaseViewHolder>(R.layout.item_order_detail_child, sss as MutableList<ErpMarketDetailBottomAdornBean.SssBean>) {
            override fun convert(helper: BaseViewHolder, item: ErpMarketDetailBottomAdornBean.SssBean) {
                // 颜色，尺码，零售价
                val tvOrderLeft: TextView = helper.getView(R.id.TvOrderLeft)
                val tvOrderCentre: TextView = helper.getView(R.id.TvOrderCentre)
                val tvOrderRight: TextView = helper.getView(R.id.TvOrderRight)
                // 折扣率
                val tvDiscountRate: TextView = helper.getView(R.id.TvDiscountRate)
                tvOrderLeft.text = item.ys ?: ""
                tvOrderCentre.text = item.cm ?: ""
                // Price times quantity, e.g. sjje 59.9 and sl 2 give "¥ " + the formatted 59.9 +
                // "x" + the formatted 2, each formatted by the StringUtils helpers.
                tvOrderRight.text = "¥ " + StringUtils.disposeDecimalsDouble(item.sjje) + "x" + StringUtils.disposeDecimalsInt(item.sl)
                if (item.zkl == null) {
                    tvDiscountRate.visibility = View.INVISIBLE
                } else {
                    tvDiscountRate.visibility = View.VISIBLE
                }
                tvDiscountRate.text = "折扣率:　" + (item.zkl ?: "")
            }
        }
    }

    /**
     * Fills the header rows from the first record of the top query; which field goes into the
     * customer row depends on pageMark: gys for order and supplier pages, hy for recharge, kh for
     * all others.
     */
    private fun onSuccessTop(dataBean: ErpMarketDetailTopBean.DataBean) {
        if (Constant.ORDER_DETAIL == pageMark ||
                Constant.DETAIL_SUPPLIER_ACCOUNTS == pageMark ||
                Constant.DETAIL_SUPPLIER_INVOICING == pageMark ||
                Constant.DETAIL_SUPPLIER_FUKUAN == pageMark) {
            CCVClienteleOrderDetail.setRightEditText(dataBean.gys ?: "")
        } else if (Constant.BUSINESS_WATER_RECHARGE == pageMark) {
            CCVClienteleOrderDetail.setRightEditText(dataBean.hy ?: "")
        } else {
            CCVClienteleOrderDetail.setRightEditText(dataBean.kh ?: "")
        }
        // For recharge the account and paid rows show scje and ssje; all other pages show jszh and
        // sfje in the same rows.
        if (Constant.BUSINESS_WATER_RECHARGE == pageMark) {
            CCVSettlementAccount.setRightEditText(dataBean.scje ?: "")
            CCVPracticalMoney.setRightEditText("¥ " + StringUtils.disposeDecimalsDouble(dataBean.ssje))
        } else {
            CCVSettlementAccount.setRightEditText(dataBean.jszh ?: "")
            CCVPracticalMoney.setRightEditText("¥ " + StringUtils.disposeDecimalsDouble(dataBean.sfje))
        }
        CCVStoreOrderDetail.setRightEditText(dataBean.dp ?: "")
        LogUtils.d("================获取到的字符串====" + (dataBean.dh ?: ""))
        CCVOddNumbersOrderDetail.setRightEditText(dataBean.dh ?: "")
        CCVSalesmanOrderDetail.setRightEditText(dataBean.czr ?: "")
        CCVBusinessTimeOrderDetail.setRightEditText(dataBean.ywsj ?: "")
        CCVDeliverTypeOrderDetail.setRightEditText(dataBean.fhfs ?: "")
        CCVPayTypeOrderDetail.setRightEditText(dataBean.zffs ?: "")
        CCVClientPhone.setRightEditText(dataBean.khdh ?: "")
        CCVGysDebt.setRightEditText("¥ " + StringUtils.disposeDecimalsDouble(dataBean.gysqk))
        CCVPracticalMoney.setRightEditTextColor(R.color.color_FF5555)
        CCVGysDebt.setRightEditTextColor(R.color.color_FF5555)
        // With no centre query (split[1] is "0") the totals line is built from the top record's
        // hj, je and mlr instead, so both sources write the same stvSellDetail row.
        if ("0" == split[1]) {
            stvSellDetail.setRightTopString(CMethod.setColorText("合计：" + StringUtils.disposeDecimalsInt(dataBean.hj) + "　　", "¥ " +
                    StringUtils.disposeDecimalsDouble(dataBean.je),
                    R.color.color_333333, R.color.color_FF5050))
                    .setRightBottomString("毛利润：" + StringUtils.disposeDecimalsDouble(dataBean.mlr))
        }
    }

    /**
     * Writes the centre query's totals unformatted; null values become empty strings.
     */
    private fun onSuccessCentre(dataBean: ErpMarketDetailCentre.DataBean) {
        stvSellDetail
                .setRightTopString(
                        CMethod.setColorText("合计：" + (dataBean.hj ?: "") + "　　", "¥ " + (dataBean.xse ?: ""),
                                R.color.color_333333, R.color.color_FF5050))
                .setRightBottomString("毛利润：" + (dataBean.mlr ?: ""))
    }

    private fun onSuccessBottom(result: List<ErpMarketDetailBottomAdornBean>) {
        initRecycleView(result)
    }

    /**
     * Shows only the message; the index, refresh and type arguments do not change what happens.
     */
    private fun onError(errorMsg: String?, errorIndex: Int, isRefresh: Boolean, type: Int) {
        ToastTools.showToast(errorMsg)
    }

    /**
     * Builds the shared request map from the session fields, the given sqlid and the search
     * filters; LinkedHashMap keeps the keys in insertion order in the JSON that is logged.
     */
    private fun getNetData(sqlid: String, isYYY: Boolean): Map<String, Any?> {
        val mapData: MutableMap<String, Any?> = LinkedHashMap()
        mapData["token"] = erpToken
        mapData["entid"] = entid
        mapData["dataid"] = baseSearchBean.dataid
        mapData["sqlid"] = sqlid
        mapData["jyh"] = baseSearchBean.dh
        mapData["start"] = baseSearchBean.start
        mapData["end"] = baseSearchBean.end
        mapData["zgh"] = zgh
        mapData["bm"] = baseSearchBean.bm
        mapData["ssrqstart"] = baseSearchBean.ssrqstart
        mapData["ssrqend"] = baseSearchBean.ssrqend
        mapData["xsfs"] = baseSearchBean.xsfs
        mapData["lb"] = baseSearchBean.lb
        mapData["pp"] = baseSearchBean.pp
        mapData["gys"] = baseSearchBean.gys
        // Top and centre requests carry yyy; the bottom list instead asks for page 1 with up to
        // 1000 rows, so only the first 1000 lines of goods are fetched.
        if (isYYY) {
            mapData["yyy"] = baseSearchBean.yyy
        } else {
            mapData["page"] = "1"
            mapData["pageSize"] = "1000"
        }
        // 日志中不输出 token
        LogUtils.d("------详情------" + JsonUtil.parseMapToJson(mapData - "token"))
        return mapData
    }

    /**
     * Only this request shows the loading dialog, and it hides it on both a response and an error;
     * the centre and bottom requests run without one.
     */
    private fun getGuideMarketDetail(topMap: Map<String, Any?>) {
        showBasicLoading("")
        ErpWorkManager.createService()
                .getGuideMarketDetailTop(topMap)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ObserverListener<Any>() {
                    override fun onNext(result: Any) {
                        hideBaseLoadingDialog()
                        if (result is ErpMarketDetailTopBean) {
                            // A code of 0 with an empty or null data list is shown as a failure
                            // toast, and only data[0] is used when several records come back.
                            if (result.code == 0) {
                                val data = result.data
                                if (null != data && data.size > 0) {
                                    onSuccessTop(data[0])
                                } else {
                                    onError("数据获取失败", 0, false, 0)
                                }
                            } else {
                                onError(result.message, 0, false, 0)
                            }
                        }
                    }

                    // Runs the base observer's error handling first, then clears the loading
                    // dialog that this request opened.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        hideBaseLoadingDialog()
                    }
                })
    }

    /**
     * Same pattern as the top request but without a loading dialog; transport errors are left to
     * ObserverListener.
     */
    private fun getGuideMarketCentre(centreMap: Map<String, Any?>) {
        ErpWorkManager.createService()
                .getGuideMarketDetailCentre(centreMap)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ObserverListener<Any>() {
                    override fun onNext(result: Any) {
                        if (result is ErpMarketDetailCentre) {
                            if (result.code == 0) {
                                val data = result.data
                                if (null != data && data.size > 0) {
                                    onSuccessCentre(data[0])
                                } else {
                                    onError("数据获取失败", 0, false, 0)
                                }
                            } else {
                                onError(result.message, 0, false, 0)
                            }
                        }
                    }
                })
    }

    /**
     * Uses explicit io and main-thread schedulers instead of RxJavaUtlis.setThread, and types the
     * result directly as ErpMarketDetailBottom.
     */
    private fun getGuideMarketDetailBottom(map: Map<String, Any?>) {
        ErpWorkManager.createService()
                .getGuideMarketDetailBottom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ObserverListener<ErpMarketDetailBottom>() {
                    override fun onNext(result: ErpMarketDetailBottom) {
                        // The grouping in transitionData runs on a background thread, and only the
                        // adapter setup is posted back to the main thread.
                        ThreadUtils.runOnSubThread {
                            val transitionData = transitionData(result)
                            // An empty conversion result (non-zero code or no rows) is dropped
                            // without a toast, so the goods list stays empty.
                            if (null != transitionData && transitionData.size > 0) {
                                ThreadUtils.runOnMainThread { onSuccessBottom(transitionData) }
                            }
                        }
                    }
                })
    }

    // 数据转换（ 品名/款号  规格/价格/颜色   子 list ）
    private fun transitionData(result: ErpMarketDetailBottom): List<ErpMarketDetailBottomAdornBean> {
        // Groups flat goods lines by style number spkh into one header bean per style with a child
        // list of colour and size lines; returns an empty list when the code is not 0 or there is
        // no data.
        if (result.code == 0) {
            val data = result.data
            if (null != data && data.size > 0) {
                // LinkedHashMap keeps groups in the order each style first appears, e.g. rows
                // A/red/S, B/blue/L, A/red/M give two groups: A with two children, then B with
                // one.
                val hashMap: MutableMap<String?, MutableList<ErpMarketDetailBottom.DataBean>> = LinkedHashMap()
                for (dataBean in data) {
                    var list = hashMap[dataBean.spkh]
                    if (list == null) {
                        list = ArrayList()
                        list.add(dataBean)
                        hashMap[dataBean.spkh ?: ""] = list
                    } else {
                        list.add(dataBean)
                    }
                }
                val result1: MutableList<ErpMarketDetailBottomAdornBean> = ArrayList()
                for (key in hashMap.keys) {
                    val list = hashMap[key]
                    val sss: MutableList<ErpMarketDetailBottomAdornBean.SssBean> = ArrayList()
                    val adornBean = ErpMarketDetailBottomAdornBean()
                    // Header fields are rewritten on every row of the group, so the last row's
                    // name, picture and price are the ones shown.
                    for (bottom in list!!) {
                        adornBean.ksmc = bottom.ksmc
                        adornBean.pic = bottom.pic
                        adornBean.spkh = bottom.spkh
                        adornBean.lsj = bottom.lsj
                        val bean = ErpMarketDetailBottomAdornBean.SssBean()
                        bean.cm = bottom.cm
                        bean.sjje = bottom.sjje
                        bean.sl = bottom.sl
                        bean.ys = bottom.ys
                        bean.zkl = bottom.zkl
                        sss.add(bean)
                        adornBean.sss = sss
                    }
                    result1.add(adornBean)
                }
                return result1
            } else
                return ArrayList()
        } else
            return ArrayList()
    }
    //==========订单详情 图片==========
    //添加图片
    private val submitFiles: MutableList<String> = ArrayList()
    private val showList: MutableList<String> = ArrayList()
    private val linkedList: LinkedList<String> = LinkedList()

    /**
     * The picker opens only after the image permission callback runs, allowing at most 5 images
     * with request code 188.
     */
    private fun userSelectImage() {
        PermissionTools.getInstance().selectImagePermissions(this) {
            PictureSelectorTools.goPhotoAlbumActivity(this, SelectMimeType.ofImage(), 5, null, 188)
        }
    }

    /**
     * Collects the picked paths in reverse pick order, queues them in linkedList and starts
     * uploading the head; each later upload is started from uploadImageSuccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results with any other request code or a cancelled picker.
        if (resultCode == RESULT_OK && requestCode == 188) {
            submitFiles.clear()
            imagePaths.clear()
            val result = PictureSelector.obtainSelectorList(data)
            // Reversed so that, with each uploaded URL inserted at index 0 of showList, the strip
            // ends up in the original pick order.
            result.reverse()
            for (localMedia in result) {
                val picturePath: String = PictureSelectorTools.getPictureStrList(localMedia)
                submitFiles.add(picturePath)
            }
            linkedList.addAll(submitFiles)
            //开始运行
            if (linkedList.size > 0) {
                // The upload starts before the dialog is built, so a very fast response could
                // update the progress text before tv_load_dialog exists, in which case
                // showLoadDialogText skips it.
                uploadImage(File(linkedList[0]))
                showUploadImageDialog()
            }
        }
    }

    /**
     * URL maps for the batch being uploaded, one per successful upload, sent together with flag
     * "1" once the queue ends.
     */
    private val imagePaths: MutableList<Map<String, String?>> = ArrayList()

    //发送修改图片请求
    private fun updateImage() {
        // Submits the whole current batch as additions.
        submitImage("1", imagePaths)
    }

    /**
     * Progress label inside the upload dialog; it stays null until showUploadImageDialog runs.
     */
    private var tv_load_dialog: TextView? = null
    private var mUploadImageDialog: CustomDialog? = null

    //显示loading的Dialog
    private fun showUploadImageDialog() {
        // Inflates a new dialog each time, replacing the earlier reference in mUploadImageDialog.
        val dialogView = Utils.getLayoutID(R.layout.load_dialog)
        tv_load_dialog = dialogView.findViewById(R.id.tv_load_dialog)
        // The total excludes a "NoImage" entry, e.g. three real paths give "已上传0/3".
        var size = submitFiles.size
        if (submitFiles.contains("NoImage")) {
            size -= 1
        }
        showLoadDialogText("已上传0/$size")
        mUploadImageDialog = CustomDialog.Builder(this)
                .setView(dialogView)
                .setStyle(R.style.MyDialogTheme)
                .setCancelAble(true)
                .setCancelTouchOut(false)
                .setGravity(Gravity.CENTER).build()
        mUploadImageDialog!!.show()
    }

    private fun showLoadDialogText(text: String) {
        if (null != tv_load_dialog) {
            tv_load_dialog!!.text = text
        }
    }

    //上传图片
    private fun uploadImage(file: File) {
        // Builds a client with 60-second read and connect timeouts for each single-file upload.
        val yHttp = YHttp.Builder()
                .setReadAndConnectTimeOut(60000L, 60000L)
                .build()
        yHttp.uploadImage("Api/AppCommon/UploadImg", file)
                .subscribeOn(Schedulers.io())
                .map {
                    // Reads the body as a string and parses it into UpdateImageNewBean still on
                    // the io thread, before switching to the main thread.
                    val s = it.string()
                    JsonUtil.parseJsonToBean(s, UpdateImageNewBean::class.java)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NewBasicObserver<UpdateImageNewBean>() {
                    override fun onNext(imageNewBean: UpdateImageNewBean) {
                        // Only errcode 10000 counts as success; any other code closes the dialog,
                        // and the rest of the queue is not uploaded.
                        if (imageNewBean.errcode == 10000) {
                            val filepath = imageNewBean.data.filepath
                            uploadImageSuccess(filepath)
                        } else {
                            mUploadImageDialog?.dismiss()
                            ToastTools.showToast("图片提交失败")
                        }
                    }

                    // A transport or server failure also stops the queue at this file, and the
                    // earlier successful uploads of the batch are not submitted.
                    override fun onDefeated(string: String, code: Int) {
                        mUploadImageDialog?.dismiss()
                        ToastTools.showToast("图片提交失败:" + string)
                    }
                })
    }

    //单个上传成功后
    fun uploadImageSuccess(filepath: String) {
        // Records one uploaded file: adds its URL to the strip and the batch, pops the queue head,
        // updates the progress and either uploads the next file or submits the batch.
        val imageMap: MutableMap<String, String?> = LinkedHashMap()
        // Full URLs are kept as returned; relative paths get a fixed host prefix, and that same
        // string goes into both showList and the submitted map.
        if (filepath.startsWith("http")) {
            imageMap["url"] = "" + filepath
            showList.add(0, "" + filepath)
        } else {
            imageMap["url"] = "https://open.api.example:449/" + filepath
            showList.add(0, "https://open.api.example:449/" + filepath)
        }
        // imagePaths is cleared when a new batch is picked, so it holds only the current batch's URLs.
        imagePaths.add(imageMap)
        // Popping here keeps linkedList[0] pointing at the next file to upload.
        linkedList.removeFirst()
        var size = submitFiles.size
        if (submitFiles.contains("NoImage")) {
            size -= 1
        }
        // Progress counts finished uploads against the batch size, e.g. after the first of three
        // it reads "图片上传中1/3".
        showLoadDialogText("图片上传中" + imagePaths.size + "/" + size)
        // An empty queue means every file was uploaded, so the batch is sent.
        if (linkedList.size == 0) {
            //所有图片都上传完成
            updateImage()
        } else {
            // A "NoImage" or empty path at the head also ends the batch early and submits what was
            // uploaded so far.
            if (linkedList[0] == "NoImage" || linkedList[0] == "") {
                updateImage()
            } else {
                //图片还没有上传完成，继续上传
                uploadImage(File(linkedList[0]))
            }
        }
        // Refreshes the strip so the newly inserted URL appears at the front.
        topImageAdapter!!.notifyDataSetChanged()
    }

    //上传的图片截图
    private fun submitImage(upLoad: String, imagePathList: List<Map<String, String?>>) {
        // Updates the dialog text only if a dialog label exists; a delete triggered from the strip
        // has no upload dialog of its own.
        showLoadDialogText("操作中,请稍后....")
        // The request is posted as JSON, with picUrl as a list of {"url": ...} maps and the order
        // number dh as picKey.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["token"] = erpToken
        map["sixPosCode"] = entid
        map["picType"] = "DJ"
        // "1" adds the listed URLs and "0" deletes them; the success branch below relies on this
        // flag.
        map["picIsUpLoad"] = upLoad
        map["picKey"] = baseSearchBean.dh
        map["picUrl"] = imagePathList
        // 日志中不输出 token
        LogUtils.d("-------------上传图片" + JsonUtil.parseMapToJson(map - "token"))
        // Serializes the same map that was logged, this time including the token.
        val requestBody: RequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), JsonUtil.parseMapToJson(map))
        ErpWorkManager.createService()
                .updateImage(requestBody)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : NewBasicObserver<ErpImageUpdateBean>() {
                    override fun onNext(result: ErpImageUpdateBean) {
                        mUploadImageDialog?.dismiss()
                        // Only a code of 0 counts as success; for a delete, the local strip
                        // changes only on success.
                        if (result.code == 0) {
                            if ("0" == upLoad) {
                                // Deletes send exactly one map, so removing imagePathList[0]'s URL
                                // drops the tapped picture; additions were already placed in
                                // showList during upload.
                                showList.remove(imagePathList[0]["url"])
                                topImageAdapter!!.notifyDataSetChanged()
                            }
                            ToastTools.showToast("操作成功")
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

    /**
     * Loads the pictures already saved for this order using fixed dictionary arguments and the
     * order number, and appends their URLs to showList.
     */
    private fun getOrderDetailImage() {
        val erpApi = ErpWorkManager.createService()
        erpApi.getOrderImage(erpToken, entid, "excuteDict", "DICT0016", baseSearchBean.dh)
                .compose(RxJavaUtlis.setThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : ErpDefaultBaseObserver<ErpResponse<MutableList<ErpOrderImageBean>>>() {
                    override fun onSuccess(result: ErpResponse<MutableList<ErpOrderImageBean>>?) {
                        // Appends without clearing, so a picture uploaded before this response
                        // arrives stays at the front and the saved ones follow it; a null url
                        // becomes an empty entry.
                        val data = result!!.data
                        if (null != data && data.size > 0) {
                            for (bean in data) {
                                showList.add((bean.url ?: ""))
                            }
                            topImageAdapter!!.notifyDataSetChanged()
                        }
                    }

                    override fun onDefeated(errorMsg: String?, errorIndex: Int) {
                        ToastTools.showToast(errorMsg ?: Utils.getString(R.string.brvah_load_failed))
                    }
                })
    }

    /**
     * Layout whose views are accessed through the synthetic imports above.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_erp_order_detail
    }

    companion object {
        /**
         * Starts the screen directly and returns nothing; sqlid must be the comma-separated top,
         * centre and bottom ids that onCreate splits, with "0" to skip a section.
         */
        fun newIntent(context: Context, baseSearchBean: BaseSearchBean, sqlid: String, toolbarTitle: String, pageMark: Int) {
            val intent = Intent(context, ErpOrderDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("baseSearchBean", baseSearchBean)
            bundle.putString("sqlid", sqlid)
            bundle.putInt("pageMark", pageMark)
            bundle.putString("toolbarTitle", toolbarTitle)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
