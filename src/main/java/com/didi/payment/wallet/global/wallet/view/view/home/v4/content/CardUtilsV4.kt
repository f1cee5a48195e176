/*
 * Helpers that bind wallet home card data to Android views and turn card taps and removals into
 * actions. The view binders share one pattern: a null view does nothing, missing text hides the
 * view or shows it blank depending on hideIfEmpty, and otherwise text, dp size, color and an
 * optional rounded or gradient background are applied. JSON strings carried on cards are parsed
 * with the shared Gson instance, and any parse exception becomes null rather than propagating. Tap
 * handling picks between a confirmation dialog and URL routing, and card removal keeps the
 * adapter's list and its change notifications in step.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.ApkUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.base.widget.wrapClickListener
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.fintech.FintechSystemContent
import com.didi.payment.home.R
import com.didi.payment.marketing.model.ExtraInfo
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.prepaidcard.PrepaidCardManager
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.toDefaultInt
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.Amount
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.ButtonInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.BaseCardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet.global.wallet.view.widget.BitcoinUtil
import com.didi.payment.wallet.global.wallet.view.widget.FlowViewFlipper
import com.didi.payment.wallet_ui.getString
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import router.UrlRouter

/**
 * All members live on the companion object, so callers use them as static helpers and no instance
 * state exists.
 */
