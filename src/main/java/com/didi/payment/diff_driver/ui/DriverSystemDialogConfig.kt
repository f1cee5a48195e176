/*
 * Styles the parts of system dialogs: the title, the content text, the vertical button area and
 * each text button. Each margin argument below zero selects a default dp margin, while zero or
 * more is used as a raw pixel value. configTextButton also adds a hairline divider to the parent
 * and gives the button a pressed-state background from getSelector.
 */
package com.didi.payment.diff_driver.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.didi.drouter.annotation.Service
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.dialog.VerticalButtonLayout
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

@Service(function = [IDialogSystemConfig::class])
class DriverSystemDialogConfig : IDialogSystemConfig {


    override val defaultButtonType: Int = 1

    override fun configTitle(titleView: WalletText, titleMargin: Int): WalletText {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        titleView.setBold()
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.CENTER
        titleView.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            // For example, -1 gives a 24dp top margin, while 0 is kept and removes the margin.
            topMargin = if (titleMargin < 0) dp2pxInt(24f) else titleMargin
            val margin = dp2pxInt(20f)
            marginStart = margin
            marginEnd = margin
        }
        return titleView
    }

    override fun configContent(contentView: WalletText, px: Int): WalletText {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        contentView.setRegular()
        contentView.setTextColor(Color.BLACK)
        contentView.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            val margin = dp2pxInt(20f)
            // Same rule as the title: px below zero means a 10dp top margin, otherwise px is used
            // directly.
            topMargin = if (px < 0) dp2pxInt(10f) else px
            marginStart = margin
            marginEnd = margin
        }
        return contentView
    }

    override fun configVerticalButtonLayout(
        verticalButtonLayout: VerticalButtonLayout,
        topMargin: Int
    ) {
        verticalButtonLayout.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            // this.topMargin is needed because the parameter topMargin shadows the layout field
            // inside apply.
            this.topMargin = if (topMargin < 0) dp2pxInt(24f) else topMargin
        }
    }

    override fun configTextButton(
        textBtn: WalletText,
        isTextBold: Boolean,
        parent: VerticalButtonLayout
    ) {
        if (isTextBold) {
            textBtn.setBold()
        } else {
            textBtn.setRegular()
        }
        // The 0.5dp divider is added to parent on every call, while textBtn itself is only styled
        // here and not added.
        parent.addView(View(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(-1, dp2pxInt(0.5f))
            background = ColorDrawable(Color.parseColor("#0D0A121A"))
        })
        textBtn.setTextColor(Color.parseColor(if (isTextBold) "#FF7726" else "#5B6167"))
        textBtn.gravity = Gravity.CENTER
        textBtn.background = getSelector()
        textBtn.layoutParams = LinearLayout.LayoutParams(-1, dp2pxInt(60f))
    }


    private fun getSelector(): Drawable {
        return StateListDrawable().apply {
            // StateListDrawable uses the first matching entry, and the empty state set matches
            // everything, so the pressed entry must come first or it would never show.
            addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
                AssitHookUtil.setColor(this, Color.parseColor("#F3F3F3"))
            })
            addState(intArrayOf(), GradientDrawable().apply {
                AssitHookUtil.setColor(this, Color.TRANSPARENT)
            })
        }
    }
}
