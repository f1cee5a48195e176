/*
 * Shows a single tappable line of text whose root view is expected to be a TextView.
 * setUnderlinedText returns the holder so calls can be chained, and setOnClickListener routes
 * debounced taps to an optional callback.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.lib.ui.kts.debounceClick
import com.didi.global.fintech.cashier.ui.R

class PixDetailsTermViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent) {
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_details_term_text_color

    fun setOnClickListener(click: (() -> Unit)?) {
        // A null callback is accepted, and tapping then does nothing.
        view.debounceClick { onViewClicked(click, it) }
    }

    private fun onViewClicked(click: (() -> Unit)?, v: View) {
        click?.invoke()
    }

    fun setUnderlinedText(text: String?) : PixDetailsTermViewHolder {
        (view as? TextView)?.run {
            // The underline flag is added to every flag the paint already had, which are
            // kept as they were.
            paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }
        }

        (view as? TextView)?.run { setText(text) }
        // If the root view is not a TextView, both steps are skipped without error.
        return this
    }
}
