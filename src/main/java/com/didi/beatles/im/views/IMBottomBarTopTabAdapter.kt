/*
 * Adapter that shows a list of TabItem entries as tabs, each with a title and an optional icon.
 * onCreateViewHolder inflates one item layout per holder, and onBindViewHolder fills it from the
 * list and sets a click that passes the bound TabItem to the optional listener. The list is held
 * by reference, so the item count always follows what the caller passed in.
 */
package com.didi.beatles.im.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.imageloader.ImageLoader

class IMBottomBarTopTabAdapter(private val mDataset: ArrayList<TabItem>, private val listener: OnItemClickListener?) : RecyclerView.Adapter<IMBottomBarTopTabAdapter.IMBottomBarTopTabViewHolder>() {

    override fun onBindViewHolder(holder: IMBottomBarTopTabViewHolder, position: Int) {
        holder.textView.text = mDataset[position].title
        // -1 means the tab has no icon
        if (mDataset[position].iconRes == -1 ) {
            holder.imageView.visibility = View.GONE
        } else {
            holder.imageView.visibility = View.VISIBLE
            ImageLoader.getInstance().load(mDataset[position].iconRes, holder.imageView)
        }
        // The click handler captures the position at bind time and looks the item up only when
        // clicked. With a null listener, clicks do nothing.
        holder.itemView.setOnClickListener {
            if (listener != null) {
                listener.onItemClick(mDataset[position])
            }
        }

    }

    override fun getItemCount(): Int {
        return mDataset.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IMBottomBarTopTabViewHolder {
        return IMBottomBarTopTabViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_bottom_bar_top_tab_item, parent, false))
    }

    class IMBottomBarTopTabViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val textView: TextView = v.findViewById(R.id.im_bottom_bar_top_tab_tv)
        val imageView: ImageView = v.findViewById(R.id.im_bottom_bar_top_tab_img)
    }

    interface OnItemClickListener {
        fun onItemClick(item: TabItem)
    }

}
