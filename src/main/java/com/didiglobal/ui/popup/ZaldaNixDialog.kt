/*
 * Shows a full-screen translucent dialog: a card holding an optional image, a title, a message and
 * a column of action buttons, laid over a dimmed mask. The setters only store views, and show()
 * puts them into the card through buildContent, opens the window, and then on the next UI pass
 * sizes the image and starts a 500 ms fade-and-scale entry. dismiss() plays the reverse animation
 * and only closes the real Dialog when that animation ends. Both show() and dismiss() do nothing
 * while either animator is running. The darkTheme flag chosen at construction sets the colors of
 * the card, the title and the buttons.
 */
package com.didiglobal.ui.popup

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R
import com.didiglobal.ui.ViewExtensions
import com.didiglobal.ui.text.GlobalTextView
import com.didiglobal.ui.widget.GlobalButton
import com.didiglobal.ui.widget.GlobalWebImageView
import com.didiglobal.ui.widget.LayoutListenLinearLayout

class ZaldaNixDialog(context: Context, private var darkTheme: Boolean = false) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
    private var titleView: GlobalTextView? = null
    private var messageView: GlobalTextView? = null
    private var imageView: GlobalWebImageView? = null
    private val buttons: ArrayList<GlobalButton> = java.util.ArrayList<GlobalButton>()
    /**
     * Kept in sync by setCancelable, because the mask's click handler reads it to decide whether a
     * tap outside the card closes the dialog.
     */
    private var cancelable = true
    private val maskView: View
    private val containerLayout: LayoutListenLinearLayout
    private val showAnimator: Animator
    private val dismissAnimator: Animator

    constructor(context: Context) : this(context, false)

    init {
        // Calls super directly because this class's own setContentView overloads are deliberately
        // empty.
        super.setContentView(R.layout.global_driver_dialog)
        maskView = findViewById(R.id.mask)
        // The mask starts fully transparent so the entry animation can fade it in from 0.
        maskView.setAlpha(0f)
        maskView.setOnClickListener { if (cancelable) dismiss() }
        containerLayout = findViewById(R.id.container)
        // Making the card clickable means taps on it are consumed by the card itself.
        containerLayout.setFocusable(true)
        containerLayout.setClickable(true)
        showAnimator = ViewExtensions.animateValue(0f, 1f, 500, { value: Float? ->
            var value = value
            maskView.setAlpha(value!!)
            containerLayout.setAlpha(value)
            // Maps the animated value 0..1 to a scale of 0.75..1; for example, 0.5 becomes 0.875.
            // The overshoot interpolator briefly pushes the value past 1, so the card grows
            // slightly larger than full size before settling.
            value = value * 0.25f + 0.75f
            containerLayout.setScaleX(value)
            containerLayout.setScaleY(value)
        }, { animator: Animator? ->
            containerLayout.setAlpha(0f)
            // The card's alpha is set to 0 before it becomes visible, so it fades in instead of
            // flashing at full opacity.
            containerLayout.setVisibility(View.VISIBLE)
        }, { animator: Animator? ->
            maskView.setAlpha(1f)
            // Pins the final alpha and scale to exactly 1 once the animation ends.
            containerLayout.setAlpha(1f)
            containerLayout.setScaleX(1f)
            containerLayout.setScaleY(1f)
        }, OvershootInterpolator())
        dismissAnimator = ViewExtensions.animateValue(1f, 0f, 500, { value: Float? ->
            var value = value
            maskView.setAlpha(value!!)
            containerLayout.setAlpha(value)
            value = value * 0.25f + 0.75f
            containerLayout.setScaleX(value)
            containerLayout.setScaleY(value)
        }, null, { animator: Animator? ->
            try {
                // Calls Dialog's own dismiss, skipping this class's override, which would
                // otherwise start the animation again; any exception it throws is ignored.
                super@ZaldaNixDialog.dismiss()
            } catch (e: Exception) {
            }
        }, AnticipateInterpolator())
        if (darkTheme) {
            containerLayout.setBackgroundColor( context.getResources().getColor(R.color.driver_color_common_bold_black))
        }
    }

    /**
     * Builds the card in this order: image, 24dp spacer, title, message, 24dp spacer, then each
     * button with a 0.5dp divider line above it.
     */
    private fun buildContent() {
        containerLayout.removeAllViews()
        if (imageView != null) {
            containerLayout.addView(imageView)
        }
        ViewExtensions.addDivider(containerLayout, 24f)
        if (titleView != null) {
            containerLayout.addView(titleView)
            // When there is both a title and a message, the message gets 10dp of extra top padding
            // to separate the two.
            if (messageView != null) {
                val messageView = messageView
                messageView!!.setPadding(
                    messageView!!.getPaddingLeft(),
                    messageView!!.getPaddingTop() + ViewExtensions.dpToPx(messageView!!, 10f),
                    messageView!!.getPaddingRight(),
                    messageView!!.getPaddingBottom()
                )
            }
        }
        if (messageView != null) {
            containerLayout.addView(messageView)
        }
        ViewExtensions.addDivider(containerLayout, 24f)
        for (i in buttons.indices) {
            val button = buttons[i]
            ViewExtensions.addDivider(
                containerLayout,
                0.5f,
                ContextCompat.getColor(containerLayout.context, R.color.driver_color_common_light_divider)
            )
           // The first button is emphasised with the underline color (a dark variant in the dark
           // theme) and style DF2; every other button uses medium black text.
           if (i == 0) {if (darkTheme) {
               button.setTextColor(ContextCompat.getColor(button.context, R.color.driver_color_underline_dark))
               } else {
               button.setTextColor(ContextCompat.getColor(button.context, R.color.driver_color_underline))
               }
               button.setGlobalTextStyle(GlobalTextStyle.DF2)
           } else { button.setTextColor(ContextCompat.getColor(containerLayout.context, R.color.driver_color_common_medium_black)) }
            containerLayout.addView(button)
        }
    }

    /**
     * Each action becomes a full-width, 60dp-tall, square-cornered button. A click runs the
     * listener, if there is one, and then calls dismiss() when isDismissAfterClick is true, which
     * is the default in GlobalDialogAction.
     */
    private fun createButton(action: GlobalDialogAction): GlobalButton {
        val button = GlobalButton(context)
        button.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewExtensions.dpToPx(button, 60f)
            )
        )
        button.setGravity(Gravity.CENTER)
        button.setText(action.text)
        button.setOnClickListener { v ->
            if (action.listener != null) action.listener!!.onClick(v)
            if (action.isDismissAfterClick) dismiss()
        }
        button.setGlobalTextStyle(GlobalTextStyle.DF3)
        if (darkTheme) {
            button.setButtonColorRes(R.color.driver_color_common_bold_black)
        } else {
            button.setButtonColorRes(R.color.driver_color_common_white)
        }

        button.setButtonRadius(0f)
        return button
    }

    private fun createTitleView(): GlobalTextView {
        val view = GlobalTextView(context)
        view.setGravity(Gravity.CENTER_HORIZONTAL)
        view.setEllipsize(TextUtils.TruncateAt.END)
        if (darkTheme) {
            view.setTextColor(view.getResources().getColor(R.color.driver_color_common_white))
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.driver_color_common_bold_black))
        } else {
            view.setTextColor(view.getResources().getColor(R.color.driver_color_common_black))
            view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.driver_color_common_white))
        }
        view.setPadding(ViewExtensions.dpToPx(view, 20f), 0, ViewExtensions.dpToPx(view, 20f), 0)
        view.setGlobalTextStyle(GlobalTextStyle.DF0)
        return view
    }

    override fun dismiss() {
        // Ignored while either animation runs, so a dismiss can neither cut short the entry
        // animation nor restart the exit animation.
        if (showAnimator.isRunning || dismissAnimator.isRunning) return
        dismissAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Corners are rounded once the view is attached to a window.
        ViewExtensions.setRoundCorners(containerLayout, 20f)
    }

    override fun onStart() {
        super.onStart()
        if (getWindow() != null) {
            // Stretches the window to fill the screen so the mask covers everything behind the
            // card.
            val attributes = getWindow()!!.getAttributes()
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            getWindow()!!.setAttributes(attributes)
        }
    }

    fun setActions(vararg actions: GlobalDialogAction) {
        // Replaces any earlier actions; calling it with no arguments leaves the dialog without
        // buttons.
        buttons.clear()
        if (actions.isEmpty()) return
        buttons.addAll(actions.map { this.createButton(it) })
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    /**
     * Left empty so the fixed layout loaded in init cannot be replaced.
     */
    override fun setContentView(layoutResID: Int) {
        // Disable default implement
    }

    override fun setContentView(view: View) {
        // Disable default implement
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        // Disable default implement
    }

    override fun setTitle(titleId: Int) {
        setTitle(context.getResources().getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        // A null or blank title drops the title view, so buildContent adds no title.
        if (title == null || title.isBlank()) {
            titleView = null
            return
        }
        // Reuses the existing title view and only changes its text.
        if (titleView == null) titleView = createTitleView()
        titleView!!.setText(title)
    }

    override fun show() {
        if (showAnimator.isRunning || dismissAnimator.isRunning) return
        // Content is assembled before the window is shown.
        buildContent()

        try {
            super.show()
        } catch (e: Exception) {
        }
        // Posted so it runs after the views have a measured width; the image height is set to half
        // its width, so a 600px-wide image becomes 300px tall, before the entry animation starts.
        containerLayout.post(Runnable {
            if (imageView != null && imageView!!.getLayoutParams() != null) {
                val layoutParams = imageView!!.getLayoutParams()
                layoutParams.height = imageView!!.getWidth() / 2
                imageView!!.setLayoutParams(layoutParams)
            }
            showAnimator.start()
        })
    }

    companion object
}
