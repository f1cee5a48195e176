/*
 * A page-state panel (empty page, no service, network error) that a ViewController lays over a
 * content view: a title, a subtitle and up to two buttons stacked in the middle. Built through
 * Builder: addAllView builds all four views, otherwise only the title and the first button; type
 * is the caller's kind of state, kept for it. Subclasses choose the buttons' classes through
 * createFirstButton/createSecondButton.
 */
package com.didi.payment.wallet_ui.loading

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.wallet_ui.WalletButton

open class WalletReplaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    var type: Int = 0
        private set
    var titleView: TextView? = null
        private set
    var subtitleView: TextView? = null
        private set
    var firstButton: WalletButton? = null
        private set
    var secondButton: WalletButton? = null
        private set

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(Color.WHITE)
        // Taps stop here instead of reaching the content underneath.
        isClickable = true
    }

    open fun createFirstButton(): WalletButton = WalletButton(context)

    open fun createSecondButton(): WalletButton = WalletButton(context)

    private fun addViews(all: Boolean) {
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }.also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        if (all) {
            subtitleView = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }.also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
        }
        firstButton = createFirstButton().also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        if (all) {
            secondButton = createSecondButton().also {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }

    class Builder {
        var addAllView: Boolean = false
        var type: Int = 0

        fun build(context: Context): WalletReplaceView = build(WalletReplaceView(context))

        /** Fills a view made by the caller (a subclass) the same way. */
        fun <T : WalletReplaceView> build(view: T): T {
            view.type = type
            view.addViews(addAllView)
            return view
        }
    }
}
