/*
 * Supplies images for Html text. Each source gets an empty placeholder drawable at once, and Glide
 * loads the bitmap asynchronously. The nested target then fills the placeholder and makes the
 * TextView redraw and re-lay out.
 */
package com.didi.global.fintech.cashier.mealvoucher.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.text.Html

class HtmlImageGetter(private val ctx: Context, private val textView: TextView) :
    Html.ImageGetter {

    /**
     * 回调ImagePath
     */
    override fun getDrawable(source: String?): Drawable {

        //实列化HtmlDrawable
        val drawable = LevelListDrawable()

        Glide.with(ctx)
            .asBitmap()
            .load(source)
            .into(HtmlImageTarget(drawable, this))

        // The drawable is returned while still empty. At level 0 with no children, a
        // LevelListDrawable draws nothing, so the image appears only once onResourceReady runs.
        return drawable
    }

    fun getTextView(): TextView {
        return textView
    }

    class HtmlImageTarget(
        val drawable: LevelListDrawable,
        private val imageGetter: HtmlImageGetter
    ): CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmapDrawable = BitmapDrawable(null, resource)
            drawable.addLevel(1, 1, bitmapDrawable)
            // The bounds are fixed at 48 by 48 whatever the bitmap's size. Setting level 1 selects
            // the bitmap just added for the range 1 to 1.
            drawable.setBounds(0, 0, 48, 48)
            drawable.level = 1
            imageGetter.getTextView().invalidate()
            // Re-assign the text so the TextView re-lays out with the loaded image
            imageGetter.getTextView().text = imageGetter.getTextView().text
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

    }

}
