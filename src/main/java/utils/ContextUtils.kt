/*
 * Context extensions that convert dp to pixels through the display density, parse server color
 * strings with fallbacks, and build and show the cashier's pay-success and refund drawers. Each
 * drawer helper configures a new fragment, shows it through the context's support fragment manager
 * and returns it to the caller. Both drawer helpers require the Context to be a FragmentActivity.
 */
package utils

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.lib.ui.GlobalCashierBaseDialogFragment
import com.didi.global.fintech.cashier.model.net.response.RefundPolicyInfo
import com.didi.global.fintech.cashier.model.net.response.SelectedListVo
import com.didi.global.fintech.cashier.ui.dialog.AdditionalInfoItem
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierPaySuccessDrawer
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierRefundDrawer
import com.didi.global.fintech.cashier.ui.dialog.ResourceInfo
import kotlin.math.roundToInt

/**
 * Rounds to the nearest pixel. Example: 10dp at density 2.75 gives 27.5, which rounds to 28.
 */
fun Context.dpToPx(dp: Float): Int = dpToPxFloat(dp).roundToInt()

fun Context.dpToPxInt(dp: Int): Int = dpIntToPxFloat(dp).roundToInt()

fun Context.dpToPxFloat(dp: Float): Float = dp * resources.displayMetrics.density

fun Context.dpIntToPxFloat(dp: Int): Float = dpToPxFloat(dp.toFloat())

// 解析颜色，失败时依次退回到备用颜色和白色
@ColorInt
fun Context.parseColorOrFallback(inputColor: String, fallbackColor: String? = null): Int {
    return try {
        // A missing leading # is added, so "ff0000" parses as "#ff0000". If that throws,
        // fallbackColor is tried exactly as given, and if that also throws, the result is white.
        Color.parseColor(if (!inputColor.startsWith("#")) "#$inputColor" else inputColor)
    } catch (e: Exception) {
        try {
            Color.parseColor(fallbackColor)
        } catch (fallbackException: Exception) {
            Color.parseColor("#ffffff")
        }
    }
}

fun Context.showPaySuccessDrawer(
    statusMessage: String?,
    symbolText: String?,
    priceText: String?,
    additionalInfos: List<AdditionalInfoItem>?,
    resourceInfo: ResourceInfo?,
    buttonText: String?,
    onButtonClick: (() -> Unit)?,
    onCloseCallback: (() -> Unit)?,
): GlobalCashierBaseDialogFragment {
    // 上报"支付成功引流"弹窗展示埋点
    CashierTracker2.reportPaymentSuccessPopupShow(
        eventId = "fin_payment_success_sw"
    )
    // 上报弹窗开关埋点
    CashierTracker2.reportPaymentSuccessPopupSwitch(
        activityUrl = resourceInfo?.link,
        planId = resourceInfo?.planId,
        need = resourceInfo?.logData,
        materialId = resourceInfo?.materialId
    )
    // Both tracking events above fire before the drawer is built, so they are reported even when
    // the drawer is never shown below.
    val paySuccessDrawer = GlobalCashierPaySuccessDrawer().apply {
        setStatusMessage(statusMessage)
        setSymbolText(symbolText)
        setPriceText(priceText)
        setAdditionalInfos(additionalInfos)
        setResourceInfo(resourceInfo)

        // The button is added only for non-blank text. Its click forwards to onButtonClick, and a
        // null callback makes the click do nothing.
        if (!buttonText.isNullOrBlank()) {
            setButtonActions(
                mapOf(
                    buttonText to View.OnClickListener { onButtonClick?.invoke() }
                )
            )
        }
        setOnCloseCallback(callback = onCloseCallback)
    }
    // The drawer is shown only when the price is non-blank; otherwise it is returned fully
    // configured but never shown.
    if (priceText.isNullOrBlank() == false) {
        // This cast throws ClassCastException when this Context is not a FragmentActivity.
        paySuccessDrawer.show((this as FragmentActivity).supportFragmentManager, "paySuccessDialog")
    }
    return paySuccessDrawer
}

fun Context.showRefundDrawer(
    titleText: String?,
    buttonText: String?,
    policyInfo: RefundPolicyInfo?,
    selectionList: List<SelectedListVo>?,
    onPolicyLinkListener: ((String) -> Unit)?,
    onConfirmListener: ((String) -> Unit)?
): GlobalCashierRefundDrawer {
    val refundDrawer = GlobalCashierRefundDrawer().apply {
        setTitleText(titleText)
        setButtonText(buttonText)
        setPolicyInfo(policyInfo)
        setSelectionList(selectionList)

        setOnPolicyLinkListener(onPolicyLinkListener)
        setOnConfirmListener(onConfirmListener)
    }
    // Unlike the pay-success drawer, this drawer is always shown, and the same FragmentActivity
    // cast applies.
    refundDrawer.show((this as FragmentActivity).supportFragmentManager, "refundDrawer")
    return refundDrawer
}

inline fun Context.getStringRes(resId: Int): String = getString(resId)

/**
 * The helpers above called with the Context as first argument (ContextUtils.dpToPxInt(context, 24)),
 * the form the cashier pages use.
 */
object ContextUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Int): Int = context.dpToPxInt(dp)

    @JvmStatic
    fun getStringRes(context: Context, resId: Int): String = context.getStringRes(resId)

    @ColorInt
    @JvmStatic
    fun parseColor(context: Context, inputColor: String, fallbackColor: String? = null): Int =
        context.parseColorOrFallback(inputColor, fallbackColor)

    @JvmStatic
    fun showPaySuccessDrawer(
        context: Context,
        statusMessage: String?,
        symbolText: String?,
        priceText: String?,
        additionalInfos: List<AdditionalInfoItem>?,
        resourceInfo: ResourceInfo?,
        buttonText: String?,
        onButtonClick: (() -> Unit)?,
        onCloseCallback: (() -> Unit)?,
    ): GlobalCashierBaseDialogFragment = context.showPaySuccessDrawer(
        statusMessage, symbolText, priceText, additionalInfos, resourceInfo, buttonText,
        onButtonClick, onCloseCallback
    )
}
