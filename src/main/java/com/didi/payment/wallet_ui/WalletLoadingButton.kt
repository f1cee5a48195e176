/*
 * A concrete loading button that shows its label in a transparent WalletText child. Text reads and
 * writes go to that child, and hiding or showing the content toggles its visibility. A type change
 * styles the child, while padding and corners go to the container. Each state-color override sets
 * the container background first and then recolors the child's text.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import com.didi.payment.wallet_ui.text.WalletText

@Suppress("unused")
open class WalletLoadingButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : WalletButtonBase(context, attrs, defStyleAttr, defStyleRes) {

    //透明容器，文本
    protected val mTvContent: WalletText = WalletText(context)
            .apply {
                background = ColorDrawable(Color.TRANSPARENT)
            }

    var text: CharSequence?
        get() = mTvContent.text
        @JvmName("assignText") set(value) = setText(value)

    /**
     * The label is set and the child added before onTypeChange styles it; colors are applied last.
     */
    init {
        setText(attrText)
        addView(mTvContent)

        onTypeChange()
        configEnabledBg()
    }

    /**
     * INVISIBLE rather than GONE keeps the child's layout space, so the button keeps its size
     * while loading.
     */
    override fun hideContent() {
        mTvContent.visibility = View.INVISIBLE
    }

    override fun onTypeChange() {
        localConfig.configButton(mTvContent, btnType)
        localConfig.configPadding(this, btnType)
        clipRoundCorner(this, localConfig.getCorner(btnType))
    }

    override fun showContent() {
        mTvContent.visibility = View.VISIBLE
    }

    fun setText(text: CharSequence?) {
        mTvContent.text = text
    }

    /**
     * Like the enabled and pressed overrides, this does nothing unless the type is above 0,
     * leaving both the background and the text color as they were.
     */
    override fun onConfigDisableBg() {
        if (btnType > 0) {
            super.onConfigDisableBg()
            mTvContent.setTextColor(localConfig.getDisableTextColor(this.btnLevel))
        }
    }

    override fun onConfigEnableBg() {
        if (btnType > 0) {
            super.onConfigEnableBg()
            mTvContent.setTextColor(localConfig.getEnableTextColor(this.btnLevel))
        }
    }

    override fun onConfigPressedBg() {
        if (btnType > 0) {
            super.onConfigPressedBg()
            mTvContent.setTextColor(localConfig.getPressedTextColor(this.btnLevel))
        }
    }


}
