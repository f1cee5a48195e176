/*
 * Provides a rounded, white drawer view that stacks a title, text, images, a custom view and
 * button rows in one vertical column, each piece styled by an IDialogDrawerConfig. The config
 * comes from a router-provided global default, and a subclass can replace it through initConfig or
 * the Builder can swap it in. The add* methods each append one child to the column in call order
 * and return it for further setup. onMeasure caps the height at the config's maxHeight by letting
 * the inserted view shrink. Builder.build calls these methods in a fixed order based on which of
 * its fields are set.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.clipRoundCorner
import com.didi.payment.wallet_ui.config.DialogButtonType
import com.didi.payment.wallet_ui.config.IDialogDrawerConfig
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import router.UrlRouter

open class WalletDrawer @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * All add* methods append here, so call order is the on-screen order from top to bottom;
     * onMeasure may later overwrite its height.
     */
    private val contentParent = LinearLayout(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }
    /**
     * Holds only the most recent view passed to addInsertView, and it is the only child that
     * onMeasure lets shrink.
     */
    private var insertViewInner: View? = null

    /**
     * Assigned in init before any add* method can read it, and replaced again when
     * Builder.drawerConfig is set.
     */
    private lateinit var localConfig: IDialogDrawerConfig

    companion object {
        /**
         * Resolved once through the router service lookup; if none is registered, it falls back to
         * an object that keeps every default member of IDialogDrawerConfig. Because it is a var,
         * reassigning it affects only drawers constructed afterwards.
         */
        var globalConfig: IDialogDrawerConfig = UrlRouter.service(IDialogDrawerConfig::class.java).get()
                ?: object : IDialogDrawerConfig {}

        /**
         * A margin of -1 or any negative value leaves that side at the LinearLayout default, while
         * 0 sets it explicitly. For example, contentLayoutParams(marginTop = 16) sets only
         * topMargin = 16.
         */
        fun contentLayoutParams(
                width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                marginStart: Int = -1,
                marginTop: Int = -1,
                marginEnd: Int = -1,
                marginBottom: Int = -1
        ): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height).apply {
            if (marginStart >= 0) setMarginStart(marginStart)
            if (marginTop >= 0) topMargin = marginTop
            if (marginEnd >= 0) setMarginEnd(marginEnd)
            if (marginBottom >= 0) bottomMargin = marginBottom
        }
    }

    init {
        // initConfig is open and runs from this constructor, so an override executes before the
        // subclass's own property initializers.
        localConfig = initConfig(globalConfig)
        addView(contentParent)
        // 默认背景白, 设置透明背景请使用setBackground(ColorDrawable(Color.TRANSPARENT))
        background = ColorDrawable(Color.WHITE)
        // Corner radius comes from the config chosen just above, so an initConfig override decides
        // the default rounding.
        clipRoundCorner(this, localConfig.corner, 2)
    }

    /**
     * Both stores and returns the config, so callers can assign the result as well; overrides may
     * return a different config than the one passed in.
     */
    open fun initConfig(originDialogConfig: IDialogDrawerConfig): IDialogDrawerConfig {
        this.localConfig = originDialogConfig
        return originDialogConfig
    }

    /**
     * Calling this twice adds both views, but only the second is remembered for the height cap in
     * onMeasure.
     */
    fun addInsertView(insertView: View) {
        insertViewInner = insertView
        contentParent.addView(insertView)
    }

    fun addInsertView(insertViewBuilder: ViewBuilder) {
        // A builder that yields null adds nothing and leaves insertViewInner unchanged.
        val insertView = insertViewBuilder.build(context) ?: return
        insertViewInner = insertView
        contentParent.addView(insertView)
    }

    fun addExtraView(extraView: View?) {
        extraView ?: return
        contentParent.addView(extraView)
    }


    /**
     * The config styles the image, and clipTopRound tells it whether to round the top corners; the
     * image is added to the column right away.
     */
    fun addTopImage(clipTopRound: Boolean = true): ImageView {
        val topImage = localConfig.configTopImage(AppCompatImageView(context), clipTopRound)
        contentParent.addView(topImage)
        return topImage
    }


    fun addCloseBtn(
            addAbsolutely: Boolean = false,
            useDefaultIcon: Boolean = true,
            listener: OnClickListener? = null
    ): ImageView {
        // The button is not added here; configCloseBtn receives the parent, which is the whole
        // frame when addAbsolutely is true and the column otherwise.
        val closeBtn = AppCompatImageView(context)
        if (addAbsolutely) {
            // 绝对定位在父布局上
            localConfig.configCloseBtn(closeBtn, useDefaultIcon, this)
        } else {
            // 使用LinearLayout定位
            localConfig.configCloseBtn(closeBtn, useDefaultIcon, contentParent)
        }
        // A null listener clears any click handler the config may have set.
        closeBtn.setOnClickListener(listener)
        return closeBtn
    }

    fun addTitle(type: Int = -1, emphasis: Boolean = false): WalletText {
        val title = localConfig.configTitle(
                WalletText(context).apply {
                    background = ColorDrawable(Color.TRANSPARENT)
                },
                type,
                emphasis
        )
        contentParent.addView(title)
        return title
    }

    fun addContent(type: Int = -1): WalletText {
        val content = localConfig.configContent(
                WalletText(context).apply {
                    background = ColorDrawable(Color.TRANSPARENT)
                },
                type
        )
        contentParent.addView(content)
        return content

    }

    fun addHorizontalButtonLayout(layoutType: Int = -1): HorizontalButtonLayout {
        // setConfig runs before configHorizontalButtonLayout, so the layout already holds the
        // config when it is styled.
        val layout = HorizontalButtonLayout(context).also {
            it.config = localConfig
            localConfig.configHorizontalButtonLayout(it, layoutType)
        }
        contentParent.addView(layout)
        return layout
    }

    fun addVerticalButtonLayout(layoutType: Int = -1): VerticalButtonLayout {
        val layout = VerticalButtonLayout(context).also {
            it.config = localConfig
            localConfig.configVerticalButtonLayout(it, layoutType)
        }
        contentParent.addView(layout)
        return layout
    }

    // 高度不超过配置的最大高度
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The children are measured first, then clamped. For example, with maxHeight 600 and a
        // natural height of 900, the drawer reports 600 and the inserted view switches to height 0
        // and weight 1, so it takes only the space the other rows leave.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val dialogMax = localConfig.maxHeight

        if (measuredHeight > dialogMax) {
            (insertViewInner?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                height = 0
                weight = 1f
            }
            contentParent.layoutParams?.also {
                it.height = dialogMax
            }
            // 超出最大高度时，插入的视图按权重占据剩余空间
            setMeasuredDimension(measuredWidth, dialogMax)
        }
    }

    /**
     * Set the fields, then call build; every field is optional, and -1 or null means "not set".
     */
    open class Builder {

        var drawerConfig: IDialogDrawerConfig? = null
        @DrawableRes
        var bgImageRes: Int = -1
        var bgImageUrl: String? = null
        @DrawableRes
        var closeBtnRes: Int = -1
        var showClose = false
        var closeClickListener: OnClickListener? = null
        @DrawableRes
        var topImageRes: Int = -1
        var topImageUrl: String? = null
        var title: CharSequence? = null
        var content: CharSequence? = null
        var insertView: View? = null
        var insertScroll = false
        var insertViewBuilder: ViewBuilder? = null
        var horizontalAction = false
        @DialogButtonType
        var firstBtnType: Int = 2
        var firstBtnText: CharSequence? = null
        /**
         * Only the first button is highlighted by default.
         */
        var firstBtnHighlight = true
        var firstClickListener: OnClickListener? = null
        @DialogButtonType
        var secondBtnType: Int = 2
        var secondBtnText: CharSequence? = null
        var secondBtnHighlight = false
        var secondClickListener: OnClickListener? = null
        @DialogButtonType
        var thirdBtnType: Int = 2
        var thirdBtnText: CharSequence? = null
        var thirdBtnHighlight = false
        var thirdClickListener: OnClickListener? = null

        /** The setter calls some callers write (builder.setTitle(...)) for the fields above. */
        @JvmName("title") fun setTitle(title: CharSequence?) { this.title = title }
        @JvmName("content") fun setContent(content: CharSequence?) { this.content = content }
        @JvmName("topImageRes") fun setTopImageRes(@DrawableRes res: Int) { this.topImageRes = res }
        @JvmName("showClose") fun setShowClose(show: Boolean) { this.showClose = show }
        @JvmName("closeClickListener") fun setCloseClickListener(l: OnClickListener?) { this.closeClickListener = l }
        @JvmName("insertView") fun setInsertView(view: View?) { this.insertView = view }
        @JvmName("firstBtnText") fun setFirstBtnText(text: CharSequence?) { this.firstBtnText = text }
        @JvmName("firstClickListener") fun setFirstClickListener(l: OnClickListener?) { this.firstClickListener = l }
        @JvmName("secondBtnText") fun setSecondBtnText(text: CharSequence?) { this.secondBtnText = text }
        @JvmName("secondClickListener") fun setSecondClickListener(l: OnClickListener?) { this.secondClickListener = l }

        /**
         * Assembly order is fixed: config, background, top image, close button, title, content,
         * inserted view, then buttons.
         */
        fun build(context: Context): WalletDrawer {
            val drawerContent = createWalletDrawer(context)

            drawerConfig?.also {
                // This replaces the config applied in the constructor and re-clips the corners
                // with the new radius.
                drawerContent.localConfig = drawerContent.initConfig(it)
                // 进行圆角裁剪
                clipRoundCorner(drawerContent, it.corner, 2)
            }
            // background
            when {
                // A URL takes precedence over bgImageRes. The image is added to the drawer frame
                // itself rather than to the column, first, so the column is drawn above it.
                !bgImageUrl.isNullOrEmpty() -> {
                    // 添加背景
                    AppCompatImageView(context).also {
                        it.scaleType = ImageView.ScaleType.FIT_CENTER
                        it.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        drawerContent.addView(it, 0)
                    }.also {
                        GlideUtils.with2load2into(context, bgImageUrl!!, it)
                    }
                }
                bgImageRes != -1 -> {
                    AppCompatImageView(context).also {
                        it.scaleType = ImageView.ScaleType.FIT_CENTER
                        it.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        it.setImageResource(bgImageRes)
                        drawerContent.addView(it, 0)
                    }
                }
            }
            // top image
            var clipTopRound = false
            // A top image, whether from a URL or a resource, sets clipTopRound, which later places
            // the close button on the frame and turns off title emphasis.
            when {
                !topImageUrl.isNullOrEmpty() -> {
                    topImageUrl?.apply { GlideUtils.with2load2into(context, this, drawerContent.addTopImage()) }
                    clipTopRound = true
                }
                topImageRes != -1 -> {
                    drawerContent.addTopImage().setImageResource(topImageRes)
                    clipTopRound = true
                }
            }
            // close btn
            if (showClose) {
                // The default icon is used only when closeBtnRes is -1; otherwise the given
                // resource replaces it.
                drawerContent.addCloseBtn(addAbsolutely = clipTopRound, useDefaultIcon = closeBtnRes == -1, listener = closeClickListener).also {
                    if (closeBtnRes != -1) it.setImageResource(closeBtnRes)
                }
            }
            // add title
            if (!title.isNullOrEmpty()) {
                // The title is emphasized only when a close button is shown without a top image.
                drawerContent.addTitle(emphasis = !clipTopRound && showClose).also {
                    it.text = title
                }
            }

            // add content
            if (!content.isNullOrEmpty()) {
                drawerContent.addContent().also {
                    it.text = content
                }
            }

            // add insert view
            (insertView ?: insertViewBuilder?.build(context))?.also {
                // insertView wins over insertViewBuilder. With insertScroll set, the ScrollView
                // wrapper becomes the shrinkable view in onMeasure, so oversized content scrolls.
                if (insertScroll) {
                    drawerContent.addInsertView(ScrollView(context).apply {
                        this.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        addView(it)
                    })
                } else {
                    drawerContent.addInsertView(it)
                }
            }

            // No button row is added at all when all three texts are null or empty.
            if (firstBtnText.isNullOrEmpty() && secondBtnText.isNullOrEmpty() && thirdBtnText.isNullOrEmpty()) {
                // 这种情况下没有底部按钮
                return drawerContent
            }

            // Both the horizontal and the vertical row use all three buttons.
            if (horizontalAction) {
                drawerContent.addHorizontalButtonLayout().also { layout ->
                    addHorizontalButton(firstBtnType, firstBtnHighlight, firstBtnText, firstClickListener, layout)
                    addHorizontalButton(secondBtnType, secondBtnHighlight, secondBtnText, secondClickListener, layout)
                    addHorizontalButton(thirdBtnType, thirdBtnHighlight, thirdBtnText, thirdClickListener, layout)
                }

            } else {
                drawerContent.addVerticalButtonLayout().also { layout ->
                    addVerticalButton(firstBtnType, firstBtnHighlight, firstBtnText, firstClickListener, layout)
                    addVerticalButton(secondBtnType, secondBtnHighlight, secondBtnText, secondClickListener, layout)
                    addVerticalButton(thirdBtnType, thirdBtnHighlight, thirdBtnText, thirdClickListener, layout)
                }
            }

            return drawerContent
        }

        /**
         * Override this to have build assemble a subclass instance.
         */
        open fun createWalletDrawer(context: Context): WalletDrawer = WalletDrawer(context)

        private fun addHorizontalButton(
                @DialogButtonType buttonType: Int,
                highlight: Boolean,
                buttonText: CharSequence?,
                buttonClickListener: OnClickListener?,
                layout: HorizontalButtonLayout
        ) {
            // A null or empty text skips the button, so a row can hold fewer buttons than were
            // configured.
            if (buttonText.isNullOrEmpty()) return
            when (buttonType) {
                1 -> layout.addTextButton(text = buttonText, primary = highlight, listener = buttonClickListener)
                2 -> layout.addWalletButton(text = buttonText, primary = highlight, listener = buttonClickListener)
                3 -> layout.addWalletLoadingButton(text = buttonText, primary = highlight, listener = buttonClickListener)
            }

        }

        private fun addVerticalButton(
                @DialogButtonType buttonType: Int,
                highlight: Boolean,
                buttonText: CharSequence?,
                buttonClickListener: OnClickListener?,
                layout: VerticalButtonLayout
        ) {
            if (buttonText.isNullOrEmpty()) return
            when (buttonType) {
                1 -> layout.addTextButton(text = buttonText, primary = highlight, listener = buttonClickListener)
                2 -> layout.addWalletButton(text = buttonText, primary = highlight, listener = buttonClickListener)
                3 -> layout.addWalletLoadingButton(text = buttonText, primary = highlight, listener = buttonClickListener)
            }

        }

    }


}
