/*
 * Shows a list of ErpStoreNameBean items passed in the intent, with letter group headers and a
 * quick index bar, and returns the choice over EventBus. In single mode ("sign") a tap posts that
 * bean and closes the screen. In any other mode, taps toggle a selection set and the toolbar
 * confirm posts the whole set. pageType serves as both the request code and the event tag, so a
 * receiver can tell which picker answered.
 */
package com.belrato.ui.activity.activity_common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.erp.bean.activity.ErpStoreNameBean
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.bean.RxBusEvent
import com.cybevo.common.utils.common.StringUtils
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.QuickIndexBar
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.recycle.RecycleViewDivider
import org.greenrobot.eventbus.EventBus

class ErpSeasonClassSupplierActivity : BasicActivity() {
    private var linearLayoutManager: LinearLayoutManager? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_erp_store_name;
    }

    /**
     * Backing list of the adapter, filled from the intent in onCreate before initRecycleView
     * builds the adapter over it.
     */
    val listData = ArrayList<ErpStoreNameBean>();

    companion object {
        /**
         * Starts the picker for a result with pageType as the request code; the list travels as a
         * Serializable in the Bundle.
         */
        fun newIntent(context: BasicActivity, biserialBean: ArrayList<ErpStoreNameBean>,
                      toolbarTitle: String, pageType: Int, signSelect: String) {
            context.startActivityForResult(Intent(context, ErpSeasonClassSupplierActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putSerializable("biserialBean", biserialBean);
                    putInt("pageType", pageType);
                    putString("toolbarTitle", toolbarTitle);
                    putString("signSelect", signSelect);
                })
            }, pageType)
        }
    }

    private var pageType: Int = 0;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        val biserialBean = intent.extras?.getSerializable("biserialBean") as ArrayList<ErpStoreNameBean>
        // listData receives the same bean objects in the same order as biserialBean, so an index
        // found in one list is a valid adapter position in the other.
        listData.addAll(biserialBean);
        pageType = intent.extras?.getInt("pageType") ?: 0
        val toolbarTitle = intent.extras?.getString("toolbarTitle");
        // Any value other than "sign", including a missing extra, switches to multi-selection.
        signSelect = "sign" == intent.extras?.getString("signSelect", "");
        findViewById<ToolBarView>(R.id.TbvStoreName).setTitleText(toolbarTitle);
        findViewById<ToolBarView>(R.id.TbvStoreName).setOnRightClick(rightClick());
        // A single pick ("sign") closes on the tap itself, so only a multi-selection has a confirm.
        findViewById<ToolBarView>(R.id.TbvStoreName).setRightTitle(Utils.getString(R.string.sure));
        findViewById<ToolBarView>(R.id.TbvStoreName).setRightShow(!signSelect);
        initRecycleView();
        // "#" jumps to the top. Any other letter scrolls to the first row whose pingP starts with
        // it; for example, "B" over rows A, A, B, C puts row 2 at the top. A letter with no match
        // leaves the list where it is.
        findViewById<QuickIndexBar>(R.id.QIBErpStoreName).setOnWordChangeListener { t ->
            when (t) {
                "#" -> {
                    linearLayoutManager?.scrollToPositionWithOffset(0, 0);
                    linearLayoutManager?.stackFromEnd = true
                }
                else -> {
                    for ((i, erpStoreNameBean) in biserialBean.withIndex()) {
                        if (erpStoreNameBean.pingP?.isNotEmpty() == true) {
                            if (t == biserialBean[i].pingP?.substring(0, 1)) {
                                linearLayoutManager?.scrollToPositionWithOffset(i, 0);
                                linearLayoutManager?.stackFromEnd = true
                                break;
                            }
                        }
                    }
                }
            }
        };
    }

    private var storeNameAdapter: BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>? = null;
    /**
     * Beans picked in multi mode, in tap order; these are the same objects as in listData, so a
     * toggle also flips their select flag.
     */
    private val supplierLise = mutableListOf<ErpStoreNameBean>()
    private fun initRecycleView() {
        linearLayoutManager = LinearLayoutManager(this@ErpSeasonClassSupplierActivity)
        findViewById<RecyclerView>(R.id.RecycleStoreName).layoutManager = linearLayoutManager;
        findViewById<RecyclerView>(R.id.RecycleStoreName).addItemDecoration(RecycleViewDivider(this@ErpSeasonClassSupplierActivity, LinearLayoutManager.HORIZONTAL,
                Utils.dip2px(.5f), Utils.getColor(R.color.color_E5E5E5)));
        storeNameAdapter = object : BaseQuickAdapter<ErpStoreNameBean, BaseViewHolder>(R.layout.item_erp_store_select, listData) {
            override fun convert(helper: BaseViewHolder, item: ErpStoreNameBean) {
                val adapterPosition = helper.layoutPosition;
                val TvListTitle = helper.getView<TextView>(R.id.TvListTitle);
                val TvNameTitle = helper.getView<TextView>(R.id.TvNameTitle);
                val ivSelectStore = helper.getView<ImageView>(R.id.ivSelectStore);
                val bean = listData[adapterPosition];
                (bean.pingP ?: "#").let {
                    if (it.isNotEmpty()) {
                        it.substring(0, 1).apply {
                            val parseInt = Integer.parseInt(StringUtils.stringToAscii(this));
                            // 首字母为大写字母 A-Z 时按字母分组显示
                            if (parseInt in 65..90) {
                                if (adapterPosition == 0) {
                                    TvListTitle.visibility = View.VISIBLE;
                                } else {
                                    if (listData[adapterPosition - 1].pingP?.isNotEmpty() == true) {
                                        if (this == listData[adapterPosition - 1].pingP?.substring(0, 1)) {
                                            TvListTitle.visibility = View.GONE;
                                        } else {
                                            TvListTitle.visibility = View.VISIBLE;
                                        }
                                    }
                                }
                                TvListTitle.text = this;
                            } else {
                                // Rows whose first character is not A–Z share a single "#" header,
                                // and that header is shown only at position 0.
                                if (adapterPosition == 0) {
                                    TvListTitle.text = "#";
                                    TvListTitle.visibility = View.VISIBLE;
                                } else {
                                    TvListTitle.text = this;
                                    TvListTitle.visibility = View.GONE;
                                }

                            }
                        }
                    }
                }
                // Single mode hides the tick, because a tap there closes the screen instead of
                // toggling.
                if (signSelect) {
                    ivSelectStore.visibility = View.GONE
                } else {
                    ivSelectStore.visibility = View.VISIBLE
                }
                TvNameTitle.text = bean.bmmc;
                if (bean.select) {
                    ivSelectStore.setBackgroundResource(R.mipmap.ticket_select)
                } else {
                    ivSelectStore.setBackgroundResource(R.mipmap.ticket_normal)
                }
            }
        };
        findViewById<RecyclerView>(R.id.RecycleStoreName).adapter = storeNameAdapter;
        // In single mode, the tapped bean and its position are posted before finishing. In multi
        // mode, the bean's membership in supplierLise and its select flag are toggled, and then
        // all rows rebind so the tick image updates.
        storeNameAdapter?.setOnItemClickListener { _, _, position ->
            val erpStoreNameBean = listData[position];
            if (signSelect) {
                EventBus.getDefault().post(RxBusEvent(erpStoreNameBean, pageType, position));
                finish();
            } else {
                if (supplierLise.contains(erpStoreNameBean)) {
                    supplierLise.remove(erpStoreNameBean);
                    erpStoreNameBean.select = false;
                } else {
                    supplierLise.add(erpStoreNameBean);
                    erpStoreNameBean.select = true;
                }
                storeNameAdapter?.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stays in single mode until onCreate reads the signSelect extra.
     */
    private var signSelect = true;

    private fun rightClick(): ToolBarView.OnToolBarClick? {
        return ToolBarView.OnToolBarClick {
            // The confirm posts the whole selection with position 0; with nothing picked, the
            // screen stays open and shows a toast.
            if (supplierLise.size > 0) {
                EventBus.getDefault().post(RxBusEvent(supplierLise, pageType, 0));
                finish();
            } else {
                ToastTools.showToast("请至少选择一个条目");
            }
        };
    }
}