class CardUtilsV4 {
    companion object {

        /**
         * Fixed, immutable map holding a single entry that marks the home version as 4; every
         * caller receives the same instance.
         */
        val bubbleLogData: Map<String, Any> = mapOf(
            "wallet_home_version" to 4
        )

        /**
         * Wraps a lambda with a View receiver so that, inside block, this is the clicked view.
         */
        fun clickListener(block: (View) -> Unit): View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View) {
                block(v)
            }
        }

        /**
         * Convenience overload that reads the start and end colors from bgColor and endBgColor on
         * the card data. A null data passes two nulls, which makes the other overload fill the
         * drawable with defaultColor.
         */
        fun addGradientColor(
            drawable: GradientDrawable?,
            data: WalletCardData?,
            @ColorInt defaultColor: Int,
            orientation : GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR)
        {
            addGradientColor(drawable, data?.bgColor, data?.endBgColor, defaultColor, orientation)
        }

        /**
         * Parses the card's extraData JSON as ExtraInfo and reports its counterIds through
         * FinMarketingRequest.mxNotifyRecord. It returns silently when data, extraData or the
         * parsed result is null, when parsing throws, or when counterIds is null or empty.
         */
        fun mxNotifyRecord(data: WalletCardData?) {
            if (data == null) return
            val counterData: ExtraInfo? = data.extraData?.let {
                try {
                    GsonKtx.gson.fromJson(it, ExtraInfo::class.java)
                } catch (e: Exception) {null }
            }
            // A malformed extraData string has already become null in the catch above, so it ends
            // here instead of throwing.
            counterData ?: return
            counterData.counterIds?.takeIf { it.isNotEmpty() }?.let {
                // Uses the application context, so no Activity or view is needed and the call can
                // run from any screen.
                val context = ApplicationContextProvider.getContext()
                val finMarketingRequest: FinMarketingRequest = FinMarketingRequest(context)
                finMarketingRequest.mxNotifyRecord(counterData.counterIds, PayBaseParamUtil.getHttpBaseParams(context))
            }
        }

        /**
         * Same parsing and guards as mxNotifyRecord; only the request method differs, since this
         * one calls notifyRecord with the same counterIds and base HTTP params.
         */
        fun notifyRecord(data: WalletCardData?) {
            if (data == null) return
            val counterData: ExtraInfo? = data.extraData?.let {
                try {
                    GsonKtx.gson.fromJson(it, ExtraInfo::class.java)
                } catch (e: Exception) {null }
            }
            counterData ?: return
            counterData.counterIds?.takeIf { it.isNotEmpty() }?.let {
                val context = ApplicationContextProvider.getContext()
                val finMarketingRequest: FinMarketingRequest = FinMarketingRequest(context)
                finMarketingRequest.notifyRecord(counterData.counterIds, PayBaseParamUtil.getHttpBaseParams(context))
            }
        }

        /**
         * Builds a solid rounded background. In the cornerRadii array, top-left, bottom-right and
         * bottom-left all get leftRadius, and only top-right gets rightRadius. For example,
         * leftRadius 8 and rightRadius 0 give a square top-right corner only.
         */
        fun getCornerBg(
            @ColorInt solidColor: Int = Color.WHITE,
            leftRadius: Float = HomeItemTypeConfig.cornerRadius,
            rightRadius: Float = HomeItemTypeConfig.cornerRadius): GradientDrawable
        {
            return GradientDrawable().apply {
                // The cornerRadii set on the next line replaces this uniform radius, so the
                // per-corner array decides the final shape.
                cornerRadius = leftRadius
                cornerRadii = floatArrayOf(leftRadius, leftRadius, rightRadius, rightRadius, leftRadius, leftRadius, leftRadius, leftRadius)
                AssitHookUtil.setColor(this, solidColor)
            }
        }

        /**
         * Fills the drawable with a color or a gradient, depending on which color strings are
         * present. Both empty gives a solid defaultColor. If only one is present, that string is
         * parsed into a solid color. Only when both are present does the drawable become a linear
         * gradient along orientation. For example, start "#FF0000" with an empty end yields a
         * solid color parsed from "#FF0000", with no gradient.
         */
        fun addGradientColor(
            drawable: GradientDrawable?,
            startColor: String?,
            endColor: String?,
            @ColorInt defaultColor: Int,
            orientation : GradientDrawable.Orientation = GradientDrawable.Orientation.BL_TR)
        {
            // A null drawable means there is nothing to paint, so this is a no-op.
            drawable ?: return
            if (startColor.isNullOrEmpty() && endColor.isNullOrEmpty()) {
                AssitHookUtil.setColor(drawable, defaultColor)
            } else if (startColor.isNullOrEmpty()) {
                AssitHookUtil.setColor(drawable, ColorsUtils.parseColor(endColor, defaultColor))
            } else if (endColor.isNullOrEmpty()) {
                AssitHookUtil.setColor(drawable, ColorsUtils.parseColor(startColor, defaultColor))
            } else {
                // Orientation and gradient type are set only in the two-color branch, so the
                // single-color branches leave whatever values the drawable already had.
                drawable.orientation = orientation
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                drawable.setColors(intArrayOf(ColorsUtils.parseColor(startColor, defaultColor), ColorsUtils.parseColor(endColor, defaultColor)))
            }
        }

        /**
         * Binds an Amount value to a TextView. A textSize of 0 or less keeps the view's current
         * size. The text color is applied only when a value exists, so the blank state keeps the
         * previous color.
         */
        fun configAmount(info: Amount?, view: TextView?, textSize: Float = 0f, @ColorInt defaultTextColor: Int = Color.BLACK, hideIfEmpty: Boolean = false,
                         setBold: Boolean = false, singleLine: Boolean = false) {
            view ?: return
            // Bold and single-line are applied whenever asked for, whatever the amount holds.
            if (setBold) view.typeface = Typeface.DEFAULT_BOLD
            if (singleLine) view.isSingleLine = true
            if (info == null || info.value.isNullOrEmpty()) {
                if (hideIfEmpty) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    if (textSize > 0f) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                    }
                    // When hideIfEmpty is false, the view stays visible so it keeps its place in
                    // the layout, and only its text is cleared.
                    view.text = null
                }
            } else {
                view.visibility = View.VISIBLE
                view.text = info.value
                if (textSize > 0f) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                }
                view.setTextColor(ColorsUtils.parseColor(info.textColor, defaultTextColor))
            }
        }

        /**
         * Button binder for a FlowViewFlipper. Each label becomes a bold, centered WalletText
         * child. With rollTexts there is one child per entry; otherwise a single child holds
         * info.text. The flipper's background is a solid color, or a gradient from bgColor to
         * bgEndColor, rounded by radius.
         */
        fun configFullBtn(
            info: ButtonInfo?,
            flipper: FlowViewFlipper?,
            textSize: Float = 0f,
            @ColorInt defaultTextColor: Int = Color.BLACK,
            @ColorInt defaultBgColor: Int = Color.WHITE,
            bgEndColor: String? = null,
            radius: Float = 0f,
            hideIfEmpty: Boolean = false)
        {
            flipper ?: return
            // The empty case only toggles visibility and leaves any existing children and
            // background untouched.
            if (info == null || info.text.isNullOrEmpty()) {
                if (hideIfEmpty) {
                    flipper.visibility = View.GONE
                } else {
                    flipper.visibility = View.VISIBLE
                }
            } else {
                // rollTexts is checked only after text is known to be non-empty, so a button with
                // roll texts but no text is still treated as empty.
                if (info.rollTexts.isNullOrEmpty()) {
                    flipper.removeAllViews()
                    val tv = WalletText(flipper.context).apply {
                        setBold()
                        if (textSize > 0f) {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                        }
                        setTextColor(ColorsUtils.parseColor(info.textColor, defaultTextColor))
                        gravity = Gravity.CENTER
                        text = info.text
                    }
                    flipper.addView(tv)
                } else {
                    // Clearing first means rebinding with roll texts replaces the earlier labels
                    // instead of appending more children for the flipper to cycle through.
                    flipper.removeAllViews()
                    info.rollTexts.forEach {
                        val tv = WalletText(flipper.context).apply {
                            setBold()
                            if (textSize > 0f) {
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                            }
                            setTextColor(ColorsUtils.parseColor(info.textColor, defaultTextColor))
                            gravity = Gravity.CENTER
                            text = it
                        }
                        flipper.addView(tv)
                    }
                }
                flipper.visibility = View.VISIBLE
                // A null bgEndColor forces a solid fill. A non-null one goes through
                // addGradientColor, which still falls back to a solid color when either string is
                // empty.
                if (bgEndColor == null && info.endColor == null) {
                    flipper.background = GradientDrawable().apply {
                        AssitHookUtil.setColor(this, ColorsUtils.parseColor(info.bgColor, defaultBgColor))
                        cornerRadius = radius
                    }
                } else {
                    flipper.background = GradientDrawable().apply {
                        addGradientColor(this, info.startColor ?: info.bgColor, info.endColor ?: bgEndColor, defaultBgColor)
                        cornerRadius = radius
                    }
                }
            }
        }

        /**
         * TextView form of the full button: the same empty handling as configBtn, plus a rounded
         * background built the same way as in the flipper overload.
         */
        fun configFullBtn(
            info: ButtonInfo?,
            view: TextView?,
            textSize: Float = 0f,
            @ColorInt defaultTextColor: Int = Color.BLACK,
            @ColorInt defaultBgColor: Int = Color.WHITE,
            bgEndColor: String? = null,
            radius: Float = 0f,
            hideIfEmpty: Boolean = false)
        {
            view ?: return
            if (info == null || info.text.isNullOrEmpty()) {
                if (hideIfEmpty) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    if (textSize > 0f) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                    }
                    view.text = null
                }
            } else {
                view.visibility = View.VISIBLE
                view.text = info.text
                if (textSize > 0f) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                }
                view.setTextColor(ColorsUtils.parseColor(info.textColor, defaultTextColor))
                if (bgEndColor == null) {
                    view.background = GradientDrawable().apply {
                        AssitHookUtil.setColor(this, ColorsUtils.parseColor(info.bgColor, defaultBgColor))
                        cornerRadius = radius
                    }
                } else {
                    view.background = GradientDrawable().apply {
                        addGradientColor(this, info.bgColor, bgEndColor, defaultBgColor)
                        cornerRadius = radius
                    }
                }
            }
        }

        /**
         * Binds only the text, size and color of a button. Unlike configFullBtn, the background is
         * never touched.
         */
        fun configBtn(info: ButtonInfo?, view: TextView?, textSize: Float = 0f, @ColorInt defaultTextColor: Int = Color.BLACK, hideIfEmpty: Boolean = false) {
            view ?: return
            if (info == null || info.text.isNullOrEmpty()) {
                if (hideIfEmpty) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    if (textSize > 0f) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                    }
                    view.text = null
                }
            } else {
                view.visibility = View.VISIBLE
                view.text = info.text
                if (textSize > 0f) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
                }
                view.setTextColor(ColorsUtils.parseColor(info.textColor, defaultTextColor))
            }
        }

        /**
         * Emptiness is judged by the nested text string inside TextInfo, and rendering is
         * delegated to its bindTextView with a null second argument.
         */
        fun configTitle(info: TextInfo?, view: TextView?, hideIfEmpty: Boolean = false) {
            view ?: return
            if (info == null || info.text?.text.isNullOrEmpty()) {
                if (hideIfEmpty) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    view.text = null
                }
            } else {
                view.visibility = View.VISIBLE
                info.text?.bindTextView(view, null)
            }
        }

        /**
         * Shows a tag label and paints its background. It returns true only when the tag is
         * displayed. When bgView is given, it shares the label's visibility and receives the
         * background; otherwise the label itself gets it.
         */
        fun configTag(
            info: TextInfo?,
            view: TextView?,
            defaultBgColor: String?,
            bgView: View? = null,
            radii : Float = HomeItemTypeConfig.cornerRadius,
            tagMinWidth: Float = 0f): Boolean
        {
            // Even without a label view, a supplied bgView is hidden so that no empty tag
            // background is left showing.
            view ?: run {
                bgView?.visibility = View.GONE
                return false
            }
            if (info == null || info.text?.text.isNullOrEmpty()) {
                view.visibility = View.GONE
                bgView?.visibility = View.GONE
                return false
            } else {
                view.visibility = View.VISIBLE
                bgView?.visibility = View.VISIBLE
                if (tagMinWidth > 0f) view.minWidth = tagMinWidth.toInt()
                info.text?.bindTextView(view, null)
                val v = bgView ?: view
                v.background = GradientDrawable().apply {
                    // Corner pairs run top-left, top-right, bottom-right, bottom-left. That gives
                    // square top-left and bottom-right corners, radii minus 3 at top-right and
                    // full radii at bottom-left. With radii 12, the corners are 0, 9, 0 and 12.
                    cornerRadii = floatArrayOf(0f, 0f, radii-3, radii-3,  0f, 0f, radii,radii)
                    AssitHookUtil.setColor(this, ColorsUtils.parseColor(info.bgColor, defaultBgColor))
                }
                return true
            }
        }

        /**
         * Reified so Gson can read the target class at the call site. A matching card whose data
         * is null or fails to parse yields null immediately, without checking any later cards of
         * the same type.
         */
        inline fun <reified CardInfo> getCardInfoByType(
            regionInfo: RegionInfo?,
            cardType: String): CardInfo?
        {
            // Only the first card of the given type is parsed
            regionInfo?.info?.forEach {
                if (it?.type == cardType) {
                    return try {
                        it.data?.let { data ->
                            GsonKtx.gson.fromJson(data, CardInfo::class.java)
                        }
                    } catch (e: Exception) { null }
                }
            }
            return null
        }

        /**
         * Installs the tap handler for a SKU card, or clears it when the card or its linkUrl is
         * missing so that a reused view doesn't keep an old action. Each tap first dismisses the
         * optional dialog and records a tracking event. It then opens a two-button dialog for the
         * "bitcoin" card name, or otherwise routes to the link.
         */
        fun configSkuClick(view: View?, info: WalletCardInfo?, data: WalletCardData?, dialog: WalletDialog? = null) {
            view ?: return
            val linkUrl = info?.data?.linkUrl
            if (info == null || linkUrl.isNullOrEmpty()) {
                view.setOnClickListener(null)
                return
            }
            view.click {
                dialog?.dismiss()
                HomeV4TracerManager.trackSkuCk(info, data)
                // Only an exact match of cardName takes the dialog path; every other card is
                // routed by its URL.
                if (info.cardName == "bitcoin") {
                    val dialogok = WalletDialog.createSystem(it.context)
                    val builder = FintechSystemContent.Builder().apply {
                        title = getString(R.string.Fintech_Payment_app_BgEP_mqQt)
                        content = getString(R.string.Fintech_Payment_app_bPPO_jzwr)
                        firstBtnText = getString(R.string.Fintech_Payment_app_YerP_AsMj)
                        firstClickListener =
                            wrapClickListener {
                                dialogok.dismiss()
                                val apkUtils: ApkUtils = ApkUtils(it.context)
                                // The first button dismisses the dialog and asks ApkUtils to open
                                // that package, passing a fallback that opens the package in
                                // Google Play.
                                apkUtils.redirectToAppOrPlayStore("com.pribeno.wallet") { packageName ->
                                    apkUtils.openInGooglePlay(packageName)
                                }
                            }
                        secondBtnText = getString(R.string.Fintech_Payment_app_GBFv_ilXB)
                        secondClickListener = wrapClickListener {
                            dialogok.dismiss()
                        }
                    }
                    dialogok.setContentView(builder.build(it.context))
                    dialogok.show()
                } else {
                    // A malformed URL makes Uri parsing throw, which is treated the same as having
                    // no productLine parameter.
                    val productLine = try {
                        Uri.parse(linkUrl).getQueryParameter("productLine")
                    } catch (e: Exception) { null }
                    if (!productLine.isNullOrEmpty()) {
                        // When productLine converts to 665 and isBrazilDriverClient returns false,
                        // PrepaidCardManager rewrites the link. In every other case, linkUrl is
                        // used unchanged.
                        val url = if (productLine.toDefaultInt()==665 && !WalletCommonParamsUtil.isBrazilDriverClient()){
                            PrepaidCardManager.buildWalletUrl(linkUrl)
                        }else{
                            linkUrl
                        }
                        val request = UrlRouter.build(url)
                        request.p("activity_text", info.data?.tag?.text?.text?:"")
                        request.m("product_line", productLine.toDefaultInt())
                        request.p("page_refer", "wallet_home")
                        // productLine is converted again here with toDefaultInt, and BitcoinUtil
                        // decides whether its extras are added to the request.
                        if (BitcoinUtil.isBitcoin(productLine.toDefaultInt())){
                            BitcoinUtil.putBitcoinExtra(request)
                        }
                        request.B(it.context, RouterKtx.WalletRouterCallBack())
                    } else {
                        // Links without a productLine skip the conversion and BitcoinUtil steps.
                        // The only extra here depends on whether linkUrl contains
                        // "penalty_cashin_block" anywhere.
                        val request = UrlRouter.build(linkUrl)
                        if (linkUrl.contains("penalty_cashin_block")){
                            request.p("popup_source", "crypto")
                        }
                        request.B(it.context, RouterKtx.WalletRouterCallBack())
                    }
                }

            }
        }

        /**
         * Unwraps a raw CardInfo into WalletCardInfo by parsing its data string. If parsing
         * throws, the result is still a non-null WalletCardInfo with null data, so callers must
         * check data rather than the wrapper.
         */
        fun transInfo(info: com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo?): WalletCardInfo? {
            if (info != null) {
                return WalletCardInfo(
                    try {
                        GsonKtx.gson.fromJson(info.data, WalletCardData::class.java)
                    } catch (e: Exception) { null },
                    info.functionComponent, info.type, info.cardName, info.regionInfo
                )
            }
            return null
        }

        /**
         * Generic form of transInfo. A null data string skips parsing entirely, and a parse
         * failure likewise gives a BaseCardInfo with null data. Unlike transInfo, cardName is not
         * carried over.
         */
        inline fun <reified CardData> transCardInfo(info: com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo?): BaseCardInfo<CardData>? {
            if (info != null) {
                return BaseCardInfo(
                    try {
                        info.data?.let { GsonKtx.gson.fromJson(it, CardData::class.java) }
                    } catch (e: Exception) { null },
                    info.functionComponent, info.type, info.regionInfo
                )
            }
            return null
        }

        // Drops the whole region when it only holds its title card and at most one other card,
        // otherwise removes just the item at index
        fun removeCardWithTitle(
            adapter: HomeScrollContentAdapter<com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo>,
            index: Int,
            regionType: String?)
        {
            // The first pass scans only the first contiguous run of items whose regionType
            // matches, counting non-title cards and noting whether a titleCard is present.
            var rangeStart = -1
            var rangeCount = 0
            var findStart = false
            var findTitle = false
            for (info in adapter.contentList) {
                // When regionType is null, items whose regionInfo or regionType is null compare
                // equal to it and count as the same region.
                val sameRegion = info?.regionInfo?.regionType == regionType
                if (findStart && !sameRegion) {
                    break
                }
                if (!sameRegion) {
                    continue
                }
                findStart = true
                if (info?.type == "titleCard") {
                    findTitle = true
                } else {
                    ++rangeCount
                }
            }
            // Example: the list is [A, title, X, B], with title and X in the target region. The
            // first pass finds a title and one card, so the whole run at indexes 1 to 2 is
            // removed, giving rangeStart 1 and rangeCount 2. Two items remain, so 1 item from
            // index 1 is marked changed. In this branch the index argument is ignored.
            if (findTitle && rangeCount <= 1) {
                rangeCount = 0
                findStart = false
                var idx = 0
                val iterator = adapter.contentList.iterator()
                // The iterator is used so items can be removed while scanning. idx still counts
                // only the positions before the first removal, which is the value rangeStart
                // keeps.
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    val sameRegion = info?.regionInfo?.regionType == regionType
                    if (findStart && !sameRegion) {
                        break
                    }
                    if (sameRegion) {
                        if (rangeStart < 0) {
                            rangeStart = idx
                        }
                        iterator.remove()
                        ++rangeCount
                        findStart = true
                    }
                    ++idx
                }
                adapter.notifyItemRangeRemoved(rangeStart, rangeCount)
                // Items after the removed block shift up, so every remaining item from rangeStart
                // to the end is reported as changed. This keeps position-dependent bindings such
                // as corners and dividers correct.
                adapter.notifyItemRangeChanged(rangeStart, adapter.contentList.size - rangeStart)
            } else {
                // A region with more than one non-title card, or with no title, keeps its header,
                // and only the tapped position is removed through the adapter.
                adapter.removeItemAt(index)
            }
        }

    }
}

