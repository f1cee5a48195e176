/*
 * Full-page loading view that inflates view_pub_page_loading into this ConstraintLayout and keeps
 * its title, subtitle and Lottie views. bindData sets both texts and the Lottie view's repeat mode
 * to ValueAnimator.RESTART before calling o1. exit calls n1 only while isAnimating is true, so
 * calling it on an idle view does nothing.
 */
package com.didi.payment.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.didi.payment.base.R

class PubPageLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val subTitleView: TextView
    private val loadingView: LottieAnimationView

    init {
        // The child views exist only after inflate returns, so the findViewById lookups must
        // follow it.
        inflate(context, R.layout.view_pub_page_loading, this)
        titleView = findViewById(R.id.page_loading_title)
        subTitleView = findViewById(R.id.page_loading_subTitle)
        loadingView = findViewById(R.id.page_lottie_loading)
    }

    fun bindData(title: String, subTitle: String) {
        titleView.text = title
        subTitleView.text = subTitle
        loadingView.repeatMode = ValueAnimator.RESTART
        loadingView.playAnimation()
    }


    fun exit() {
        if (loadingView.isAnimating) {
            loadingView.cancelAnimation()
        }
    }
}
