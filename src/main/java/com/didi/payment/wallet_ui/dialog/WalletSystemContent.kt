/*
 * Builds the body of a wallet dialog as a vertical white LinearLayout whose rounded corners and
 * child styling come from an IDialogSystemConfig. Each add method creates one child, passes it
 * through the config and appends it, so the order of calls is the order on screen. Builder
 * collects an optional image, title, text, inserted view and up to three buttons, then build()
 * adds them in the fixed order image, title, content, inserted view, buttons. The companion
 * globalConfig supplies the default config and button type, and falls back to an interface object
 * with default members when the router lookup yields null.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.config.DialogButtonType
import com.didi.payment.wallet_ui.config.IDialogSystemConfig
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import router.UrlRouter

open class WalletSystemContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the init block because init reads it through config, and property
     * initializers run in order, so the corner clip below already sees this value.
     */
    private var localConfig: IDialogSystemConfig = initConfig(globalConfig)

    init {
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
        // Clips with the corner of the config current at construction, which is globalConfig;
        // Builder.build clips again when it swaps in systemConfig.
        clipRoundCorner(config.corner)
    }

    /**
     * The style (default -1) is handed to configContent unchanged; the transparent background is
     * set before configuring so the config can still replace it, and the view goes below any
     * children added earlier.
     */
    open fun addContent(style: Int = -1): WalletText = config.configContent(WalletText(context).also {
        it.background = ColorDrawable(Color.TRANSPARENT)
    }, style).also { addView(it) }

    open fun addTitle(style: Int = -1): WalletText = config.configTitle(WalletText(context).also {
        it.background = ColorDrawable(Color.TRANSPARENT)
    }, style).also { addView(it) }

    open fun addTopImage(enabled: Boolean = true): ImageView = config.configTopImage(
        AppCompatImageView(context), enabled
    ).also { addView(it) }

    open fun addVerticalButtonLayout(style: Int = -1): VerticalButtonLayout = VerticalButtonLayout(
        context
    ).also {
        // The layout receives the config before configVerticalButtonLayout runs, so the buttons it
        // adds later are styled by the same config as this view.
        it.config = config
        config.configVerticalButtonLayout(it, style)
        addView(it)
    }

    /**
     * Makes [originDialogConfig] the config of this view and its child views, and returns it unchanged.
     */
    open fun initConfig(originDialogConfig: IDialogSystemConfig): IDialogSystemConfig =
        originDialogConfig.also { localConfig = it }

    /**
     * Has no backing field and reads localConfig on every access, so children added after a config
     * swap use the new config.
     */
    private val config: IDialogSystemConfig
        get() = localConfig

    // region builder
    open class Builder {
        /**
         * Override to supply a subclass; build() calls this first and configures whatever it
         * returns.
         */
        open fun createWalletSystemContent(context: Context): WalletSystemContent {
            return WalletSystemContent(context)
        }

        // Replaces the content's config when set
        var systemConfig: IDialogSystemConfig? = null

        @DrawableRes
        var topImageRes: Int = -1
        var topImageUrl: String? = null

        var title: CharSequence? = null
        var content: CharSequence? = null

        // insertView is used first; insertViewBuilder only when insertView is null
        var insertView: View? = null
        var insertViewBuilder: ViewBuilder? = null
        var insertScroll: Boolean = false

        @DialogButtonType
        var firstBtnType: Int = globalConfig.defaultButtonType
        var firstBtnText: CharSequence? = null
        /**
         * Only the first button is highlighted by default.
         */
        var firstBtnHighlight: Boolean = true
        var firstClickListener: OnClickListener? = null

        @DialogButtonType
        var secondBtnType: Int = globalConfig.defaultButtonType
        var secondBtnText: CharSequence? = null
        var secondBtnHighlight: Boolean = false
        var secondClickListener: OnClickListener? = null

        @DialogButtonType
        var thirdBtnType: Int = globalConfig.defaultButtonType
        var thirdBtnText: CharSequence? = null
        var thirdBtnHighlight: Boolean = false
        var thirdClickListener: OnClickListener? = null

        fun build(context: Context): WalletSystemContent {
            val content = createWalletSystemContent(context)
            systemConfig?.let {
                // initConfig already stores the config, so the assignment repeats it; the corner
                // is clipped again because init used the global config's corner.
                content.localConfig = content.initConfig(it)
                content.clipRoundCorner(it.corner)
            }

            // topImage
            val drawableRes = topImageRes
            val urlContent = topImageUrl
            when {
                // A non-empty URL wins: with both topImageUrl and topImageRes set, only the URL is
                // loaded; a resource of -1 means no image at all.
                !urlContent.isNullOrEmpty() -> {
                    GlideUtils.with2load2into(
                        context,
                        urlContent,
                        content.addTopImage()
                    )
                }
                drawableRes != -1 -> {
                    content.addTopImage().setImageResource(drawableRes)
                }
            }

            // title
            val titleContent = title
            // A null or empty title adds no view, so there is no blank title row.
            if (!titleContent.isNullOrEmpty()) {
                content.addTitle().text = titleContent
            }

            // content
            val contentStr = this.content
            if (!contentStr.isNullOrEmpty()) {
                content.addContent().text = contentStr
            }

            // insertView
            insertView?.also {
                if (insertScroll) {
                    val scrollView = ScrollView(context).also {
                        // The wrapper fills the width and wraps its height, so a tall inserted
                        // view scrolls inside the dialog.
                        it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    }
                    // The inserted view must not already have a parent, or addView throws.
                    scrollView.addView(it)
                    content.addView(scrollView)
                } else {
                    content.addView(it)
                }
            } ?: let {
                // Reached only when insertView is null; a builder that returns null adds nothing.
                insertViewBuilder?.build(context)?.also {
                    if (insertScroll) {
                        val scrollView = ScrollView(context).also {
                            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        }
                        scrollView.addView(it)
                        content.addView(scrollView)
                    } else {
                        content.addView(it)
                    }
                }
            }
            // buttons
            when {
                // The button layout is added only if at least one button has text; for example,
                // setting only secondBtnText gives a layout holding a single button.
                !firstBtnText.isNullOrEmpty() || !secondBtnText.isNullOrEmpty() || !thirdBtnText.isNullOrEmpty() -> {
                    val verticalButtonLayout = content.addVerticalButtonLayout()
                    addVerticalButton(
                        firstBtnType, firstBtnHighlight, firstBtnText,
                        firstClickListener, verticalButtonLayout
                    )
                    addVerticalButton(
                        secondBtnType, secondBtnHighlight, secondBtnText,
                        secondClickListener, verticalButtonLayout
                    )
                    addVerticalButton(
                        thirdBtnType, thirdBtnHighlight, thirdBtnText,
                        thirdClickListener, verticalButtonLayout
                    )
                }
            }
            return content
        }

        // type 1: text button, 2: wallet button, 3: wallet loading button
        private fun addVerticalButton(
            @DialogButtonType type: Int, highlight: Boolean, text: CharSequence?,
            listener: OnClickListener?, verticalButtonLayout: VerticalButtonLayout
        ) {
            // Empty text, or a type other than 1, 2 or 3, adds no button.
            if (!text.isNullOrEmpty()) when (type) {
                1 -> verticalButtonLayout.addTextButton(text, primary = highlight, listener = listener)
                2 -> verticalButtonLayout.addWalletButton(text, highlight, listener)
                3 -> verticalButtonLayout.addWalletLoadingButton(text, highlight, listener)
            }
        }
    }
    // endregion builder

    // region LayoutParams
    companion object {
        /**
         * Negative margins mean unset: marginTop = 0 sets a zero top margin, while the default -1
         * leaves the LayoutParams default untouched.
         */
        fun contentLayoutParams(
            width: Int = LayoutParams.MATCH_PARENT,
            height: Int = LayoutParams.WRAP_CONTENT,
            marginStart: Int = -1,
            marginTop: Int = -1,
            marginEnd: Int = -1,
            marginBottom: Int = -1,
        ): LayoutParams = LayoutParams(width, height).also {
            marginStart.takeIf { it >= 0 }?.let { value: Int ->
                it.marginStart = value
            }
            marginTop.takeIf { it >= 0 }?.let { value: Int ->
                it.topMargin = value
            }
            marginEnd.takeIf { it >= 0 }?.let { value: Int ->
                it.marginEnd = value
            }
            marginBottom.takeIf { it >= 0 }?.let { value: Int ->
                it.bottomMargin = value
            }
        }
        // endregion LayoutParams

        var globalConfig: IDialogSystemConfig = UrlRouter.load(IDialogSystemConfig::class.java).get()
            ?: object : IDialogSystemConfig {}
    }
}
