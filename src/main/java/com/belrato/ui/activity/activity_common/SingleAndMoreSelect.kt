/*
 * Generic picker that shows a list of BasicSingleAndMoreBean items passed in by the caller,
 * optionally searchable, and returns the chosen ones. The caller's extras decide the title, the
 * items, whether the search box shows and whether one or many items may be picked. onCreate calls
 * initViewLoadRecycle once to build everything. searchResult is what the adapter shows and
 * selectResult collects picks, while each bean's isSelect flag drives its check icon. The
 * toolbar's right button sends selectResult back with RESULT_OK under selectItemList.
 */
package com.belrato.ui.activity.activity_common

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.R
import com.belrato.bean.activity.BasicSingleAndMoreBean
import com.belrato.ui.listener.TextWatcherListener
import com.cybevo.common.base.activity.BasicActivity
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.custom_view.ToolBarView
import com.cybevo.common.weight.load_page.LoadingPager
import com.cybevo.common.weight.recycle.RecycleViewDivider
import java.io.Serializable

/**
 * Implements OnItemClickListener itself, so the adapter's row taps arrive at onItemClick.
 */
class SingleAndMoreSelect : BasicActivity(),OnItemClickListener {
    private var singleMoreAdapter: BaseQuickAdapter<BasicSingleAndMoreBean, BaseViewHolder>? = null
    private var isSearch = true
    private var isMore = false
    /**
     * The caller's full item list, which every search filters from. Its beans are the same objects
     * that are shown and selected, so isSelect marks survive a new query.
     */
    private var baseBiserialList : MutableList<BasicSingleAndMoreBean>? = null

    private val searchResult: MutableList<BasicSingleAndMoreBean> = ArrayList()
    /**
     * Picked beans in tap order. In single mode it holds at most one.
     */
    private val selectResult: MutableList<BasicSingleAndMoreBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewLoadRecycle()
    }

    private fun initViewLoadRecycle() {
        // Extras are required: a launch with no extras throws here. The cast of
        // basicSingleAndMoreBean to a non-null list also throws if that extra is absent.
        val bundle = intent.extras!!
        isSearch = bundle.getBoolean("isSearch", true)
        isMore = bundle.getBoolean("isMore", false)
        val toolBarTitle = bundle.getString("toolBarTitle","")
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setTitleText(toolBarTitle)

        baseBiserialList = bundle.getSerializable("basicSingleAndMoreBean") as MutableList<BasicSingleAndMoreBean>

        findViewById<ToolBarView>(R.id.tbv_integral_setting).setRightTitle("选择")
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setRightShow(true)
        // selectClickListener is a property set while the activity is constructed, before onCreate
        // runs, so it is already non-null here.
        findViewById<ToolBarView>(R.id.tbv_integral_setting).setOnRightClick(selectClickListener)

        findViewById<LinearLayout>(R.id.ll_select_user_no).visibility = if (isSearch) View.VISIBLE else View.GONE
        findViewById<EditText>(R.id.et_search_member_layout).hint = "请输入搜索内容"
        findViewById<ImageButton>(R.id.rl_scan_image).visibility = View.GONE

        findViewById<LoadingPager>(R.id.ldp_base_recycle).setErrorView()
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setEmptyView(R.string.no_data, R.mipmap.no_member)
        // LoadingPager states: 1 empty, 2 content
        findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)


        findViewById<RecyclerView>(R.id.recycle_base_activity).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle_base_activity).addItemDecoration(
            RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
            Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)))

        singleMoreAdapter = object :BaseQuickAdapter<BasicSingleAndMoreBean, BaseViewHolder>(R.layout.item_tag_select_user_layout, searchResult){
            override fun convert(helper: BaseViewHolder, item: BasicSingleAndMoreBean) {
                helper.setText(R.id.tv_title_tag,item.itemTitle ?:"")
                val ivSelect = helper.getView<ImageView>(R.id.iv_select_item_tag)

                // The icon follows the bean's isSelect flag, so onItemClick only has to flip flags
                // and notify the adapter.
                if (item.isSelect){
                    ivSelect.setBackgroundResource(R.mipmap.ticket_select)
                } else {
                    ivSelect.setBackgroundResource(R.mipmap.ticket_normal)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycle_base_activity).adapter = singleMoreAdapter
        singleMoreAdapter!!.setOnItemClickListener(this)

        if (baseBiserialList != null) {
            searchResult.addAll(baseBiserialList!!)
            singleMoreAdapter!!.notifyDataSetChanged()
        }

        findViewById<EditText>(R.id.et_search_member_layout).addTextChangedListener(object :TextWatcherListener(){
            // Runs on every keystroke. An empty query restores all items. Otherwise it keeps those
            // whose itemTitle contains the text, matched case-sensitively, and shows the empty
            // view when nothing matches.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val string = s.toString()
                searchResult.clear()
                if (TextUtils.isEmpty(string)){
                    searchResult.addAll(baseBiserialList!!)
                    // Sets the same adapter again; the rows still come from searchResult.
                    findViewById<RecyclerView>(R.id.recycle_base_activity).adapter = singleMoreAdapter
                    singleMoreAdapter?.notifyDataSetChanged()
                    findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                } else {
                    for (data in baseBiserialList!!) {
                        val title = data.itemTitle
                        // Items with no itemTitle never match a typed query.
                        if (title != null && title.contains(string)) searchResult.add(data)
                    }
                    singleMoreAdapter?.notifyDataSetChanged()
                    if (searchResult.size == 0) findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(1)
                    else findViewById<LoadingPager>(R.id.ldp_base_recycle).setState(2)
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.base_activity_recycle_norefresh
    }

    /**
     * Position indexes searchResult, the filtered list on screen. In multi mode, the tapped bean
     * is toggled in or out of selectResult, matched by the bean's equals. In single mode, every
     * earlier flag is cleared first, so tapping A then B leaves selectResult as [B] with A
     * unchecked.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val singleAndMoreBean = searchResult[position]
        if (isMore){
            if(selectResult.contains(singleAndMoreBean)){
                selectResult.remove(singleAndMoreBean)
                singleAndMoreBean.isSelect = false
            } else {
                selectResult.add(singleAndMoreBean)
                singleAndMoreBean.isSelect = true
            }
        } else {
            for (data in selectResult){
                data.isSelect = false
            }
            selectResult.clear()
            singleAndMoreBean.isSelect = true
            selectResult.add(singleAndMoreBean)
        }
        singleMoreAdapter!!.notifyDataSetChanged()
    }

    /**
     * Refuses to finish when nothing is chosen. Otherwise it returns selectResult under
     * selectItemList. The cast holds because selectResult was created as an ArrayList.
     */
    private val selectClickListener = ToolBarView.OnToolBarClick {
        if (selectResult.size == 0) {
            ToastTools.showToast("至少选择一个条目")
            return@OnToolBarClick
        }
        val bundle = Bundle()
        bundle.putSerializable("selectItemList", selectResult as ArrayList<out Serializable>)
        val intent = Intent()
        intent.putExtras(bundle)
        this@SingleAndMoreSelect.setResult(RESULT_OK,intent)
        finish()
    }
}
