/*
 * Builds a horizontal wallet navigation bar: a left icon strip with the back arrow and an optional
 * close icon, a title in the middle, and a right strip that is created only when a right icon or
 * text button is first requested. One IWalletNavigationConfig per bar, chosen through initConfig,
 * sets the padding, the title's look and margin, and the bar height for the current level.
 * onMeasure enforces that height.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.config.IWalletNavigationConfig
import com.didi.payment.wallet_ui.text.WalletText
import router.UrlRouter

/**
 * 钱包顶部导航栏，布局包含三个部分 左侧view，右侧view和中间的title
 * 暴露以下能力
 * 1、可以控制是否显示背部和关闭按钮
 * 2、可以在右侧添加文案按钮view
 * 3、可以在左侧右侧添加view，功能按钮
 *
 */
open class WalletTopNavigationBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var mIvBack: ImageView
    private var mIvClose: ImageView? = null
    private var mTvTitle: WalletText

    private val leftContent: NavigationSideContent
    /**
     * Null until a right-side method first runs. addRightContent then creates and caches it, so
     * all right items share one strip.
     */
    private var rightContent: NavigationSideContent? = null

    /**
     * title对应的level，默认level2
     */
    @WalletNavigationLevel
    private var navLevel: Int = 2

    /**
     * Assigned once during construction from initConfig. Every child and onMeasure read it, so it
     * must be set before any child view is added.
     */
    private var localConfig: IWalletNavigationConfig

    init {
        gravity = Gravity.CENTER_VERTICAL
        val ta: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.WalletTopNavigationBar)
        val title = ta?.getString(R.styleable.WalletTopNavigationBar_navTitle)

        // Falls back to level 2 when the attribute is absent.
        navLevel = ta?.getInt(R.styleable.WalletTopNavigationBar_navLevel, 2)
                ?: 2
        val boolean = ta?.getDrawable(R.styleable.WalletTopNavigationBar_android_background)
        ta?.recycle()
        // White is applied only when the XML sets no android:background, so an explicit background
        // is kept.
        if (boolean == null) {
            background = ColorDrawable(Color.WHITE)
        }

        // The config comes first because addLeftContent and addTitleView read localConfig, and the
        // left strip comes next because the back icon lives in it. Adding the title after the left
        // strip, and the right strip only later, keeps the child order left, title, right.
        localConfig = initConfig(globalConfig)
        localConfig.configPadding(this)

        leftContent = addLeftContent()

        mIvBack = addBackView()

        mTvTitle = addTitleView(title, navLevel)

    }

    private fun addBackView(): ImageView {
        val backIcon = leftContent.addIcon()
        backIcon.setImageResource(R.drawable.wallet_icon_arrow_left)
        return backIcon
    }

    /**
     * 在左侧区域添加关闭按钮
     */
    fun addCloseBtn(@DrawableRes iconRes: Int = R.drawable.wallet_icon_nav_close_black, url: String? = null, listener: View.OnClickListener? = null) {
        //left的右侧关闭按钮
        val closeIconView = addCloseView()
        // A non-empty url wins over iconRes. With no url and iconRes -1, the icon keeps whatever
        // image it had. Calling this again reuses the same close view instead of adding a second
        // one.
        if (!url.isNullOrEmpty()) {
            GlideUtils.with2load2into(closeIconView.context, url, closeIconView)
        } else if (iconRes != -1) {
            closeIconView.setImageResource(iconRes)
        }
        closeIconView.setOnClickListener(listener)

    }

    private fun addCloseView(): ImageView {
        if (mIvClose != null) return mIvClose!!
        mIvClose = leftContent.addIcon()
        return mIvClose!!
    }

    private fun addLeftContent(): NavigationSideContent {
        val leftSideContent = NavigationSideContent(context).also {
            it.setConfig(localConfig)
        }
        addView(leftSideContent)
        return leftSideContent
    }

    private fun addRightContent(): NavigationSideContent {
        // Returns the cached strip, so repeated calls never add a second right container.
        if (rightContent != null) return rightContent!!

        val rightSideContent = NavigationSideContent(context).also {
            it.setConfig(localConfig)
        }
        addView(rightSideContent)
        rightContent = rightSideContent
        return rightContent!!
    }

    fun addRightIcon(@DrawableRes iconRes: Int = -1, url: String? = null, listener: View.OnClickListener? = null) {
        val content = addRightContent()
        content.addIcon(iconRes, url, listener)
        rightContent = content
    }

    fun addRightTxtBtn(sequence: CharSequence? = null, listener: View.OnClickListener? = null) {
        val content = addRightContent()
        content.addTextButton(sequence, listener)
        rightContent = content
    }

    private fun addTitleView(title: String?, @WalletNavigationLevel level: Int): WalletText {
        val titleView = localConfig.createTitleView(context)
        titleView.text = title

        localConfig.configTitleView(titleView, level)

        localConfig.configTitleViewMargin(true, titleView)
        addView(titleView)
        return titleView
    }

    fun configBackBtn(@DrawableRes iconRes: Int = -1, url: String? = null, listener: View.OnClickListener? = null) {
        // Unlike addCloseBtn, here iconRes wins over url. Passing neither leaves the current image
        // but still replaces the listener, so a null listener clears it.
        if (iconRes != -1) {
            mIvBack.setImageResource(iconRes)
        } else if (!url.isNullOrEmpty()) {
            GlideUtils.with2load2into(mIvBack.context, url, mIvBack)
        }

        mIvBack.setOnClickListener(listener)
    }

    fun configBackBtnRes(@DrawableRes iconRes: Int = -1, url: String? = null) {
        if (iconRes != -1) {
            mIvBack.setImageResource(iconRes)
        } else if (!url.isNullOrEmpty()) {
            GlideUtils.with2load2into(mIvBack.context, url, mIvBack)
        }
    }

    fun configRightBtnRes(
        @DrawableRes iconRes: Int = -1, url: String? = null, listener: View.OnClickListener? = null,
        @DrawableRes secondIconRes: Int = -1, secondUrl: String? = null, secondListener: View.OnClickListener? = null
    ) {
        val rightIcon = addRightContent()
        // Clearing first means each call replaces all earlier right items, text buttons included,
        // with these two icons.
        rightIcon.removeAllViews()
        rightIcon.addIcon(iconRes, url, listener)
        rightIcon.addIcon(secondIconRes, secondUrl, secondListener)
        rightContent = rightIcon
    }

    fun configTitle(sequence: CharSequence?) {
        mTvTitle.text = sequence
    }

    @DrawableRes
    fun getDefaultCloseRes(): Int {
        return R.drawable.wallet_icon_nav_close_black
    }

    fun hideBackBtn() {
        mIvBack.visibility = View.GONE
        // The title margin is recomputed from whether the close icon still shows. A close button
        // that was never added counts as not visible.
        localConfig.configTitleViewMargin(mIvClose?.visibility == View.VISIBLE, mTvTitle)
    }

    fun hideCloseBtn() {
        mIvClose?.visibility = View.GONE
        // Mirrors hideBackBtn and recomputes the title margin from the back icon's visibility.
        localConfig.configTitleViewMargin(mIvBack.visibility == View.VISIBLE, mTvTitle)
    }

    /**
     * Runs from init before any child exists, so an override executes before the subclass's own
     * property initializers. The default adopts the config passed in, which is globalConfig.
     */
    open fun initConfig(originConfig: IWalletNavigationConfig): IWalletNavigationConfig {

        localConfig = originConfig
        return localConfig
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to the config's height for navLevel plus vertical padding, ignoring
        // the parent's spec. For example, a config height of 100 px with 8 px top and 0 px bottom
        // padding always measures 108 px.
        val newHeightSpec = MeasureSpec.makeMeasureSpec(localConfig.getNavHeight(navLevel) + paddingTop + paddingBottom, MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }

    fun removeRightView() {
        // Goes through addRightContent, so a bar with no right strip gets an empty one created.
        addRightContent().removeAllViews()
    }

    fun setNavLevel(@WalletNavigationLevel level: Int) {
        // An equal level returns early. Otherwise the title is restyled and requestLayout makes
        // onMeasure apply the new height.
        if (navLevel == level) return
        navLevel = level
        localConfig.configTitleView(mTvTitle, level)
        requestLayout()
    }

    /**
     * The defaults keep the current padding, so a caller can change one side only, for example
     * setTitlePadding(left = 0).
     */
    fun setTitlePadding(left: Int = mTvTitle.paddingLeft, top: Int = mTvTitle.paddingTop, right: Int = mTvTitle.paddingRight, bottom: Int = mTvTitle.paddingBottom) {
        mTvTitle.setPadding(left, top, right, bottom)
    }

    companion object {
        /**
         * Looked up once when the class loads. If the router yields no implementation, an empty
         * object falls back to the interface's default methods. Each bar reads it only during
         * construction, so reassigning it affects only bars created afterwards.
         */
        var globalConfig: IWalletNavigationConfig = UrlRouter.route(IWalletNavigationConfig::class.java).create() ?: object : IWalletNavigationConfig {}
    }
}
