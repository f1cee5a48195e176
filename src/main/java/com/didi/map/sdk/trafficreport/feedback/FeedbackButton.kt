/*
 * A compound button that inflates its icon-and-label layout into itself and lets callers change
 * the icon, text and text color afterwards. initViews runs from init, so the three lateinit view
 * fields are set before any setter can be called. The setters only forward to the inflated
 * ImageView and TextView.
 */
package com.didi.map.sdk.trafficreport.feedback

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.map.sdk.trafficreport.R

class FeedbackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    private lateinit var rootView: ConstraintLayout
    private lateinit var btnIcon: ImageView
    private lateinit var btnText: android.widget.TextView
    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_report_feedback_button, this)
        rootView = view.findViewById(R.id.root_view)
        btnIcon = view.findViewById(R.id.feedback_btn_icon)
        btnText = view.findViewById(R.id.feedback_btn_text)
    }

    /**
     * A null drawable is ignored, so the previous icon stays in place rather than being cleared.
     */
    fun setIconDrawable(drawable: Drawable?) {
        drawable?.let {
            btnIcon.setImageDrawable(it)
        }
    }

    fun setText(text: String) {
        btnText.text = text
    }

    fun setTextColor(color: Int) {
        btnText.setTextColor(color)
    }
}
