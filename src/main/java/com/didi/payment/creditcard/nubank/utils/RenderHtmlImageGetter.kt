/*
 * Supplies images for HTML rendered into a TextView. Each image tag gets an empty
 * LevelListDrawable at once, and Glide fills it later. The TextView's text is then reset so the
 * span is laid out again with the loaded bitmap.
 */
package com.didi.payment.creditcard.nubank.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.payment.base.utils.UIUtil

class RenderHtmlImageGetter(
    val ctx: Context, val textView: TextView
) : Html.ImageGetter {
    override fun getDrawable(source: String?): Drawable {
        // Level 0 holds no drawable, so nothing is drawn until the bitmap arrives and level 1 is
        // selected.
        val drawable = LevelListDrawable()

        Glide.with(ctx)
            .asBitmap()
            .load(source)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val drawable1 = BitmapDrawable(null, resource)
                    drawable.addLevel(1, 1, drawable1)
                    // Every image is drawn into a fixed 30 by 20 dp box, whatever the bitmap's own
                    // size.
                    drawable.setBounds(0, 0, UIUtil.dp2px(30F) , UIUtil.dp2px(20F))
                    drawable.level = 1
                    // 刷新控件
                    textView.invalidate()
                    // Reassigning the same text makes the TextView lay out its spans again.
                    // Without it, the placeholder's earlier bounds would stay in the layout.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
        return drawable
    }
}
