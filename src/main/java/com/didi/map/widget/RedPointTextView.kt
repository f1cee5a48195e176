/*
 * Builds a row that shows a title next to a small indicator image, inflated from a layout into
 * this RelativeLayout. The constructor reads the text, size and color attributes from XML once.
 * After that, callers change the text, color, font, indicator image and indicator visibility
 * through setters. setNightTheme changes the title color and the image together. Indicator
 * visibility switches between VISIBLE and GONE, and isRedPointVisible reads it back from the image
 * view.
 */
package com.didi.map.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.didi.map.common.R
import com.didiglobal.font.base.GlobalTextHelper

class RedPointTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val titleView: TextView
    private val iconView: ImageView

    init {

        // Inflating with this as the root attaches the layout and returns this view, so the
        // findViewById lookups search the inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.map_nav_setting_red_point_textview, this)
        titleView = view.findViewById(R.id.maprouter_red_point_tv_title)
        iconView = view.findViewById(R.id.maprouter_red_point_tv_icon)
        val a = context.obtainStyledAttributes(attrs, R.styleable.RedPointTextView)
        try {
            val text = a.getString(R.styleable.RedPointTextView_android_text) ?: ""
            // A size of 0 means the attribute was absent, so the layout's own text size is kept.
            val textSize = a.getDimensionPixelSize(R.styleable.RedPointTextView_android_textSize, 0)
            val textColor = a.getColor(R.styleable.RedPointTextView_android_textColor, context.getColor(R.color.map_color_0B0B0D))
            titleView.text = text
            if (textSize != 0) {
                // getDimensionPixelSize has already converted the size to pixels, so it is applied
                // as PX to avoid scaling it a second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat());
            }
            titleView.setTextColor(textColor)
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle()
        }
    }

    /**
     * The day branch uses the same fallback color as the constructor, so a textColor set in XML is
     * overwritten whichever branch runs.
     */
    fun setNightTheme(isOn: Boolean) {
        if (isOn) {
            titleView.setTextColor(context.getColor(R.color.map_setting_item_text_night))
            iconView.setImageResource(R.drawable.map_nav_prompt_red_point_night)
        } else {
            titleView.setTextColor(context.getColor(R.color.map_color_0B0B0D))
            iconView.setImageResource(R.drawable.map_nav_prompt_red_point)
        }
    }

    val isRedPointVisible: Boolean
        get() = iconView.visibility == View.VISIBLE

    fun setRedPointSrc(resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setRedPointVisible(show: Boolean) {
        // An INVISIBLE icon counts as not visible, so show=false leaves it INVISIBLE and show=true
        // turns it VISIBLE.
        if (show == (iconView.visibility == View.VISIBLE)) {
            return
        }
        iconView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setText(resId: Int) {

        titleView.setText(resId)
    }

    fun setTextColor(color: Int) {

        titleView.setTextColor(color)
    }

    fun setTextViewFont(typeFaceType: Int) {

        // Any Throwable from applying the typeface is swallowed, and the title keeps its current
        // typeface.
        try {

            GlobalTextHelper.applyTypeface(titleView, typeFaceType, false)
        } catch (e: Throwable) {
            // font failures are ignored
        }
    }
}
