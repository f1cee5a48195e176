/*
 * A collapsing home header inflated from a layout, holding a title, menu, close button, loading
 * bar and a colored bar. Scroll deltas from the parent add up in lastY. On Brazil clients the bar
 * fades in over 200px. On other clients the bar also fades in, while the title text and the
 * padding shrink over the first 24dp of scroll. The bar and the background image passed in always
 * cross-fade. Alpha is cached in steps of 1/100 to skip updates that change nothing. The status
 * bar height, delivered through configStatusBarHeight, feeds both the first padding and the
 * padding used while scrolling.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.widget.click
import com.didi.payment.wallet.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.menu.HomeMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadSection
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar
import kotlin.math.max

class HomeHead @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mLlContent: LinearLayout
    private val mVBar: View
    private val mTvTitle: TextView
    private val mRvMenuList: HomeMenu
    private lateinit var mIvClose: ImageView
    private lateinit var mVClose: View
    private lateinit var mVLoading: WalletLoadingProgressBar
    /**
     * This starting value is replaced when the configStatusBarHeight callback runs. The scroll
     * padding always adds the latest value.
     */
    private var statusBarHeight = UiUtils.getStatusBarDirect(true)
    /**
     * Starts at -1 so the first configHeadScroll call is never skipped, since offsets are clamped
     * to 0 or more.
     */
    private var preOffset: Int
    /**
     * The scroll distance, 24dp, over which the non-Brazil header fully collapses.
     */
    private var maxOffset: Int
    /**
     * Starts at -1 so the first changeBgAlpha call always applies, since the cached value lies
     * between 0 and 100.
     */
    private var cacheAlpha: Int = -1
    /**
     * Running sum of every dy. It is never reset and can go negative.
     */
    private var lastY:Int = 0

    init {
        inflate(context, com.didi.payment.home.R.layout.wallet_v_home_head_v3, this)
        mIvClose = findViewById(com.didi.payment.home.R.id.iv_close)
        mVClose = findViewById(com.didi.payment.home.R.id.v_close)
        mLlContent = findViewById(com.didi.payment.home.R.id.ll_head_container)
        mVBar = findViewById(com.didi.payment.home.R.id.v_bar)
        mTvTitle = findViewById(com.didi.payment.home.R.id.tv_title)
        mRvMenuList = findViewById(com.didi.payment.home.R.id.rv_menu_list)
        mVLoading = findViewById(com.didi.payment.home.R.id.v_loading)
        // The padding depends on the region. Brazil uses a 25dp top inset, others 40dp, each added
        // to the status bar height.
        mLlContent.configStatusBarHeight { height ->
            statusBarHeight = height
            val padding = UIUtil.dp2px(20f)
            if (WalletCommonParamsUtil.isBrazilClient()) {
                if (WalletCommonParamsUtil.isBrazilDriverClient()) {
                    mTvTitle.text = UiUtils.getString(R.string.GDriver_wallet_Accounts_eSep)
                    mTvTitle.visibility = VISIBLE
                } else {
                    mTvTitle.visibility = GONE
                }
                mLlContent.setPadding(
                    padding, statusBarHeight + UIUtil.dp2px(25f), UIUtil.dp2px(24f), UIUtil.dp2px(30f)
                )
            } else {
                mTvTitle.visibility = VISIBLE
                mLlContent.setPadding(
                    padding, statusBarHeight + UIUtil.dp2px(40f), padding, UIUtil.dp2px(14f)
                )
            }
        }
        // The bar starts fully transparent and fades in as the content scrolls.
        mVBar.alpha = 0f
        maxOffset = UIUtil.dp2px(24f)
        preOffset = -1
    }

    private fun changeBgAlpha(alphaIn: Float, view: ImageView) {
        // Clamps alpha to 0..1. For example, 1.3 becomes 1 and -0.2 becomes 0.
        val alpha = if (alphaIn in 0.0..1.0) {
            alphaIn
        } else {
            if (alphaIn >= 1f) 1f else 0f
        }
        // For example, alpha 0.456 gives 45. Any change smaller than one step of 0.01 is ignored.
        val cover = (100 * alpha).toInt()
        if (cover == cacheAlpha) {
            // 没有变化
            return
        }
        cacheAlpha = cover
        // The bar and the image always add up to full opacity.
        mVBar.alpha = alpha
        view.alpha = 1 - alpha
    }

    private fun configHeadScroll(offsetY: Int, view: ImageView) {
        if (preOffset == offsetY) {
            return
        }
        preOffset = offsetY
        // For example, at 3x density maxOffset is 72px. An offset of 36 gives alpha 0.5, alpha4 2,
        // a 22dp title, a 27dp top padding plus the status bar, and an 18dp right padding.
        val alpha = offsetY / (maxOffset * 1f)
        changeBgAlpha(alpha, view)
        val alpha4 = 4 * alpha
        mTvTitle.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.dp2pxF(24f - alpha4))
        }
        mLlContent.apply {
            val padding =
                UIUtil.dp2px((40f - 26f * alpha)) + statusBarHeight
            setPadding(
                paddingLeft,
                padding,
                UIUtil.dp2px(20f - alpha4),
                paddingBottom
            )
        }
    }

    private fun getBgDrawable(account: Account?): Drawable {
        // A null account or status counts as 0.
        val bgColor: Int = when (account?.freezeInfo?.freezeStatus ?: 0) {
            0, 3 -> {
                if (WalletCommonParamsUtil.isBrazilClient()) {
                    Color.parseColor("#FFCA00")
                } else {
                    Color.WHITE
                }
            }
            else -> {
                Color.parseColor("#FFEBEF")
            }
        }
        return ColorDrawable(bgColor)
    }

    fun configTitle(isShow: Boolean, onCloseClick: View.OnClickListener? = null) {
        if (isShow) {
            mIvClose.visibility = VISIBLE
            mVClose.visibility = VISIBLE
            // With no listener, the close view goes back only when its context is an Activity.
            // Otherwise the click does nothing.
            if (onCloseClick == null) {
                mVClose.click {
                    (it.context as? Activity)?.onBackPressed()
                }
            } else {
                mVClose.setOnClickListener(onCloseClick)
            }
        } else {
            mIvClose.visibility = GONE
            mVClose.visibility = GONE
        }
    }

    fun setData(data: HeadSection?, account: Account?) {
        // 设置背景
        mVBar.background = getBgDrawable(account)
        // 设置menu
        mRvMenuList.setData(data?.headMenuList) {
            // Each menu callback passes its argument's logData to the navigation tracker.
            HomeV3TracerManager.trackHomeNavigation(it?.logData)
        }
    }

    fun showLoading() {
        mVLoading.start()
    }

    fun hideLoading() {
        mVLoading.stop()
    }

    /**
     * INVISIBLE keeps each view's space while GONE frees it. This keeps the header at its height
     * while hiding its contents, with the menu fixed at 21dp.
     */
    fun hiddeAllAndKeepHeight() {
        mVClose.visibility = GONE
        mVBar.visibility = INVISIBLE
        mVLoading.visibility = INVISIBLE
        // A title that is already GONE stays GONE, so it takes no space.
        if (mTvTitle.visibility == VISIBLE) {
            // 保持高度
            mTvTitle.visibility = INVISIBLE
        }
        mRvMenuList.layoutParams.apply {
            height = UIUtil.dp2px(21f)
        }.let {
            mRvMenuList.layoutParams = it
        }
    }

    /**
     * ivBg is passed on each call, so the caller decides which image cross-fades with the bar.
     */
    fun onParentScroll(dy: Int, ivBg: ImageView) {
        lastY += dy
        if (WalletCommonParamsUtil.isBrazilClient()) {
            // The 200 is in raw pixels, not dp. For example, lastY 100 gives alpha 0.5.
            val alpha = lastY / 200f
            changeBgAlpha(alpha, ivBg)
        } else {
            // For example, with maxOffset 72, a lastY of -10 gives 0 and a lastY of 100 gives 72.
            val offsetY = max(0, lastY).coerceAtMost(maxOffset)
            configHeadScroll(offsetY, ivBg)
        }
    }
}
