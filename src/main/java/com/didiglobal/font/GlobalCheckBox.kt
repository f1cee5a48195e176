/*
 * Hands every non-null typeface set on the checkbox to DIDIFontUtils.helper.wrapTypeface and
 * stores what that returns; the constructors add nothing beyond CheckBox.
 */
package com.didiglobal.font

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.widget.CheckBox
import androidx.annotation.RequiresApi

/**
 * CheckBox whose typeface is passed through the global font helper.
 **/
@SuppressLint("AppCompatCustomView")
class GlobalCheckBox : CheckBox {

    /**
     * Needs API 21, where the four-argument View constructor exists.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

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

    /**
     * A null typeface bypasses the helper and clears the font directly; the elvis branch runs only
     * then, because the let block yields Unit.
     */
    override fun setTypeface(tf: Typeface?) {
        tf?.let {
            super.setTypeface(DIDIFontUtils.helper.wrapTypeface(context, tf))
        } ?: super.setTypeface(null)
    }
}
