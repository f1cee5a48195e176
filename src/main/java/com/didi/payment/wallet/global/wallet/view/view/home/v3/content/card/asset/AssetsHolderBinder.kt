/*
 * Binds the "mxAssets" item of the home content list by parsing each JSON element into a
 * CardListInfo. It lays out one to three asset cards across a big view and two small views, and
 * fills up to two menu views below them. Card callbacks pass a Boolean to configMenuHidden so the
 * menus switch with the cards. The parsed info is kept so onExposure fires only on the card views
 * the last bind showed.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.asset

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardListInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.google.gson.JsonElement

class AssetsHolderBinder : HolderBinder() {
    override fun getType(): String = "mxAssets"
    override fun getItemTopMargin(): Int = 0

    /**
     * Most recent successfully parsed info, read by onExposure for its card count; it stays null
     * until the first valid bind and is not cleared when a later element fails to parse.
     */
    private var cardListInfo: CardListInfo? = null

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        val view =
            inflater.inflate(R.layout.wallet_v_home_asset_card, parent, false)
        view.background = ContentItemHolderFactory.getCornerBg()
        return view
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // A null element, or one Gson cannot map, yields null, and the bind returns before
        // touching any view or the stored info.
        val info = element?.let {
            try {
                GsonKtx.gson.fromJson(it, CardListInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: return
        this.cardListInfo = info
        handleCard(info.cardList, holder, adapter, info.menuList)
        handleMenu(info, holder, adapter)
    }

    private fun handleCard(
        list: List<CardInfo>?,
        holder: ContentItemHolder,
        adapter: HomeContentAdapter,
        menuList: List<CardMenu>?
    ) {
        // A null or empty card list leaves the card views as an earlier bind left them.
        if (list == null || list.size <= 0) {
            return
        }
        val bigCard = holder.getView(R.id.v_big_card) as? BigAssetsView
        val smallCardLeft = holder.getView(R.id.v_small_card_left) as? SmallAssetsView
        val smallCardRight = holder.getView(R.id.v_small_card_right) as? SmallAssetsView
        // The count picks the layout. With 3, list[0] goes in the big view and list[1] and list[2]
        // in the small ones. With 2, the big view is hidden and both small ones are used. With 1,
        // both small ones are hidden. Any other count changes no card view.
        when (list.size) {
            3 -> {
                //1 big card
                bigCard?.apply {
                    isVisible = true
                    // Only the big card gets the adapter and a callback; its Boolean goes to both
                    // small cards and both menus so they switch together.
                    setData(list[0], adapter, menuList) {
                        smallCardLeft?.setHidden(it)
                        smallCardRight?.setHidden(it)
                        configMenuHidden(holder, it)
                    }
                }
                smallCardLeft?.apply {
                    isVisible = true
                    setData(list[1], list, null, menuList, showTopUpBtn = false, showSymbol = false, null)
                }
                smallCardRight?.apply {
                    isVisible = true
                    setData(list[2], list, null, menuList, showTopUpBtn = false, showSymbol = false, null)
                }
            }
            2 -> {
                //2 small card
                bigCard?.isVisible = false
                smallCardLeft?.apply {
                    isVisible = true
                    // With two cards the left small view drives the state: its callback updates
                    // the right card and the menus, while the right view gets no adapter or
                    // callback.
                    setData(list[0], list, adapter, menuList, showTopUpBtn = true, showSymbol = true) {
                        smallCardRight?.setHidden(it)
                        configMenuHidden(holder, it)
                    }
                }
                smallCardRight?.apply {
                    isVisible = true
                    setData(list[1], list, null, menuList, showTopUpBtn = true, showSymbol = true, null)
                }
            }
            1 -> {
                //1 big card
                bigCard?.let {
                    it.isVisible = true
                    // Inside this lambda, it is the callback's Boolean, shadowing the outer let's
                    // it, which is the big card.
                    it.setData(list[0], adapter, menuList) {
                        configMenuHidden(holder, it)
                    }
                }
                smallCardLeft?.isVisible = false
                smallCardRight?.isVisible = false
            }
        }
    }

    private fun handleMenu(
        info: CardListInfo,
        holder: ContentItemHolder,
        adapter: HomeContentAdapter
    ) {
        // With no menu list the menu views stay untouched; at most two entries are shown, and with
        // a single entry the right view keeps its earlier state.
        val menuList = info.menuList ?: return
        val cardList = info.cardList
        // The first card typed "balance", or null if none, is passed to each menu view, which
        // hands it to click tracking.
        val balanceCard = cardList?.firstOrNull { TextUtils.equals(it?.type, "balance") }
        val leftView = holder.getView(R.id.v_menu_left) as? AssetsMenuView
        val rightView = holder.getView(R.id.v_menu_right) as? AssetsMenuView
        if (menuList.size >= 1) {
            leftView?.setData(menuList[0], menuList, balanceCard)
        }
        if (menuList.size >= 2) {
            rightView?.setData(menuList[1], menuList, balanceCard)
        }
    }

    private fun configMenuHidden(holder: ContentItemHolder, it: Boolean) {
        val leftView = holder.getView(R.id.v_menu_left) as? AssetsMenuView
        leftView?.setHidden(it)
        val rightView = holder.getView(R.id.v_menu_right) as? AssetsMenuView
        rightView?.setHidden(it)
    }

    override fun onExposure(holder: ContentItemHolder) {
        // Uses the stored info rather than the holder, so it follows the card count of the last
        // valid bind; a null or other size fires nothing.
        when (this.cardListInfo?.cardList?.size) {
            3 -> {
                (holder.getView(R.id.v_big_card) as? BigAssetsView)?.onExposure()
                (holder.getView(R.id.v_small_card_left) as? SmallAssetsView)?.onExposure()
                (holder.getView(R.id.v_small_card_right) as? SmallAssetsView)?.onExposure()
            }
            2 -> {
                (holder.getView(R.id.v_small_card_left) as? SmallAssetsView)?.onExposure()
                (holder.getView(R.id.v_small_card_right) as? SmallAssetsView)?.onExposure()
            }
            1 -> {
                (holder.getView(R.id.v_big_card) as? BigAssetsView)?.onExposure()
            }
        }
    }
}
