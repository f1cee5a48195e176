/*
 * Supplies the default look and timing of a horizontal push banner. configPush sets up the
 * container. configLogo, configText and configOperation then size the logo, the message and the
 * trailing action icon as LinearLayout children. The remaining getters pick a color, drawable or
 * stay time from an Int code. Type 1 gets the grey background with the notice icon, and any other
 * value gets red with the warning icon. Each member is a default interface method, so an
 * implementer can replace one and keep the rest.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.push.WalletPush
import com.didi.payment.wallet_ui.push.WalletPushOperation
import com.didi.payment.wallet_ui.push.WalletPushType
import com.didi.payment.wallet_ui.text.WalletText

interface IWalletPushConfig {
    /**
     * 配置整个提醒框的属性
     */
    fun configPush(push: WalletPush) {
        push.orientation = LinearLayout.HORIZONTAL
        push.gravity = Gravity.CENTER_VERTICAL
        // Only the start side is padded; the message and action icon supply their own end spacing
        // through their margins and padding.
        push.setPadding(dp2pxInt(17f), 0, 0, 0)
    }

    /**
     * 获取背景颜色
     * @param type 提醒框类型, @see [WalletPushType]
     */
    fun getPushBgColor(@WalletPushType type: Int): Int {
        // Only type 1 maps to grey_1; every other value, including an unrecognised code, falls
        // through to red_6.
        return UiUtils.getColor(
            if (type == 1) {
                R.color.go_color_grey_1
            } else {
                R.color.go_color_red_6
            }
        )
    }

    /**
     * 配置提醒文案
     */
    fun configText(contentView: WalletText) {
        contentView.setBold()
        contentView.setMaxLines(2)
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.gravity = Gravity.CENTER_VERTICAL.or(Gravity.LEFT)
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_28))
        contentView.setTextColor(Color.WHITE)

        // Zero width with weight 1 lets the message take whatever space the logo and action icon
        // leave. Long text then wraps and ends with an ellipsis after two lines instead of pushing
        // the icon off the row.
        contentView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
            marginStart = dp2pxInt(11f)
            marginEnd = dp2pxInt(16f)
        }

        contentView.setPadding(0, dp2pxInt(12f), 0, dp2pxInt(12f))
    }

    /**
     * 配置logo
     */
    fun configLogo(logoView: ImageView) {
        logoView.scaleType = ImageView.ScaleType.FIT_CENTER
        logoView.layoutParams = LinearLayout.LayoutParams(dp2pxInt(22f), dp2pxInt(22f))
    }

    /**
     * 根据提醒框类型获取对应logo
     * @param type 提醒框类型, 详见 [WalletPushType]
     * @return 对应资源的id, eg: [R.drawable.wallet_icon_push_notice], [R.drawable.wallet_icon_warn]
     */
    fun getPushLogoRes(@WalletPushType type: Int): Int {
        // Uses the same type 1 split as getPushBgColor, so the icon always matches the background
        // color.
        return if (type == 1) {
            R.drawable.wallet_icon_push_notice
        } else {
            R.drawable.wallet_icon_warn
        }
    }

    fun getAnimTime(): Long = 500

    fun getStayTime(@WalletPushOperation operation: Int): Long {
        // Operation 1 stays 3000; any other code stays 4000, which is 1000 longer.
        return if (operation == 1) {
            3000
        } else {
            4000
        }
    }

    /**
     * 配置跳转操作
     */
    fun configOperation(operationView: ImageView) {
        operationView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The 32x42 box minus 16 end padding and 13 top and bottom padding leaves a 16 by 16 area
        // for the icon (32-16=16, 42-26=16), placed at the start of the box.
        operationView.layoutParams = LinearLayout.LayoutParams(dp2pxInt(32f), dp2pxInt(42f))
        val vertail = dp2pxInt(13f)
        operationView.setPadding(
            0,
            vertail, dp2pxInt(16f), vertail
        )
    }

    fun getRouteRes(): Int {
        return R.drawable.wallet_icon_arrow_right
    }

    fun getClosRes(): Int {
        return R.drawable.wallet_icon_close
    }

}
