/*
 * Holds a header row's view and looks up its tvAiHomeGroup TextView once, when the holder is
 * built.
 */
package com.cybevo.ai.ui.fragment.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cybevo.ai.R

public class AiHomeGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvAiHomeGroup:TextView = itemView.findViewById(R.id.tvAiHomeGroup)
}
