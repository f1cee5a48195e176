/*
 * Shows a yes/no choice as two card-styled buttons, and once one is tapped it animates the choice
 * in place. A tap marks the chosen button, reports 1 for yes or 2 for no through animBtnClick,
 * fades the other button out and then slides the chosen one to the horizontal center of the
 * screen. Each step starts from the previous animation's end callback through
 * AnimationEndListener, which keeps the steps in order. The "no" path then fades in the bottom
 * container, and both paths cross-fade the title to yesNewTitle or noNewTitle. Both buttons are
 * made unclickable after the first tap, so a choice can be made only once per view instance.
 */
package com.didi.payment.commonsdk.commonview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.commonsdk.R
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.withCardBg

@SuppressLint("UseCompatLoadingForDrawables")
class YesOrNoAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Text that replaces the title after yes or no is chosen; it is read when the fade-out ends,
     * so it can be set any time before then.
     */
    var yesNewTitle = ""
    var noNewTitle = ""
    var yesBtn: FrameLayout? = null
    var noBtn: FrameLayout? = null
    var yesMaskView: View? = null
    var noMaskView: View? = null
    var bottomView: FrameLayout? = null
    var tvTitle: TextView? = null
    /**
     * Called at the moment of the tap, before any animation runs, with 1 for yes and 2 for no.
     */
    var animBtnClick: ((Int) -> Unit)? = null
    var inputView: ReasonInputView? = null


    init {
        inflate(context, R.layout.yes_or_no_animation_view, this)
        yesBtn = findViewById(R.id.yes_container)
        noBtn = findViewById(R.id.no_container)
        yesMaskView = findViewById(R.id.yes_mask_view)
        noMaskView = findViewById(R.id.no_mask_view)
        bottomView = findViewById(R.id.bottom_container)
        inputView = findViewById(R.id.reasonInput_v)

        // On these client types, the selected masks get a different background drawable than the
        // one the layout provides.
        if (WalletCommonParamsUtil.isPassengerBrazilClient() || WalletCommonParamsUtil.is99PayClient()) {
            yesMaskView?.setBackgroundDrawable(context.getDrawable(R.drawable.yes_no_btn_selected_bg_99))
            noMaskView?.setBackgroundDrawable(context.getDrawable(R.drawable.yes_no_btn_selected_bg_99))
        }

        yesBtn?.let {
            // Gives both buttons the same card look: rounded corners, white fill and a soft
            // shadow.
            it.withCardBg(UIUtil.dp2px(22.5f) * 1f, Color.WHITE, UIUtil.dp2px(8f) * 1f, Color.parseColor("#3D89A2AE"))

            // "Yes" chosen: fade out "No", move "Yes" to the center and swap the title
            it.setOnClickListener {
                yesMaskView?.visibility = View.VISIBLE

                // Once chosen, the button is redrawn with a larger corner radius and no shadow.
                yesBtn?.withCardBg(UiUtils.floatSize(50), Color.WHITE)

                animBtnClick?.invoke(1)

                noBtn?.let {
                    val alphaAnimation = AlphaAnimation(1f, 0f)
                    alphaAnimation.duration = 100
                    // fillAfter keeps the other button invisible after the fade, because a view
                    // animation does not change the view's real visibility.
                    alphaAnimation.fillAfter = true
                    alphaAnimation.setAnimationListener(AnimationEndListener {
                        yesBtn?.let {
                            val halfScreenWidth = UiUtils.getScreenWidth() / 2
                            // Offset that brings the button's center to the screen center, for
                            // example a 1080 px screen, left 100 and width 300 gives 540 - 250 =
                            // 290 px.
                            val translateAnimation = TranslateAnimation(0f, halfScreenWidth - (it.left + it.width / 2).toFloat(), 0f, 0f)
                            translateAnimation.duration = 300
                            translateAnimation.fillAfter = true
                            // View animations move only the drawing, not the layout bounds;
                            // fillAfter keeps the button drawn at the center.
                            it.startAnimation(translateAnimation)
                        }
                        startTitleAnimation(yesNewTitle)
                    })
                    it.startAnimation(alphaAnimation)
                }
                // Both buttons stop taking taps at once, so a second tap cannot start a competing
                // animation while the first is still running.
                it.isClickable = false
                noBtn?.isClickable = false
            }
        }

        noBtn?.let {
            it.elevation
            it.withCardBg(UIUtil.dp2px(22.5f) * 1f, Color.WHITE, UIUtil.dp2px(8f) * 1f, Color.parseColor("#3D89A2AE"))

            // "No" chosen: fade out "Yes", move "No" to the center, then reveal the bottom view
            it.setOnClickListener {
                noBtn?.withCardBg(UiUtils.floatSize(50), Color.WHITE)

                animBtnClick?.invoke(2)

                noMaskView?.visibility = View.VISIBLE
                yesBtn?.let {
                    val alphaAnimation = AlphaAnimation(1f, 0f)
                    alphaAnimation.duration = 100
                    alphaAnimation.fillAfter = true
                    alphaAnimation.setAnimationListener(AnimationEndListener {
                        noBtn?.let {
                            val halfScreenWidth = UiUtils.getScreenWidth() / 2
                            val translateAnimation = TranslateAnimation(0f, halfScreenWidth - (it.left + it.width / 2).toFloat(), 0f, 0f)
                            translateAnimation.duration = 300
                            translateAnimation.fillAfter = true
                            // The bottom container is revealed only after the slide ends, making
                            // the order fade-out, slide, then reveal.
                            translateAnimation.setAnimationListener(AnimationEndListener {
                                // Visibility is set before the fade-in starts; otherwise the
                                // 0-to-1 alpha animation would run on a hidden view.
                                bottomView?.visibility = View.VISIBLE
                                bottomView?.let {
                                    val bottomAlphaAnimation = AlphaAnimation(0f, 1f)
                                    bottomAlphaAnimation.duration = 600
                                    bottomAlphaAnimation.fillAfter = true
                                    it.startAnimation(bottomAlphaAnimation)
                                }
                            })
                            it.startAnimation(translateAnimation)
                        }

                        startTitleAnimation(noNewTitle)
                    })
                    it.startAnimation(alphaAnimation)
                }
                it.isClickable = false
                yesBtn?.isClickable = false
            }
        }
    }

    /**
     * Fades the title out over 300 ms, swaps the text when that fade ends and fades back in over
     * 300 ms, about 600 ms in all; nothing happens while tvTitle is null.
     */
    private fun startTitleAnimation(title: String) {
        tvTitle?.let {
            val hideAnimation = AlphaAnimation(1f,0f)
            hideAnimation.duration = 300
            hideAnimation.fillAfter = true
            hideAnimation.setAnimationListener(AnimationEndListener {
                tvTitle?.let { it1 ->
                    it1.text = title
                    val showAnimation = AlphaAnimation(0f,1f)
                    showAnimation.duration = 300
                    showAnimation.fillAfter = true
                    it1.startAnimation(showAnimation)
                }
            })
            it.startAnimation(hideAnimation)
        }
    }

    // Always measure at the full screen width
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(), MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Adapts a single lambda to Animation.AnimationListener, forwarding only the end event so
     * steps can be chained; start and repeat are ignored.
     */
    class AnimationEndListener(var animationEnd: ((Animation?)->Unit)?) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            animationEnd?.invoke(animation)
        }
    }

    fun setInputHint(inputHint: String?) {
        // A null hint becomes an empty string, which clears any previous hint.
        inputView?.setEditTextHint(inputHint?: "")
    }
}
