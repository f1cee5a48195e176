/*
 * Supplies the title-bar close drawable resource as this icon view's image, keeping sizing and
 * drawing to BaseGlobalIcon.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.didiglobal.ui.R

class GlobalCloseIcon : BaseGlobalIcon {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    override val imageResource: Int
        get() = R.drawable.global_driver_icon_titlebar_close
}
