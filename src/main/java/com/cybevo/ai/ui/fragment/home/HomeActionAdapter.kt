/*
 * Shows a fixed list of AIHomeGroupBean either as group header rows or as action tiles, chosen by
 * each bean's viewType. onCreateViewHolder and onBindViewHolder both test for TYPE_GROUP_ITEM, so
 * getItemViewType and the bind cast always agree. Action tiles are sized from the screen width,
 * and a tap on a tile reports its position to the listener set through setOnItemClickListener.
 */
package com.cybevo.ai.ui.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cybevo.ai.R
import com.cybevo.ai.bean.home.AIHomeGroupBean
import com.cybevo.common.utils.common.Utils

public class HomeActionAdapter(private val aiHomeGroupBeans: List<AIHomeGroupBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing until then.
     */
    private var clickListener: OnItemClickListener? = null;

    interface OnItemClickListener {
        fun onClickListener(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        // Any value other than TYPE_GROUP_ITEM produces an action tile.
        return aiHomeGroupBeans[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        if (viewType == AIHomeGroupBean.TYPE_GROUP_ITEM) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_home_group, parent, false)
            return AiHomeGroupHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_home_action, parent, false)
            val holder = AIHomeActionHolder(view)
            // 获取屏幕宽度
            val screenWidth = parent.context.resources.displayMetrics.widthPixels
            // 每个 item 高度为宽度的 1/5
            val itemHeight = screenWidth / 5
            // 设置 item 的布局参数
            holder.clAiMemberItemBa.layoutParams.height = itemHeight
            return holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aiHomeGroupBean = aiHomeGroupBeans[position]
        // The cast is valid because the holder was created from this same viewType.
        if (aiHomeGroupBean.viewType == AIHomeGroupBean.TYPE_GROUP_ITEM) {
            (holder as AiHomeGroupHolder).run {
                tvAiHomeGroup.text = aiHomeGroupBean.itemType
            }
        } else {
            (holder as AIHomeActionHolder).run {
                // If aiHomeActionBeans or its field is null, the passenger_flow image and
                // passenger_flow_info title are shown instead.
                ivAiMemberImage.setBackgroundResource(aiHomeGroupBean.aiHomeActionBeans?.itemAiHomeImage?:R.mipmap.passenger_flow)
                tvAiMemberTitle.text = Utils.getString(aiHomeGroupBean.aiHomeActionBeans?.itemAiHomeTitle?:R.string.passenger_flow_info)
                // Rebinding replaces the listener, and the position is the one captured at bind
                // time.
                clAiMemberItemBa.setOnClickListener {view:View->
                    clickListener?.onClickListener(position)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return aiHomeGroupBeans.size
    }

    /**
     * The listener is read at click time, so setting it after binding still works.
     */
    public fun setOnItemClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }

}
