/*
 * Feeds a mutable list of ItemInfo into a RecyclerView. Each item's type string is mapped through
 * ContentItemHolderFactory.typeMap to a view type, and the factory builds the holders using one
 * cached LayoutInflater. Binding runs through the payload overload, which hands each holder its
 * item, position, payloads and this adapter, so a holder can call back into removeItemAt.
 * Out-of-range positions, unmapped types and hidden bulletin items all get view type -1.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.bulletin.BulletinBoardHolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo

class HomeContentAdapter(
    var contentList: MutableList<ItemInfo>
) : RecyclerView.Adapter<ContentItemHolder>() {

    var inflater: LayoutInflater? = null

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * A null item type is looked up as "default". Example: if an item maps to 2 but needShow
     * returns false, the method falls through and returns -1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position < 0 || position >= contentList.size) return -1
        val currentClass = ContentItemHolderFactory.typeMap[contentList[position]?.type ?: "default"]
        if (currentClass == 2) {
            // Bulletin board items are only shown when their content says so
            if (BulletinBoardHolderBinder.needShow(contentList[position])) {
                return 2
            }
        } else if (currentClass != null) {
            return currentClass
        }
        return -1
    }

    override fun onBindViewHolder(holder: ContentItemHolder, position: Int) {
        // 实际是不会调用的
    }

    /**
     * All real binding happens here. Passing the adapter lets a holder remove its own row or
     * refresh other rows.
     */
    override fun onBindViewHolder(holder: ContentItemHolder, position: Int, payloads: MutableList<Any>) {
        if (position < 0 || position >= contentList.size) return
        holder.bindData(contentList[position], position, payloads, this)
    }

    /**
     * The list is changed before notifyItemRemoved, so RecyclerView's count matches getItemCount
     * and later rows shift up by one.
     */
    fun removeItemAt(position: Int) {
        if (position < 0 || position >= contentList.size) return
        contentList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * The inflater comes from the first parent's context and is reused for every later holder.
     */
    private fun getInflater(context: Context): LayoutInflater {
        return inflater ?: LayoutInflater.from(context).also {
            inflater = it
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentItemHolder {
        val context = parent.context
        return ContentItemHolderFactory.getItemHolder(
            parent,
            viewType,
            getInflater(context)
        )
    }
}
