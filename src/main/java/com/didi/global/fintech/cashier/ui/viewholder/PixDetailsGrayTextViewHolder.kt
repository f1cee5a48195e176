/*
 * Displays one line of text from the layout's root view. setText does nothing if that root is not
 * a TextView.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.didi.global.fintech.cashier.ui.R

class PixDetailsGrayTextViewHolder(context: Context, parent: ViewGroup) :
    BaseViewHolder2(context, parent) {
    override fun getLayoutId(): Int = R.layout.viewholder_global_cashier_pix_details_term_text_gray

    fun setText(text: String?) {
        (view as? TextView)?.run {
            setText(text)
        }
    }

}
