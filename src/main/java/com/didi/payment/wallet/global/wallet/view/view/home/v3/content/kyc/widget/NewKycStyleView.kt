/*
 * Draws the experimental KYC card. Its layout is inflated once in init, and every child view is
 * cached in a field. inflateNewKycStyle sets the visibility of each part from one KycData on every
 * call, so a rebind with less data hides parts shown before. It loads images with Glide helpers,
 * and for a highlighted item it shows the Lottie view and sends a record request through
 * finRequest. updateData is driven by adapter payloads and stops a running highlight when the list
 * sends the pause payload.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.finResource.FinResourceResult
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycData
import com.didi.payment.wallet_ui.UiUtils

class NewKycStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    private val finRequest = FinResourceRequest(context)
    private val newStyleContainer: ConstraintLayout
    private val containerBg: ImageView
    private val lottieView: LottieAnimationView
    private val leftImg: ImageView
    private val titleView: TextView
    private val subTitleView: TextView
    private val rightIcon: ImageView
    private val rightArrow: ImageView

    init {
        inflate(context,R.layout.wallet_v_home_kyc_new,this)
        newStyleContainer = this.findViewById(R.id.kyc_style_container_new)
        containerBg = this.findViewById(R.id.kyc_style_container_new_bg)
        lottieView = this.findViewById(R.id.lottie_high_light)
        leftImg = this.findViewById(R.id.iv_left_icon)
        titleView = this.findViewById(R.id.tv_title_new)
        subTitleView = this.findViewById(R.id.tv_sub_title_new)
        rightIcon  = this.findViewById(R.id.iv_right_icon)
        rightArrow = this.findViewById(R.id.iv_right_icon_arrow)
    }

    fun inflateNewKycStyle(itemInfo: KycData) {
        newStyleContainer.visibility = VISIBLE
        // The background shows only when the URL is non-empty, and the load passes
        // R.drawable.kyc_new_style_bg as the default image.
        containerBg.visibility = if (itemInfo.backgroundUrl.isNullOrEmpty()) GONE else VISIBLE
        if (!itemInfo.backgroundUrl.isNullOrEmpty()) {
            containerBg.let { GlideUtils.loadImageWithDefaultImg(it.context, itemInfo.backgroundUrl, it, R.drawable.kyc_new_style_bg) }
        }

        // A null highlightInfo, or a hitHighlight that is false or null, hides the animation. Only
        // an explicit true starts it and sends the record.
        if (itemInfo.highlightInfo?.hitHighlight == true) {
            lottieView.visibility = VISIBLE
            lottieView.repeatCount = 9
            lottieView.playAnimation()
            // Each id reaches notifyRecord through safe calls, so any of them is null when
            // extraParams or that field is absent.
            finRequest.notifyRecord(itemInfo.highlightInfo?.extraParams?.resourceId, itemInfo.highlightInfo?.extraParams?.planId,itemInfo.highlightInfo?.extraParams?.activityId,
                otherKey = itemInfo.highlightInfo?.extraParams?.otherKey,
                callback = object : FinResourceRequest.Callback() {
                    // The record result is not used by this view.
                    override fun onResult(result: FinResourceResult?) {
                    }

                    // Failures are dropped as well, so what the card shows never depends on this
                    // request.
                    override fun onFailure(throwable: Throwable?) {
                    }
                })
        } else {
            lottieView.visibility = GONE
        }

        if (itemInfo.iconUrl.isNullOrEmpty()) {
            leftImg.visibility = GONE
        } else {
            leftImg.visibility = VISIBLE
            GlideUtils.with2load2into(leftImg.context, itemInfo.iconUrl, leftImg)
        }

        val title = itemInfo.title

        if (title?.text.isNullOrEmpty()) {
            titleView.visibility = GONE
        }else{
            titleView.visibility = VISIBLE
            // If the subtitle is empty, the title may wrap to two lines. If both are present, the
            // title is held to one line.
            titleView.maxLines = if (itemInfo.subTitle?.text.isNullOrEmpty()) 2 else 1
            title?.bindTextView(titleView, null)
        }

        val subTitle = itemInfo.subTitle
        if (subTitle?.text.isNullOrEmpty()) {
            subTitleView.visibility = GONE
        }else{
            subTitleView.visibility = VISIBLE
            subTitle?.bindTextView(subTitleView, null)
        }

        // Without a link icon, a 12 dp arrow is shown, tinted from itemInfo.color with "#754D00"
        // passed as the default. The hidden view is set INVISIBLE rather than GONE, so it keeps
        // its space in the layout.
        if (itemInfo.linkIcon.isNullOrEmpty()) {
            rightArrow.visibility = VISIBLE
            rightIcon.visibility = INVISIBLE
            val iconWidth = UIUtil.dp2px(12f)
            val arrowDrawable = UiUtils.getTintDrawableWithBound(
                resId = R.drawable.wallet_icon_arrow_right_brown_new,
                color = ColorsUtils.parseColor(itemInfo.color, "#754D00"), size = iconWidth)
            rightArrow.setImageDrawable(arrowDrawable)
        } else {
            rightIcon.visibility = VISIBLE
            rightArrow.visibility = INVISIBLE
            // linkIcon is non-empty in this branch, so the let block always runs.
            itemInfo.linkIcon ?.let { GlideUtils.with2load2into(rightIcon.context, it, rightIcon) }
        }
    }

    fun updateData(payloads: List<Any?>) {
        payloads.forEach {
            // Only the pause payload acts, and only while the animation is running. Other payloads
            // are ignored. Once hidden, the highlight comes back only when inflateNewKycStyle runs
            // again with hitHighlight true.
            if (it == ContentItemPayLoads.payLoadViewPause && lottieView.isAnimating) {
                lottieView.cancelAnimation()
                lottieView.visibility = GONE
            }
        }
    }
}
