/*
 * Base for float-window holders: each exposes one view and clears its bound state in unbind.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall.floatwindow.viewholder

import android.content.Context
import android.view.View

abstract class FloatViewHolder(context: Context) {

    abstract val view: View

    private val tag = "ACallFloatViewHolder"

    abstract fun unbind()
}
