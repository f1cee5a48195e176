/*
 * A TextView that passes each non-null typeface through DIDIFontUtils.helper.wrapTypeface before
 * storing it, with constructors that only forward to TextView.
 */
package com.didiglobal.font

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.RequiresApi

@SuppressLint("AppCompatCustomView")
class GlobalPassangerTextView : TextView {

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    @RequiresApi(api = 21)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    /**
     * Null skips the helper so the typeface can still be cleared; the elvis branch cannot run
     * after a non-null tf, since let yields Unit.
     */
    override fun setTypeface(tf: Typeface?) {
        tf?.let {
            super.setTypeface(DIDIFontUtils.helper.wrapTypeface(context, tf))
        } ?: super.setTypeface(null)
    }
}
