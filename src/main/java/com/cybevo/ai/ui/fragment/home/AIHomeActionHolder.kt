/*
 * Holds the container layout, icon and title of one home action row, so an adapter can bind a row
 * without looking up its views again.
 */
package com.cybevo.ai.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cybevo.ai.R

class AIHomeActionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val clAiMemberItemBa: RelativeLayout = itemView.findViewById(R.id.clAIMemberItemBa)
    val ivAiMemberImage: ImageView = itemView.findViewById(R.id.ivAIMemberImage)
    val tvAiMemberTitle: TextView = itemView.findViewById(R.id.tvAIMemberTitle)
}
