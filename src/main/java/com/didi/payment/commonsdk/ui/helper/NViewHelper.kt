/*
 * Turns a laid-out view into a picture (for sharing a page as an image): genBitmap draws the view
 * at its size into a new bitmap, on white when whiteBackground is set (a PNG would otherwise keep
 * the transparent parts).
 */
package com.didi.payment.commonsdk.ui.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object NViewHelper {

    /** Null when the view has no size yet. */
    @JvmStatic
    fun genBitmap(context: Context?, view: View, whiteBackground: Boolean): Bitmap? {
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (whiteBackground) {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
}
