/*
 * Binds the "assets" item of the home list: the element JSON is parsed into CardListInfo, the
 * first card fills a balance area, any second and third cards fill two small credit-card views,
 * and up to two menu entries fill the toolbar. The balance area uses a Sofi or a Didi module,
 * chosen by the card's sofiAccountStatus. Each module is created once per binder and then reused,
 * and the unused module is hidden. Hide callbacks from the balance module and the cards also hide
 * the sibling cards and the menus. onExposure depends on the state that the last onBindData
 * stored.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.mxasset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.SofiAccountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardListInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.google.gson.JsonElement

/**
 * MX资产版 资产信息（元素）
 */
class AssetsViewHolderBinder : HolderBinder() {


    /**
     * Module that the last bind made visible; onExposure reports the balance area through it.
     */
    private var curBalanceModule: BaseBalanceModule? = null

    /**
     * Data from the last successful parse; onExposure takes its card count from here.
     */
    private var cardListInfo: CardListInfo? = null

    /**
     * Created on first use with the view stubs of the holder bound at that time, then reused on
     * later binds.
     */
    private var didiBalanceModule: DidiBalanceModule? = null

    private var sofiBalanceModule: SofiBalanceModule? = null

    private fun configMenuHidden(holder: ContentItemHolder, hidden: Boolean) {
        (holder.getView(R.id.v_menu_left) as? MenuItemView)?.setHidden(hidden)
        (holder.getView(R.id.v_menu_right) as? MenuItemView)?.setHidden(hidden)
    }

    private fun getBalanceCardInfo(cardList: List<CardInfo>?): CardInfo? {
        // A null or empty list gives null, so menu items then receive no balance card.
        if (cardList.isNullOrEmpty()) {
            return null
        }
        return cardList.firstOrNull { it?.type == "balance" }
    }

    /**
     * 处理球形钱包
     */
    private fun handleBalanceArea(
        balanceInfo: CardInfo?,
        holder: ContentItemHolder,
        menuList: List<CardMenu>?
    ) {
        // If either stub view is missing or is not a ViewStub, the balance area is left untouched.
        val didiBalanceViewStub: ViewStub =
            holder.getView(R.id.mx_didi_balance_container) as? ViewStub ?: return
        val sofiBalanceViewStub: ViewStub =
            holder.getView(R.id.mx_sofi_balance_container) as? ViewStub ?: return
        balanceInfo ?: return
        // Only a status equal to TRANSFER_SUCCESS's value selects Sofi; any other value, including
        // null, falls to the Didi branch.
        if (balanceInfo.sofiAccountStatus == SofiAccountStatus.TRANSFER_SUCCESS.value) {
            // The cast requires the item's context to be a FragmentActivity, which then serves as
            // both lifecycle owner and view-model store owner.
            val activity = holder.itemView.context as FragmentActivity
            if (sofiBalanceModule == null) {
                sofiBalanceModule = SofiBalanceModule(
                    holder.itemView.context,
                    sofiBalanceViewStub, activity, activity
                )
            }
            sofiBalanceModule?.apply {
                inflateViewStub()
                setVisibility(View.VISIBLE)
                bindData(balanceInfo, menuList)
            }
            // Hiding the other module keeps exactly one balance view visible after a switch
            // between Sofi and Didi.
            didiBalanceModule?.setVisibility(View.GONE)
            curBalanceModule = sofiBalanceModule
        } else {
            val activity = holder.itemView.context as FragmentActivity
            if (didiBalanceModule == null) {
                didiBalanceModule = DidiBalanceModule(
                    holder.itemView.context, didiBalanceViewStub,
                    activity, activity
                )
            }
            didiBalanceModule?.apply {
                inflateViewStub()
                setVisibility(View.VISIBLE)
                // When the balance card reports hidden, both small cards and both menus are hidden
                // too.
                bindData(balanceInfo, menuList) { hidden ->
                    (holder.getView(R.id.v_small_card_left) as? CreditCardView)
                        ?.setHidden(hidden)
                    (holder.getView(R.id.v_small_card_right) as? CreditCardView)
                        ?.setHidden(hidden)
                    configMenuHidden(holder, hidden)
                }
            }
            sofiBalanceModule?.setVisibility(View.GONE)
            curBalanceModule = didiBalanceModule
        }
    }

