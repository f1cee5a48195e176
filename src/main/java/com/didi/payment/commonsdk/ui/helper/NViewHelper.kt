/*
 * Turns a view into a picture (for sharing a page as an image): genBitmap draws the view at its
 * size (a view on no window is first laid out at the screen width) into a new bitmap, on white
 * when whiteBackground is set (a PNG would otherwise keep the transparent parts).
 */
package com.didi.payment.commonsdk.ui.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

object NViewHelper {

    /** Null when the view has no size. */
    @JvmStatic
    fun genBitmap(context: Context?, view: View, whiteBackground: Boolean): Bitmap? {
        if (!view.isAttachedToWindow) {
            // a view built only for the picture (a share card) is laid out at the screen width
            val width = (context ?: view.context).resources.displayMetrics.widthPixels
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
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
