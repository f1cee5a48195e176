/*
 * Builds toast views in two forms. One is a single WalletText; the other is a horizontal
 * LinearLayout holding a success or fail icon followed by text. Both share a rounded background in
 * the inverse primary color and the size constants from the companion object. The last getters
 * give the animation start offset, gravity and x/y offsets for placing the toast, all zero offsets
 * and center gravity by default.
 */
package com.didi.payment.wallet_ui.config

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

interface IWalletToastConfig {

    /**
     * 绘制纯文本toast样式view
     */
    fun getTextToastView(context: Context, content: CharSequence): View {
        val walletText = WalletText(context).apply {
            // The same margin pads both sides. The height is fixed, so the two allowed lines must
            // fit within toastHeight.
            val lr = toastLRMargin
            setPadding(lr, 0, lr, 0)
            setHeight(toastHeight)
            maxWidth = textToastMaxWidth
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_PX, toastTextSize)
            background = GradientDrawable().apply {
                AssitHookUtil.setColor(this, bgColor)
                cornerRadius = corner
            }
            // The plain text toast uses white text, while the icon toast uses toastTextColor, so
            // the two forms can differ if that color is not white.
            setTextColor(Color.WHITE)
            text = content
            setMedium()
        }

        return walletText
    }

    /**
     * 绘制带图标的toast样式view
     */
    fun getImageToastView(context: Context, content: CharSequence, isSuccess: Boolean): View {

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        // isSuccess only picks the icon; FIT_XY stretches it to fill the square imageWidth box.
        val imageView = AppCompatImageView(context).apply {
            setImageResource(
                if (isSuccess) R.drawable.wallet_icon_go_toast_success else R.drawable.wallet_icon_go_toast_fail
            )
            scaleType = ImageView.ScaleType.FIT_XY
        }

        layout.addView(
            imageView,
            LinearLayout.LayoutParams(imageWidth, imageWidth).apply {
                // The icon gets only a start margin; the text's own start margin makes the gap
                // between them.
                setMargins(toastLRMargin, 0, 0, 0)
            }
        )

        val textView = WalletText(context).apply {
            maxWidth = imageToastTextMaxWidth
            setTextColor(toastTextColor)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_PX, toastTextSize)
            text = content
            setMedium()
        }

        layout.addView(
            textView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, toastHeight).apply {
                // The row spans toastLRMargin, the icon, imageToastTextLeftMargin, the text and
                // toastLRMargin, so the outer margins match on both sides.
                setMargins(imageToastTextLeftMargin, 0, toastLRMargin, 0)
            }
        )

        // The rounded background goes on the whole row rather than on the text, so it covers the
        // icon too.
        layout.background = GradientDrawable().apply {
            AssitHookUtil.setColor(this, bgColor)
            cornerRadius = corner
        }

        return layout
    }

    val wrapToastHeight: Int
        get() = UiUtils.intSize(174)

    /**
     * toast 显示动画开始时的位移
     */
    fun getAnimationHeight(): Float = UiUtils.floatSize(50)

    /**
     * toast 显示所在中心位置
     */
    fun getGravity(): Int = Gravity.CENTER

    fun getOffsetX(): Int = 0
    fun getOffsetY(): Int = 0

    /**
     * These values are resolved once, when the companion object is first accessed, and every
     * implementer shares them. Being private, they can only be changed by overriding the
     * view-building methods.
     */
    companion object {
        @ColorInt
        private val bgColor: Int = UiUtils.getColor(R.color.go_color_background_inverse_primary)

        /**
         * toast 通用字体大小
         * toast 文字颜色
         * toast 通用高度
         * toast 通用左右间距
         * toast 通用圆角
         */
        private val toastTextSize: Float = UiUtils.getDimen(R.dimen.go_font_size_28)
        private val toastTextColor: Int = UiUtils.getColor(R.color.go_color_content_inverse_primary)
        private val toastHeight: Int = UiUtils.intSize(120)
        private val toastLRMargin: Int = UiUtils.intSize(32)
        private val corner: Float = UiUtils.floatSize(40)

        /**
         * 图片toast图片宽度
         */
        private val imageWidth: Int = UiUtils.intSize(72)

        /**
         * 图片toast文本边距
         * 图片toast文本最大宽度
         */
        private val imageToastTextLeftMargin: Int = UiUtils.intSize(20)
        private val imageToastTextMaxWidth: Int = UiUtils.percentIntSize(511)

        /**
         * 纯文本toast文本最大宽度
         */
        private val textToastMaxWidth: Int = UiUtils.percentIntSize(646)
    }
}
