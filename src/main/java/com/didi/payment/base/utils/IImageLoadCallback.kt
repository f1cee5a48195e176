/*
 * Told whether GlideUtils.loadImageWithTarget could show the image.
 */
package com.didi.payment.base.utils

interface IImageLoadCallback {
    fun onLoadSuccess()
    fun onLoadFailed()
}
