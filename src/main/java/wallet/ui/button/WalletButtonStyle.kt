/*
 * Supplies the colors, corner radii and background drawables a wallet button asks for through
 * IWalletButtonConfig, chosen by an integer level or corner type. Every color is read from
 * resources once, when an instance is built, and each getter only maps its argument onto those
 * fixed values, so the getters can be called in any order and repeatedly.
 */
package wallet.ui.button

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletButtonLevel
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletButtonConfig
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.text.WalletText

class WalletButtonStyle : IWalletButtonConfig {


    @ColorInt
    private val primaryColor = UiUtils.getColor(R.color.go_color_orange_6)

    @ColorInt
    private val secondaryColor = UiUtils.getColor(R.color.go_color_grey_5)

    @ColorInt
    private val secondaryTextColor = UiUtils.getColor(R.color.go_color_grey_6)

    @ColorInt
    private val primaryTextColor = UiUtils.getColor(R.color.go_color_content_primary)

    //禁用文字
    @ColorInt
    private val disableTextColor = UiUtils.getColor(R.color.go_color_grey_4)

    //禁用背景
    @ColorInt
    private val disableBgColor = secondaryColor

    @ColorInt
    private val pressedPrimaryBgColor = UiUtils.getColor(R.color.go_color_orange_7)

    @ColorInt
    private val pressedSecondaryBgColor = UiUtils.getColor(R.color.go_color_grey_4)

    /**
     * 圆角
     */
    override fun getCorner(type: Int): Float {
        // Types 1 and 2 give 16dp and type 3 gives 20dp; any other value, including 0 or a
        // negative, falls back to 15dp. dp2px turns each into pixels.
        return when (type) {
            1, 2 -> {
                dp2px(16F)
            }
            3 -> {
                dp2px(20F)
            }
            else -> {
                dp2px(15F)
            }
        }
    }

    override fun getEnableTextColor(level: Int): Int {
        // Level 1 pairs grey text with the orange background from getEnableBg; every other level
        // gets the content-primary text color.
        return when (level) {
            1 -> secondaryTextColor
            else -> primaryTextColor
        }
    }

    override fun getDisableTextColor(level: Int): Int {
        return disableTextColor
    }

    /**
     * 禁用的背景色
     */
    override fun getDisableBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        // The disabled background reuses the secondary grey, so a disabled button matches an
        // enabled button of any level other than 1.
        return ColorDrawable(
                disableBgColor
        )
    }

    /**
     * 启用态颜色
     */
    override fun getEnableBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        // A new ColorDrawable is built on every call, so two buttons never hold the same drawable
        // instance.
        return when (level) {
            1 -> ColorDrawable(primaryColor)
            else -> ColorDrawable(secondaryColor)
        }
    }

    /**
     * 按下时文本颜色
     */
    override fun getPressedTextColor(level: Int): Int {
        // Returns the same color as getEnableTextColor at every level, so a press changes only the
        // background.
        return when (level) {
            1 -> secondaryTextColor
            else -> primaryTextColor
        }
    }

    /**
     * 按下色
     */
    override fun getPressedBg(parent: View, @WalletButtonLevel level: Int): ColorDrawable {
        // When pressed, level 1 goes from orange 6 to orange 7 and the other levels go from grey 5
        // to grey 4.
        return when (level) {
            1 -> ColorDrawable(pressedPrimaryBgColor)
            else -> ColorDrawable(pressedSecondaryBgColor)
        }
    }

}
