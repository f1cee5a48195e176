/*
 * Styles the close button of drawer dialogs as a 40dp square pinned to the end, with 10dp top and
 * end margins and 5dp padding. It is placed directly into a FrameLayout parent, or into a new
 * full-width FrameLayout inside a LinearLayout content view so that the end gravity still applies.
 */
package com.didi.payment.diff_driver.ui

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.drouter.annotation.Service
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt

@Service(function = [IDialogDrawerConfig::class])
class DriverDrawerDialogConfig : IDialogDrawerConfig {
    override val corner: Float = dp2px(20f)

    override fun configCloseBtn(closeBtn: ImageView, showIcon: Boolean, parent: FrameLayout) {
        parent.addView(configCloseBtnInner(closeBtn, showIcon))
    }

    private fun configCloseBtnInner(closeBtn: ImageView, showIcon: Boolean): ImageView {
        closeBtn.apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            val size = dp2pxInt(40f)
            layoutParams = FrameLayout.LayoutParams(size, size).apply {
                gravity = Gravity.END
                val margin = dp2pxInt(10f)
                marginEnd = margin
                topMargin = margin
            }
            val padding = dp2pxInt(5f)
            setPadding(padding, padding, padding, padding)
            // Without showIcon the button keeps its size and margins but gets no image set here.
            if (showIcon) {
                setImageResource(R.drawable.wallet_icon_dialog_close)
            }
        }
        return closeBtn
    }

    override fun configCloseBtn(closeBtn: ImageView, showIcon: Boolean, contentView: LinearLayout) {
        contentView.addView(FrameLayout(contentView.context).apply {
            // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the wrapper spans the
            // content view and is as tall as the button plus its margin.
            layoutParams = LinearLayout.LayoutParams(-1, -2)
            addView(configCloseBtnInner(closeBtn, showIcon))
        })
    }
}
