/*
 * Draws a fixed-size background: a rectangle as wide as the screen, filled with a vertical
 * gradient on the Brazil client or a solid start color otherwise, with a scaled icon bitmap drawn
 * over it near the top right. Size comes from the screen width and from targetWidth plus
 * topOffset, and the bounds are set once in init. The paints and the decoded bitmap are lazy, so
 * they are built on the first draw.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.freeze

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt

import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.wallet.R
import com.didi.payment.wallet_ui.UiUtils

@Suppress("PrivatePropertyName")
class FreezeBgDrawable(
    topOffset: Int,
    @ColorInt private val bgStartColor: Int = Color.parseColor("#FFEBEF"),
    @ColorInt private val bgEndColor: Int = Color.parseColor("#FAFAFA"),
) : Drawable() {

    companion object {
        private val width = UiUtils.getScreenWidth()
        /**
         * Edge length of the square icon bitmap, and the unit for the drawable's height.
         */
        val targetWidth = UiUtils.percentIntSize(306)
    }

    /**
     * The icon's size doubled plus the top offset; for example, a targetWidth of 300 and a
     * topOffset of 50 give a height of 650.
     */
    val height = targetWidth * 2 + topOffset

    private val bgRect = Rect(0, 0, width, height)

    private val bgPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            if (WalletCommonParamsUtil.isBrazilClient()) {
                // The stops 0, 0.5 and 1 keep the start color over the top half, then blend it
                // into the end color across the bottom half.
                shader = LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    intArrayOf(bgStartColor, bgStartColor, bgEndColor),
                    floatArrayOf(0f, 0.5f, 1f),
                    Shader.TileMode.CLAMP
                )
            } else {
                color = bgStartColor
            }
        }
    }

    private val bitmapPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    private val freezeIcon by lazy {
        UiUtils.scaleBitmap(
            BitmapFactory.decodeResource(
                ApplicationContextProvider.getContext().resources,
                R.drawable.ic_home_header_freeze
            ),
            targetWidth,
            targetWidth
        )
    }

    /**
     * Places the icon 84% of its width in from the right edge, so its last 16% lies past the
     * screen width; for example, width 1080 and targetWidth 300 give left 828 and a right edge of
     * 1128.
     */
    private val bitmapLeft = width - targetWidth * 0.84f
    private val bitmapTop = topOffset.toFloat()

    init {
        // The drawable always reports these bounds, whatever size the caller wanted.
        setBounds(0, 0, width, height)
    }

    override fun draw(canvas: Canvas) {
        // draw background rect
        canvas.drawRect(bgRect, bgPaint)
        // draw background bitmap
        canvas.drawBitmap(freezeIcon, bitmapLeft, bitmapTop, bitmapPaint)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.OPAQUE", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
