/*
 * Helpers of the membership bottom drawer in the call shapes it uses: an image loaded or hidden
 * with the view as first argument, and a web page opened from a context.
 */
package com.didi.global.fintech.membership.utils

import android.content.Context
import android.widget.ImageView

fun loadImageOrHide(view: ImageView, url: String?) {
    view.loadImageOrHide(url)
}

fun Context?.openWebPage(url: String?) {
    openWebPage(this, url)
}
