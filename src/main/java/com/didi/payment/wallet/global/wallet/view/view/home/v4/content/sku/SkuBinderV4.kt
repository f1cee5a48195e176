/*
 * Binds the SKU region of the wallet home list: two large tiles on top, a list for the remaining
 * entries, and a title that opens a drawer listing every entry. transCardInfo converts the raw
 * card and numbers its entries, and onBindCardData spreads the entries over the tile views
 * according to how many there are. onExposure reads back what those views hold and reports the
 * entries that were seen. The drawer is built by SkuViewAllBuilder and handed to
 * WalletHomeV4Presenter through a weak reference.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.WalletHomeV4Presenter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CommonTitleV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent

import java.lang.ref.WeakReference

class SkuBinderV4 : HomeBinderV4<WalletCardInfo>() {

    override fun getItemTopMargin(): Int =
        0
    override fun getItemLeftMargin(): Int =
        0
    override fun getItemRightMargin(): Int =
        0

    override fun transCardInfo(info: CardInfo?): WalletCardInfo? {
        val transInfo = CardUtilsV4.transInfo(info)
        transInfo?.data?.subEntryList?.let {
            if (it.isNotEmpty()) {
                // Orders count only the non-null entries
                var order = 1
                for (item in it) {
                    // Example: [A, null, B] gives A order 1 and B order 2, and the null slot stays
                    // in the list.
                    item ?: continue
                    item.buttonOrder = order
                    order++
                }
            }
        }
        return transInfo
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_sku_v4, parent, false)
    }

    override fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo?, position: Int, adapter: HomeScrollContentAdapter<CardInfo>) {
        if (data?.data == null) {
            return
        }
        val cardData = data.data!!
        data.data?.let {
            // Because let is inline, this return exits onBindCardData itself, so an empty list
            // leaves the views as the last bind left them.
            if (it.subEntryList.isNullOrEmpty()) {
                return
            }
            (holder.getView<View>(R.id.v_region_title) as? CommonTitleV4)?.setData(data.regionInfo, it.subEntryList.size <= 8)?.click {
                HomeV4TracerManager.trackSkuViewAllCk(cardData)
                showViewAllDialog(it.context, data.regionInfo?.regionTitle, cardData)
            }

            val itemDataList = mutableListOf<WalletCardInfo?>()
            // Numbering repeats here with the same rule as transCardInfo, but nulls stay in
            // itemDataList so indexes match subEntryList; a null at index 0 or 1 reaches
            // SkuBigItem.setData, which returns without binding.
            var order = 1
            for (item in it.subEntryList) {
                if (item != null) {
                    item.buttonOrder = order
                    order++
                }
                itemDataList.add(item)
            }

            val itemLeft = holder.getView<View>(R.id.cl_item_left) as? SkuBigItem
            val itemRight = holder.getView<View>(R.id.cl_item_right) as? SkuBigItem
            val itemBottom = holder.getView<View>(R.id.v_item_bottom) as? HomeSkuItemList

            // Example: one entry fills only the left tile; two fill both tiles; five put entries 0
            // and 1 in the tiles and entries 2 to 4 in the bottom list.
            when (itemDataList.size) {
                1 -> {
                    // INVISIBLE rather than GONE keeps the right tile's space in the layout, and
                    // clearing its listener stops a click handler left by an earlier bind from
                    // firing.
                    itemRight?.visibility = View.INVISIBLE
                    itemRight?.setOnClickListener(null)
                    itemBottom?.visibility = View.GONE
                    itemLeft?.setData(cardData, itemDataList[0])
                }
                2 -> {
                    itemRight?.visibility = View.VISIBLE
                    itemBottom?.visibility = View.GONE
                    itemLeft?.setData(cardData, itemDataList[0])
                    itemRight?.setData(cardData, itemDataList[1])
                }
                else -> {
                    itemRight?.visibility = View.VISIBLE
                    itemBottom?.visibility = View.VISIBLE
                    itemLeft?.setData(cardData, itemDataList[0])
                    itemRight?.setData(cardData, itemDataList[1])
                    itemBottom?.setData(data, itemDataList.subList(2, itemDataList.size) as List<WalletCardInfo>)
                }
            }

        }
    }

    private fun showViewAllDialog(context: Context, title: String?, data: WalletCardData) {
        // The dialog is created before the builder because SkuViewAllBuilder takes it, and the
        // close button dismisses it.
        val dialog = WalletDialog.createDrawer(context, false, false)
        val view = WalletDrawerContent.Builder().apply {
            setTitle(title)
            setShowClose(true)
            setInsertViewBuilder(SkuViewAllBuilder(data, dialog))
            setCloseClickListener(CardUtilsV4.clickListener {
                dialog.dismiss()
            })
        }.build(context)
        dialog.setContentView(view)
        dialog.show()
        // The presenter gets only a weak reference, so its hold does not stop the dialog from
        // being garbage-collected.
        WalletHomeV4Presenter.skuDialog = WeakReference(dialog)
        HomeV4TracerManager.trackViewAllDialogSw(data)
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        // Each tile adds its curData, which is whatever was last bound there or null if nothing
        // was, the right one only while visible; the bottom list adds only its visible entries.
        val exposureList = mutableListOf<WalletCardInfo?>()
        (holder.getView<View>(R.id.cl_item_left) as? SkuBigItem)?.let {
            exposureList.add(it.curData)
        }
        (holder.getView<View>(R.id.cl_item_right) as? SkuBigItem)?.takeIf { it.visibility == View.VISIBLE }?.let {
            exposureList.add(it.curData)
        }
        (holder.getView<View>(R.id.v_item_bottom) as? HomeSkuItemList)?.getVisibleList()
                ?.let {
                    exposureList.addAll(it)
                }
        HomeV4TracerManager.trackSkuSw(localData, exposureList)
    }

}
