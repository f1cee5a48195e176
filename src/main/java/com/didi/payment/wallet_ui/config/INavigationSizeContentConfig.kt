/*
 * Helpers that build items for a navigation bar: a text button and an image button.
 * createTextButton only gives the text a transparent background, and configTextButton then sets
 * its size, padding, color and weight and returns the same view, so the two are called in that
 * order. createImageView builds a square image view that already carries its own layout params.
 */
package com.didi.payment.wallet_ui.config

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface INavigationSizeContentConfig {

    fun configTextButton(textButton: WalletText): WalletText {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textButton.layoutParams = layoutParams
        val padding = 10f.dp2pxInt()
        textButton.setPadding(padding, padding, padding, padding)
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_32))
        textButton.setTextColor(UiUtils.getColor(R.color.go_color_content_primary))
        textButton.setRegular()
        return textButton
    }

    /**
     * A transparent ColorDrawable replaces any default background the text view would draw.
     */
    fun createTextButton(context: Context): WalletText {
        val textView = WalletText(context)
        textView.background = ColorDrawable(Color.TRANSPARENT)
        return textView
    }

    /**
     * A 44 box with 10 padding on every side leaves 24 for the image. The start margin is padding
     * / 2 in integer pixels, so an odd pixel padding rounds down.
     */
    fun createImageView(context: Context): ImageView {
        val imageView = AppCompatImageView(context)
        val size = 44f.dp2pxInt()
        val padding = 10f.dp2pxInt()
        imageView.layoutParams = LinearLayout.LayoutParams(size, size).apply {
            marginStart = padding / 2
        }
        imageView.setPadding(padding, padding, padding, padding)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

}
