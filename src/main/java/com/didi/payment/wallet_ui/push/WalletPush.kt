/*
 * Shows a transient notification bar at the top of an Activity that slides in, waits, and slides
 * back up. The styling, timings and icons come from an IWalletPushConfig, looked up once through
 * the router service and passed through initConfig. configAutoPush applies a WalletPushInfo, tints
 * the status bar and wires clicks. show then starts the enter animation and schedules hide. hide
 * and onTouchEvent share the onTouch, isHiding and startShowTime state, so a held finger postpones
 * dismissal until release.
 */
package com.didi.payment.wallet_ui.push

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView

import com.didi.payment.base.widget.click
import com.didi.payment.wallet_ui.config.IWalletPushConfig
import com.didi.payment.wallet_ui.text.WalletText

import router.UrlRouter

open class WalletPush @JvmOverloads constructor(ctx: Context,
                                           attr: AttributeSet? = null,
                                           defStyleAttr: Int = 0,
                                           defStyle: Int = 0
) : LinearLayout(ctx, attr, defStyleAttr, defStyle) {

    companion object {
        /**
         * Shared by every instance, because it is resolved once when the companion initializes.
         */
        var globalConfig: IWalletPushConfig

        init {
            val globalService = UrlRouter.getService(IWalletPushConfig::class.java).instance() as IWalletPushConfig?
            globalConfig = globalService ?: object : IWalletPushConfig {}
        }

    }

    private var stayTime: Long = 1500

    private val ivLogo: ImageView
    private val tvContent: WalletText
    private val ivOperation: ImageView

    var isShow = false

    private var enterAnim: TranslateAnimation? = null
    private var outAnim: TranslateAnimation? = null

    private var isHiding = false

    private var originStatusBarColor: Int? = null

    /**
     * Must be declared above the init block, which reads it to style the children.
     */
    private var localConfig: IWalletPushConfig = initConfig(globalConfig)

    private fun configStatusBar(@ColorInt statusBarColor: Int) {
        (context as? Activity)?.window?.let {
            // Saves the current colour so resetStatusBar can restore it after the exit animation.
            originStatusBarColor = it.statusBarColor
            it.statusBarColor = statusBarColor
            it.decorView.systemUiVisibility
        }
    }

    private fun resetStatusBar() {
        originStatusBarColor?.let {
            (context as? Activity)?.window?.statusBarColor = it
        }
    }

    //外部调用 携带具体推送信息,自动根据状态栏颜色色值去配置
    fun configAutoPush(pushInfo: WalletPushInfo) {
        configPushStyle(pushInfo)
        configStatusBar(localConfig.getPushBgColor(pushInfo.type))
        stayTime = localConfig.getStayTime(pushInfo.operation)
        // close button
        if (pushInfo.operation == 2) {
            ivOperation.click {
                hide()
            }
        }
        // With a non-empty router, a tap anywhere on the bar dismisses it and then opens that
        // route with the tapped view's context.
        if (pushInfo.router.isNullOrEmpty().not()) {
            this.click {
                hide()
                val uriRequest = UrlRouter.route(pushInfo.router)
                uriRequest.open(it.context)
            }
        }
    }

     fun configPushStyle(pushInfo: WalletPushInfo) {
        val bgColor = localConfig.getPushBgColor(pushInfo.type)
        this.background = ColorDrawable(bgColor)
        ivLogo.setImageResource(localConfig.getPushLogoRes(pushInfo.type))
        tvContent.text = pushInfo.content

        // Operation 1 hides the logo and leaves the operation icon in its configured state. Other
        // values leave both as configured.
        when (pushInfo.operation) {
            1 -> {
                ivLogo.visibility = View.GONE
            }
            // close button
            2 -> {
                ivOperation.visibility = View.VISIBLE
                ivOperation.setImageResource(localConfig.getClosRes())
            }
            // route arrow
            3 -> {
                ivOperation.visibility = View.VISIBLE
                ivOperation.setImageResource(localConfig.getRouteRes())
            }
        }
    }

    init {
        // Children are added in this order, so they lay out left to right as logo, text and
        // operation icon.
        localConfig.configPush(this)
        //logo lp
        ivLogo = AppCompatImageView(ctx).also {
            localConfig.configLogo(it)
            this.addView(it)
        }
        //content lp
        tvContent = WalletText(ctx).also {
            it.background = ColorDrawable(Color.TRANSPARENT)
            localConfig.configText(it)
            this.addView(it)
        }
        //operation lp
        ivOperation = AppCompatImageView(ctx).also {
            localConfig.configOperation(it)
            this.addView(it)
        }
    }

    @ColorInt
    fun getPushStatusBarColor(@WalletPushType type: Int): Int = localConfig.getPushBgColor(type)

    fun getStayTime(@WalletPushOperation operation: Int): Long = localConfig.getStayTime(operation)

    fun hide() {
        // A held finger blocks dismissal, and repeat calls while the exit animation runs are
        // ignored, so the listener is never attached twice.
        if (onTouch || isHiding) return
        isHiding = true

        if (outAnim == null) {
            // Slides from the resting position up by one full view height.
            outAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f
            ).also {
                it.duration = localConfig.getAnimTime()
            }
        } else {
            outAnim?.reset()
        }
        outAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                //如果是在退出动画时任务还是被挂载到window上,设置
                if (isAttachedToWindow) {
                    resetStatusBar()
                    this@WalletPush.visibility = View.GONE
                    isHiding = false
                    isShow = false
                    //回调
                    onPushHideListener?.onHide()
                }
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        // Clears any running enter animation so the exit starts from the current layout.
        this.clearAnimation()
        this.startAnimation(outAnim)
    }

    open fun initConfig(originConfig: IWalletPushConfig): IWalletPushConfig = originConfig.also { localConfig = it }

    private var startShowTime: Long = 0

    fun show() {
        this@WalletPush.visibility = View.VISIBLE
        isHiding = false
        isShow = true
        if (enterAnim == null) {
            // Starts one view height above and slides down to rest.
            enterAnim = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            ).also {
                it.duration = localConfig.getAnimTime()
            }
        } else {
            enterAnim?.reset()
        }
        this.clearAnimation()
        this.startAnimation(enterAnim)
        // Marks when showing began, so onTouchEvent can tell whether stayTime has already passed.
        startShowTime = SystemClock.elapsedRealtime()
        // Auto-dismiss. If the user is touching at that moment, hide returns early and the release
        // in onTouchEvent takes over.
        this.postDelayed({
            hide()
        }, stayTime)
    }

    private var onPushHideListener: OnPushHideListener? = null
    fun setOnHideListener(onPushHideListener: OnPushHideListener?) {
        this.onPushHideListener = onPushHideListener
    }

    override fun onDetachedFromWindow() {
        enterAnim?.cancel()
        enterAnim = null
        outAnim?.cancel()
        outAnim = null
        super.onDetachedFromWindow()
    }


    private var onTouch = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                onTouch = true
                super.onTouchEvent(event)
                // Consuming DOWN is what delivers the later UP or CANCEL here.
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                onTouch = false
                val now = SystemClock.elapsedRealtime()
                // With stayTime 1500, a release 2000 ms after show hides at once. A release at
                // 1000 ms does nothing, because the delayed hide at 1500 ms still runs.
                if (now - startShowTime > stayTime) {
                    hide()
                }
            }
        }
        return super.onTouchEvent(event)
    }

}
