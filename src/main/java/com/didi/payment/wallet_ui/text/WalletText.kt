/*
 * A TextView base for the wallet UI that applies a typeface chosen by a font-type code and turns
 * off font padding. The code comes from the walletTypeface XML attribute or the setter methods. A
 * shared config, looked up through the router service, gets a hook on each new instance and may
 * take over text-size changes. Subclasses rely on setTextSize passing through that config.
 */
package com.didi.payment.wallet_ui.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.didi.payment.wallet_ui.WalletUIManager
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletTextConfig
import com.didiglobal.font.DIDIFontUtils
import router.UrlRouter

/**
 * TextView for wallet
 */
open class WalletText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val FONT_NULL = -1
        const val FONT_REGULAR = 0
        const val FONT_BOLD = 1
        const val FONT_ITALIC = 2
        const val FONT_BOLD_ITALIC = 3
        const val FONT_THIN = 4
        const val FONT_MEDIUM = 5
        const val FONT_THIN_ITALIC = 6
        const val FONT_MEDIUM_ITALIC = 7
        const val FONT_EXTRA_BOLD = 8
        const val FONT_EXTRA_BOLD_ITALIC = 10
        /**
         * Shared by all instances. When the router yields no instance, it falls back to an
         * anonymous implementation that uses the interface's defaults.
         */
        var globalConfig: IWalletTextConfig = (UrlRouter.service(IWalletTextConfig::class.java).instance() as IWalletTextConfig?) ?: object :IWalletTextConfig{}
        /**
         * 根据类型获取字体
         */
        @JvmStatic
        fun getWalletTypeface(@WalletFontType fontType: Int): Typeface? {
            // Any exception from the font lookup yields null.
            return try {
                DIDIFontUtils.Companion.getTypeface(WalletUIManager.context, fontType)
            } catch (e: Exception) {
                null
            }
        }
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.WalletText)
        // FONT_NULL marks the attribute as absent, which leaves the inherited typeface untouched.
        val fontType = ta.getInt(R.styleable.WalletText_walletTypeface, FONT_NULL)
        ta.recycle()
        if (fontType != FONT_NULL) {
            try {
                typeface = getWalletTypeface(fontType)
            } catch (e: Exception) {
            }
        }
        includeFontPadding = false
        // This runs last, so the config sees the typeface and padding already applied.
        globalConfig.onInit(this);
    }


    fun setRegular() {
        typeface = getWalletTypeface(FONT_REGULAR)
    }

    fun setBold() {
        typeface = getWalletTypeface(FONT_BOLD)
    }

    fun setItalic() {
        typeface = getWalletTypeface(FONT_ITALIC)
    }

    fun setBoldItalic() {
        typeface = getWalletTypeface(FONT_BOLD_ITALIC)
    }

    fun setThin() {
        typeface = getWalletTypeface(FONT_THIN)
    }

    fun setThinItalic() {
        typeface = getWalletTypeface(FONT_THIN_ITALIC)
    }

    fun setMedium() {
        typeface = getWalletTypeface(FONT_MEDIUM)
    }

    fun setMediumItalic() {
        typeface = getWalletTypeface(FONT_MEDIUM_ITALIC)
    }

    fun setExtraBold() {
        typeface = getWalletTypeface(FONT_EXTRA_BOLD)
    }

    fun setExtraBoldItalic() {
        typeface = getWalletTypeface(FONT_EXTRA_BOLD_ITALIC)
    }

    override fun setTextSize(unit: Int, size: Float) {
        // The config receives a callback to the superclass method. If it returns false, the size
        // is applied directly.
        if (!globalConfig.onSetTextSize(this,unit,size){u,s-> super.setTextSize(u,s)}){
            super.setTextSize(unit, size)
        }
    }

}
