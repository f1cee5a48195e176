/*
 * Renders a wallet home finance card, with an optional resource strip and repay entrance, inside
 * the v4 home list. handleResourceData first prunes a region's card list. It drops cards the user
 * closed, and it thins resource entries when several cards carry them, using flags kept through
 * HomeSpUtilV4. onBindCardData then picks the big layout for cardStatus 0 and the small, closable
 * layout otherwise, draws the rounded background, and wires clicks that track first and then
 * navigate through fintechTokenCheck. onUpdateData handles show/hide amount payloads without a
 * full rebind, and the companion cardInfo is shared by all instances, while clicks test the bound
 * card's name.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.asset

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.didi.global.fintech.service.http.UrlUtils
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.utils.TriggerUtil
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeSpUtilV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getBooleanByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getIntByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getJsonObjectByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getStringByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.bubble.event.BubbleEventManager
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.drawableRight
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.payment.web.WebUrlDispatcher
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.google.gson.JsonArray
import router.UrlRouter

/**
 * onBindCardData receives the converted WalletCardInfo while onUpdateData receives the raw
 * CardInfo, which is why preHandleUpdate reads JSON keys directly.
 */
class FinanceBinder : HomeBinderV4<WalletCardInfo>() {

    companion object {
        /**
         * Field names matched against item.labels to pick the function and reward lines.
         */
        const val functionField = "functionText"
        const val rewardField = "rewardPoint"

        /**
         * Shared by every binder instance; handleResourceData leaves it holding the last non-null
         * card it iterated.
         */
        var cardInfo: CardInfo? = null

        // Drops closed cards; when several cards carry a resource entry, only one of them keeps it
        fun handleResourceData(regionInfo: RegionInfo?) {
            // A null region or an empty list has nothing to prune.
            if (regionInfo == null || regionInfo.info.isNullOrEmpty()) return
            var configCount = 0
            val it = regionInfo.info.iterator()
            while (it.hasNext()) {
                val info = it.next() ?: continue
                cardInfo = info
                // A card with cardStatus 0 has reopened: any stored close flag for its type is
                // cleared and the card stays. Any other status, including a missing one, with the
                // flag set is removed in place through the iterator, so the caller's list shrinks
                // and the card is not counted.
                val hasClosed = HomeSpUtilV4.isAssetCardClose(cardInfo?.type)
                val cardStatus = cardInfo?.data?.getIntByKey("cardStatus")
                if (cardStatus == 0) {
                    if (hasClosed) {
                        HomeSpUtilV4.removeAssetCardClose(cardInfo?.type)
                    }
                } else if (hasClosed) {
                    it.remove()
                    continue
                }
                // Counts surviving cards whose subEntryList is a non-empty JSON array; a missing
                // or non-array value counts as 0.
                if (((cardInfo?.data?.get("subEntryList") as? JsonArray)?.size() ?: 0) > 0) {
                    configCount++
                }
            }
            // With zero or one such card there is nothing to thin.
            if (configCount <= 1) {
                return
            }
            var targetS = ""
            // preType is the card type configResource saved when it last showed a resource strip.
            // If that type is still present, its subEntryList is dropped first and the pass below
            // thins the rest: A, B and C all carrying entries with preType B leaves only A with
            // entries.
            val preType = HomeSpUtilV4.getPreAnimAssetCard()
            if (!preType.isNullOrEmpty()) {
                regionInfo.info.find { it?.type == preType }?.let {
                    it.data?.remove("subEntryList")
                }
            }
            // Then the first card in list order with entries keeps them and every later card
            // loses its list. For example, A empty, B with 2 entries and C with 1 entry keeps B
            // and strips C. targetS only records that a keeper was found.
            regionInfo.info.forEach {
                it ?: return@forEach
                if (targetS.isNullOrEmpty()) {
                    val typeSize = (it.data?.get("subEntryList") as? JsonArray)?.size() ?: 0
                    if (typeSize > 0) {
                        targetS = it.type ?: ""
                    }
                } else {
                    it.data?.remove("subEntryList")
                }
            }
        }
    }

