/*
 * A button whose typeface is chosen by GlobalTextHelper.applyTypeface from two pieces of state: an
 * integer font style code and a flag selecting the system font. The init block reads either a
 * GlobalTextStyle ordinal, which sets text size and style together, or the separate useSystemFont
 * and textStyle attributes, and then applies the typeface. Each setter updates that state before
 * calling toggle, so the helper always receives the current pair. Taps on a disabled button are
 * reported through disableClickListener before normal touch handling runs.
 */
package com.didiglobal.ui.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.didiglobal.font.base.GlobalTextHelper
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R

@SuppressLint("CustomViewStyleable")
open class GlobalBaseButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Style code passed to the helper; 4 is also the fallback when the textStyle attribute is
     * absent.
     */
    private var fontStyle = 4

    private var useSystemFont: Boolean = false

    /**
     * Returns early when the flag is unchanged, so repeated calls do no typeface work; turning the
     * flag on first resets to the platform default typeface in normal style.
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
     * The regular click listener does not fire for a disabled view, so this is the hook for taps
     * made while disabled.
     */
    var disableClickListener: View.OnClickListener? = null

    init {
        val textColor = if (attrs == null)
            ContextCompat.getColor(context.applicationContext, R.color.driver_color_common_medium_black)
        else
            0
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GlobalTextView)
        val globalTextStyle = typedArray.getInt(R.styleable.GlobalTextView_globalTextStyle, -1)
        // -1 is the default when the attribute is absent; a set globalTextStyle takes priority,
        // and useSystemFont then stays false.
        if (globalTextStyle != -1) {
            setGlobalTextStyle(globalTextStyle)
        } else {
            useSystemFont = typedArray.getBoolean(
                    R.styleable.GlobalTextView_useSystemFont, false)
            fontStyle = typedArray.getInt(R.styleable.GlobalTextView_textStyle, 4)
            typedArray.getInt(R.styleable.GlobalTextView_typeface, 0)
            toggle()
        }
        // Must come after every read from the TypedArray.
        typedArray.recycle()
    }

    private fun setGlobalTextStyle(globalTextStyleOrdinal: Int) {
        // The attribute value is used as an index into GlobalTextStyle.values(), so it must follow
        // the enum's declaration order; an out-of-range value throws.
        val globalTextStyle = GlobalTextStyle.values()[globalTextStyleOrdinal]
        setGlobalTextStyle(globalTextStyle)
    }

    fun setGlobalTextStyle(globalTextStyle: GlobalTextStyle) {
        // The one-argument setTextSize uses sp, so fontSize is read as sp.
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
        // Only ACTION_DOWN triggers the callback, so one gesture calls it at most once; the event
        // still goes to super either way.
        if (event?.action == MotionEvent.ACTION_DOWN && !isEnabled) {
            disableClickListener?.onClick(this)
        }
        return super.onTouchEvent(event)
    }

    override fun setBackgroundResource(resid: Int) {
        setBackground(ContextCompat.getDrawable(context.applicationContext, resid))
    }
    /**
     * Set font.
     */
    fun setFont(font: Int) {
        toggle()
    }

}
