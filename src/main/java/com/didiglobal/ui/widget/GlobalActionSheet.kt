/*
 * A bottom-anchored action sheet that inflates a fixed layout and exposes its parts: an extra-info
 * strip, a title area with banner, title, subtitle, countdown ring and close button, a scrolling
 * content slot, a button slot and a bottom custom slot. Each setter toggles one part's visibility
 * and content. The title-area setters then call refreshTitleContainer, which shows that area only
 * while one of its children is visible and re-anchors the title against the close button or
 * countdown. Night mode is a flag read when each setter runs, so setNightMode must come before the
 * setters whose colors it should affect.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import com.didiglobal.ui.R
import com.didiglobal.ui.ViewExtensions
import com.didiglobal.ui.text.GlobalTextView
import theme2.ThemeResolver

class GlobalActionSheet @JvmOverloads constructor(_context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LayoutListenLinearLayout(_context, attrs, defStyleAttr) {

    /**
     * Read by setButton, setExtraInfo, setSubTitle, setTitle and refreshTitleContainer at call
     * time; changing it does not restyle views that were already set.
     */
    var actionSheetNightMode = false

    val popupShadow: View
    val gradientMask: View

    /**
     * Its background must be a GradientDrawable, because setExtraInfo casts it and recolors it in
     * place.
     */
    val extraContainer: ViewGroup
    val extraInfoIcon: GlobalSolidPromptIcon
    val extraInfoText: GlobalTextView

    val titleContainer: ViewGroup
    val bannerView: GlobalWebImageView
    val titleText: GlobalTextView
    val subTitleText: GlobalTextView
    /**
     * During a countdown its background is a LoadingRingDrawable; setCountdown stops it through
     * Animatable when hiding.
     */
    val countdownView: View
    val closeButton: ImageView

    val mainBg: View
    val mainContainer: View
    val contentContainer: View
    val contentScroller: ScrollView
    val scrollerMask: View
    /**
     * Set when the title anchor rule changes before the view is attached; onAttachedToWindow
     * applies the rule once and then clears the flag.
     */
    private var pendingTitleRuleUpdate = false
    val content: ViewGroup

    val buttonContainer: ViewGroup

    val bottomCustomContainer: ViewGroup

    init {
        // Inflates into this view itself, so every findViewById below resolves within the sheet
        // and must come after this call.
        inflate(context, R.layout.global_driver_action_sheet, this)

        gravity = Gravity.BOTTOM
        isClickable = true
        isFocusable = true
        orientation = VERTICAL
        gradientMask = findViewById<View>(R.id.mask_gradient)
        popupShadow = findViewById<View>(R.id.popup_shadow)
        extraContainer = findViewById<ViewGroup>(R.id.extra_container)
        extraInfoIcon = findViewById<GlobalSolidPromptIcon>(R.id.extra_icon)
        extraInfoText = findViewById<GlobalTextView>(R.id.extra_text)

        titleContainer = findViewById<ViewGroup>(R.id.title_container)
        bannerView = findViewById<GlobalWebImageView>(R.id.title_banner)
        titleText = findViewById<GlobalTextView>(R.id.title_text)
        subTitleText = findViewById<GlobalTextView>(R.id.sub_title_text)
        countdownView = findViewById<View>(R.id.title_close_countdown)
        closeButton = findViewById<ImageView>(R.id.title_close_button)

        mainBg = findViewById<View>(R.id.main_bg)
        mainContainer = findViewById<View>(R.id.main_container)
        contentContainer = findViewById<View>(R.id.content_container)
        contentScroller = findViewById<ScrollView>(R.id.content_scroller)
        scrollerMask = findViewById<View>(R.id.scroller_mask)
        content = findViewById<ViewGroup>(R.id.content)
        buttonContainer = findViewById<ViewGroup>(R.id.button_container)

        bottomCustomContainer = findViewById<ViewGroup>(R.id.bottom_custom_container)

    }

    /**
     * Returns true at the first VISIBLE direct child; INVISIBLE and GONE children both count as
     * hidden, and an empty group returns false.
     */
    private fun hasVisibleChild(group: ViewGroup): Boolean {
        for (index in 0 until group.childCount) {
            if (group.getChildAt(index).visibility == View.VISIBLE) return true
        }
        return false
    }

    /**
     * Example: with the title hidden, the banner GONE and the close button VISIBLE, the close
     * button keeps the area visible and the title rule is updated, or deferred if not yet
     * attached.
     */
    private fun refreshTitleContainer() {

        if (hasVisibleChild(titleContainer)) {
            titleContainer.visibility = View.VISIBLE
            if (isAttachedToWindow) {
                updateTitleLayoutRule()
            } else {
                pendingTitleRuleUpdate = true
            }
            if (actionSheetNightMode) {
                titleContainer.setBackgroundColor(resources.getColor(R.color.driver_color_common_bold_black))
                // Over a plain dark title the close icon is tinted white; over a banner it is
                // tinted black.
                if (bannerView.visibility == View.GONE) {
                    closeButton.setColorFilter(resources.getColor(R.color.driver_color_common_white))
                } else {
                    closeButton.setColorFilter(resources.getColor(R.color.driver_color_common_bold_black))
                }
            }
        } else {
            titleContainer.visibility = View.GONE
        }

    }

    // 标题文字排在关闭按钮或倒计时之前，有横幅时不限制
    private fun updateTitleLayoutRule() {
        // Only RelativeLayout params support START_OF, so a hidden title, or one with other
        // params, is left unchanged.
        if (titleText.visibility == View.VISIBLE && titleText.layoutParams is RelativeLayout.LayoutParams) {
            val params = titleText.layoutParams as RelativeLayout.LayoutParams
            // The close button takes precedence: when it and the countdown are both visible, the
            // title ends before the close button; -1 marks that neither is shown.
            val relation = when {
                closeButton.visibility == View.VISIBLE -> R.id.title_close_button
                countdownView.visibility == View.VISIBLE -> R.id.title_close_countdown
                else -> -1
            }
            if (relation != -1 && bannerView.visibility != View.VISIBLE) {
                params.addRule(RelativeLayout.START_OF, relation)
            } else {
                params.removeRule(RelativeLayout.START_OF)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewExtensions.setRoundCorners(titleContainer, 16f)
        // Posted so the height is computed from the sheet's measuredWidth once a layout pass can
        // have run; before measuring, that width is 0.
        bannerView.post { updateBannerHeight(this) }
        if (pendingTitleRuleUpdate) {
            updateTitleLayoutRule()
            pendingTitleRuleUpdate = false
        }
    }

    fun setButton(buttonGroup: GlobalButtonGroup?) {
        // Clearing first keeps at most one button group in the slot; passing null just empties it.
        buttonContainer.removeAllViews()
        if (buttonGroup == null) {
            return
        }
        // The group gets night mode only if the flag is already on when the group is added.
        if (actionSheetNightMode) buttonGroup.groupNightMode = actionSheetNightMode
        buttonContainer.addView(buttonGroup, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    @JvmOverloads
    fun setBottomCustomView(customView: View?, layoutParams: ViewGroup.LayoutParams? = null) {
        // Replaces any previous custom view; without params, the view fills the width and wraps
        // its height.
        bottomCustomContainer.removeAllViews()
        if (customView == null) {
            return
        }
        if (layoutParams == null) {
            bottomCustomContainer.addView(customView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            bottomCustomContainer.addView(customView, layoutParams)
        }
    }

    @JvmOverloads
    fun setCloseBtn(show: Boolean = true, onClickListener: View.OnClickListener? = null) {
        // Showing replaces the click listener, and null removes it; hiding keeps whatever listener
        // was set before.
        if (show) {
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener(onClickListener)
        } else {
            closeButton.visibility = View.GONE
        }
        // Re-runs the title-area check, so the title anchor moves onto or off the close button.
        refreshTitleContainer()
    }

    @JvmOverloads
    fun setContentView(view: View, layoutParams: ViewGroup.LayoutParams? = null) {
        content.removeAllViews()
        // The old content is always cleared, but the sheet is never added into its own content
        // slot, which would make it its own descendant.
        if (view != this) {
            if (layoutParams == null) {
                content.addView(view)
            } else {
                content.addView(view, layoutParams)
            }
        }
    }

    @JvmOverloads
    fun setCountdown(init: Boolean = true, def: Long = 0, onComplete: (() -> Unit)? = null) {

        // Needs both init and a positive def; init false, or def of 0 or less, hides the ring and
        // stops any running animation.
        if (init && def > 0) {
            countdownView.visibility = View.VISIBLE
            // A new ring is built on every call, with 3.5 dp converted to pixels for both
            // arguments; def and onComplete go to its startAnimation.
            val ringDrawable = LoadingRingDrawable(ViewExtensions.dpToPx(this, 3.5f).toFloat(), ViewExtensions.dpToPx(this, 3.5f).toFloat())

            countdownView.background = ringDrawable

            ringDrawable.startAnimation(def, onComplete)
        } else {
            countdownView.visibility = View.GONE
            if (countdownView.background is Animatable) {
                (countdownView.background as Animatable).stop()
            }
        }

        refreshTitleContainer()

    }

    @JvmOverloads
    fun setExtraInfo(init: Boolean, text: String = "", style: ExtraInfoStyle = ExtraInfoStyle.NEUTRAL) {

        // Blank or empty text hides the strip even when init is true.
        if (init && text.isNotBlank()) {
            extraContainer.visibility = View.VISIBLE

            val background = extraContainer.background as GradientDrawable
            if (actionSheetNightMode) {
                // Night mode picks bgDarkColor and textColorDark, otherwise bgColor and textColor;
                // the icon is the same in both modes.
                AssitHookUtil.setColor(background,
                    ThemeResolver.getColorSafe(extraContainer.context.applicationContext,style.bgDarkColor))
            } else {
                AssitHookUtil.setColor(background,
                    ThemeResolver.getColorSafe(extraContainer.context.applicationContext,style.bgColor))
            }
            extraContainer.background = background

            extraInfoText.text = text
            if (actionSheetNightMode) {
                extraInfoText.setTextColor(ContextCompat.getColor(extraInfoText.context.applicationContext, style.textColorDark))
            } else {
                extraInfoText.setTextColor(ContextCompat.getColor(extraInfoText.context.applicationContext, style.textColor))
            }

            extraInfoIcon.setImageDrawable(ContextCompat.getDrawable(extraInfoIcon.context.applicationContext, style.icon))
        } else {
            extraContainer.visibility = View.GONE
        }

    }

    @JvmOverloads
    fun setGifBanner(visible: Boolean,url: String? = null) {

        // Showing forces the title area visible before the refresh. Hiding leaves the choice to
        // refreshTitleContainer, which hides the area when no other child is visible.
        if (visible) {
            titleContainer.visibility = View.VISIBLE
            bannerView.visibility = View.VISIBLE
            bannerView.setGifImageUrl(url)
        } else {
            bannerView.visibility = View.GONE
        }

        refreshTitleContainer()
    }

    @JvmOverloads
    fun setBanner(visible: Boolean,url: String? = null) {

        if (visible) {
            titleContainer.visibility = View.VISIBLE
            bannerView.visibility = View.VISIBLE
            bannerView.setBitmapImageUrl(url)
        } else {
            bannerView.visibility = View.GONE
        }

        refreshTitleContainer()
    }

    fun setBanner(visible: Boolean, @DrawableRes resId: Int = 0) {
        if (visible) {
            titleContainer.visibility = View.VISIBLE
            bannerView.visibility = View.VISIBLE
            bannerView.setImageResource(resId)
        } else {
            bannerView.visibility = View.GONE
        }

        refreshTitleContainer()
    }



    fun setNightMode(nightMode: Boolean) {
        this.actionSheetNightMode = nightMode
        // Only turning night mode on swaps the main background and title color; false just clears
        // the flag and leaves any dark resources in place.
        if (nightMode) {
            mainBg.setBackgroundResource(R.drawable.global_driver_popup_main_bg_dark)
            titleContainer.setBackgroundColor(resources.getColor(R.color.driver_color_common_bold_black))

        }
    }


    @JvmOverloads
    fun setSubTitle(visible: Boolean = true, subTitle: CharSequence) {
        // Blank text hides the subtitle even when visible is true; in night mode the text turns
        // medium gray.
        if (visible && subTitle.isNotBlank()) {
            subTitleText.visibility = View.VISIBLE
            subTitleText.setText(subTitle)
            if (actionSheetNightMode) {
                subTitleText.setTextColor(
                    subTitleText.resources.getColor(
                        R.color.driver_color_common_medium_gray
                    )
                )
            }
        } else {
            subTitleText.visibility = View.GONE
        }
        refreshTitleContainer()
    }

    @JvmOverloads
    fun setTitle(visible: Boolean = true, title: CharSequence = "") {
        // A blank title hides the text. The title area is re-checked afterwards, since the title
        // may have been its only visible child.
        if (visible && title.isNotBlank()) {
            titleText.visibility = View.VISIBLE
            titleText.setText(title)
            if (actionSheetNightMode) {
                titleText.setTextColor(titleText.resources.getColor(R.color.driver_color_common_white))
            }
        } else {
            titleText.visibility = View.GONE
        }
        refreshTitleContainer()

    }

    companion object {

        // 横幅高度按宽度的16:9计算
        @JvmStatic
        private fun updateBannerHeight(actionSheet: GlobalActionSheet) {
              actionSheet.bannerView.apply {
                  val params = layoutParams
                  // Based on the sheet's width, not the banner's, using integer math: a 1080 px
                  // wide sheet gives 1080 * 9 / 16 = 607 px, with the .5 dropped.
                  params.height = actionSheet.measuredWidth * 9 / 16
                  layoutParams = params
              }
        }
    }

}
