/*
 * Provides an AppCompatEditText whose typeface comes from WalletText. The typeface is chosen
 * either by the walletTypeface XML attribute during construction or later by one of the setters,
 * each of which passes a fixed code to WalletText.getWalletTypeface.
 */
package com.didi.payment.wallet_ui.edit

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText

open class WalletEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle): AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.WalletEdit, 0, 0)
        // Any exception while resolving the typeface is swallowed, and recycle still runs
        // afterwards because it sits outside the try.
        try {
            // -1 is the fallback when the attribute is absent, and in that case the inherited
            // typeface is kept.
            val type: Int = ta.getInt(R.styleable.WalletEdit_walletTypeface, -1)
            if (type != -1) {
                val typeface: Typeface? = WalletText.getWalletTypeface(type)
                setTypeface(typeface)
            }
        } catch (e: Exception) {

        }
        ta.recycle()
        // Turns off the extra font padding above and below the text.
        includeFontPadding = false
    }

    /**
     * Each setter replaces the current typeface with whatever WalletText returns for its code,
     * which may be null.
     */
    fun setBold() {
        setTypeface(WalletText.getWalletTypeface(1))
    }

    fun setBoldItalic() {
        setTypeface(WalletText.getWalletTypeface(3))
    }

    fun setExtraBold() {
        setTypeface(WalletText.getWalletTypeface(8))
    }

    fun setItalic() {
        setTypeface(WalletText.getWalletTypeface(2))
    }

    fun setMedium() {
        setTypeface(WalletText.getWalletTypeface(5))
    }

    fun setMediumItalic() {
        setTypeface(WalletText.getWalletTypeface(7))
    }

    fun setRegular() {
        setTypeface(WalletText.getWalletTypeface(0))
    }

    fun setThin() {
        setTypeface(WalletText.getWalletTypeface(4))
    }

    fun setThinItalic() {
        setTypeface(WalletText.getWalletTypeface(6))
    }
}
