/*
 * Draws one password slot and reports taps on it by position. The adapter builds it with the click
 * callback and calls bindChar, which picks the background and dot icon from the slot's character.
 */
package com.didiglobal.pay.valmerex.ui.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didiglobal.pay.valmerex.R

class InputPwdListViewHolder(itemView: View, private val onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {

    private val pointImage: ImageView = itemView.findViewById(R.id.iv_point_input_pwd)
    init {
        itemView.setOnClickListener { view ->
            notifyItemClick(this, view)
        }
    }

    private fun notifyItemClick(holder: InputPwdListViewHolder, view: View) {
        // Taps that arrive while the holder has no adapter position, such as right after
        // notifyDataSetChanged and before the next layout, are ignored.
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            holder.onItemClick(position)
        }
    }

    // '-' marks an error slot, ' ' an empty one, anything else a filled one
    fun bindChar(c: Char ) {
        when(c) {
            '-' -> {
                itemView.setBackgroundResource(R.drawable.bg_item_input_pwd_err)
                pointImage.visibility = View.VISIBLE
                pointImage.setImageResource(R.drawable.ic_input_pwd_err)
            }
            ' ' -> {
                itemView.setBackgroundResource(R.drawable.bg_item_input_pwd_nor)
                // GONE hides the dot and frees its space, so an empty slot shows only the normal
                // background.
                pointImage.visibility = View.GONE
            }
            else -> {
                itemView.setBackgroundResource(R.drawable.bg_item_input_pwd_nor)
                pointImage.visibility = View.VISIBLE
                pointImage.setImageResource(R.drawable.ic_input_pwd_nor)
            }
        }
    }
}
