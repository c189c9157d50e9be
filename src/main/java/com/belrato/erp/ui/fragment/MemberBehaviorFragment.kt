/*
 * Loads a member's behaviour summary and per-category purchase list once the fragment is first
 * shown. onLazyLoad checks the user's uniqueID, builds the list, reads the member card code from
 * the arguments and then sends two presenter requests, the top summary first and then the bottom
 * list. The code must be read before either request because both send memberCode. The presenter
 * answers through the four Behacior callbacks. Only the top callbacks close the loading dialog;
 * the bottom ones fill resultList, which the adapter shares, so results are appended and the
 * adapter is notified rather than replaced.
 */
package com.belrato.erp.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrato.erp.R
import com.belrato.erp.bean.fragment.MemberBehaviorBottom
import com.belrato.erp.bean.fragment.MemberBehaviorTopBean
import com.belrato.erp.ui.contract.MemberBehaviorCopnstract
import com.belrato.erp.ui.presenter.MemberBehaviorPresenter
import com.cybevo.common.base.mvp.base.NetStateEnum
import com.cybevo.common.base.mvp.fragment.MVPLazyLoadFragment
import com.cybevo.common.utils.common.Utils
import com.cybevo.common.utils.toast.ToastTools
import com.cybevo.common.weight.recycle.RecycleViewDivider

import kotlinx.android.synthetic.main.fragment_member_behavior.*

/**
 * 会员行为 Fragment
 */
class MemberBehaviorFragment : MVPLazyLoadFragment<MemberBehaviorCopnstract.MemberBehaviorView, MemberBehaviorPresenter>(),
    MemberBehaviorCopnstract.MemberBehaviorView {

    override fun getLayoutId(): Int = R.layout.fragment_member_behavior

    /**
    *当前会员行为
    */
   private var behaviorAdapter: BaseQuickAdapter<MemberBehaviorBottom, BaseViewHolder>?= null
    // Backing list handed to the adapter by reference; the bottom success callback appends to it.
    private val resultList: MutableList<MemberBehaviorBottom> = mutableListOf()

    /**
    *当前会员code
    */
    private var memberCode: String = ""

    override fun onLazyLoad() {
        // Null, empty and the literal text "null" are all treated as no user; a toast is shown and
        // nothing is set up or requested.
        if (user.uniqueID == null || "" == user.uniqueID || "null" == user.uniqueID) {
            ToastTools.showToast(R.string.member_center_astrict)
            return
        }
        initRecycle()
        // The argument key is read only after the list is built; a missing key gives an empty
        // code, which is still sent to both requests.
        memberCode = arguments!!.getString("MemberCardCode", "")
        getMemberBehaviorTopData()
        getMemberBehaviorBottomData()
    }

    /**
    *初始化Recycle
    */
    private fun initRecycle() {
        recycleMemberBehavior.layoutManager = LinearLayoutManager(context)
        recycleMemberBehavior.addItemDecoration(
            RecycleViewDivider(
                context,
                LinearLayoutManager.HORIZONTAL, Utils.dip2px(1f), Utils.getColor(R.color.color_F5F5F5)
            )
        )
        // Built over resultList itself, so appending to that list and calling notifyDataSetChanged
        // is enough to show new rows.
        behaviorAdapter = object : BaseQuickAdapter<MemberBehaviorBottom, BaseViewHolder>(
            R.layout.item_member_behavior,
            resultList
        ) {
            override fun convert(helper: BaseViewHolder, item: MemberBehaviorBottom) {
                // Each row shows the category name on the left, or an empty string when it is
                // null, and the quantity with the 件 suffix on the right.
                helper.getView<SuperTextView>(R.id.sTvMemberBehavior)
                    .setLeftString(item.lbmc ?: "")
                    .setRightString("${item.sl}件")
            }
        }
        recycleMemberBehavior.adapter = behaviorAdapter
    }

    /**
     * 获取会员行为顶部数据
     */
    private fun getMemberBehaviorTopData() {
        // Only the top request opens the loading dialog, and only its success and failure
        // callbacks close it.
        showBasicLoading("")
        mPresenter.getBehaciorTopData(this.getErpToken(), this.getEntid(), "hyxq", "hyxq-xws", memberCode)
    }

    /**
     * 获取会员行为底部数据
     */
    private fun getMemberBehaviorBottomData() {
        mPresenter.getBehaciorBottomData(this.getErpToken(), this.getEntid(), "hyxq", "hyxq-xwx", memberCode)
    }

    /**
     * 获取会员行为顶部数据成功
     */
    override fun BehaciorTopDataSuccess(result: MemberBehaviorTopBean) {
        closeBaseLoadingDialog()
        // Missing numbers default to 0.0 or 0. Money values go through Utils.saveString and get
        // the 元 suffix; ldl and tjrs are printed as they come.
        sTvKdj.setRightString("${Utils.saveString(result.kdj ?: 0.0)}元")
        stvWdj.setRightString("${Utils.saveString(result.wdj ?: 0.0)}元")
        sTvLdl.setRightString("${result.ldl ?:0.0}")
        sTvXfje.setRightString("${Utils.saveString(result.xfje ?: 0.0)}元")
        sTvXfjs.setRightString("${result.xfjs ?: 0}件")
        sTvXfcs.setRightString("${result.xfcs ?: 0}次")
        sTvTjrs.setRightString("${result.tjrs ?:0}")
        sTvXfPl.setRightString("${result.xfpl ?: 0}天/次")
        sTvZhycxfsj.setRightString(result.zhycxfsj ?:"")
    }

    /**
     * 获取会员行为顶部数据失败
     */
    override fun BehaciorTopDataFailed(failedText: String?, failedType: NetStateEnum?) {
        closeBaseLoadingDialog()
        ToastTools.showToast(failedText)
    }

    /**
     * 获取会员行为底部数据成功
     */
    override fun BehaciorBottomDataSuccess(resultList: List<MemberBehaviorBottom>) {
        // The adapter exists only after initRecycle has run in onLazyLoad; without it the rows are
        // dropped.
        if (behaviorAdapter == null) {
            return
        }
        // Rows are appended to the shared list, so earlier rows stay in place.
        this.resultList.addAll(resultList)
        behaviorAdapter!!.notifyDataSetChanged()
    }

    /**
     * 获取会员行为底部数据失败
     */
    override fun BehaciorBottomDataFailed(failedText: String?, failedType: NetStateEnum?) {
        // There is no dialog to close here, so a failure only shows the message and leaves the
        // list as it is.
        ToastTools.showToast(failedText)
    }
}
