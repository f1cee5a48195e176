/*
 * Builds a horizontal title bar from a replaceable config. initView asks the config to create and
 * style a close button, a title and an option button, adds them left to right and keeps references
 * to them. Set config before calling initView. The three fields stay null until initView runs, and
 * every call appends another set.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.wallet_ui.config.IFullTitleConfig
import com.didi.payment.wallet_ui.text.WalletText

class FullTitleLayout@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {


    var config: IFullTitleConfig = WalletFullContent.globalConfig

    var closeImage: ImageView?=null


    var titleText: WalletText?=null

    var optionImage: ImageView?=null

    init {
        orientation = HORIZONTAL
    }


    fun initView(){
        val close = config.createCloseButton(this)
        config.configCloseButton(close, this)
        this.addView(close)
        closeImage = close


        val title = config.createTitle(this)
        this.addView(title)
        // The title is styled after it is attached, while the two buttons are styled before
        // addView.
        config.configTitle(title, this)
        titleText = title


        val option = config.createOptionButton(this)
        config.configOptionButton(option, this)
        this.addView(option)
        optionImage = option
    }
}
