/*
 * Builds a vertical white card with rounded corners from up to three sections: a title bar, a body
 * view and a stack of buttons, each styled by an IDialogFullConfig. The companion holds a config
 * fetched once from the router service, or an empty implementation if none is registered, and each
 * instance takes it into localConfig through initConfig. Sections are appended in the order their
 * add methods are called, so title, body and then buttons must be added in that order. The nested
 * Builder gathers plain fields and makes those calls in that order, optionally swapping in its own
 * config first.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.annotation.DrawableRes

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.config.DialogButtonType
import com.didi.payment.wallet_ui.config.IDialogFullConfig
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder

import router.UrlRouter

/**
 * Description: Wallet Content page
 * Wallet弹窗 内容主页
 *
 * contains Title、InsertView、ButtonLayout
 * 1. FullTitleLayout
 * 2. InsertView, it can only be one, or a scrollView)
 * 3. VerticalButtonLayout,can add .addTextButton(),.addWalletButton(),.addWalletLoadingButton()
 */
open class WalletFullContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Because this is a var read only when an instance is constructed, reassigning it affects
     * contents created afterwards, not existing ones.
     */
    companion object {
        // 全局配置，避免每个Content都要设置一遍
        var globalConfig: IDialogFullConfig =
            UrlRouter.getService(IDialogFullConfig::class.java).get() ?: object : IDialogFullConfig {}
    }

    /**
     * initConfig runs during construction, before the init block, so an override executes while a
     * subclass's own properties are still uninitialized.
     */
    private var localConfig: IDialogFullConfig = initConfig(globalConfig)

    init {
        orientation = VERTICAL
        background = ColorDrawable(Color.WHITE)
        // The clip uses whichever config was chosen above; a later config change does not re-clip
        // unless the call is repeated, as Builder.build does.
        clipRoundCorner(localConfig.corner, 2)
    }

    fun addTitleLayout(autoAdd: Boolean = true): FullTitleLayout {
        val titleLayout = FullTitleLayout(context).apply {
            // The config styles the title layout before the layout receives the config itself.
            localConfig.configTitleLayout(this)
            config = localConfig
        }
        addView(titleLayout)
        // With autoAdd false the layout is attached but initView is never called, so the caller
        // must call it.
        if (autoAdd) {
            titleLayout.initView()
        }
        return titleLayout
    }

    /**
     * 插入View, 插入View的布局参数需要自己确定
     */
    fun addInsertView(insertView: View, wrapScroll: Boolean = true) {
        // When wrapped, the config styles the ScrollView rather than insertView, and insertView
        // becomes its only child.
        if (wrapScroll) {
            val scrollView = ScrollView(context).apply {
                isVerticalScrollBarEnabled = false
            }
            localConfig.configInsertView(scrollView)
            scrollView.addView(insertView)
            addView(scrollView)
        } else {
            localConfig.configInsertView(insertView)
            addView(insertView)
        }
    }

    fun addVerticalButtonLayout(
        buttonPaddingLeft: Int = -1,
        buttonPaddingRight: Int = -1
    ): VerticalButtonLayout {
        val buttonLayout = VerticalButtonLayout(context).apply {
            config = localConfig
        }
        // The -1 defaults are passed through unchanged; how they are read is decided by
        // configVerticalButtonLayout.
        localConfig.configVerticalButtonLayout(buttonLayout, buttonPaddingLeft, buttonPaddingRight)
        addView(buttonLayout)
        return buttonLayout
    }

    /**
     * Subclasses can override this to substitute a config; the returned value is what
     * Builder.build stores.
     */
    open fun initConfig(originDialogConfig: IDialogFullConfig): IDialogFullConfig {
        localConfig = originDialogConfig
        return originDialogConfig
    }


    open class Builder {
        // TitleLayout
        var fullConfig: IDialogFullConfig? = null
        @DrawableRes
        var closeImageRes = -1
        var optionImageUrl: String? = null
        @DrawableRes
        var optionImageRes = -1 // Priority of Usage LowerThan [optionImageUrl]
        var title: CharSequence? = null
        var closeClick: View.OnClickListener? = null
        var optionClick: View.OnClickListener? = null

        // InsertLayout
        var insertView: View? = null // Priority of Usage High Than [insertViewBuilder] when coexisting
        var insertViewBuilder: ViewBuilder? = null

        var wrapScroll = true

        // ButtonLayout
        var buttonText: CharSequence? = null

        // 1: text button, 2: wallet button, 3: wallet loading button
        @DialogButtonType
        var buttonType = 2

        var buttonHighlight = true
        var buttonClick: View.OnClickListener? = null

        fun build(context: Context): WalletFullContent {
            // 1. content && fullConfig
            val content = createWalletFullContent(context)
            fullConfig?.let {
                // The content already finished its init block with globalConfig, so only
                // localConfig and the corner clip are replaced here; the white background stays.
                content.localConfig = content.initConfig(it)
                content.clipRoundCorner(content.localConfig.corner, 2)
            }

            // 2. title
            content.addTitleLayout().run {
                // -1 keeps the layout's default image, but the listener is always set, so a null
                // closeClick clears any existing one.
                if (closeImageRes != -1) this.closeImage?.setImageResource(closeImageRes)
                this.closeImage?.setOnClickListener(closeClick)
                if (!title.isNullOrEmpty()) this.titleText?.text = title

                // The URL takes precedence: with both a URL and a resource set, only the Glide
                // load happens; optionClick is attached only when an image source is given.
                if (!optionImageUrl.isNullOrEmpty()) {
                    GlideUtils.with2load2into(context, optionImageUrl ?: "", this.optionImage)
                    this.optionImage?.setOnClickListener(optionClick)
                } else if (optionImageRes != -1) {
                    this.optionImage?.setImageResource(optionImageRes)
                    this.optionImage?.setOnClickListener(optionClick)
                }
            }

            // 3. insert && insert builder
            val realInsertView = insertView ?: insertViewBuilder?.build(context)
            if (realInsertView != null) {
                content.addInsertView(realInsertView, wrapScroll)
            }

            // 4. add button
            if (!buttonText.isNullOrEmpty()) {
                val buttonLayout = content.addVerticalButtonLayout()
                addVerticalButton(buttonType, buttonHighlight, buttonText, buttonClick, buttonLayout)
            }
            return content
        }

        /**
         * Override to return a WalletFullContent subclass; build applies every step to whatever
         * this returns.
         */
        open fun createWalletFullContent(context: Context): WalletFullContent {
            return WalletFullContent(context)
        }

        /**
         * 个性化Button 布局
         */
        private fun addVerticalButton(
            @DialogButtonType buttonType: Int, isHighlight: Boolean,
            text: CharSequence?,
            clickListener: View.OnClickListener?,
            buttonLayout: VerticalButtonLayout
        ) {
            if (text.isNullOrEmpty()) {
                return
            }
            // A type outside 1 to 3 adds nothing and leaves an empty button layout attached.
            when (buttonType) {
                1 -> {
                    buttonLayout.addTextButton(text, primary = isHighlight, listener = clickListener)
                }
                2 -> {
                    buttonLayout.addWalletButton(text, isHighlight, listener = clickListener)
                }
                3 -> {
                    buttonLayout.addWalletLoadingButton(text, isHighlight, listener = clickListener)
                }
            }
        }

    }

}
