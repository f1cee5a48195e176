/*
 * Binds wallet card data (ButtonInfo, Amount, TextInfo) onto Android views. It colors buttons,
 * draws their rounded background and opens their link. It shows an amount or a masked text, swaps
 * the eye icon, and renders subtitle rich text with masking and an optional link. All functions
 * are stateless companion helpers that skip null views. Masking is driven by a visibility flag
 * passed to each call, not stored here, so callers must pass the same flag to keep the pieces
 * consistent.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.UiUtils
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter

class CardUtils {
    companion object {
        /**
         * String keys for buttons, card types and menu types; CK_BTN_COUPON and MENU_TYPE_COUPON
         * share the same value "coupon".
         */
        const val CK_BTN_TOP_UP = "topup"
        const val CK_BTN_AMOUNT = "amount"
        const val CK_BTN_COUPON = "coupon"
        const val CK_BTN_BALANCE_EYE = "balance_eye"
        const val CK_BTN_UPGRADE = "upgrade"
        const val CK_BTN_BIND_CARD = "cardbind"
        const val CK_BTN_VERIFY = "verify"

        const val CARD_TYPE_BALANCE = "balance"
        const val CARD_TYPE_LOAN = "loan"
        const val CARD_TYPE_CREDIT_CARD = "credit_card"

        const val MENU_TYPE_BANKCARD = "bankcard"
        const val MENU_TYPE_COUPON = "coupon"

        /**
         * 配置按钮
         */
        fun configButton(
            view: TextView?,
            btnInfo: ButtonInfo?,
            @ColorInt defaultBgColor: Int = UiUtils.getThemeBgColor(),
            @ColorInt defaultTextColor: Int = if (WalletCommonParamsUtil.isBrazilClient()) Color.BLACK else Color.WHITE,
            skipColors: Boolean = false,
            onClickListener: View.OnClickListener? = null
        ) {
            // A null view makes the whole call a no-op, including leaving any previous click
            // listener in place.
            if (view == null) return
            var bgColor = defaultBgColor
            var textColor = defaultTextColor
            // With no button info, the theme colors are reapplied unless skipColors is set, and
            // the existing click listener is left untouched.
            if (btnInfo == null) {
                if (!skipColors) {
                    bgColor = UiUtils.getThemeBgColor()
                    textColor = if (WalletCommonParamsUtil.isBrazilClient()) Color.BLACK else Color.WHITE
                }
            } else {
                // An empty link marks the button as inert: it gets two fixed literal colors
                // (unless skipColors) and loses its click listener.
                if (TextUtils.isEmpty(btnInfo.linkUrl)) {
                    if (!skipColors) {
                        bgColor = Color.parseColor("#F3F4F5")
                        textColor = Color.parseColor("#DADCDE")
                    }
                    view.setOnClickListener(null)
                } else {
                    // A linked button always takes its colors from the server strings, with the
                    // caller defaults passed as fallback, even when skipColors is true.
                    bgColor = ColorsUtils.parseColor(btnInfo.bgColor, defaultBgColor)
                    textColor = ColorsUtils.parseColor(btnInfo.textColor, defaultTextColor)
                    view.setOnClickListener(object : DoubleCheckOnClickListener() {
                        override fun doClick(v: View) {
                            // The route opens first, then the caller's optional listener runs, so
                            // extra handling such as logging follows navigation.
                            UrlRouter.host(btnInfo.linkUrl).open(v.context, RouterKtx.WalletRouterCallBack())
                            onClickListener?.onClick(v)
                        }
                    })
                }
            }
            // A fresh drawable is built on every call, so repeated binds never share or mutate an
            // earlier background; the radius is 16dp converted to pixels.
            val gradientDrawable = GradientDrawable()
            AssitHookUtil.setColor(gradientDrawable, bgColor)
            gradientDrawable.cornerRadius = UIUtil.dp2px(16f).toFloat()
            view.background = gradientDrawable
            view.setTextColor(textColor)
            // A null btnInfo clears the button label.
            view.text = btnInfo?.text
        }

        /**
         * Shows either the real amount or hiddenText. The symbol view is hidden when the symbol is
         * empty. In the masked branch, the symbol stays only if hideSymbol is false, for example
         * hideSymbol=false with symbol "R$" keeps "R$" next to the masked text.
         */
        fun configContentText(tvSymbol: TextView?, textView: TextView?, amount: Amount?, isVisible: Boolean, hiddenText: String, hideSymbol: Boolean = true) {
            if (isVisible) {
                // The symbol and value share one color, with black as the fallback.
                val textColor = ColorsUtils.parseColor(amount?.textColor, Color.BLACK)
                if (tvSymbol != null) {
                    if (TextUtils.isEmpty(amount?.symbol)) {
                        tvSymbol.visibility = View.GONE
                    } else {
                        tvSymbol.visibility = View.VISIBLE
                        tvSymbol.text = amount?.symbol
                        tvSymbol.setTextColor(textColor)
                    }
                }
                if (textView != null) {
                    textView.text = amount?.value
                    textView.setTextColor(textColor)
                }
            } else {
                // Masked text uses hiddenColor rather than textColor, also falling back to black.
                val textColor = ColorsUtils.parseColor(amount?.hiddenColor, Color.BLACK)
                if (tvSymbol != null) {
                    if (!hideSymbol && !TextUtils.isEmpty(amount?.symbol)) {
                        tvSymbol.visibility = View.VISIBLE
                        tvSymbol.text = amount?.symbol
                        tvSymbol.setTextColor(textColor)
                    } else {
                        tvSymbol.visibility = View.GONE
                    }
                }
                if (textView != null) {
                    textView.text = hiddenText
                    textView.setTextColor(textColor)
                }
            }
        }

        fun configHiddenImage(ivEye: ImageView?, isShow: Boolean) {
            if (ivEye != null) {
                ivEye.setImageResource(if (isShow) R.drawable.wallet_icon_eye_show else R.drawable.wallet_icon_eye_hide)
            }
        }

        /**
         * A subtitle is masked only when textInfo.needHidden is true and isVisible is false.
         * Otherwise the rich text renders normally.
         */
        fun configSubTitleText(
            view: TextView?,
            textInfo: TextInfo?,
            isVisible: Boolean,
            hiddenText: String?,
            textSize: Float,
            function: (() -> Unit)? = null
        ) {
            if (view == null) return
            // A null textInfo clears the text and returns before the click handling, so an earlier
            // listener survives.
            if (textInfo == null) {
                view.text = null
                return
            } else {
                if (textInfo.needHidden && !isVisible) {
                    view.text = hiddenText
                    // Without hiddenColor, the view keeps whatever color it last had.
                    if (!TextUtils.isEmpty(textInfo.hiddenColor)) {
                        view.setTextColor(ColorsUtils.parseColor(textInfo.hiddenColor))
                    }
                    // The size is applied in raw pixels and only in the masked branch; the
                    // unmasked branch leaves sizing to bindTextView.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                } else {
                    val payRichInfo = textInfo.text
                    if (payRichInfo == null) {
                        view.text = null
                    } else {
                        // The rich text binds its own content and styling onto the view.
                        payRichInfo.bindTextView(view, null)
                    }
                }
            }
            // Click wiring applies to both the masked and unmasked states; an empty link clears
            // any earlier listener.
            if (!TextUtils.isEmpty(textInfo.linkUrl)) {
                view.click {
                    // The caller's callback runs before the route opens.
                    function?.invoke()
                    UrlRouter.host(textInfo.linkUrl).open(it.context)
                }
            } else {
                view.setOnClickListener(null)
            }
        }

    }
}
