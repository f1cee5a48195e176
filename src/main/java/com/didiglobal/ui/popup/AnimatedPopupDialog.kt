/*
 * Shows a full-screen translucent dialog with a dimming mask and a card holding an optional web
 * image, title, content view and a vertical stack of action buttons. Callers set the pieces
 * through the setters and then call show(). On the first show, buildContent adds those views to
 * the card and colours them. After that, the show animator fades the mask in and scales the card
 * up from 0.75. dismiss() runs the reverse animator and only closes the real dialog in its end
 * callback. While either animator runs, show and dismiss calls are ignored.
 */
package com.didiglobal.ui.popup

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R
import com.didiglobal.ui.createAnimator
import com.didiglobal.ui.dpToPx
import com.didiglobal.ui.setRoundCorners
import com.didiglobal.ui.text.GlobalTextView
import com.didiglobal.ui.widget.GlobalButton
import com.didiglobal.ui.widget.GlobalWebImageView
import com.didiglobal.ui.widget.LayoutListenLinearLayout
import com.garvidor.didi.util.DensityUtils

class AnimatedPopupDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    /**
     * Selects the dark palette in buildContent, createTitleView and applyTextColors, so it must be
     * set before the first show (and before setTitle for the title background).
     */
    private var darkMode = false
    private var image: GlobalWebImageView? = null
    private var titleView: GlobalTextView? = null
    private var contentView: View? = null
    /**
     * Compared case-insensitively with "brazil" to choose the primary button's fill and text
     * colours; any other value takes the other palette.
     */
    private var country = "brazil"
    /**
     * Filled by setActions and laid out in order by buildContent: index 0 is the primary button
     * and every later one is secondary.
     */
    private val buttons = mutableListOf<GlobalButton>()
    /**
     * Kept alongside the framework flag because the mask's click handler reads it directly.
     */
    private var cancelable: Boolean = true
    private var contentEnabled: Boolean = true
    private var animateOnAttach: Boolean = true

    private val mask: View
    private val container: LayoutListenLinearLayout

    private val showAnimator: Animator
    private val hideAnimator: Animator

    /**
     * The layout is inflated through super because this class's setContentView overloads do
     * nothing. The mask starts fully transparent so the show animation can fade it in.
     */
    init {
        super.setContentView(R.layout.global_driver_dialog)
        mask = findViewById<View>(R.id.mask).apply {
            alpha = 0f
            setOnClickListener {
                onMaskClicked()
            }
        }
        container = findViewById<LayoutListenLinearLayout>(R.id.container).apply {
            isFocusable = true
            isClickable = true
            gravity = Gravity.CENTER
        }

        // Both animators run for 500 ms and drive the same alpha and scale mapping. Show runs 0 to
        // 1 with an overshoot, so the card can briefly pass full scale before onShowEnd pins it at
        // exactly 1.
        showAnimator = createAnimator(
            0f,
            1f,
            500L,
            onUpdate = ::applyShowProgress,
            onStart = ::onShowStart,
            onEnd = ::onShowEnd,
            interpolator = OvershootInterpolator()
        )

        hideAnimator = createAnimator(
            1f,
            0f,
            500L,
            onUpdate = ::applyHideProgress,
            onEnd = ::onHideEnd,
            interpolator = AnticipateInterpolator()
        )
    }

    /**
     * Built lazily by setTitle. It allows up to three lines ending in an ellipsis, with 20 dp side
     * padding and a 20 dp top margin inside the card.
     */
    private fun createTitleView(): GlobalTextView {
        return GlobalTextView(context).apply {
            gravity = Gravity.START
            maxLines = 3
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setGlobalTextStyle(GlobalTextStyle.DF11)
            setBackgroundColor(
                if (darkMode) Color.parseColor("#333333") else Color.WHITE
            )
            setLineSpacing(0f, 1.2f)
            setPadding(dpToPx(20f), 0, dpToPx(20f), 0)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dpToPx(20f).toInt()
            }
        }
    }

    /**
     * Routes through the overridden dismiss(), so a mask tap plays the hide animation instead of
     * closing at once.
     */
    private fun onMaskClicked() {
        if (!cancelable) {
            return
        }
        dismiss()
    }

    /**
     * Posted from show() so the image has a measured width. Its height is forced to half that
     * width, for example 600 px wide gives 300 px tall.
     */
    private fun startShowAnimation() {

        if (image?.layoutParams != null) {
            image!!.layoutParams = image!!.layoutParams.apply {
                height = image!!.width / 2
            }
        }
        showAnimator.start()
    }

    /**
     * The hide animator feeds progress from 1 down to 0, so the same mapping as the show animation
     * runs in reverse: at 0.5 the card is half transparent and scaled to 0.875.
     */
    private fun applyHideProgress(progress: Float) {
        mask.alpha = progress * 1f
        container.alpha = progress
        container.scaleX = 0.75f + progress * 0.25f
        container.scaleY = 0.75f + progress * 0.25f
    }

    /**
     * The real dialog dismissal happens only here, after the hide animation. Any exception from
     * super.dismiss is discarded.
     */
    private fun onHideEnd(animator: Animator) {
        try {
            super.dismiss()
        } catch (_: Exception) {
        }
    }

    /**
     * Maps progress p to alpha p and scale 0.75 + 0.25p, so 0 gives 0.75, 1 gives 1.0, and an
     * overshoot of 1.1 gives 1.025.
     */
    private fun applyShowProgress(progress: Float) {
        mask.alpha = progress * 1f
        container.alpha = progress
        container.scaleX = 0.75f + progress * 0.25f
        container.scaleY = 0.75f + progress * 0.25f
    }

    private fun onShowStart(animator: Animator) {
        container.alpha = 0f
        container.visibility = View.VISIBLE
    }

    /**
     * Snaps every animated property to its final value, clearing any overshoot left by the
     * interpolator.
     */
    private fun onShowEnd(animator: Animator) {
        mask.alpha = 1f
        container.alpha = 1f
        container.scaleX = 1f
        container.scaleY = 1f
    }


    /**
     * Each colour change is posted to its view's queue, so it runs after the view is attached and
     * after the styling buildContent applied. The first button's text colour depends on darkMode
     * and, in light mode, on country. Secondary buttons are recoloured only in dark mode.
     */
    private fun applyTextColors() {
        val titleColor = if (darkMode) Color.parseColor("#F2F2F5") else Color.parseColor("#0C0C0D")
        val contentColor = if (darkMode) Color.parseColor("#F2F2F5") else Color.BLACK

        // 设置Title颜色
        titleView?.let { title ->
            title.post {
                setTitleColor(titleColor)
            }
        }

        // 设置Content颜色
        contentView?.let { content ->
            if (content is GlobalTextView) {
                content.post {
                    setContentColor(contentColor)
                }
            }
        }

        buttons.forEachIndexed { index, button ->
            if (index == 0) {
                val buttonTextColor = if (darkMode) {
                    Color.parseColor("#0E0E0F")
                } else {
                    // 亮色模式：根据国家设置不同颜色
                    if ("brazil".equals(country, ignoreCase = true)) {
                        Color.parseColor("#0C0C0D")
                    } else {
                        Color.parseColor("#FFFFFF")
                    }
                }
                button.post {
                    setButtonTextColor(
                        button,
                        buttonTextColor
                    )
                }
            } else {
                // 次要按钮
                if (darkMode) {
                    button.post {
                        setButtonLightText(button)
                    }
                }
            }
        }
    }

    private fun setTitleColor(color: Int) {
        titleView?.setTextColor(color)
    }

    private fun setContentColor(color: Int) {
        val content = contentView
        if (content is GlobalTextView) {
            content.setTextColor(color)
        }
    }

    private fun setButtonTextColor(button: GlobalButton, color: Int) {
        button.setTextColor(color)
    }

    private fun setButtonLightText(button: GlobalButton) {
        button.setTextColor(Color.parseColor("#F2F2F5"))
    }

    /**
     * Runs once, from show(), when the card has no children. Views are added in a fixed order:
     * image, title, content, then the button column.
     */
    private fun buildContent() {
        if (darkMode) {
            container.setBackgroundColor(Color.parseColor("#333333"))
        }
        
        image?.let {
            container.addView(it)
        }
        titleView?.let {
            container.addView(it)
        }
        contentView?.let {
            (it.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                params.topMargin =
                    container.dpToPx(if (titleView != null) 10f else 20f).toInt()
                // The content view's top gap is 10 dp under a title and 20 dp without one. It is
                // applied only when the view already carries LinearLayout params.
                it.layoutParams = params
            }
            container.addView(it)
        }
        if (buttons.isNotEmpty()) {
            // The column has 16 dp side margins, a 24 dp top margin and a 16 dp bottom margin.
            // Each button is 44 dp tall, with a 10 dp gap before every button after the first.
            val layout = LinearLayout(container.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.marginStart = dpToPx(16f).toInt()
                    this.marginEnd = dpToPx(16f).toInt()
                    topMargin = dpToPx(24f).toInt()
                    bottomMargin = dpToPx(16f).toInt()
                }
            }
            buttons.forEachIndexed { index, button ->
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    layout.dpToPx(44f).toInt()
                ).apply {
                    if (index > 0) {
                        topMargin = layout.dpToPx(10f).toInt()
                    }
                }
                button.layoutParams = params
                button.setButtonStyle(if (index == 0) 0 else 1)

                // In dark mode every button gets a fill colour. In light mode only the primary
                // button does, and secondary buttons keep whatever style 1 provides.
                if (darkMode) {
                    if (index == 0) {
                        // 主要按钮
                        when {
                            "brazil".equals(country, ignoreCase = true) -> {
                                button.setButtonColor(Color.parseColor("#F2D724")) // Brazil
                            }
                            else -> {
                                button.setButtonColor(Color.parseColor("#F26B2C")) // Others
                            }
                        }
                    } else {
                        // 次要按钮
                        button.setButtonColor(Color.parseColor("#1C1C1E"))
                    }
                } else {
                    if (index == 0) {
                        when {
                            "brazil".equals(country, ignoreCase = true) -> {
                                button.setButtonColor(Color.parseColor("#FFDD00")) // Brazil
                            }
                            else -> {
                                button.setButtonColor(Color.parseColor("#FF5F14")) // Others
                            }
                        }

                    }
                }
                button.setGlobalTextStyle(GlobalTextStyle.DF2)

                button.setPadding(layout.dpToPx(17f).toInt(), 0, layout.dpToPx(17f).toInt(), 0)
                button.setButtonRadius(layout.dpToPx(17f).toFloat())

                layout.addView(button)
            }
            container.addView(layout)
        }
        applyTextColors()
    }

    /**
     * The click listener captures the action, so each button reports to its own listener and
     * follows its own dismissAfterClick flag.
     */
    private fun createButton(action: GlobalDialogAction): GlobalButton {
        return GlobalButton(context).apply {
            text = action.text
            setOnClickListener {
                onActionClick(action, it)
            }

        }
    }

    private fun onActionClick(action: GlobalDialogAction, view: View) {
        // The listener runs before any dismissal, while the dialog is still showing.
        action.listener?.onClick(view)
        if (action.isDismissAfterClick) {
            dismiss()
        }
    }

    private fun createImageView(): GlobalWebImageView {
        return GlobalWebImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }

    /**
     * Replaces every previous button. Calling it with no arguments leaves the dialog without
     * actions.
     */
    fun setActions(vararg actions: GlobalDialogAction) {
        buttons.clear()
        if (actions.isEmpty()) {
            return
        }
        buttons.addAll(
            actions.map {
                createButton(it)
            }
        )
    }

    /**
     * A blank URL drops the image. Otherwise one image view is reused and only its URL changes.
     */
    fun setImageUrl(url: String) {
        if (url.isBlank()) {
            image = null
            return
        }
        if (image == null) {
            image = createImageView()
        }
        image!!.setBitmapImageUrl(url)
    }

    fun setContentEnabled(enabled: Boolean) {
        contentEnabled = enabled
    }

    fun setContainerColor(color: Int) {
        container.setBackgroundColor(color)
    }

    /**
     * Changes the width on the card's existing layout params object in place.
     */
    fun setContainerWidth(width: Int) {
        container.layoutParams.width = width
    }

    fun setContent(view: View) {
        contentView = view
    }

    fun setCountry(country: String) {
        this.country = country
    }

    fun setAnimateOnAttach(animate: Boolean) {
        animateOnAttach = animate
    }

    fun setDarkMode(enabled: Boolean) {
        darkMode = enabled
    }

    /**
     * Ignored while an animation runs, so a dismiss during the show animation does nothing.
     */
    override fun dismiss() {
        if (showAnimator.isRunning || hideAnimator.isRunning) {
            return
        }
        hideAnimator.start()
    }

    /**
     * Only rounds the card's corners to 20, despite the flag's name. The show animation runs
     * whatever its value.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animateOnAttach) {
            container.setRoundCorners(20f)
        }
    }

    /**
     * Stretches the window to the full screen and gives the card 20 dp side margins when its
     * parent is a FrameLayout.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            val attributes = this.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            this.attributes = attributes
        }
        container.layoutParams?.let {
            if (it is FrameLayout.LayoutParams) {
                it.marginStart = DensityUtils.dp(20f)
                it.marginEnd = DensityUtils.dp(20f)
                container.layoutParams = it
            }
        }
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    /**
     * All three overloads do nothing, so the layout inflated in init stays. Custom body views go
     * through setContent instead.
     */
    override fun setContentView(layoutResID: Int) {

    }

    override fun setContentView(view: View) {

    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {

    }

    override fun setTitle(titleId: Int) {
        setTitle(context.resources.getString(titleId))
    }

    /**
     * A null or blank title drops the title view. Otherwise one title view is created once and
     * reused.
     */
    override fun setTitle(title: CharSequence?) {
        if (title.isNullOrBlank()) {
            titleView = null
            return
        }
        if (titleView == null) {
            titleView = createTitleView()
        }
        titleView!!.text = title
    }

    /**
     * Content is built only while the card is empty, so setters called after the first show do not
     * rebuild it. Any exception from super.show is discarded.
     */
    override fun show() {
        if (showAnimator.isRunning || hideAnimator.isRunning) {
            return
        }
        if (container.childCount == 0) {
            buildContent()
        }
        try {
            super.show()
        } catch (_: Exception) {

        }
        // Posting waits until the card has been laid out, which startShowAnimation needs in order
        // to read the image width.
        container.post {
            startShowAnimation()
        }
    }

    companion object {
    }

}
