/*
 * Fills a WalletTips popup with a vertical list of head-menu entries and handles taps on them.
 * build() must run first: it puts a fresh RecyclerView into the popup and stores the adapter, and
 * resetData() works only through that stored adapter, so calling it earlier does nothing. Ordinary
 * rows show an icon and text and open their link, while entries of the eye type are handed to
 * HomeItemTypeConfig.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.menu

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import router.UrlRouter
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet_ui.tips.IContentView
import com.didi.payment.wallet_ui.tips.WalletTips
import java.util.ArrayList

class HomeMenuTipsContentView(
    private val subEntryList: List<HeadMenu>?,
    private val onMenuItemClickListener: OnMenuItemClickListener?
) :
    IContentView {

    private var tipsAdapter: TipsContentAdapter? = null

    override fun build(tips: WalletTips?) {
        // A null entry list or popup leaves the popup untouched and tipsAdapter unset.
        val entrySubSection = subEntryList ?: return
        tips ?: return

        //添加RecyclerView
        if (tips.childCount != 0) tips.removeAllViews()
        // Old children are cleared first, so repeated builds never stack lists, and tipsAdapter
        // always points at the newest adapter.
        RecyclerView(tips.context).also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
            TipsContentAdapter(entrySubSection, tips, onMenuItemClickListener).also {
                tipsAdapter = it
                rv.adapter = it
            }
            tips.addView(rv)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetData(headMenus: List<HeadMenu>?, listener: OnMenuItemClickListener?) {
        val adapter = tipsAdapter ?: return
        // The popup is shown at once, but the new list and listener are applied in a task posted
        // to the main thread, so rows can briefly show old data; a null list becomes empty.
        adapter.walletTips.show()
        WalletExecutors.postToMain {
            adapter.dataList = headMenus ?: ArrayList()
            adapter.onMenuItemClickListener = listener
            adapter.notifyDataSetChanged()
        }
    }

    private class TipsContentAdapter(
        var dataList: List<HeadMenu>,
        val walletTips: WalletTips,
        var onMenuItemClickListener: OnMenuItemClickListener?
    ) : RecyclerView.Adapter<TipsItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsItemHolder =
            TipsItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.wallet_v_item_home_menu_tips_v3, parent, false)
            )

        override fun getItemCount(): Int = dataList.size

        override fun onBindViewHolder(holder: TipsItemHolder, position: Int) {
            // Positions outside the current list bind nothing and leave the holder as it was.
            if (position !in dataList.indices) return
            val menu = dataList[position] ?: return
            // Eye-type entries skip the icon, text and click setup below; HomeItemTypeConfig gets
            // the row views, popup and listener instead.
            if (menu.type == HomeItemTypeConfig.mxMenuEyeKey) {
                HomeItemTypeConfig.configMenuEye(
                    menu,
                    holder.itemView,
                    holder.mIvIcon,
                    holder.mTvContent,
                    walletTips,
                    onMenuItemClickListener
                )
            } else {
                GlideUtils.with2load2into(holder.mIvIcon.context, menu.iconUrl, holder.mIvIcon)

                holder.mTvContent.text = menu.text

                // A tap hides the popup, opens linkUrl from the clicked view's context, then
                // notifies the listener, which is read at click time, so one set by resetData also
                // reaches rows already bound.
                holder.itemView.click {
                    walletTips.hide()
                    UrlRouter.of(menu.linkUrl).open(it.context)
                    onMenuItemClickListener?.onMenuItemClick(menu)
                }
            }
        }
    }

    private class TipsItemHolder(tipsItemView: View) : RecyclerView.ViewHolder(tipsItemView) {
        val mIvIcon: ImageView = tipsItemView.findViewById(R.id.iv_icon)
        val mTvContent: TextView = tipsItemView.findViewById(R.id.tv_content)
    }
}
