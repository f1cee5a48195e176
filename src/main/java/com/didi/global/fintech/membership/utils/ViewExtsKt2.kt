/*
 * Fills a TextView or ImageView and makes it visible, or hides it when the text is null or blank
 * or the URL is null.
 */
package com.didi.global.fintech.membership.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide

fun TextView.setTextOrHide(text: String?) {
    if (!text.isNullOrBlank()) {
        setText(text)
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

/** Same as TextView.setTextOrHide, for callers that pass the view as the first argument. */
@JvmName("setTextOrHideOn")
fun setTextOrHide(view: TextView, text: String?) {
    view.setTextOrHide(text)
}

fun ImageView.loadImageOrHide(url: String?, goneInvisible: Boolean = false) {
    if (url != null) {
        Glide.with(this).load(url).into(this)
        visibility = View.VISIBLE
    } else {
        // With goneInvisible set to true, the hidden image keeps its layout space.
        visibility = if (goneInvisible) View.INVISIBLE else View.GONE
    }
}
