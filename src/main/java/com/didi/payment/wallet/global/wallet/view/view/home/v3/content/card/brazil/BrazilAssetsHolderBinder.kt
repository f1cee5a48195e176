/*
 * Binds a home-screen asset card from one JSON element. onBindData parses it into CardListInfo,
 * keeps the menu list, passes the first non-null card to handleCard and fills up to two menu
 * slots. handleCard sets the background, title, eye toggle, button, tag and whole-card click, then
 * calls handleHiddenView. handleHiddenView swaps between the amount views and the masked views
 * according to the saved amount status. cardInfo, menuList and the red-point view are kept as
 * fields, so tracking and red-point handling use whatever the latest bind stored.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.brazil

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.save
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardListInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet_cashier.R
import com.didi.payment.home.R as HomeR
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.drawableRight
import com.didi.payment.wallet_ui.label.WalletCardLabel
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.google.gson.JsonElement
import router.UrlRouter

class BrazilAssetsHolderBinder: HolderBinder() {
    /**
     * Set only by handleCard. A later bind with no usable card leaves the earlier value in place,
     * and it stays null until a card has been bound.
     */
    private var cardInfo: CardInfo? = null

    /**
     * Assigned on every successful parse, even to null, and passed to every tracking call made
     * from this card.
     */
    private var menuList: List<CardMenu>? = null

    /**
     * The view that carries the sub-title red point: the profit icon when one is configured, else
     * the sub-title text. It is rewritten on each handleHiddenView call, so click handlers created
     * earlier act on the latest target.
     */
    private var mSubTitleRedPointView: View? = null

    override fun getType(): String {
        return "brazilAssets"
    }

    override fun getContentView(
        parent: ViewGroup,
        viewType: Int,
        inflater: LayoutInflater
    ): View {
        return inflater.inflate(
            HomeR.layout.wallet_v_home_asset_card_brazil,
            parent, false
        )
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getItemRightMargin(): Int {
        // No top margin, and a 10dp right margin converted to pixels for the screen density.
        return UIUtil.dp2px(10f)
    }

    override fun onExposure(holder: ContentItemHolder) {
        // Uses the card and menus stored by the last bind; before any card is bound, cardInfo is
        // null here.
        HomeV3TracerManager.trackBalanceCardSWV3(cardInfo, false, menuList)
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        adapterPosition: Int,
        adapter: HomeContentAdapter
    ) {
        // A null element, or JSON that Gson cannot map, yields null. The elvis return then leaves
        // every view as an earlier bind set it.
        val cardListInfo = (if (element != null) {
            try {
                GsonKtx.gson.fromJson(element, CardListInfo::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }) ?: return

        menuList = cardListInfo.menuList

        // Only the first non-null card is shown. This runs before the menu block, so the cardInfo
        // handed to the menu views comes from this bind.
        cardListInfo.cardList?.filterNotNull()?.firstOrNull()?.let {
            handleCard(it, holder, adapter)
        }

        // menuList
        (holder.getView(HomeR.id.ll_menu))?.let {
            if (cardListInfo.menuList.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                cardListInfo.menuList?.let { menuList ->
                    it.visibility = View.VISIBLE

                    // The left slot takes the first menu and the right slot the second. A
                    // one-entry list hides the right slot, and entries past two get no slot,
                    // though each view still receives the full list.
                    if (menuList.size > 0) {
                        (holder.getView(HomeR.id.v_menu_left) as? BrazilAssetsMenuView)?.setData(menuList[0], menuList, cardInfo)
                    }
                    (holder.getView(HomeR.id.v_menu_right) as? BrazilAssetsMenuView)?.let { view ->
                        if (menuList.size > 1) {
                            view.visibility = View.VISIBLE
                            view.setData(menuList[1], menuList, cardInfo)
                        } else {
                            view.visibility = View.GONE
                        }
                    }

                    // menu background
                    GradientDrawable().apply {
                        AssitHookUtil.setColor(this, Color.parseColor("#F7F9FA"))
                        // A new rounded fill is built on every bind, with its corner radius given
                        // in dp and converted to pixels.
                        cornerRadius = UIUtil.dp2pxF(22.5f)
                        it.background = this
                    }
                }
            }
        }
    }

    private fun handleCard(cardInfo: CardInfo, holder: ContentItemHolder, adapter: HomeContentAdapter) {
        // Stored first, because the click handlers below and every tracking call read this field.
        this.cardInfo = cardInfo

        // bg
        (holder.getView(HomeR.id.iv_bg) as? ImageView)?.let {
            // The same radius serves the white corner background and the rounded image crop (after
            // toInt), so both share their corners.
            val cornerRadius = 20f
            it.background = ContentItemHolderFactory.getCornerBg(Color.parseColor("#FFFFFF"), cornerRadius)
            GlideUtils.loadRoundImage(
                it.context,
                com.didi.payment.home.R.drawable.wallet_icon_home_card_bg_brazil,
                cornerRadius.toInt(),
                it
            )
        }

        //title
        ContentItemHolderFactory.bindRichText(holder.getView(HomeR.id.tv_title) as? TextView, cardInfo.title?.text)

        val isShowAmount = WalletHomeAmountStatus.isShowAmount()

        // hidden
        (holder.getView(HomeR.id.iv_hidden) as? ImageView)?.let { hiddenImage ->
            CardUtils.configHiddenImage(hiddenImage, isShowAmount)

            hiddenImage.click {
                WalletHomeAmountStatus.run {
                    // Re-reads the saved status instead of using the captured isShowAmount. After
                    // one tap the captured value would be stale, and a second tap would not flip
                    // the status.
                    val newStatus = !isShowAmount()
                    saveAmountStatus(newStatus)
                    CardUtils.configHiddenImage(hiddenImage, newStatus)

                    handleHiddenView(holder, cardInfo, newStatus)

                    // This card is already updated directly by handleHiddenView. The payload tells
                    // every other item in the adapter to apply the new masking without a full
                    // rebind. Example: shown, then tap, gives newStatus false, which is saved, the
                    // icon is switched and payLoadHidden goes out.
                    adapter.notifyItemRangeChanged(
                        0,
                        adapter.itemCount,
                        if (newStatus) ContentItemPayLoads.payLoadShow else ContentItemPayLoads.payLoadHidden
                    )
                }

                HomeV3TracerManager.trackBalanceCardClickV3(
                    "balance_eye",
                    cardInfo,
                    true,
                    this.menuList
                )
            }
        }

        handleHiddenView(holder, cardInfo, isShowAmount)

        // dot
        (holder.getView(HomeR.id.v_dot))?.let {
            // The dot appears only when judRedDot is true and the amount has a link; a null
            // judRedDot counts as false.
            it.visibility = if (cardInfo.amount?.judRedDot == true && !cardInfo.amount?.linkUrl.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        //button
        val accountNoDi = WalletAccount.getAccount()
        val freezeInfo = accountNoDi.freezeInfo
        // The account counts as frozen when freezeStatus equals 3. A frozen account gets the
        // #FF4060 button background and white text. Otherwise the theme background is used, with
        // white text when isBrazilClient() is false and black when it is true.
        val isFreezen = freezeInfo != null && freezeInfo.freezeStatus == 3
        // The bubble is bound on the button view before configButton receives it. The trailing
        // lambda only records the click.
        CardUtils.configButton((holder.getView(HomeR.id.tv_btn) as? TextView)?.apply { bindBubble(cardInfo.bubbleInfo, "wallet-home-v3") }, cardInfo.button, if (isFreezen) Color.parseColor("#FF4060") else UiUtils.getThemeBgColor(), if (isFreezen || !WalletCommonParamsUtil.isBrazilClient()) Color.WHITE else Color.BLACK, isFreezen) {
            HomeV3TracerManager.trackBalanceCardClickV3(
                "topup",
                cardInfo,
                true,
                this.menuList
            )
        }

        // tag
        (holder.getView(HomeR.id.v_tag) as? WalletCardLabel)?.let {
            val tag = cardInfo.tag

            // Both branches set or clear the listener, so a rebound view never keeps a handler
            // from an earlier tag.
            if (tag == null) {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            } else {
                it.visibility = View.VISIBLE
                it.setDynamic(tag.text?.getCharSequenceText(null), true, ColorsUtils.parseColor(tag.bgColor))

                if (tag.linkUrl.isNullOrEmpty()) {
                    it.setOnClickListener(null)
                } else {
                    it.click {
                        UrlRouter.host(tag.linkUrl).open(it.context)

                        HomeV3TracerManager.trackBalanceCardClickV3(
                            "verify",
                            cardInfo,
                            true,
                            this.menuList
                        )
                    }
                }
            }
        }

        // 整体点击
        if (cardInfo.linkUrl.isNullOrEmpty()) {
            holder.itemView.setOnClickListener(null)
        } else {
            // The whole item opens the card link. An empty link clears the listener so an earlier
            // handler does not survive rebinding.
            holder.itemView.click {
                UrlRouter.host(cardInfo.linkUrl).open(it.context)
            }
        }
    }

    private fun handleHiddenView(
        holder: ContentItemHolder,
        cardInfo: CardInfo,
        isShowAmount: Boolean
    ) {
        if (isShowAmount) {
            // Shown state: symbol and value share the amount's hiddenColor, with Color.BLACK given
            // as the fallback argument.
            val hiddenColor = ColorsUtils.parseColor(cardInfo.amount?.hiddenColor, Color.BLACK)

            holder.setInvisible(HomeR.id.ll_hidden)
            holder.setVisible(
                HomeR.id.tv_symbol,
                HomeR.id.tv_content,
                HomeR.id.iv_arrow,
            )
            (holder.getView(HomeR.id.tv_symbol) as? TextView)?.let {
                it.text = cardInfo.amount?.symbol
                it.setTextColor(hiddenColor)
            }

            (holder.getView(HomeR.id.tv_content) as? TextView)?.let {
                it.text = cardInfo.amount?.value
                it.setTextColor(hiddenColor)

                // The right arrow, sized 12dp, is shown only when the amount has a link, matching
                // the click set in handleAmountClick.
                if (cardInfo.amount?.linkUrl.isNullOrEmpty()) {
                    it.setCompoundDrawables(null, null, null, null)
                } else {
                    it.drawableRight(
                        getArrowDrawable(cardInfo),
                        UIUtil.dp2px(12f)
                    )
                }

                (holder.getView(HomeR.id.v_width_helper))?.let { vWidth ->
                    vWidth.post {
                        if (it.maxWidth != vWidth.width) {
                            it.maxWidth = vWidth.width
                        }
                    }
                }

                // In the shown state the amount text takes the click and the masked container's
                // listener is cleared. The hidden branch does the reverse, so only the visible
                // view responds.
                handleAmountClick(it, cardInfo, holder.getView(HomeR.id.ll_hidden) as? LinearLayout)
            }
        } else {
            (holder.getView(HomeR.id.ll_hidden) as? LinearLayout)?.let {
                val hiddenColor = ColorsUtils.parseColor(cardInfo.amount?.hiddenColor, Color.BLACK)

                it.visibility = View.VISIBLE
                holder.setInvisible(
                    HomeR.id.tv_symbol,
                    HomeR.id.tv_content,
                    HomeR.id.iv_arrow,
                )

                (holder.getView(HomeR.id.tv_hidden) as? TextView)?.let { tv ->
                    tv.setTextColor(hiddenColor)
                }

                (holder.getView(HomeR.id.iv_arrow_hidden) as? ImageView)?.let { iv ->
                    if (cardInfo.amount?.linkUrl.isNullOrEmpty()) {
                        // The masked arrow follows the same link rule as the shown amount's arrow.
                        iv.visibility = View.GONE
                    } else {
                        iv.visibility = View.VISIBLE
                        iv.setImageDrawable(getArrowDrawable(cardInfo))
                    }
                }

                handleAmountClick(it, cardInfo, holder.getView(HomeR.id.tv_content) as? TextView)
            }
        }

        // The red point goes on the profit icon when one exists, otherwise on the sub-title text.
        // The field keeps this choice for later clicks.
        val view: View? = if (!cardInfo.subTitle?.profitIcon.isNullOrEmpty()) {
            holder.getView(HomeR.id.iv_sub_title_icon) as? ImageView
        } else {
            holder.getView(HomeR.id.tv_sub_title) as? TextView
        }
        mSubTitleRedPointView = view

        // subTitle
        CardUtils.configSubTitleText((holder.getView(HomeR.id.tv_sub_title)) as? TextView, cardInfo.subTitle, isShowAmount, "* * *", UIUtil.dp2pxF(12f)) {
            hideSubTitleRedPoint(mSubTitleRedPointView, true)
        }

        // subTitle icon
        (holder.getView(HomeR.id.iv_sub_title_icon) as? ImageView)?.let {
            if (cardInfo.subTitle?.profitIcon.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                // The icon shows when amounts are visible or the sub-title is not marked
                // needHidden; a null needHidden counts as not hidden.
                if (isShowAmount || cardInfo.subTitle?.needHidden != true) {
                    it.visibility = View.VISIBLE

                    GlideUtils.with2load2into(
                        it.context,
                        cardInfo.subTitle?.profitIcon,
                        it
                    )
                } else {
                    it.visibility = View.GONE
                }
            }
        }

        // subTitle red point
        if (isShowAmount || cardInfo.subTitle?.needHidden != true) {
            // The point is hidden without saving its id while the amount is masked, so it can come
            // back once the amount is shown again.
            showSubTitleRedPoint(view)
        } else {
            hideSubTitleRedPoint(view, false)
        }

        // menu hidden state
        (holder.getView(HomeR.id.v_menu_left) as? BrazilAssetsMenuView)?.let {
            // Both menu views receive the current state on every pass, including the payload-free
            // rebind.
            it.setHidden(isShowAmount)
        }

        (holder.getView(HomeR.id.v_menu_right) as? BrazilAssetsMenuView)?.let {
            it.setHidden(isShowAmount)
        }
    }

    private fun getArrowDrawable(cardInfo: CardInfo?): Drawable? {
        // A button with no link tints the arrow #DADCDE. A card with no button, or a button with a
        // link, gets the untinted drawable.
        return if (cardInfo?.button != null && cardInfo.button?.linkUrl.isNullOrEmpty()) {
            UiUtils.getTintDrawable(
                null,
                R.drawable.ic_home_top_card_balance_next,
                Color.parseColor("#DADCDE")
            )
        } else {
            UiUtils.getDrawable(R.drawable.ic_home_top_card_balance_next)
        }
    }

    private fun handleAmountClick(
        view: View,
        cardInfo: CardInfo,
        hiddenView: View?
    ) {
        if (cardInfo.amount?.linkUrl.isNullOrEmpty()) {
            view.setOnClickListener(null)
        } else {
            view.click {
                // Opens the amount link with the wallet router callback, records the click, then
                // clears the red point.
                UrlRouter.host(cardInfo.amount?.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())

                HomeV3TracerManager.trackBalanceCardClickV3(
                    "amount",
                    cardInfo,
                    true,
                    this.menuList
                )


                // Reads the field rather than a captured view, so the point is removed from
                // whichever view the latest bind chose.
                hideSubTitleRedPoint(mSubTitleRedPointView, true)
            }
        }
        // Always clears the other view's listener, so the masked and shown containers never both
        // open the link.
        hiddenView?.setOnClickListener(null)
    }

    private fun showSubTitleRedPoint(view: View? = null) {
        val redPointId = HomeSpUtil.getString("wallet_home_assert_sub_title_red_tip", "")
        val cardInfoRedPointId = cardInfo?.subTitle?.profitRedPointId

        // The point shows only when the card has a non-empty profitRedPointId that differs from
        // the saved one. Example: saved "p1" and card "p2" shows it; after a tap saves "p2", the
        // next bind matches and shows nothing until the id changes.
        if (!cardInfoRedPointId.isNullOrEmpty() && cardInfo?.subTitle?.profitRedPointId != redPointId) {
            RedPointSpUtil.addRedPoint(view, UIUtil.dp2px(4f))
        }
    }

    private fun hideSubTitleRedPoint(view: View? = null, needSaveRedPointId: Boolean) {
        // Only user actions pass true, from the sub-title callback and the amount click. The
        // masked state passes false, which hides the point without marking it as seen.
        if (needSaveRedPointId) {
            HomeSpUtil.editor().save(
                "wallet_home_assert_sub_title_red_tip",
                cardInfo?.subTitle?.profitRedPointId
            )?.apply()
        }
        RedPointSpUtil.hideRedPoint(view)
    }
}
