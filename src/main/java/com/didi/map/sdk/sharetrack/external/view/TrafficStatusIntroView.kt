/*
 * Inflates an explanation layout for the traffic bar into this frame. Its OK button detaches the
 * view from its parent ViewGroup, which is how the view closes. The listener property ignores
 * assignments and always reads null.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.didi.map.sdk.sharetrack.R

class TrafficStatusIntroView : FrameLayout {
    var listener: IntroListener?
        get() = null
        set(value) {}

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.maprouter_traffic_bar_intro_layout, this)
        val okBtn = findViewById<TextView>(R.id.maprouter_nav_full_intro_ok)
        okBtn.setOnClickListener {
            val parent = this@TrafficStatusIntroView.parent
            // If the view has already been removed, or its parent is not a ViewGroup, the tap does
            // nothing.
            if (parent is ViewGroup) {
                parent.removeView(this@TrafficStatusIntroView)
            }
        }
    }

    interface IntroListener
}
