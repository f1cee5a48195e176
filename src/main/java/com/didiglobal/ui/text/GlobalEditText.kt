/*
 * An edit text whose typeface comes from GlobalTextHelper.applyTypeface, driven by a font style
 * code and a system-font flag. At construction it reads the gdui_et_ attributes. A globalTextStyle
 * ordinal sets size and style together; otherwise the system-font flag and style code are read
 * separately. Every setter changes that state first and then calls toggle, so the helper reapplies
 * the typeface with current values.
 */
package com.didiglobal.ui.text

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.didiglobal.font.base.FontFileMap
import com.didiglobal.font.base.GlobalTextHelper
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R

open class GlobalEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var fontStyle = 4

    private var useSystemFont: Boolean = false

    fun setUseSystemFont(useSystemFont: Boolean) {
        // No-op when the value is unchanged; enabling resets to the platform default normal
        // typeface before the helper runs.
        if (useSystemFont == this.useSystemFont) {
            return
        }
        this.useSystemFont = useSystemFont

        if (useSystemFont) {
            setTypeface(null, Typeface.NORMAL)
        }
        toggle()
    }

    /**
     * Starts as the Roboto file map and is replaced by GlobalTextHelper's current map in setFont.
     */
    private var fontMap: Map<Int, String> = FontFileMap.getRobotoFontFiles()

    init {
        val textColor = if (attrs == null) {
            ContextCompat.getColor(context.applicationContext, R.color.driver_color_common_medium_black)
        } else {
            0
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalEditText)
        val globalTextStyle = typedArray.getInt(R.styleable.GlobalEditText_gdui_et_globalTextStyle, -1)
        // A set globalTextStyle overrides the separate attributes, leaving useSystemFont false.
        if (globalTextStyle != -1) {
            setGlobalTextStyle(globalTextStyle)
        } else {
            useSystemFont = typedArray.getBoolean(
                    R.styleable.GlobalEditText_gdui_et_useSystemFont, false)
            fontStyle = typedArray.getInt(R.styleable.GlobalEditText_gdui_et_textStyle, 4)
            typedArray.getInt(R.styleable.GlobalEditText_gdui_et_typeface, 0)
            // This mirrors setUseSystemFont: the platform typeface is reset to normal through
            // super before the helper applies its choice.
            if (useSystemFont) {
                super.setTypeface(null, Typeface.NORMAL)
            }

            toggle()
        }
        typedArray.recycle()
    }

    private fun setGlobalTextStyle(globalTextStyleOrdinal: Int) {
        // The ordinal must be a valid index into GlobalTextStyle.values(), or this throws.
        val globalTextStyle = GlobalTextStyle.values()[globalTextStyleOrdinal]
        setGlobalTextStyle(globalTextStyle)

    }

    fun setGlobalTextStyle(globalTextStyle: GlobalTextStyle) {
        // The size is applied in sp, the unit of the one-argument setTextSize.
        setTextSize(globalTextStyle.fontSize.toFloat())
        this.fontStyle = globalTextStyle.fontStyle
        toggle()
    }

    fun setFontStyle(fontStyle: Int) {
        this.fontStyle = fontStyle
        toggle()
    }

    private fun toggle() {
        GlobalTextHelper.applyTypeface(this, fontStyle, useSystemFont)
    }

    /**
     * Set font.
     */
    fun setFont(font: Int) {
        this.fontMap = GlobalTextHelper.getFontFileMap()
        toggle()
    }

}