    /**
     * 处理卡片
     */
    private fun handleCard(
        cardList: List<CardInfo>?,
        holder: ContentItemHolder,
        adapter: HomeContentAdapter,
        menuList: List<CardMenu>?
    ) {
        // With a null or empty list, every view keeps what the previous bind set.
        if (cardList.isNullOrEmpty()) {
            return
        }
        // The first card is used as the balance card whatever its type.
        handleBalanceArea(cardList[0], holder, menuList)
        val v1 = holder.getView(R.id.v_small_card_left) as? CreditCardView
        val v2 = holder.getView(R.id.v_small_card_right) as? CreditCardView
        // Size 2: the left view shows cardList[1] and the right view is hidden. Size 3: left shows
        // cardList[1], right shows cardList[2]. Sizes above 3 leave both small views as they were.
        when (cardList.size) {
            1 -> {
                v1?.visibility = View.GONE
                v2?.visibility = View.GONE
            }
            2 -> {
                v1?.setVisibility(View.VISIBLE)
                v2?.setVisibility(View.GONE)
                v1?.setVisibility(View.VISIBLE)
                // The left card's hide callback also hides the right card and the menus, so they
                // hide together.
                v1?.setData(cardList[1], cardList, adapter, menuList, true) { hidden ->
                    v2?.setHidden(hidden)
                    configMenuHidden(holder, hidden)
                }
            }
            3 -> {
                v1?.setVisibility(View.VISIBLE)
                v1?.setData(cardList[1], cardList, adapter, menuList, false) { hidden ->
                    v2?.setHidden(hidden)
                    configMenuHidden(holder, hidden)
                }
                v2?.setVisibility(View.VISIBLE)
                // The right card gets a null adapter, unlike the left card.
                v2?.setData(cardList[2], cardList, null, menuList, false) { hidden ->
                    v1?.setHidden(hidden)
                    configMenuHidden(holder, hidden)
                }
            }
        }

    }

    /**
     * 处理页面菜单
     */
    private fun handleMenu(info: CardListInfo, holder: ContentItemHolder) {
        // Every menu item receives the balance card, which is found by type here and not by
        // position.
        val balanceInfo = getBalanceCardInfo(info.cardList)
        val toolbarContainer = holder.getView(R.id.v_toolbar_container) as? LinearLayout
        val menuLeft = holder.getView(R.id.v_menu_left) as? MenuItemView
        val menuRight = holder.getView(R.id.v_menu_right) as? MenuItemView
        val menuList = info.menuList
        // A null list hides the whole toolbar; an empty list keeps it visible but sets no item.
        if (menuList == null) {
            toolbarContainer?.visibility = View.GONE
            return
        } else {
            toolbarContainer?.visibility = View.VISIBLE
        }
        // Entries after the second are ignored.
        if (menuList.size == 1) {
            menuRight?.visibility = View.GONE
            menuLeft?.setData(menuList[0], menuList, balanceInfo)
        } else if (menuList.size >= 2) {
            menuRight?.visibility = View.VISIBLE
            menuLeft?.setData(menuList[0], menuList, balanceInfo)
            menuRight?.setData(menuList[1], menuList, balanceInfo)
        }
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.wallet_v_home_rv_item_mx_asset, parent, false)
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getType(): String {
        return "assets"
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {
        // A null element or a parse exception ends the bind early, so the previous cardListInfo
        // and views stay as they were.
        val cardListInfo = try {
            element?.let { GsonKtx.gson.fromJson<CardListInfo>(it, CardListInfo::class.java) }
        } catch (e: Exception) {
            null
        } ?: return
        this.cardListInfo = cardListInfo
        handleCard(cardListInfo.cardList, holder, adapter, cardListInfo.menuList)
        // Menus are handled after the cards, so their setData runs after the balance area is
        // bound.
        handleMenu(cardListInfo, holder)
    }

    override fun onExposure(holder: ContentItemHolder) {
        // Follows handleCard's cases, so only the small cards shown for this size report exposure;
        // other sizes report nothing.
        when (cardListInfo?.cardList?.size) {
            1 -> {
                curBalanceModule?.onExposure()
            }

            2 -> {
                curBalanceModule?.onExposure()
                (holder.getView(R.id.v_small_card_left) as? CreditCardView)?.onExposure()

            }

            3 -> {
                curBalanceModule?.onExposure()
                (holder.getView(R.id.v_small_card_left) as? CreditCardView)?.onExposure()
                (holder.getView(R.id.v_small_card_right) as? CreditCardView)?.onExposure()
            }
        }
    }

}
