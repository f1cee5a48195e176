/*
 * Supplies BaseGlobalIcon with the prompt ring drawable as its image and adds nothing else.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.didiglobal.ui.R

class GlobalSolidRingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGlobalIcon(context, attrs, defStyleAttr) {

    override val imageResource: Int get() = R.drawable.global_driver_icon_prompt_ring
}