/*
 * Null-tolerant readers for Gson JsonObject fields. Each returns null in these cases: the receiver
 * is null, the key is null or empty, the key is absent, or the element is of another JSON kind.
 * Callers therefore need no type check first.
 */

fun JsonObject?.getStringByKey(key: String?): String? {
    if (key.isNullOrEmpty()) {
        return null
    }
    // No try is needed here, because asString on a JsonPrimitive turns numbers and booleans into
    // text instead of throwing.
    return (this?.get(key) as? JsonPrimitive)?.asString
}

fun JsonObject?.getIntByKey(key: String?): Int? {
    if (key.isNullOrEmpty()) {
        return null
    }
    // asInt throws NumberFormatException for a non-numeric string primitive such as "abc", and the
    // catch turns that into null.
    return try {
        (this?.get(key) as? JsonPrimitive)?.asInt
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getBooleanByKey(key: String?): Boolean? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        (this?.get(key) as? JsonPrimitive)?.asBoolean
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getJsonArrayByKey(key: String?): JsonArray? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        this?.get(key) as? JsonArray
    } catch (ignore: Exception) {
        null
    }
}

fun JsonObject?.getJsonObjectByKey(key: String?): JsonObject? {
    if (key.isNullOrEmpty()) {
        return null
    }
    return try {
        this?.get(key) as? JsonObject
    } catch (ignore: Exception) {
        null
    }
}
