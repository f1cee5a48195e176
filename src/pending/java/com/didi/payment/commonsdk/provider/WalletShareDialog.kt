/*
 * Shows a bottom-anchored share sheet that splits share entries into ViewPager pages. Each page is
 * a GlobalShareFragmentView with 12 entries in portrait or 16 in landscape, and a row of dots
 * appears only when there is more than one page. The setters must be called before the dialog is
 * first shown, because onCreate builds the pages once from shareInfo, or from shareList if
 * shareInfo is null. A tap on an entry dismisses the dialog, notifies the platform-click callback,
 * and then either asks shareCallback to refresh or starts ShareWrapper.share. Results are
 * forwarded to shareCallback only for the interfaces it implements. Closing through the
 * background, the cancel button or the back key plays an exit animation and dismisses at its end.
 */
package com.didi.payment.commonsdk.provider

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import sharecallback.DateUtils2

import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.onekeyshare.util.ShareInfoUtil
import com.didi.onekeyshare.view.ShareBgFrameLayout
import com.didi.onekeyshare.view.ShareBottomLinearLayout
import com.didi.onekeyshare.view.fragment.GlobalShareFragmentView
import com.didi.onekeyshare.view.fragment.ShareFragmentView
import com.didi.onekeyshare.wrapper.ShareWrapper
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.getActivityContextOnly
import com.didiglobal.sharesdk.R

import sharetrack.ShareTracker

import kotlin.math.ceil

/**
 * 新版分享对话框
 */
