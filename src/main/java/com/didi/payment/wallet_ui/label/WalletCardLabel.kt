/*
 * The small label on a wallet card (a tag such as "verify your account"): white text on a
 * rounded badge whose colour the server sends, with a trailing arrow when the label leads
 * somewhere. setDynamic sets all three at once.
 */
package com.didi.payment.wallet_ui.label

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class WalletCardLabel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setPadding(dp2pxInt(6f), dp2pxInt(2f), dp2pxInt(6f), dp2pxInt(2f))
    }

    fun setDynamic(content: CharSequence?, showArrow: Boolean, @ColorInt bgColor: Int) {
        text = if (showArrow && !content.isNullOrEmpty()) "$content \u203A" else content
        background = GradientDrawable().also { d ->
            d.cornerRadius = dp2px(8f)
            AssitHookUtil.setColor(d, bgColor)
        }
    }
}
