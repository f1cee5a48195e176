/*
 * Provides a full-screen dialog whose action sheet slides up from the bottom over a fading mask,
 * and slides back down when closed. Show and dismiss each run a 300 ms mask fade alongside a
 * translation animator. The translation animator is stored in showAnimator or hideAnimator, and
 * most entry points check those fields to refuse overlapping transitions. The content setters
 * write straight to the GlobalActionSheet when the dialog is hidden, when deferUpdates is set, or
 * when immediate is passed. Otherwise they record the value in a lazily created PendingState, which
 * is applied when the sheet has slid in; from then on deferUpdates is set until the next show.
 * Dismissing while the show animation runs reverses it instead of starting a separate hide.
 */
package com.didiglobal.ui.popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.DrawableRes
import com.didichuxing.driver.sdk.util.WindowInsetsPadder
import com.didiglobal.ui.R
import com.didiglobal.ui.widget.ExtraInfoStyle
import com.didiglobal.ui.widget.GlobalActionSheet
import com.didiglobal.ui.widget.GlobalButtonGroup

/**
 * 底部弹窗，显示与关闭时带蒙层渐变和滑动动画。
 * 显示中（且未要求立即应用）调用 setTitle、setContentView 等 API 时，更新会暂存。
 */
class BottomPopup @JvmOverloads constructor(
    context: Context, theme: Boolean? = false, themeResId: Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
) : Dialog(context, themeResId) {

    private val actionSheet: GlobalActionSheet
    private val mask: View
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    private var cutInType: CutInType = CutInType.SMOOTH_ALPHA
    /**
     * Set only by a dismiss that reverses a running show, and cleared in performDismiss. It stops
     * a second such dismiss from reversing the animator again.
     */
    private var dismissInProgress: Boolean? = false
    /**
     * Created on the first update that arrives while the sheet slides in. Each setter overwrites
     * only its own fields, so later calls replace earlier ones field by field.
     */
    private var pendingState: PendingState? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var deferUpdates = false
    /**
     * Mirrors the flag given to setCancelable, so a tap on the mask can honour it; the base Dialog
     * keeps its own copy.
     */
    private var cancelable = true

    private fun ensurePendingState() {
        if (pendingState == null) {
            pendingState = PendingState()
        }
    }

    /**
     * Shows the bottom fade mask and adds bottom padding only when the scroller's single child is
     * taller than the scroller. For example, a child of 800 px in a 600 px scroller shows the mask
     * and pads by the mask height; a 500 px child later hides it and clears the padding.
     */
    private fun updateScrollMask() {
        // An empty scroller has no child to measure, so the method leaves the current state
        // untouched.
        if (actionSheet.contentScroller.childCount == 0) {
            return
        }
        val scroller = actionSheet.contentScroller
        val mask = actionSheet.scrollerMask
        val needScroll = scroller.getChildAt(0).height > scroller.height
        if (needScroll && mask.visibility != View.VISIBLE) {
            // In night mode the mask stays hidden, but the content is still padded. Because the
            // visibility check keeps failing, this branch runs on every layout pass.
            if (!actionSheet.actionSheetNightMode) {
                mask.visibility = View.VISIBLE
            }
            actionSheet.content.apply {
                setPadding(
                    0,
                    0,
                    0,
                    this@BottomPopup.context.resources.getDimension(R.dimen.global_driver_bottom_popup_scroll_mask_height)
                        .toInt()
                )
            }
        } else if (!needScroll && (mask.visibility == View.VISIBLE || actionSheet.content.paddingBottom != 0)) {
            mask.visibility = View.GONE
            actionSheet.content.apply {
                setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    init {
        // Calls the base implementation directly, because this class overrides setContentView to
        // place views inside the action sheet instead.
        super.setContentView(R.layout.global_driver_bottom_popup_window)
        mask = findViewById(R.id.mask)
        mask.setOnClickListener {
            // Taps during either slide animation are ignored, so a half-finished transition cannot
            // be started again or interrupted.
            if (showAnimator?.isRunning == true) return@setOnClickListener
            if (hideAnimator?.isRunning == true) return@setOnClickListener
            if (cancelable) {
                dismiss()
            }
        }
        actionSheet = findViewById<GlobalActionSheet>(R.id.main_view)
        actionSheet.setNightMode(theme!!)
        // Both helpers are applied so the sheet is padded for the navigation bar; which one takes
        // effect is decided inside WindowInsetsPadder.
        WindowInsetsPadder.applyNavBarPaddingV35(actionSheet)
        WindowInsetsPadder.applyNavBarPaddingV31(actionSheet)
    }

    /**
     * A holding area for content changes made while the sheet slides in. Its defaults match the
     * setters' defaults, except closeButtonVisible, which starts true.
     */
    private class PendingState {
        var titleText: String = ""
        var titleVisible = false
        var secondaryText: String = ""
        var closeButtonVisible: Boolean = true

        var contentParams: ViewGroup.LayoutParams? = null

        var contentView: View? = null

        var bottomView: View? = null
        var bottomParams: ViewGroup.LayoutParams? = null

        var bannerText: String? = null
        var bannerVisible: Boolean = false

        var buttonGroup: GlobalButtonGroup? = null
        var extraInfoText: String = ""
        var extraInfoStyle: ExtraInfoStyle = ExtraInfoStyle.NEUTRAL
        var extraInfoVisible = false
        var titleClickListener: ((View) -> Boolean)? = null

        @DrawableRes
        var bannerIconRes: Int = 0

        var buttonSet = false
        var extraInfoSet = false
        var titleSet = false
        var bottomSet = false
        var bannerSet = false
        var contentSet = false
    }

    /**
     * Replays, through the setters, only the updates recorded while the sheet slid in.
     */
    private fun applyPendingState() {
        val state = pendingState ?: return
        pendingState = null
        if (state.buttonSet) setButton(state.buttonGroup)
        if (state.extraInfoSet) setExtraInfo(state.extraInfoVisible, state.extraInfoText, state.extraInfoStyle)
        if (state.titleSet) setTitle(state.titleVisible, state.titleText, state.closeButtonVisible, state.titleClickListener)
        if (state.bottomSet) setBottomCustomView(state.bottomView, params = state.bottomParams)
        if (state.bannerSet) setBanner(state.bannerVisible, state.bannerText)
        if (state.contentSet) setContentView(state.contentView!!, state.contentParams)
    }

    /**
     * 更新按钮组（延迟应用或立即应用）
     */
    @JvmOverloads
    fun setButton(buttonGroup: GlobalButtonGroup?, immediate: Boolean = false) {
        // The same three-way test gates every setter: write through when not showing, when updates
        // are deferred, or when immediate is requested; otherwise store the value.
        if (!isShowing || deferUpdates || immediate) {
            actionSheet.setButton(buttonGroup)
        } else {
            ensurePendingState()
            pendingState?.buttonGroup = buttonGroup
            pendingState?.buttonSet = true
        }
    }

    /**
     * 更新额外信息（延迟应用或立即应用）
     */
    @JvmOverloads
    fun setExtraInfo(
        extraInfoVisible: Boolean,
        extraInfoText: String = "",
        extraInfoStyle: ExtraInfoStyle = ExtraInfoStyle.NEUTRAL,
        immediate: Boolean = false
    ) {
        if (!isShowing || deferUpdates || immediate) {
            actionSheet.setExtraInfo(extraInfoVisible, extraInfoText, extraInfoStyle)
        } else {
            ensurePendingState()
            pendingState?.extraInfoVisible = extraInfoVisible
            pendingState?.extraInfoText = extraInfoText
            pendingState?.extraInfoStyle = extraInfoStyle
            pendingState?.extraInfoSet = true
        }
    }

    /**
     * 更新标题与关闭按钮（延迟应用或立即应用）
     */
    @JvmOverloads
    @JvmName("setTitleWithCloseButton")
    fun setTitle(
        titleVisible: Boolean = true,
        titleText: String = "",
        closeButtonVisible: Boolean = true,
        onCloseAction: ((View) -> Boolean)? = null,
        immediate: Boolean = false
    ) {
        if (!isShowing || deferUpdates || immediate) {
            actionSheet.setTitle(titleVisible, titleText)
            // The close handler checks the animators when it is clicked, not when it is set, so a
            // handler registered before showing still ignores clicks during the slide.
            actionSheet.setCloseBtn(closeButtonVisible) {
                if (showAnimator?.isRunning == true) return@setCloseBtn
                if (hideAnimator?.isRunning == true) return@setCloseBtn
                // 回调返回 true 表示已自行处理，不关闭弹窗
                if (onCloseAction != null && onCloseAction.invoke(it!!)) return@setCloseBtn
                dismiss()
            }
        } else {
            ensurePendingState()
            pendingState?.titleVisible = titleVisible
            pendingState?.titleText = titleText
            pendingState?.closeButtonVisible = closeButtonVisible
            pendingState?.titleClickListener = onCloseAction
            pendingState?.titleSet = true
        }
    }

    /**
     * 显示弹窗，播放蒙层渐显与滑入动画
     */
    fun showAnimated(onShowComplete: (() -> Unit)? = null) {
        // Refuses to start while either slide runs, so show cannot stack animators or race a hide.
        if (showAnimator?.isRunning == true || hideAnimator?.isRunning == true) {
            return
        }
        deferUpdates = false
        try {
            // Exceptions from the base show, for example when the window cannot be added, are
            // swallowed and the animations still start.
            super.show()
        } catch (ignore: Exception) {
        }
        alphaAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        // onShowComplete runs only after the slide-in animator ends or is cancelled, and after the
        // layout callback is registered.
        prepareSlideIn {
            deferUpdates = true
            applyPendingState()
            attachLayoutListener(onShowComplete)
        }
    }

    /**
     * 默认 show 行为
     */
    override fun show() {
        showAnimated(onShowComplete = null)
    }

    /**
     * 关闭弹窗，支持动画与回调
     */
    @JvmOverloads
    fun dismiss(
        onDismissComplete: (() -> Unit)?,
        showInProgress: Boolean? = false
    ): Int {
        // 关键点1：是否确认了在展示中了
        val shouldDismissDuringShow =
            showInProgress == true && showAnimator?.isRunning == true && dismissInProgress == false
        if (shouldDismissDuringShow) {
            dismissInProgress = true
            // 关键点2：是否正在出现动画中
            val canCancelReverse = showAnimator?.isRunning == true
            if (canCancelReverse) {
                showAnimator?.apply {
                    // Removing the listeners drops the VisibilityAnimatorListener, so the pending
                    // onShowComplete chain never runs. The reversed animator then ends by calling
                    // performDismiss.
                    removeAllListeners()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            performDismiss(onDismissComplete)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            performDismiss(onDismissComplete)
                        }
                    })
                    // Reverse plays from the current fraction back to the start. A sheet that is
                    // 40% of the way up travels back down from that point rather than jumping.
                    reverse()
                }
            } else {
                performDismiss(onDismissComplete)
            }
            // The mask fade is reversed only while it is still running. If it has already
            // finished, the mask stays opaque until the window is removed.
            if (alphaAnimator != null && alphaAnimator!!.isRunning) {
                alphaAnimator?.reverse()
            }
            return 1
        }
        // 避免重入
        if ((showAnimator?.isRunning == true) || (hideAnimator?.isRunning == true)) return 2

        // The countdown is stopped before the hide animations begin, so it cannot fire while the
        // sheet slides away.
        actionSheet.setCountdown(false)
        //播放收起动画
        ObjectAnimator.ofFloat(mask, "alpha", 1f, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
        // The window is removed only after the slide-out animator ends or is cancelled, and then
        // onDismissComplete is called.
        animateSlideOut {
            dismissAndNotify(onDismissComplete)
        }
        return 3
    }

    /**
     * 默认 dismiss 行为
     */
    override fun dismiss() {
        dismiss(onDismissComplete = null)
    }

    /**
     * Inflates against the sheet's content container so the layout's root attributes resolve,
     * without attaching the view there. It then takes the default-params path.
     */
    override fun setContentView(layoutResID: Int) {
        val inflate = LayoutInflater.from(context)
            .inflate(layoutResID, actionSheet.content, false)
        setContentView(inflate)
    }

    /**
     * 设置底部视图（支持延迟/立即）
     */
    @JvmOverloads
    fun setBottomCustomView(
        view: View?, immediate: Boolean = false, params: ViewGroup.LayoutParams? = null
    ) {
        if (!isShowing || deferUpdates || immediate) {
            actionSheet.setBottomCustomView(view, params)
        } else {
            ensurePendingState()
            pendingState?.apply {
                bottomView = view
                bottomParams = params
                bottomSet = true
            }
        }
    }

    /**
     * 设置横幅（支持延迟/立即）
     */
    @JvmOverloads
    fun setBanner(visible: Boolean, text: String?, immediate: Boolean = false) {
        if (!isShowing || deferUpdates || immediate) {
            actionSheet.setBanner(visible, text)
        } else {
            ensurePendingState()
            pendingState?.apply {
                bannerVisible = visible
                bannerText = text
                bannerIconRes = 0
                bannerSet = true
            }
        }
    }

    override fun setContentView(view: View) {
        // The default params fill the width and wrap the height, so the sheet grows with its
        // content.
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setContentView(view, lp)
    }

    /**
     * Unlike the other setters, this one has no immediate flag, so a popup still sliding in can
     * only record the view.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        if (!isShowing || deferUpdates) {
            actionSheet.setContentView(view, params)
        } else {
            ensurePendingState()
            pendingState?.apply {
                contentView = view
                contentParams = params
                contentSet = true
            }
        }
    }

    override fun setTitle(sequence: CharSequence?) {
        // Routes the standard Dialog title API to the sheet with the close button visible and no
        // close callback.
        setTitle(
            titleVisible = true,
            titleText = sequence?.toString() ?: ""
        )
    }

    override fun setTitle(titleId: Int) {
        val s = context.getText(titleId)
        setTitle(s)
    }

    override fun setCancelable(flag: Boolean) {
        super.setCancelable(flag)
        cancelable = flag
    }

    /**
     * 内部工具：立即执行 super.dismiss 并回调
     */
    private fun dismissAndNotify(onDismissComplete: (() -> Unit)?) {
        // A failure from the base dismiss is swallowed so the caller's callback still runs.
        try {
            super.dismiss()
        } catch (ignore: Exception) {
        }
        onDismissComplete?.invoke()
    }

    /**
     * 实际关闭弹窗（复位倒计时并回调）
     */
    private fun performDismiss(onDismissComplete: (() -> Unit)?) {
        // 关闭前复位
        actionSheet?.setCountdown(false)
        try {
            super.dismiss()
        } catch (ignore: Exception) {
        }
        onDismissComplete?.invoke()
        // Cleared only after the callback, so a dismiss issued from inside the callback still sees
        // the reversal as in progress.
        dismissInProgress = false
    }

    /**
     * 展示滑入动画
     */
    private fun prepareSlideIn(onReady: (() -> Unit)? = null) {
        // The sheet is hidden and its animation is posted to the next loop pass, so measuredHeight
        // reflects a completed layout instead of zero.
        actionSheet.visibility = View.INVISIBLE
        actionSheet.post { startSlideIn(onReady) }
    }

    /**
     * 展示收起动画
     */
    private fun animateSlideOut(onEnd: (() -> Unit)? = null) {
        // Forced visible because the slide-out starts from translation 0, where the sheet must
        // already be drawn.
        actionSheet.visibility = View.VISIBLE
        actionSheet.post { startSlideOut(onEnd) }
    }

    /**
     * 开始滑入动画
     */
    private fun startSlideIn(onEnd: (() -> Unit)? = null) {
        // The scroll mask is settled before measuring, because updating it changes the content
        // padding.
        updateScrollMask()
        val height = actionSheet.measuredHeight.toFloat()
        // The sheet starts one full height below its resting place; a 900 px sheet moves from
        // translationY 900 to 0.
        val animator = ObjectAnimator.ofFloat(actionSheet, "translationY", height, 0f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addListener(VisibilityAnimatorListener(this@BottomPopup, onEnd))
        }
        // ObjectAnimator is a ValueAnimator, so the same field serves the isRunning guards and the
        // later reverse.
        showAnimator = animator as ValueAnimator
        animator.start()

    }

    /**
     * 开始收起动画
     */
    private fun startSlideOut(onEnd: (() -> Unit)? = null) {
        // The sheet moves down by its own measured height, which takes it just out of view from
        // its resting position.
        val height = actionSheet.measuredHeight.toFloat()
        val animator = ObjectAnimator.ofFloat(actionSheet, "translationY", 0f, height).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addListener(CallbackAnimatorListener(onEnd))
        }
        hideAnimator = animator as ValueAnimator
        animator.start()
    }

    private fun attachLayoutListener(onShowComplete: (() -> Unit)? = null) {
        // From here on, each layout of the sheet re-checks whether its content needs the scroll
        // mask, for example after content is replaced.
        actionSheet.onLayoutListener = {
            onLayoutChanged()
        }
        onShowComplete?.invoke()
    }

    private fun onLayoutChanged() {
        updateScrollMask()
    }

    private fun removeLayoutListener() {
        // Acts only when layoutListener is set and the decor view's observer is still alive. It
        // then unregisters the listener and resets the decor view padding to zero.
        if (layoutListener != null) {
            val treeObserver = window?.decorView?.viewTreeObserver
            if (treeObserver != null && treeObserver.isAlive) {
                treeObserver.removeOnGlobalLayoutListener(layoutListener)
                window?.decorView?.setPadding(
                    0,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeLayoutListener()
    }

    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            val lp = window.attributes
            // The window is stretched to full screen so the mask covers everything and the sheet
            // can sit at the bottom edge.
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    private class VisibilityAnimatorListener(
        private val popup: BottomPopup, private val callback: (() -> Unit)?
    ) : AnimatorListenerAdapter() {
        /**
         * Revealing the sheet at animation start pairs with prepareSlideIn. The sheet first
         * becomes visible already offset below the screen, so it never flashes at its final
         * position.
         */
        override fun onAnimationStart(animation: Animator) {
            popup.actionSheet.visibility = View.VISIBLE
        }

        /**
         * Cancel and end both run the callback. A cancelled animator also reports end, so the
         * callback can run twice after a cancel.
         */
        override fun onAnimationCancel(animation: Animator) {
            callback?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }
    }

    private class CallbackAnimatorListener(
        private val callback: (() -> Unit)?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationCancel(animation: Animator) {
            callback?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
        }
    }

    companion object
}
