/*
 * Extends TextSwitcher so that each time it fetches the next child, a TextView child is run
 * through DIDIFontUtils.helper.applyFont; other views pass through untouched.
 */
package com.didiglobal.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * 适用于 TextSwitcher,在取下一个 View 时为其中的 TextView 应用字体
 */
class GlobalTextSwicher : TextSwitcher {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?) : super(context)

    override fun getNextView(): View {
        val tv = super.getNextView()
        if (tv is TextView) {
            DIDIFontUtils.helper.applyFont(tv.context, tv)
        }
        return tv
    }
}
