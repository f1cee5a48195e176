/*
 * Builds the content of the view-all drawer: a vertical four-column RecyclerView over every
 * subEntryList item of the card, with fixed dp margins and a HomeSkuAdapter behind it. It returns
 * null when the context, the card data or its entry list is missing.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder

class SkuViewAllBuilder(
        private val walletCardData: WalletCardData?,
        private val skuDialog: WalletDialog
) : ViewBuilder {

    override fun build(context: Context?): View? {
        context ?: return null
        walletCardData ?: return null
        walletCardData.subEntryList ?: return null
        val pictureList = RecyclerView(context)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.run {
            topMargin = 12f.dp2pxInt()
            leftMargin = 20f.dp2pxInt()
            rightMargin = 20f.dp2pxInt()
            bottomMargin = 40f.dp2pxInt()
        }
        pictureList.layoutParams = params
        // Four columns per row, scrolling vertically, in normal rather than reversed order.
        pictureList.layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        // The adapter gets the whole entry list together with the card data and the drawer's
        // dialog, so it can reach all three.
        pictureList.adapter = HomeSkuAdapter(walletCardData.subEntryList, 3, walletCardData, skuDialog)

        return pictureList
    }

}
