/*
 * Gives default styling for a WalletBulletin row made of a logo image, a content text and an
 * operation image, as interface methods an implementer may override one at a time. configBulletin
 * lays the row out horizontally, and configLogo, configText and configOperation give each child
 * LinearLayout params sized for that row. configBulletinType then colours the background, the text
 * and both icons from the bulletin type and the operation.
 */
package com.didi.payment.wallet_ui.config

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.bulletin.WalletBulletin
import com.didi.payment.wallet_ui.bulletin.WalletBulletinOperation
import com.didi.payment.wallet_ui.bulletin.WalletBulletinType
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText

interface IWalletBulletinConfig {

    fun configBulletin(bulletin: WalletBulletin) {
        bulletin.orientation = LinearLayout.HORIZONTAL
        bulletin.gravity = Gravity.CENTER_VERTICAL
        // Only the start side is padded; at the end, the operation image's own 16 dp side padding
        // leaves the gap.
        bulletin.setPadding(dp2pxInt(17f), 0, 0, 0)
    }

    fun configBulletinType(
        walletBulletin: WalletBulletin,
        @WalletBulletinType type: Int,
        ivLogo: ImageView,
        tvContent: WalletText,
        ivOperation: ImageView,
        @WalletBulletinOperation operation: Int
    ) {
        val bgColor: Int
        val contentColor: Int
        val logoResId: Int
        // Type 1 gets the yellow notice scheme; every other type value, unknown ones included,
        // falls to the red warning scheme.
        if (type == 1) {
            bgColor = UiUtils.getColor(R.color.go_color_yellow_1)
            contentColor = UiUtils.getColor(R.color.go_color_yellow_8)
            logoResId = com.didi.payment.wallet_ui.R.drawable.wallet_icon_bulletin_notice
        } else {
            bgColor = UiUtils.getColor(R.color.go_color_red_1)
            contentColor = UiUtils.getColor(R.color.go_color_red_6)
            logoResId = R.drawable.wallet_icon_warn
        }

        walletBulletin.background = ColorDrawable(bgColor)
        // Logo, text and operation icon all share contentColor, so the type alone decides every
        // foreground colour.
        ivLogo.setImageDrawable(UiUtils.getTintDrawable(ivLogo.context, logoResId, contentColor))
        tvContent.setTextColor(contentColor)
        ivOperation.setImageDrawable(
            UiUtils.getTintDrawable(
                ivOperation.context,
                if (operation == 2) {
                    R.drawable.wallet_icon_close
                } else {
                    R.drawable.wallet_icon_arrow_right
                }, contentColor
            )
        )
    }

    fun configLogo(logoView: ImageView) {
        logoView.scaleType = ImageView.ScaleType.FIT_CENTER
        val logoSize = dp2pxInt(22f)
        // The logo is a fixed 22 dp square, centred vertically by the row's gravity.
        logoView.layoutParams = LinearLayout.LayoutParams(logoSize, logoSize)
    }

    fun configOperation(operationView: ImageView) {
        operationView.scaleType = ImageView.ScaleType.FIT_CENTER
        operationView.layoutParams = LinearLayout.LayoutParams(
            dp2pxInt(48f), dp2pxInt(42f)
        )
        val padding16 = dp2pxInt(16f)
        val padding13 = dp2pxInt(13f)
        // In a 48 x 42 dp box, 16 dp side padding and 13 dp vertical padding leave a 16 x 16 dp
        // area for the icon.
        operationView.setPadding(padding16, padding13, padding16, padding13)
    }

    fun configText(contentView: WalletText) {
        contentView.setBold()
        contentView.maxLines = 2
        contentView.ellipsize = TextUtils.TruncateAt.END
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        contentView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        // Zero width with weight 1 makes the text take all the width left between the logo and the
        // operation icon; past two lines it ends in an ellipsis.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1f
        layoutParams.marginStart = dp2pxInt(11f)
        contentView.layoutParams = layoutParams
        val padding12 = dp2pxInt(12f)
        contentView.setPadding(0, padding12, 0, padding12)
    }

}
