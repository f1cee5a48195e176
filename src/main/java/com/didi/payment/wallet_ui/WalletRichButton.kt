/*
 * Button that shows a logo with main and sub texts, or a logo alone, inside an inflated content
 * layout. curModel records the current layout mode (0 none, textModel, logoModel), and
 * configTextModel and configLogoModel return early when that mode is already set. mixModel picks
 * the mode from which texts are visible, while textModel and logoModel force one. onTypeChange
 * resets curModel so a new btnType relays out the current content. Background and text colors come
 * from localConfig for btnLevel, but only when btnType is above 0.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.text.WalletText

open class WalletRichButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defRes: Int = 0
) : WalletButtonBase(context, attrs, defStyleAttr, defRes) {

    private val textModel = 1
    private val logoModel = 2
    private val contentParent: View = View.inflate(context, R.layout.wallet_ui_rich_button, null)

    /**
     * Must run before the findViewById properties below, because initializers run in declaration
     * order and the lookups need contentParent already attached.
     */
    init {
        addView(contentParent)
    }

    private val mIvRichLogo: ImageView = findViewById(R.id.iv_rich_logo)
    protected val mTvRichMain: WalletText = findViewById(R.id.tv_rich_main)
    protected val mTvRichSub: WalletText = findViewById(R.id.tv_rich_sub)

    private var curModel = 0

    /**
     * Applies the XML logo, the base class's attribute text and the subText attribute through
     * mixModel, so the starting mode follows which texts are present.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WalletRichButton)
        val logoDrawable = typedArray.getDrawable(R.styleable.WalletRichButton_btnLogo)
        val subText: String? = typedArray.getString(R.styleable.WalletRichButton_subText)
        typedArray.recycle()
        // init set text
        mixModel(
                drawable = logoDrawable,
                mainText = attrText,
                subText = subText
        )
        configEnabledBg()
        clipRoundCorner(localConfig.getCorner(btnType))
    }

    private fun configLogoLayout(
            size: Int,
            endMargin: Int) {
        // Changes only MarginLayoutParams. Assigning the params back is what makes the new size
        // and margin take effect.
        mIvRichLogo.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                it.width = size
                it.height = size
                it.marginEnd = endMargin
                mIvRichLogo.layoutParams = it
            }
        }
    }

    private fun configLogoModel() {
        // Switches to logo-only mode: both texts hidden and padding cleared, with the logo sized
        // by btnType (for example, 2 gives 24dp) and no end margin. btnType 0 keeps the current
        // logo size.
        if (curModel == logoModel) return
        curModel = logoModel
        mTvRichMain.visibility = View.GONE
        mTvRichSub.visibility = View.GONE
        mIvRichLogo.visibility = View.VISIBLE
        setPadding(0,0,0,0)
        when (btnType) {
            1 -> configLogoLayout(
                    size = 28f.dp2pxInt()
                    , endMargin = 0
            )
            2 -> configLogoLayout(
                    size = 24f.dp2pxInt()
                    , endMargin = 0
            )
            3 -> configLogoLayout(
                    size = 20f.dp2pxInt()
                    , endMargin = 0
            )
            4 -> configLogoLayout(
                    size = 16f.dp2pxInt()
                    , endMargin = 0
            )
            else -> {
            }
        }
    }

    private fun configMixButton() {
        // Text mode is chosen when either text is visible. With no visible text the button goes to
        // logo mode even when updateLogo has hidden the logo.
        if (mTvRichMain.visibility == View.VISIBLE
                || mTvRichSub.visibility == View.VISIBLE) {
            configTextModel()
        } else {
            configLogoModel()
        }
    }

    private fun configTextModel() {
        // Uses the config's padding and main-text styling for btnType and a smaller logo with a
        // gap before the text. For example, btnType 3 gives a 20dp logo with an 8dp end margin.
        if (curModel == textModel) return
        curModel = textModel
        localConfig.configPadding(this, btnType)
        localConfig.configButton(mTvRichMain, btnType)
        when (btnType) {
            0 -> { }
            1 -> configLogoLayout(
                    size = 28f.dp2pxInt()
                    , endMargin = 12f.dp2pxInt()
            )
            2 -> configLogoLayout(
                    size = 24f.dp2pxInt()
                    , endMargin = 10f.dp2pxInt()
            )
            3 ->  configLogoLayout(
                    size = 20f.dp2pxInt()
                    , endMargin = 8f.dp2pxInt()
            )
            4 -> configLogoLayout(
                    size = 16f.dp2pxInt()
                    , endMargin = 6f.dp2pxInt()
            )
        }
        // The sub text always gets 4dp horizontal padding and the go_font_size_24 size, whatever
        // btnType is.
        mTvRichSub.setPadding(4f.dp2pxInt(),0,4f.dp2pxInt(),0)
        mTvRichSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimen(R.dimen.go_font_size_24).toFloat())
    }

    override fun hideContent() {
        // INVISIBLE keeps the content's layout space, so hiding it does not resize the button.
        contentParent.visibility = View.INVISIBLE
    }

    fun logoModel(@DrawableRes logoRes: Int = -1,
                  logoUrl: String? = null,
                  drawable: Drawable? = null) {
        configLogoModel()
        updateLogo(logoRes, logoUrl, drawable)
    }

    fun mixModel(@DrawableRes logoRes: Int = -1,
                 logoUrl: String? = null,
                 drawable: Drawable? = null,
                 mainText: CharSequence? = null,
                 subText: CharSequence? = null) {
        updateLogo(logoRes, logoUrl, drawable)
        // Empty or null texts are hidden instead of shown blank, which then steers
        // configMixButton.
        if (mainText.isNullOrEmpty()) {
            mTvRichMain.visibility = View.GONE
        } else {
            mTvRichMain.visibility = View.VISIBLE
            mTvRichMain.text = mainText
        }
        if (subText.isNullOrEmpty()) {
            mTvRichSub.visibility = View.GONE
        } else {
            mTvRichSub.visibility = View.VISIBLE
            mTvRichSub.text = subText
        }
        configMixButton()
    }

    override fun onConfigDisableBg() {
        // For btnType 0 neither the base background nor the text colors are applied. The same
        // guard applies to the enabled and pressed states below.
        if (btnType > 0) {
            super.onConfigDisableBg()
            mTvRichMain.setTextColor(localConfig.getDisableTextColor(btnLevel))
            mTvRichSub.setTextColor(localConfig.getDisableTextColor(btnLevel))
        }
    }

    override fun onConfigEnableBg() {
        if (btnType > 0) {
            super.onConfigEnableBg()
            mTvRichMain.setTextColor(localConfig.getEnableTextColor(btnLevel))
            mTvRichSub.setTextColor(localConfig.getEnableTextColor(btnLevel))
        }
    }

    override fun onConfigPressedBg() {
        if (btnType > 0) {
            super.onConfigPressedBg()
            mTvRichMain.setTextColor(localConfig.getPressedTextColor(btnLevel))
            mTvRichSub.setTextColor(localConfig.getPressedTextColor(btnLevel))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // In logo mode the spec that localConfig derives from the height spec is passed for both
        // width and height, so both dimensions are measured the same way.
        if (curModel == logoModel) {
            super.onMeasure(
                    localConfig.getMeasureHeightSpec(btnType, heightMeasureSpec)
                    , localConfig.getMeasureHeightSpec(btnType, heightMeasureSpec)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onTypeChange() {
        // Resetting curModel first defeats the early returns in the config methods, so the layout
        // is rebuilt for the new btnType.
        curModel.let {
            curModel = 0
            when (it) {
                textModel -> configTextModel()
                logoModel -> configLogoModel()
                else -> configMixButton()
            }
        }
        clipRoundCorner(localConfig.getCorner(btnType))
    }

    override fun showContent() {
        contentParent.visibility = View.VISIBLE
    }

    fun textModel(@DrawableRes logoRes: Int = -1,
                  logoUrl: String? = null,
                  drawable: Drawable? = null,
                  mainText: CharSequence? = null,
                  subText: CharSequence? = null) {
        // Forces text mode even when mainText is empty; the main text stays visible either way.
        configTextModel()
        updateLogo(logoRes, logoUrl, drawable)
        mTvRichMain.visibility = View.VISIBLE
        mTvRichMain.text = mainText
        if (subText.isNullOrEmpty()) {
            mTvRichSub.visibility = View.GONE
        } else {
            mTvRichSub.visibility = View.VISIBLE
            mTvRichSub.text = subText
        }
    }

    fun updateLogo(@DrawableRes logoRes: Int = -1,
                   logoUrl: String? = null,
                   drawable: Drawable? = null) {
        // Priority runs from drawable to resource to URL. For example, a drawable together with a
        // URL shows the drawable and never loads the URL. With none given, the logo is hidden. -1
        // means no resource.
        if (drawable != null) {
            mIvRichLogo.visibility = View.VISIBLE
            mIvRichLogo.setImageDrawable(drawable)
        } else if (logoRes != -1) {
            mIvRichLogo.visibility = View.VISIBLE
            mIvRichLogo.setImageResource(logoRes)
        } else if (!logoUrl.isNullOrEmpty()) {
            mIvRichLogo.visibility = View.VISIBLE
            GlideUtils.with2load2into(mIvRichLogo.context, logoUrl, mIvRichLogo)
        } else {
            mIvRichLogo.visibility = View.GONE
        }
    }

    fun updateMainText(mainText: CharSequence?) {
        // These updaters change only the child views and never call the mode config methods, so
        // the current curModel layout stays as it is.
        mTvRichMain.text = mainText
    }

    fun updateMainVisibility(visibility: Int = View.VISIBLE) {
        mTvRichMain.visibility = visibility
    }

    fun updateSubText(subText: CharSequence?) {
        mTvRichSub.text = subText
    }

    fun updateSubVisibility(visibility: Int = View.VISIBLE) {
        mTvRichSub.visibility = visibility
    }
}