    /**
     * Inflated with attachToRoot false so the list adds the view itself.
     */
    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.wallet_v_home_financial_item_v4, parent, false)
    }

    /**
     * Reports card exposure with the base binder's localData.
     */
    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackFinanceCardSw(localData)
    }

    override fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo?, position: Int, adapter: HomeScrollContentAdapter<CardInfo>) {
        // Nothing is bound when the converted data or its inner card data is null, so the views
        // keep whatever the holder showed before.
        data ?: return
        val item = data.data ?: return
        CardUtilsV4.configTitle(item.title, holder.getView(R.id.tv_financial_title) as? TextView)
        val titleSeparator = holder.getView(R.id.v_title_separator)
        val titleEntrance = holder.getView(R.id.tv_title_entrance) as? TextView
        val entranceIcon = holder.getView(R.id.iv_title_entrance) as? ImageView
        val entrance = item.entrance
        // The separator, entrance text and icon show only when the entrance text is non-empty, and
        // they always toggle together.
        if (entrance?.text == null || entrance.text.text.isNullOrEmpty()) {
            titleSeparator?.visibility = View.GONE
            titleEntrance?.visibility = View.GONE
            entranceIcon?.visibility = View.GONE
        } else {
            titleSeparator?.visibility = View.VISIBLE
            titleEntrance?.visibility = View.VISIBLE
            entranceIcon?.visibility = View.VISIBLE
            GlideUtils.with2load2into(entranceIcon?.context, entrance.iconUrl, entranceIcon)
            entrance.text.bindTextView(titleEntrance, null)

            if (!entrance.linkUrl.isNullOrEmpty()) {
                titleEntrance?.click { v ->
                    triggerEvent(data.cardName, v)
                    val cliTm: Long = System.currentTimeMillis()
                    // Click type 3 marks the title entrance, against 1 for the whole card and 2
                    // for the resource strip. The same cliTm goes to tracking and to
                    // fintechTokenCheck as nwid.
                    HomeV4TracerManager.trackFinanceCardCk(data.type, item, 3, cliTm)
                    fintechTokenCheck(v.context, data, cliTm, entrance.linkUrl)
                }
            } else {
                // Clearing the listener when there is no link stops a reused holder from keeping
                // an earlier card's click.
                titleEntrance?.setOnClickListener(null)
            }
        }

        CardUtilsV4.configTitle(item.subTitle, holder.getView(R.id.tv_financial_subtitle) as? TextView, true)
        // Each line comes from the first label whose field matches; a missing label passes null to
        // configTitle.
        CardUtilsV4.configTitle(item.labels?.firstOrNull { it?.field == functionField }, holder.getView(R.id.tv_financial_function) as? TextView, true)
        CardUtilsV4.configTitle(item.labels?.firstOrNull { it?.field == rewardField }, holder.getView(R.id.tv_financial_reward) as? TextView, true)

        // configTag reports whether the tag is drawn as a gradient. If it is, the top-right corner
        // uses HomeItemTypeConfig.cornerRadius instead of the 20dp radius.
        val isGradual = CardUtilsV4.configTag(item.tag, holder.getView(R.id.tv_financial_tag) as? TextView, "#00CCAA")
        val radius = dp2px(20f)
        val smallRadius = if (isGradual) HomeItemTypeConfig.cornerRadius else radius

        // cardStatus 0 selects the big card with amount and button. Every other value, null
        // included, selects the small card with arrow and close icon.
        if (item.cardStatus == 0) {
            configBigCard(holder, data, item, radius)
        } else {
            configSmallCard(adapter, position, holder, data, item, radius)
        }

        configRepayEntrance(holder, data)

        val cardBg = holder.getView(R.id.v_financial_bg)
        // Only the data of the first subEntryList entry is shown as the resource strip.
        val resourceData = item.subEntryList?.firstOrNull()?.data
        if (resourceData == null) {
            cardBg?.background = GradientDrawable().apply {
                CardUtilsV4.addGradientColor(this, item, -1)
                // cornerRadii pairs run top-left, top-right, bottom-right, bottom-left, so here
                // only top-right takes smallRadius and the other corners are 20dp.
                cornerRadii = floatArrayOf(radius, radius, smallRadius, smallRadius, radius, radius, radius, radius)
            }
            holder.setGone(R.id.cl_financial_resource_parent)
        } else {
            cardBg?.background = GradientDrawable().apply {
                CardUtilsV4.addGradientColor(this, item, -1)
                // With a resource strip the bottom corners are 0 so the card meets the strip,
                // whose background in configResource rounds only its bottom.
                cornerRadii = floatArrayOf(radius, radius, smallRadius, smallRadius, 0f, 0f, 0f, 0f)
            }
            configResource(holder, data, item, resourceData, cardBg, radius)
        }

        // The card-level link wins and the button's link is the fallback; the button bubble's
        // performClick reaches this same handler.
        var linkUrl = item.linkUrl
        if (linkUrl.isNullOrEmpty()) {
            linkUrl = item.button?.linkUrl
        }
        if (!linkUrl.isNullOrEmpty()) {
            holder.itemView.click { v ->
                triggerEvent(data.cardName, v)
                val cliTm: Long = System.currentTimeMillis()
                HomeV4TracerManager.trackFinanceCardCk(data.type, item, 1, cliTm)
                fintechTokenCheck(v.context, data, cliTm, linkUrl)
            }
        } else {
            holder.itemView.setOnClickListener(null)
        }

        // The exposure record goes through notifyRecord for Brazil and mxNotifyRecord otherwise;
        // fintechTokenCheck splits on the same check.
        if (HomeItemTypeConfig.isBrazilClient()) {
            CardUtilsV4.notifyRecord(item)
        } else {
            CardUtilsV4.mxNotifyRecord(item)
        }
    }

    private fun triggerEvent(cardName: String?, v: View) {
        // Fires only for cashLoan, testing the name of the card that is passed in.
        if (cardName == "cashLoan") {
            TriggerUtil.getInstance(v.context).triggerEvent("BR_LOAN_WITHDRAW_HOME_OR_DETAIL_PAGE_CLICK_OR_VIEW")
        }
    }

    private fun fintechTokenCheck(context: Context, data: WalletCardInfo?, cliTm: Long?, financeUrl: String?) {
        if (HomeItemTypeConfig.isBrazilClient()) {
            // Brazil opens the finance URL directly, with the click time added as the nwid query
            // parameter.
            val url = UrlUtils.buildUrl(financeUrl, mapOf("nwid" to cliTm))
            WebUrlDispatcher.dispatcher(context, url)
        } else {
            val bizLine = "mx_wallet"
            // source is set only for the two Mexican card types; any other type sends null.
            val source = when (data?.type) {
                "mxCashLoanCard" -> "wallet_cash_loan"
                "mxCreditCard" -> "wallet_credit_card"
                else -> null
            }
            // Other clients go through the fintech_token_check route, carrying the page, the card
            // name as location, cliTm as nwid, the target URL, a fixed bizLine and source.
            val request = UrlRouter.build("globalOneTravel://one/fintech_token_check")
            request.p("page", "wallet_home")
            request.p("location", data?.cardName)
            request.o("nwid", cliTm)
            request.p("financeUrl", financeUrl)
            request.p("bizLine", bizLine)
            request.p("source", source)
            request.A(context)
        }
    }


    private fun configBigCard(helper: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo, item: WalletCardData, radius: Float) {
        // image
        var background: ImageView? = null
        // bgOnRight 1 uses the right image and hides the left; any other value does the reverse.
        // An empty bgPicUrl hides the chosen view.
        if (item.bgOnRight == 1) {
            helper.setGone(R.id.iv_financial_icon_left)
            background = helper.getView(R.id.v_financial_icon_right) as? ImageView
        } else {
            helper.setGone(R.id.v_financial_icon_right)
            background = helper.getView(R.id.iv_financial_icon_left) as? ImageView
        }
        if (background != null) {
            if (item.bgPicUrl.isNullOrEmpty()) {
                background.visibility = View.GONE
            } else {
                background.visibility = View.VISIBLE
                GlideUtils.loadLeftRoundImage(background.context, item.bgPicUrl, radius, background)
            }
        }
        // button
        helper.setGone(R.id.iv_financial_close, R.id.iv_financial_arrow)
        // The big card hides the small card's close icon and arrow and shows the top holder.
        helper.setVisible(R.id.v_financial_top_holder)
        var hiddenIcon: Int
        // Brazil uses the tv_financial_btn_br button with a right-arrow drawable, while other
        // clients use the full-width button with 15dp text. The hide icon is black or white to
        // match.
        if (HomeItemTypeConfig.isBrazilClient()) {
            helper.setGone(R.id.tv_financial_btn)
            val btn = helper.getView(R.id.tv_financial_btn_br) as? TextView
            if (btn != null) {
                btn.visibility = View.VISIBLE
                CardUtilsV4.configBtn(item.button, btn)
                btn.drawableRight(UiUtils.getDrawable(R.drawable.wallet_icon_home_arrow_right), dp2px(10f).toInt(), dp2px(6f).toInt())
                // autoShow false leaves showing the bubble to the bubble system; tapping the
                // bubble performs the item click, so it opens the card link.
                btn.bindBubble(
                    data.functionComponent?.bubbleEntry,
                    "wallet-home-v4",
                    logData = CardUtilsV4.bubbleLogData,
                    tipsClickListener = {
                        helper.itemView.performClick()
                    }
                )
            }
            hiddenIcon = R.drawable.wallet_icon_balance_hide_black
        } else {
            helper.setGone(R.id.tv_financial_btn_br)
            val btn = helper.getView(R.id.tv_financial_btn) as? TextView
            if (btn != null) {
                btn.visibility = View.VISIBLE
                CardUtilsV4.configFullBtn(item.button, btn, textSize = 15f)
                btn.bindBubble(
                    data.functionComponent?.bubbleEntry,
                    "wallet-home-v4",
                    logData = CardUtilsV4.bubbleLogData,
                    tipsClickListener = {
                        helper.itemView.performClick()
                    }
                )
            }
            hiddenIcon = R.drawable.wallet_icon_balance_hide_white
        }
        // amount
        val amount = helper.getView(R.id.tv_financial_amount) as? TextView
        val amountHidden = helper.getView(R.id.iv_financial_amount_hide) as? ImageView
        amountHidden?.setImageResource(hiddenIcon)
        // amountNumberFlag 1 shrinks the amount to 16. Any other value or a missing flag keeps 22.
        var fontSize = item.amount?.amountNumberFlag?.let { if (it == 1) 16f else 22f } ?: 22f
        CardUtilsV4.configAmount(item.amount, amount, fontSize)
        // Brazil passengers always follow the global show/hide state. Other clients do so only
        // when the amount sets needHidden; otherwise the hide icon is gone and the amount's
        // visibility is left untouched. INVISIBLE keeps the amount's space, so toggling does not
        // shift the layout.
        if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
            if (WalletHomeAmountStatus.isShowAmount()) {
                amountHidden?.visibility = View.GONE
                amount?.visibility = View.VISIBLE
            } else {
                amountHidden?.visibility = View.VISIBLE
                amount?.visibility = View.INVISIBLE
            }
        } else {
            if (item.amount?.needHidden == true) {
                if (WalletHomeAmountStatus.isShowAmount()) {
                    amountHidden?.visibility = View.GONE
                    amount?.visibility = View.VISIBLE
                } else {
                    amountHidden?.visibility = View.VISIBLE
                    amount?.visibility = View.INVISIBLE
                }
            } else {
                amountHidden?.visibility = View.GONE
            }
        }
        // max width
        val width = helper.getView(R.id.v_financial_amount_width_helper)
        // Posted so the helper view has been laid out. The amount's maxWidth then copies the
        // helper's width, and it is set only when it differs, to avoid another layout request.
        width?.post {
            if (amount != null && amount.maxWidth != width.width) {
                amount.maxWidth = width.width
            }
        }
    }

    private fun configSmallCard(adapter: HomeScrollContentAdapter<CardInfo>, position: Int, helper: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo, item: WalletCardData, radius: Float) {
        // image
        val background = helper.getView(R.id.v_financial_icon_right) as? ImageView
        if (background != null) {
            if (item.bgPicUrl.isNullOrEmpty()) {
                background.visibility = View.GONE
            } else {
                background.visibility = View.VISIBLE
                GlideUtils.loadRightRoundImage(background.context, item.bgPicUrl, radius, background)
            }
        }
        // The small card hides every big-card element, both button variants included, and shows
        // the arrow.
        helper.setGone(R.id.iv_financial_icon_left, R.id.v_financial_top_holder, R.id.tv_financial_amount, R.id.iv_financial_amount_hide, R.id.tv_financial_btn, R.id.tv_financial_btn_br)
        helper.setVisible(R.id.iv_financial_arrow)
        // close button
        val close = helper.getView(R.id.iv_financial_close)
        if (close != null) {
            // hideClose true removes the close icon; false or null shows it.
            if (item.hideClose == true) {
                close.visibility = View.GONE
            } else {
                close.visibility = View.VISIBLE
                close.click { v ->
                    val cliTm: Long = System.currentTimeMillis()
                    val cardStatus = item.cardStatus
                    // Status 2 closes at once with a toast, but only if the server sent toastMsg;
                    // without it the tap does nothing and nothing is tracked. Status 1 tracks the
                    // tap and then asks through showCloseDialog. Any other status ignores the tap.
                    when (cardStatus) {
                        2 -> {
                            val toastMsg = data.functionComponent?.closeData?.getStringByKey("toastMsg")
                            if (toastMsg.isNullOrEmpty()) {
                                return@click
                            }
                            HomeV4TracerManager.trackFinanceCardCk(data.type, item, 0, cliTm, 2)
                            WalletToast.toastSuccess(v.context, toastMsg)
                            // The saved flag makes handleResourceData drop this card type from
                            // later data until the card comes back with cardStatus 0.
                            HomeSpUtilV4.saveAssetCardClose(data.type)
                            CardUtilsV4.removeCardWithTitle(adapter, position, data.regionInfo?.regionType)
                        }
                        1 -> {
                            HomeV4TracerManager.trackFinanceCardCk(data.type, item, 0, cliTm, 1)
                            showCloseDialog(v.context, adapter, position, data)
                        }
                    }
                }
            }
        }
    }

    private fun showCloseDialog(context: Context, adapter: HomeScrollContentAdapter<CardInfo>, position: Int, data: WalletCardInfo) {
        // Without a popUp object no dialog appears, although the caller has already tracked the
        // click.
        val popUpData = data.functionComponent?.closeData?.getJsonObjectByKey("popUp") ?: return
        val dialog = WalletDialog.createDrawer(context)
        val holder = WalletDrawerContent.Builder()
        holder.setTitle(popUpData.getStringByKey("title"))
        holder.setContent(popUpData.getStringByKey("subTitle"))
        holder.setShowClose(true)
        holder.setHorizontalAction(true)
        // Close, cancel and confirm are tracked as 0, 1 and 2. Only confirm stores the close flag
        // and removes the card, the same two steps as the toast path.
        holder.setCloseClickListener(CardUtilsV4.clickListener { v ->
            HomeV4TracerManager.trackFinanceCloseDialogCk(0, data)
            dialog.dismiss()
        })
        holder.setFirstBtnText(popUpData.getStringByKey("cancelText"))
        holder.setFirstClickListener(CardUtilsV4.clickListener { v ->
            HomeV4TracerManager.trackFinanceCloseDialogCk(1, data)
            dialog.dismiss()
        })
        holder.setSecondBtnText(popUpData.getStringByKey("confirmText"))
        holder.setSecondClickListener(CardUtilsV4.clickListener { v ->
            HomeV4TracerManager.trackFinanceCloseDialogCk(2, data)
            HomeSpUtilV4.saveAssetCardClose(data.type)
            CardUtilsV4.removeCardWithTitle(adapter, position, data.regionInfo?.regionType)
            dialog.dismiss()
        })
        dialog.setContentView(holder.build(context))
        dialog.show()
    }

    private fun configResource(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo, item: WalletCardData, resource: WalletCardData?, cardBg: View?, radius: Float) {
        // parent
        val parent = holder.getView(R.id.cl_financial_resource_parent) ?: return
        // Kept gone until the posted animation starts, so the strip does not show before it slides
        // down.
        parent.visibility = View.GONE
        // This saved type is what getPreAnimAssetCard returns to handleResourceData, which then
        // strips this card's resources when several cards have them.
        HomeSpUtilV4.saveAnimAssetCard(data.type)
        parent.background = GradientDrawable().apply {
            AssitHookUtil.setColor(this, ColorsUtils.parseColor(resource?.bgColor, Color.WHITE))
            // Only the bottom corners are rounded, matching the square bottom edge the card gets
            // when a strip is present.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }
        // triangle
        (holder.getView(R.id.v_financial_resource_arrow) as? ResourceBottomTriangle)?.setBgColor(ColorsUtils.parseColor(item.bgColor, Color.WHITE), ColorsUtils.parseColor(item.endBgColor, Color.WHITE))
        // title
        CardUtilsV4.configTitle(resource?.title, holder.getView(R.id.tv_financial_resource_title) as? TextView)
        // The triangle takes the card's own start and end colours, with white as the fallback
        // passed to parseColor.
        CardUtilsV4.configTitle(resource?.subTitle, holder.getView(R.id.tv_financial_resource_subtitle) as? TextView)
        // image
        val icon = holder.getView(R.id.iv_financial_resource_icon) as? ImageView
        if (icon != null) {
            if (resource?.bgPicUrl.isNullOrEmpty()) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                GlideUtils.loadRightBottomRoundImage(icon.context, resource?.bgPicUrl, radius, icon)
            }
        }
        // click
        if (!resource?.linkUrl.isNullOrEmpty()) {
            parent.click { v ->
                triggerEvent(data.cardName, v)
                val cliTm: Long = System.currentTimeMillis()
                HomeV4TracerManager.trackFinanceCardCk(data.type, resource, 2, cliTm)
                fintechTokenCheck(v.context, data, cliTm, resource?.linkUrl)
            }
        } else {
            parent.setOnClickListener(null)
        }
        // animation
        cardBg?.post {
            parent.visibility = View.VISIBLE
            val location = IntArray(2)
            // Runs after layout; cardBottom is the card's bottom edge in screen pixels, measured
            // before the strip moves.
            cardBg.getLocationOnScreen(location)
            val cardBottom = location[1] + cardBg.height
            // Animates the strip's topMargin from 0 to 52dp over 300ms, decelerating.
            val animator = ValueAnimator.ofInt(0, dp2pxInt(52f))
            animator.duration = 300
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                var preOffset = 0
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val layoutParams = parent.layoutParams as? ViewGroup.MarginLayoutParams ?: return
                    val value = animation.animatedValue as? Int ?: return
                    layoutParams.topMargin = value
                    parent.layoutParams = layoutParams
                    // Bubbles below cardBottom are shifted by the per-frame delta, not the running
                    // total. For example, frames at 0, 20 and 45 px give offsets 0, 20 and 25, and
                    // the deltas always sum to the final margin. preOffset lives in this listener
                    // object, so each animation starts from 0.
                    val offset = value - preOffset
                    preOffset = value
                    BubbleEventManager.downOffsetBubble(cardBottom, offset, "wallet-home-v4")
                }
            })
            animator.start()
        }
        // Records exposure for the resource itself, split by client like the card.
        if (HomeItemTypeConfig.isBrazilClient()) {
            CardUtilsV4.notifyRecord(resource)
        } else {
            CardUtilsV4.mxNotifyRecord(resource)
        }
    }

    private fun configRepayEntrance(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: WalletCardInfo?) {
        // The repay block shows only when additionalInfo exists. Everything below is skipped
        // otherwise, leaving earlier text and listeners in place.
        holder.getView(R.id.cl_repay_entrance)?.let { visibilityOrGone(it, data?.data?.additionalInfo != null) }
        val amount = holder.getView(R.id.tv_title_amount) as? WalletText
        val amountHide = holder.getView(R.id.iv_title_amount_hide) as? ImageView
        data?.data?.additionalInfo?.let { info ->
            (holder.getView(R.id.tv_loan_title) as? WalletText)?.let { CardUtilsV4.configTitle(info.title, it) }
            amount?.let { amountView ->
                info.amount?.apply { value = "$symbol$value" }
                CardUtilsV4.configAmount(info.amount, amountView)
            }
            (holder.getView(R.id.tv_loan_subtitle) as? WalletText)?.let { CardUtilsV4.configTitle(info.subTitle, it) }
            (holder.getView(R.id.tv_repay) as? WalletText)?.let { text ->
                CardUtilsV4.configBtn(info.button, text)
                // The button and the whole container both open the button's linkUrl and log the
                // same click data.
                text.click {
                    UrlRouter.build(info.button?.linkUrl).B(text.context, RouterKtx.WalletRouterCallBack())
                    HomeV4TracerManager.trackRepayEntranceCK(info.logData)
                }
            }
            holder.getView(R.id.cl_repay_entrance)?.click { v ->
                UrlRouter.build(info.button?.linkUrl).B(v.context, RouterKtx.WalletRouterCallBack())
                HomeV4TracerManager.trackRepayEntranceCK(info.logData)
            }
            // Unlike the big card, a hidden repay amount is GONE rather than INVISIBLE, and there
            // is no needHidden check.
            if (WalletHomeAmountStatus.isShowAmount()) {
                amountHide?.visibility = View.GONE
                amount?.visibility = View.VISIBLE
            } else {
                amountHide?.visibility = View.VISIBLE
                amount?.visibility = View.GONE
            }
            // Exposure is logged on every bind that has additionalInfo.
            HomeV4TracerManager.trackRepayEntranceSW(info.logData)
        }
    }

    override fun onUpdateData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, data: CardInfo?, position: Int, payloads: List<Any>, adapter: HomeScrollContentAdapter<CardInfo>) {
        // Partial update for the global show/hide toggle that avoids a full rebind; payloads other
        // than these two are ignored.
        payloads.forEach { payload ->
            when (payload) {
                ContentItemPayLoads.payLoadShow -> {
                    // Brazil passengers flip both the card amount and the repay title amount.
                    // Other clients flip only the card amount, and only when preHandleUpdate finds
                    // needHidden, matching configBigCard.
                    if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
                        holder.setGone(R.id.iv_financial_amount_hide)
                        holder.setVisible(R.id.tv_financial_amount)
                        holder.setVisible(R.id.tv_title_amount)
                        holder.setGone(R.id.iv_title_amount_hide)
                    } else {
                        if (preHandleUpdate(data)) {
                            holder.setGone(R.id.iv_financial_amount_hide)
                            holder.setVisible(R.id.tv_financial_amount)
                        }
                    }
                }
                ContentItemPayLoads.payLoadHidden -> {
                    if (WalletCommonParamsUtil.isPassengerBrazilClient()) {
                        holder.setVisible(R.id.iv_financial_amount_hide)
                        // The hidden state keeps the card amount's space but removes the title
                        // amount, as the full binds do.
                        holder.setInvisible(R.id.tv_financial_amount)
                        holder.setVisible(R.id.iv_title_amount_hide)
                        holder.setGone(R.id.tv_title_amount)
                    } else {
                        if (preHandleUpdate(data)) {
                            holder.setVisible(R.id.iv_financial_amount_hide)
                            holder.setInvisible(R.id.tv_financial_amount)
                        }
                    }
                }
            }
        }
    }

    private fun preHandleUpdate(data: CardInfo?): Boolean {
        // Reads the raw JSON because this path gets CardInfo; any missing level yields false.
        return data?.data?.getJsonObjectByKey("amount")?.getBooleanByKey("needHidden") ?: false
    }

    override fun transCardInfo(regionInfo: CardInfo?): WalletCardInfo? {
        // Converts raw CardInfo into the WalletCardInfo that onBindCardData receives.
        return CardUtilsV4.transInfo(regionInfo)
    }
}
