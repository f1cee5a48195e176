/*
 * Builds a horizontal title bar that inflates its layout into itself during init. It keeps the
 * back icon and title views for the setters. Each setter acts on these views and does nothing if
 * the layout lacks them.
 */
package com.didi.global.fintech.cashier.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.didi.global.fintech.cashier.lib.ui.kts.setDebouncedClick
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.wallet_ui.text.WalletText

/**
 * 标题栏
 */
class CashierTitleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var backIcon: ImageView? = null

    private var titleView: WalletText? = null

    init {
        // findViewById runs after inflate, because the ids exist only once the layout is attached
        // to this view.
        inflate(context, R.layout.gc_common_title_bar, this)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        backIcon = findViewById(R.id.gc_title_bar_iv_back)
        titleView = findViewById(R.id.gc_title_bar_tv_title)
    }

    fun setLeftIcon(@DrawableRes resId : Int) {
        backIcon?.setImageResource(resId)
    }


    fun setOnLeftBackClkListener(listener: OnClickListener) {
        // Clicks go through setDebouncedClick and pass the back icon as the clicked view.
        backIcon?.setDebouncedClick { listener.onClick(backIcon) }
    }

    fun setTitle(title: String) {
        titleView?.setText(title)
    }
}
