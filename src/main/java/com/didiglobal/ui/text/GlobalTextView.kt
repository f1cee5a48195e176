/*
 * A text view whose typeface is chosen by GlobalTextHelper.applyTypeface from a font style code
 * and a system-font flag, which every setter updates before calling toggle. Construction reads the
 * GlobalTextView attributes. A globalTextStyle ordinal sets size and style together; otherwise the
 * system-font flag and style code are read separately. Instances built in code get a default text
 * color, taps on a disabled view go to disableClickListener, and setNightMode switches between two
 * fixed colors.
 */
package com.didiglobal.ui.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.didiglobal.font.base.FontFileMap
import com.didiglobal.font.base.GlobalTextHelper
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R

open class GlobalTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var fontStyle = 4

    private var useSystemFont: Boolean = false

    /**
     * Ignores repeated values; turning the flag on first resets to the platform default normal
     * typeface so the helper starts from a plain state.
     */
    fun setUseSystemFont(useSystemFont: Boolean) {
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
     * Initialized to the Roboto file map.
     */
    private var fontMap: Map<Int, String> = FontFileMap.getRobotoFontFiles()

    /**
     * Invoked on ACTION_DOWN while disabled, because the regular click listener does not fire for
     * disabled views.
     */
    var disableClickListener: View.OnClickListener? = null

    init {
        // Only views created without attributes, that is from code, get the primary text color
        // here; inflated views keep the color declared in XML.
        if (attrs == null) {
            val textColor = ContextCompat.getColor(context.applicationContext,
                    R.color.driver_color_common_text_primary)
            super.setTextColor(textColor)
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalTextView)
        val globalTextStyle = typedArray.getInt(R.styleable.GlobalTextView_globalTextStyle, -1)
        // -1 means the attribute is absent; a set globalTextStyle wins, and useSystemFont stays
        // false.
        if (globalTextStyle != -1) {
            setGlobalTextStyle(globalTextStyle)
        } else {
            useSystemFont = typedArray.getBoolean(R.styleable.GlobalTextView_useSystemFont, false)
            fontStyle = typedArray.getInt(R.styleable.GlobalTextView_textStyle, 4)
            typedArray.getInt(R.styleable.GlobalTextView_typeface, 0)
            toggle()
        }
        typedArray.recycle()
    }

    private fun setGlobalTextStyle(globalTextStyleOrdinal: Int) {
        // The value indexes GlobalTextStyle.values() by declaration order; an out-of-range ordinal
        // throws.
        val globalTextStyle = GlobalTextStyle.values()[globalTextStyleOrdinal]
        setGlobalTextStyle(globalTextStyle)
    }

    fun setGlobalTextStyle(globalTextStyle: GlobalTextStyle) {
        // fontSize is applied in sp through the one-argument setTextSize.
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

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Fires once per gesture, on the down event only, and the event is still passed to super.
        if (event?.action == MotionEvent.ACTION_DOWN && !isEnabled) {
            disableClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Set font.
     */
    fun setFont(font: Int) {
        toggle()
    }

    /**
     * The mode is not stored, so callers must call this again whenever it changes; each branch
     * resolves a plain color resource without a theme.
     */
    fun setNightMode(isNightMode: Boolean) {
        if (isNightMode) {
            setTextColor(resources.getColor(R.color.driver_color_common_light_gray))
        } else {
            setTextColor(resources.getColor(R.color.driver_color_common_medium_black))
        }
    }
}
