/*
 * A LinearLayout bubble container with private builders for a rounded row. createContent builds
 * the row: it adds the text from createTextContent first and the close icon from createClose
 * second, so the text sits to the left of the icon. It then gives the row a primary content color
 * background and clips it to the 24 radius corners.
 */
package com.didi.payment.wallet_ui.bubble

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

// 气泡容器
class WalletBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private fun createClose(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            // A 40dp square with 12dp padding on every side leaves a 16dp area for the icon (40 -
            // 2 × 12), and a 4dp start margin separates it from the text.
            layoutParams = LinearLayout.LayoutParams(dp2pxInt(40f), dp2pxInt(40f)).apply {
                marginStart = dp2pxInt(4f)
            }
            dp2pxInt(12f).let {
                setPadding(it, it, it, it)
            }
            setImageResource(R.drawable.wallet_icon_nav_close_white)
        }
    }

    private fun createContent(): LinearLayout = LinearLayout(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Centers the row vertically inside the container.
            gravity = Gravity.CENTER_VERTICAL
        }
        orientation = LinearLayout.HORIZONTAL
        background = ColorDrawable(UiUtils.getColor(R.color.go_color_content_primary))
        addView(createTextContent())
        addView(createClose())
        // The clip is applied after both children are added, and it alone rounds the plain
        // ColorDrawable background.
        clipRoundCorner(UiUtils.getDimen(R.dimen.go_radius_24))
    }

    private fun createTextContent(): WalletText = WalletText(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // A 16dp start margin is set on the text, but no end margin, because the close icon's
            // own margin and padding give the gap on that side.
            marginStart = dp2pxInt(16f)
            // vertical
            topMargin = dp2pxInt(12f)
            bottomMargin = dp2pxInt(12f)
        }
        setTextColor(UiUtils.getColor(R.color.go_color_grey_6))
        // Set in pixel units, so the value from the font size resource is used as is.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_28))
        // Limits the text to 209dp wide, which keeps the bubble's width bounded.
        maxWidth = dp2pxInt(209f)
        setMedium()
    }

}
