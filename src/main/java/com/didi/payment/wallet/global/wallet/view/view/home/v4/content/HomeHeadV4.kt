/*
 * Header view for the wallet home screen. It inflates a layout with a status-bar spacer, a back
 * control, a title, a loading indicator, a menu list and a bar behind them, and the host then
 * configures each part. The host passes scroll deltas into onParentScroll, which fades the bar in
 * while fading a HomeBgImageV4 out. setTitle and the scroll handler share the running scroll
 * total, and setTitle caps that total at 200. setMenu parses head menu entries from the region
 * data and hands them to HomeMenu.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.Config
import com.didi.payment.wallet.global.wallet.view.view.home.v3.menu.HomeMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.menu.OnMenuItemClickListener
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.Account
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadSection
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet_ui.IApplyStatusBarHeightApi35
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.configStatusBarHeight
import com.didi.payment.wallet_ui.loading.WalletLoadingProgressBar

import router.UrlRouter

class HomeHeadV4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mVTop: View
    private var mIvBack: ImageView
    private var mVBack: View
    private var mTvTitle: TextView
    private var mVLoading: WalletLoadingProgressBar
    private var mRvMenuList: HomeMenu
    private val mVBar: View

    var menuList: List<HeadMenu>? = null

    init {
        View.inflate(context, R.layout.wallet_v_home_head_v4, this)
        mVTop = findViewById(R.id.v_top)
        mIvBack = findViewById(R.id.iv_back)
        mVBack = findViewById(R.id.v_back)
        mTvTitle = findViewById(R.id.tv_title)
        mVLoading = findViewById(R.id.v_loading)
        mRvMenuList = findViewById(R.id.rv_menu_list)
        mVBar = findViewById(R.id.v_bar)
        // The top spacer takes the reported status bar height, so the rest of the header sits
        // below the status bar in edge-to-edge layouts.
        mVTop.configStatusBarHeight(object : IApplyStatusBarHeightApi35 {
            override fun applyEdgeToEdge(statusBarHeight: Int, screenWidth: Int) {
                val layoutParams = mVTop.layoutParams
                layoutParams.height = statusBarHeight
                mVTop.layoutParams = layoutParams
            }
        })
    }

    fun configClose( show: Boolean,click: OnClickListener? = null ) {
        if ( show ) {
            mIvBack.visibility = View.VISIBLE
            mVBack.visibility = View.VISIBLE
            if ( click == null ) {
                // With no listener given, tapping the back area calls onBackPressed on the hosting
                // Activity, and does nothing if the view's context is not an Activity.
                mVBack.click {
                    (it.getContext() as? Activity)?.let { activity -> activity.onBackPressed() }
                }
            } else {
                mVBack.setOnClickListener(click)
            }
        } else {
            mIvBack.visibility = View.GONE
            mVBack.visibility = View.GONE
        }
    }

    private fun getBgDrawable( account: Account?): Drawable {
        val accountFreezeData = account?.freezeInfo
        val status = accountFreezeData?.freezeStatus ?: 0
        // Missing freeze info counts as status 0. Statuses 0 and 3 get the yellow bar, but only on
        // the Brazil client; every other case gets a white bar.
        val color = if ( (status == 0 || status == 3) && HomeItemTypeConfig.isBrazilClient() ) {
            Color.parseColor("#FFDD00")
        } else {
            Color.WHITE
        }
        return ColorDrawable(color)
    }

    fun hideLoading() {
        mVLoading.stop()
    }

    fun isLoading(): Boolean {
        // Loading is read from the indicator's visibility rather than from a separate flag.
        return mVLoading.visibility == View.VISIBLE
    }

    /**
     * lastY adds up every dy passed in, so it holds the total scroll offset. cacheAlpha holds the
     * last applied alpha in hundredths; it starts at -1, so the first call always applies.
     */
    private var lastY = 0
    private var cacheAlpha = -1

    fun onParentScroll( dy: Int, ivBg: HomeBgImageV4) {
        lastY += dy
        // A total scroll of 200 px maps to full opacity. For example, lastY 50 gives 0.25, lastY
        // 260 gives 1.3, which is clamped to 1, and a negative total is clamped to 0.
        val alpha = lastY / 200.0f
        val isAlpha = (alpha in 0.0..1.0)
        val resultAlpha = if (isAlpha) {
            alpha
        } else {
            if (alpha >= 1) 1f else 0f
        }
        // Alpha is compared at hundredth precision, so a scroll that changes it by less than 0.01
        // skips both view updates. For example, 0.254 and 0.259 both become 25.
        val tempAlpha = (resultAlpha * 100).toInt()
        if (tempAlpha == cacheAlpha) return
        cacheAlpha = tempAlpha
        mVBar.alpha = resultAlpha
        // The bar and the background crossfade, so their alphas always add up to 1.
        ivBg.alpha = (1.0f - resultAlpha)
    }


    fun setMenu(
        cardInfo: RegionInfo?,
        clickListener: OnMenuItemClickListener? = null
    ) {
        // The head menus are parsed from the data of the "personalCard" entry
        val personalCard = cardInfo?.info?.firstOrNull { it?.type == "personalCard" }
        // If the personalCard entry or its data is missing, or the JSON fails to parse,
        // headSection is null and the menu is set to null.
        val data = personalCard?.data
        val headSection = if (data != null) {
            try {
                GsonKtx.gson.fromJson(data, HeadSection::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        this.menuList = headSection?.headMenuList
        menuList?.forEach {
            // Each item's button name is refreshed before the list goes to HomeMenu.
            it?.updateBtnName()
        }
        mRvMenuList.setData(menuList, clickListener)
    }

    fun setTitle( account: Account?, defaultConfig: Config?) {
        val nickName = account?.name
        // The title is 20sp on the Brazil client and 24sp otherwise. An empty or null account name
        // falls back to the config brand name.
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (HomeItemTypeConfig.isBrazilClient()) 20f else 24f)
        if (nickName.isNullOrEmpty()) {
            mTvTitle.text = defaultConfig?.brandName
        } else {
            mTvTitle.text = UiUtils.getString(R.string.Fintech_Payment_revision_TMFb_lSRj, nickName)
        }
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD)

        // The title gets a click handler only when the account carries an appeal URL, which the
        // handler routes to.
        if (account != null && account.phoneNumAppealLinkedUrl != null) {
            mTvTitle.click {
                UrlRouter.route(account.phoneNumAppealLinkedUrl).open(context, RouterKtx.WalletRouterCallBack())
            }
        }
        mVBar.background = getBgDrawable(account)
        // A total scroll above 200 is pulled back to 200, the point where the bar is fully opaque.
        // Scrolling back up then starts fading at once instead of first using up the excess.
        if (lastY > 0){
            if (lastY > 200){
                lastY = 200
            }
        }
    }


    fun showLoading() {
        mVLoading.start()
    }
}
