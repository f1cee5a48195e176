/*
 * A horizontal, vertically centered row that appends icons and text buttons in call order. Each
 * item is created by a navigation content config, which starts as WalletTopNavigationBar's global
 * config. setConfig only affects items added afterwards, because earlier ones already exist. The
 * overloads wrap the bare factories and add an image source, text and a click listener.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.config.INavigationSizeContentConfig
import com.didi.payment.wallet_ui.text.WalletText

class NavigationSideContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var config: INavigationSizeContentConfig

    init {
        this.orientation = HORIZONTAL
        this.gravity = Gravity.CENTER_VERTICAL
        this.config = WalletTopNavigationBar.globalConfig
    }

    fun setConfig(config: INavigationSizeContentConfig) {
        this.config = config
    }

    fun addIcon(): ImageView {
        return config.createImageView(context).also { this.addView(it) }
    }

    fun addIcon(
        @DrawableRes resId: Int = -1,
        url: String? = null,
        listener: OnClickListener? = null
    ): ImageView {
        return addIcon().apply {
            // A resId of -1 means none. A resource wins over a URL, and a null or empty URL leaves
            // the image unset.
            if (resId != -1) setImageResource(resId) else if (url != null && url.isNotEmpty()) {
                GlideUtils.with2load2into(context, url, this)
            }
            // The listener is set even when null, replacing any listener set before.
            this.setOnClickListener(listener)
        }
    }

    fun addTextButton(): WalletText {
        // The config styles the button before it is added, so it joins the row already configured.
        return config.createTextButton(context).also {
            config.configTextButton(it)
            this.addView(it)
        }
    }

    fun addTextButton(
        text: CharSequence? = null,
        listener: OnClickListener? = null
    ): WalletText {
        return addTextButton().apply {
            // Null text is assigned as given, not skipped.
            this.text = text
            this.setOnClickListener(listener)
        }
    }
}