class WalletShareDialog(context: Context) : Dialog(context, R.style.DialogWithoutTopLine),
    ShareFragmentView.ShareListener {
    /**
     * The number of entries sliced per page. getViewList sets it to 16 in landscape and 12 in
     * portrait before slicing.
     */
    private var ITEMS_IN_ONE_PAGE = 12   // 竖屏时默认一页显示12个
    /**
     * True while the exit animation runs, so that repeated taps or back presses don't restart it.
     */
    private var isExitAnim = false
    private var mViewPager: ViewPager? = null
    private var group: ViewGroup? = null
    private var shareList: MutableList<OneKeyShareInfo>? = null
    private var shareInfo: ShareInfo? = null
    private var shareBg: View? = null
    private var shareBottom: View? = null
    private var isLandScape: Boolean = false
    /**
     * One dot per page, kept in page order so SharePageChangeListener can recolour them by
     * position.
     */
    private var imageViews: MutableList<ImageView> = ArrayList()
    private var shareCallback: DateUtils2? = null
    private var platformClickCallback: DateUtils2.PlatformClickCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The window is made full-width and bottom-gravity, with a transparent background, so only
        // the sheet's own layout is visible.
        val window = window
        UiUtils.tryCloseDarkMode(window?.decorView)
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        initView()
    }

    override fun onCancel() {
        dismiss()
    }

    /**
     * The dialog is dismissed first; the platform-click callback then sees the entry before any
     * sharing or refresh starts.
     */
    override fun onClickPlatform(oneKeyShareInfo: OneKeyShareInfo?) {
        dismiss()
        platformClickCallback?.onClickPlatform(oneKeyShareInfo)
        share(oneKeyShareInfo)
    }


    fun setShareCallBack(shareCallback: DateUtils2?) {
        this.shareCallback = shareCallback
    }

    fun setShareInfo(shareInfo: ShareInfo?) {
        this.shareInfo = shareInfo
    }

    fun setShareList(shareList: MutableList<OneKeyShareInfo>?) {
        this.shareList = shareList
    }

    fun setSharePlatformClickCallBack(platformClickCallback: DateUtils2.PlatformClickCallback?) {
        this.platformClickCallback = platformClickCallback
    }

    private fun initView() {
        val shareRootView =
            View.inflate(context, R.layout.global_f_share_dialog, null)
        // shareBg and shareBottom are later cast in exitAnim, so the layout must supply those
        // custom view types under these ids.
        this.shareBg = shareRootView.findViewById(R.id.global_share_root)
        val titleLayout = shareRootView.findViewById<ViewGroup>(R.id.title_layout)
        // 有圆角 无圆角样式切换
        if (titleLayout != null) {
            // Title style 2 selects the background without rounded corners; any other value keeps
            // the rounded one.
            if (ShareConfig.getInstance().getTitleStyle() == 2) {
                titleLayout.setBackgroundResource(R.drawable.global_share_title_without_corner_bg)
            } else {
                titleLayout.setBackgroundResource(R.drawable.global_share_title_bg)
            }
        }
        this.shareBottom = shareRootView.findViewById(R.id.global_share_bottom_root)

        mViewPager = shareRootView.findViewById<View>(R.id.view_pager) as ViewPager
        group = shareRootView.findViewById<View>(R.id.layout_dot) as ViewGroup
        /**
         * shareBg是分享背景面板
         */
        if (shareBg != null) {
            shareBg!!.setOnClickListener { exitAnim() }
        }
        // Cancel starts the exit animation and reports onCancel with REFRESH_ICON as the platform,
        // but only if shareCallback is a ShareResultCallback. The cancel is tracked either way.
        shareRootView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            exitAnim()
            if (shareCallback != null && shareCallback is DateUtils2.ShareResultCallback) {
                (shareCallback as DateUtils2.ShareResultCallback).onCancel(SharePlatform.REFRESH_ICON)
            }
            ShareTracker.trackCancel("")
        }
        //初始化ITEMS_IN_ONE_PAGE
        if (context.resources
                .configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            ITEMS_IN_ONE_PAGE = 12
            isLandScape = true
        } else {
            ITEMS_IN_ONE_PAGE = 12
            isLandScape = false
        }
        initViewPager()
        handlerOnKeyBack()
        setContentView(shareRootView)
    }

    private fun initViewPager() {
        val viewList: MutableList<View> = ArrayList()
        // 传入了shareInfo时由其生成分享列表，否则使用shareList
        if (shareInfo == null) {
            // With neither shareInfo nor shareList set, an empty list produces zero pages.
            viewList.addAll(getViewList(shareList ?: ArrayList()))
        } else {
            shareInfo?.let { it1 -> viewList.addAll(getViewList(ShareInfoUtil.toShareList(it1)!!)) }
        }

        // 当按钮之类少于一页时，不显示分页标志
        if (viewList.size > 1) {
            imageViews = ArrayList()
            val margin =
                android.widget.LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            margin.setMargins(15, 0, 0, 0)
            margin.marginStart = margin.leftMargin
            for (i in viewList.indices) {
                val imageView = ImageView(context)
                imageView.layoutParams = LinearLayout.LayoutParams(10, 30)
                imageView.scaleType = ImageView.ScaleType.CENTER
                // 默认选中第一个点
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.tone_share_dot_orange)
                } else {
                    imageView.setBackgroundResource(R.drawable.tone_share_dot_gray)
                }
                imageViews.add(imageView)
                group?.addView(imageView, margin)
            }
            mViewPager?.setOnPageChangeListener(SharePageChangeListener())
            ShareTracker.trackMultiPageShow()
        }
        // The adapter is set whether or not there are dots, so a single page still displays.
        mViewPager?.adapter = ShareViewAdapter(viewList)
    }

    /**
     * 每个page 的view
     */
    private fun getViewList(shareList: MutableList<OneKeyShareInfo>): List<View> {
        val views: MutableList<View> = ArrayList()
        // Runs before the refresh check and page count, so a removed entry takes no slot.
        filterNoSupportPlatform(shareList)
        var hasRefreshBtn = false
        for (oneKeyShareInfo in shareList) {
            if (oneKeyShareInfo.platform == SharePlatform.REFRESH_ICON) {
                hasRefreshBtn = true
                break
            }
        }
        if (hasRefreshBtn) {
            ShareTracker.trackRefreshShow()
        }
        if (shareList.size > 0) {
            // The show event is tracked only for a non-empty list, using the extra of the first
            // entry.
            ShareTracker.trackShow(shareList, shareList[0].extra)
        }
        var pages = 0 //所要展示的页数
        if (isLandScape) {
            ITEMS_IN_ONE_PAGE = 16
            // The page count is the ceiling of entries divided by page size. For example, 13
            // entries in portrait give ceil(13/12) = 2 pages: page 0 holds indices 0 to 11, and
            // page 1 holds index 12. In landscape, 17 entries give 2 pages of 16 and 1.
            pages = ceil((shareList.size / 16.0f).toDouble()).toInt()
        } else {
            ITEMS_IN_ONE_PAGE = 12
            pages = ceil((shareList.size / 12.0f).toDouble()).toInt()
        }

        for (single in 0 until pages) {
            // subList returns a view of shareList rather than a copy, and the end index is capped
            // at the list size so the last page can be short.
            val shareViews: MutableList<OneKeyShareInfo> = shareList.subList(
                ITEMS_IN_ONE_PAGE * single,
                if (ITEMS_IN_ONE_PAGE * (single + 1) > shareList.size) shareList.size else ITEMS_IN_ONE_PAGE * (single + 1)
            )
            val fragmentView: ShareFragmentView = GlobalShareFragmentView(
                context, isLandScape, single
            )
            fragmentView.setShareInfo(shareViews)
            // Each page reports taps and cancels to this dialog through onClickPlatform and
            // onCancel.
            fragmentView.setShareListener(this)
            views.add(fragmentView)
        }
        return views
    }

    private fun share(oneKeyShareInfo: OneKeyShareInfo?) {
        // A null entry, a null platform or UNKNOWN makes the tap do nothing beyond the dismiss
        // already done in onClickPlatform.
        if (oneKeyShareInfo == null || oneKeyShareInfo.platform == null) {
            return
        }

        var sharePlatform: SharePlatform? = oneKeyShareInfo.platform

        if (sharePlatform == SharePlatform.UNKNOWN) {
            return
        }
        //刷新支持
        if (sharePlatform == SharePlatform.REFRESH_ICON) {
            // Refresh is handled locally and never goes to ShareWrapper. It calls onRefresh and
            // tracks the click only when shareCallback is a RefreshCallback. The dialog is
            // dismissed in any case.
            if (shareCallback != null && shareCallback is DateUtils2.RefreshCallback) {
                (shareCallback as DateUtils2.RefreshCallback).onRefresh()
                ShareTracker.trackRefreshClick()
            }
            dismiss()
            return
        }

        sharePlatform?.let { ShareTracker.trackPlatformClick(it.platformName(), oneKeyShareInfo.extra) } // 每次点击分享按钮，发一次事件
        ShareWrapper.share(
            getActivityContextOnly(this.context),
            oneKeyShareInfo,
            object : DateUtils2.ShareEventListener {
                override fun onComplete(platform: SharePlatform) {
                    // Each of the three one-argument results is forwarded only if shareCallback
                    // implements ShareResultCallback; otherwise it is dropped.
                    if (shareCallback != null && shareCallback is DateUtils2.ShareResultCallback) {
                        (shareCallback as DateUtils2.ShareResultCallback).onComplete(platform)
                    }
                }

                override fun onCancel(platform: SharePlatform) {
                    if (shareCallback != null && shareCallback is DateUtils2.ShareResultCallback) {
                        (shareCallback as DateUtils2.ShareResultCallback).onCancel(platform)
                    }
                }

                override fun onError(platform: SharePlatform) {
                    if (shareCallback != null && shareCallback is DateUtils2.ShareResultCallback) {
                        (shareCallback as DateUtils2.ShareResultCallback).onError(platform)
                    }
                }

                override fun onError(platform: SharePlatform, i: Int) {
                    // The two-argument onError is forwarded only if shareCallback itself is a
                    // ShareEventListener, a different check from the other results.
                    if (shareCallback != null && shareCallback is DateUtils2.ShareEventListener) {
                        (shareCallback as DateUtils2.ShareEventListener).onError(platform, i)
                    }
                }
            })
    }

    private fun filterNoSupportPlatform(mShareBeans: MutableList<OneKeyShareInfo>?) {
        if (mShareBeans == null || mShareBeans.isEmpty()) {
            return
        }
        val end = mShareBeans.size
        // Removes at most one entry: the first Facebook entry, and only while the FACEBOOK_SHARE
        // switch is open. The break right after removeAt stops the loop, so the index range fixed
        // by end is never read past the shortened list.
        for (i in 0 until end) {
            val oneKeyInfo = mShareBeans[i]
            val isFaceBook = oneKeyInfo.platform == SharePlatform.FACEBOOK_PLATFORM
            val supportFacebook = com.didi.global.ninja.NinjaSwitch.getInstance(context)
                .isOpen("FACEBOOK_SHARE")
            if (isFaceBook && supportFacebook) {
                mShareBeans.removeAt(i)
                break
            }
        }
    }

    /**
     * Tracks a cancel and dismisses at once, without the exit animation.
     */
    fun dismissTrack() {
        ShareTracker.trackCancel("")
        dismiss()
    }

    private fun exitAnim() {
        if (isExitAnim) return
        isExitAnim = true
        (shareBottom as ShareBottomLinearLayout).startExitAnimation(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                isExitAnim = false
                dismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        (shareBg as ShareBgFrameLayout).startExitAnimation(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    private fun handlerOnKeyBack() {
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                exitAnim()
                return@setOnKeyListener true
            }
            false
        }
    }

    private inner class SharePageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // 改变点的颜色
            if (imageViews.isNotEmpty() && position >= 0 && position <= imageViews.size) {
                for (i in imageViews.indices) {
                    imageViews[position].setBackgroundResource(R.drawable.tone_share_dot_orange)
                    if (position != i) {
                        imageViews[i].setBackgroundResource(R.drawable.tone_share_dot_gray)
                    }
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    class ShareViewAdapter(viewPagerList: List<View>) : PagerAdapter() {
        private val list = viewPagerList
        override fun getCount(): Int {
            return list.size
        }

        /**
         * Pages are compared by identity, because instantiateItem returns the page view itself as
         * its key.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(list[position])
        }

        override fun instantiateItem(container: View, position: Int): Any {
            (container as ViewPager).addView(list[position])
            return list[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = list[position]
            // The page is detached from any earlier parent before it is added, since a view can't
            // have two parents. The whole content of that parent is cleared by removeAllViews.
            val parentViewGroup = item.parent as? ViewGroup
            parentViewGroup?.removeAllViews()
            container.addView(item)
            return item
        }
    }

}
