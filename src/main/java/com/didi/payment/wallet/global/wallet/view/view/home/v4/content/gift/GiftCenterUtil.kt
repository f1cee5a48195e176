/*
 * Renders one home-screen gift card inside itemView, choosing among three layouts: a pre-claim
 * newcomer card (mode 1), a claimed or limited-time card (mode 2) and a task or resource card
 * (mode 3). loadGiftCenter hides every container, sets isBrazil and showType, then picks the first
 * data source present in a fixed priority order and fills that layout's views. While doing so it
 * records the chosen entity in curEntity and stamps it with androidLocalTaskType. onExposure,
 * which depends on loadGiftCenter having run first, reads that stamp to pick the exposure trace.
 * The gift lists are sized after layout by calculateItemWidth.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeController
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.setBgGDBackground
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.setRewardText
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didi.payment.web.WebUrlDispatcher

import router.UrlRouter

/**
 * Holds the card data and the already-inflated card view; the data is only read, apart from the
 * androidLocalTaskType stamps written onto its entities.
 */
class GiftCenterUtil(
    private val giftCenterEntity: WalletHomeGiftCenterData,
    val itemView: View
) {

    /**
     * Set by loadGiftCenter for the newcomer, task and limited-time paths and read by onExposure;
     * it stays null on the resource-area path, so that path gets no newcomer, task or time-limit
     * exposure trace.
     */
    private var curEntity : NewcomerPackageEntity? = null
    /**
     * Starts as "" but loadGiftCenter overwrites it with navigation?.showType, which can be null;
     * it is passed unchanged to every click and exposure trace.
     */
    private var showType: String? = ""
    /**
     * Written only at the start of loadGiftCenter, so the load methods that read it for radii,
     * colours and margins must run after that point.
     */
    private var isBrazil = false

    /**
     * Hides all three mode containers so that only the one the chosen path shows again is visible,
     * even when itemView was filled earlier by a different mode.
     */
    private fun initView() {
        visibilityOrGone(getMode1View(itemView), false)
        visibilityOrGone(getMode2View(itemView), false)
        visibilityOrGone(getMode3View(itemView), false)
    }

    private fun getMode1View(view: View): View {
        return view.findViewById(R.id.cl_homeGiftCenter)
    }

    private fun getMode2View(view: View): ConstraintLayout {
        return view.findViewById(R.id.cl_homeGiftCenterUse)
    }

    private fun getMode3View(view: View): View {
        return view.findViewById(R.id.cl_homeGiftCenterTask)
    }

    /**
     * Shows the mode 1 container, then fills its title, icon, description, image, button,
     * countdown and horizontal gift list from one NewcomerPackageEntity.
     */
    private fun loadGiftCenterMode1(giftCenter: NewcomerPackageEntity) {

        val rootView = getMode1View(itemView)
        //background
        rootView.setBgGDBackground(10f, giftCenter.backgroundColor)
        visibilityOrGone(rootView)

        //title
        val title = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTitle)
        giftCenter.totalAmount?.setRichInfoText(title)

        //title icon
        val titleLeftIcon = itemView.findViewById<ImageView>(R.id.tv_homeGiftCenterTitleIcon)
        // The icon is shown only for a non-empty image URL; the image load is still requested when
        // the URL is null or empty.
        titleLeftIcon.visibility =
            if (giftCenter.totalAmountImage?.isNotEmpty() == true) View.VISIBLE else View.GONE
        GlideUtils.with2load2into(
            itemView.context,
            giftCenter.totalAmountImage,
            titleLeftIcon
        )

        //desc title
        val descTitle = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterDesc)
        giftCenter.richTitle?.setRichInfoText(descTitle)

        //centerIcon
        val centerIcon = itemView.findViewById<ImageView>(R.id.iv_homeGiftCenter)
        GlideUtils.with2load2into(itemView.context, giftCenter.backgroundImage, centerIcon)

        //button
        val mBtn = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterBtn)
        // A null button hides the view; otherwise setGiftCenterBtn binds it and the lambda runs on
        // click: first a click trace with the button's current text, then routing to jumpLink when
        // it is non-null.
        if (giftCenter.button == null) {
            visibilityOrGone(mBtn, false)
        } else {
            giftCenter.button?.setGiftCenterBtn(mBtn) {
                HomeV4TracerManager.traceGiftCenterCK(
                    mBtn.text.toString(),
                    showType,
                    giftCenterEntity
                )
                giftCenter.button?.jumpLink?.let {
                    UrlRouter.host(it).open(
                        itemView.context,
                        RouterKtx.WalletRouterCallBack()
                    )
                }

            }

        }

        // Mode 1 supplies its own progressTextColor, which loadCountDownText uses only when
        // isBrazil is true.
        loadCountDownText(giftCenter.guidance, rootView, "#26FF4E00")

        //list
        val giftListRv = itemView.findViewById<RecyclerView>(R.id.rv_homeGiftCenter)
        val giftList = giftCenter.giftList
        giftListRv.visibility = if (giftList.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (!giftList.isNullOrEmpty()) {
            val waitAdapter = GiftCenterWaitAdapter()
            // Deferred with post so that giftListRv.width is read after layout; read
            // synchronously, an unmeasured view reports 0 and every item width would come out
            // negative or zero.
            giftListRv.post {
                val rvWidth = giftListRv.width
                val giftSize = giftList.size
                val itemPadding = UIUtil.dp2px(8f)

                val itemWidth = calculateItemWidth(rvWidth, giftSize, itemPadding)
                waitAdapter.setItemWidth(itemWidth)
                giftListRv.adapter = waitAdapter
                waitAdapter.setData(giftList)
                // Binding again reuses the same RecyclerView, so the gap decoration is added only
                // once; stacking decorations would widen the gaps on each call.
                if (giftListRv.itemDecorationCount == 0) {
                    giftListRv.addItemDecoration(GiftCenterItemGapDecoration(itemPadding))
                }
            }
        }
    }


    /**
     * Fills the countdown row under rootView: a null guidance returns and leaves the row's
     * visibility untouched, a null timeRemaining shows only the group rich text, and otherwise the
     * row shows a day count.
     */
    private fun loadCountDownText(
        guidance: Guidance?,
        rootView: View,
        progressTextColor: String = "#66FFFFFF"
    ) {
        guidance ?: return
        val groupRt = rootView.findViewById<View>(R.id.ll_homeGiftCenterCountDown)
        val groupRtLeft = rootView.findViewById<TextView>(R.id.tv_homeGiftCenterCountDownLeft)

        // Without timeRemaining the row is visible only when guidance.group is non-null, and then
        // its text goes into the left label.
        if (guidance.countDown?.timeRemaining == null) {
            visibilityOrGone(groupRt, false)
            if (guidance.group == null) {
                visibilityOrGone(groupRt, false)
            } else {
                visibilityOrGone(groupRt)
                guidance.group?.setRichInfoText(groupRtLeft)
            }
        } else {
            val countDown = guidance.countDown
            visibilityOrGone(groupRt)
            val textNumber = rootView.findViewById<TextView>(R.id.tv_homeGiftCenterCountDownNumber)
            val textRight = rootView.findViewById<TextView>(R.id.tv_homeGiftCenterCountDownRight)

            val days = countDown?.getDays()
            // When days is null, the left label gets one fixed string and the number and right
            // labels are blanked. Otherwise the number label shows days on a rounded background,
            // and the left and right labels get the strings that frame it.
            if (days == null) {
                groupRtLeft.text =
                    rootView.context.getString(R.string.Fintech_Payment_center_wZau_QaDb)
                textNumber.text = ""
                textRight.text = ""
            } else {
                // The caller's colour applies only when isBrazil is true; otherwise the fixed
                // "#FFD6BD" is used, so modes 2 and 3, which pass nothing, get "#66FFFFFF" only
                // when isBrazil is true.
                val bgColor = if (isBrazil) progressTextColor else "#FFD6BD"
                textNumber.setBgGDBackground(3f, bgColor)
                textNumber.text = days
                groupRtLeft.text =
                    rootView.context.getString(R.string.Fintech_Payment_Center_uPub_UHvT)
                textRight.text =
                    rootView.context.getString(R.string.Fintech_Payment_center_HnFX_MPJW)
            }
        }

    }

    /**
     * Fills the mode 3 task layout from a NewcomerPackageEntity; the corner radius is 10 when
     * isBrazil is true and 50 otherwise.
     */
    private fun loadGiftCenterMode3(giftCenter: NewcomerPackageEntity) {
        //卡片
        val rootView = getMode3View(itemView)
        rootView.setBgGDBackground(if (isBrazil) 10f else 50f, giftCenter.backgroundColor)
        visibilityOrGone(rootView)

        val centerIcon = itemView.findViewById<ImageView>(R.id.iv_homeGiftCenterTask)
        GlideUtils.with2load2into(itemView.context, giftCenter.backgroundImage, centerIcon)

        //按钮
        val mBtn = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskBtn)
        if (giftCenter.button == null) {
            visibilityOrGone(mBtn, false)
        } else {
            giftCenter.button?.setGiftCenterBtn(mBtn) {
                HomeV4TracerManager.traceGiftCenterCK(
                    mBtn.text.toString(),
                    showType,
                    giftCenterEntity
                )
                giftCenter.button?.jumpLink?.let {
                    UrlRouter.host(it).open(
                        itemView.context,
                        RouterKtx.WalletRouterCallBack()
                    )
                }
            }
        }

        //title
        val title = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskTitle)
        // The title stays hidden unless totalAmount has non-empty text, a stricter test than the
        // null check mode 2 uses.
        if (!giftCenter.totalAmount?.text.isNullOrEmpty()) {
            title.visibility = View.VISIBLE
            giftCenter.totalAmount?.setRichInfoText(title)
        } else {
            title.visibility = View.GONE
        }

        //desc
        val desc = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskDesc)
        // A null richTitle leaves desc with whatever visibility it had before; it is only ever
        // shown here, never hidden.
        giftCenter.richTitle?.let {
            visibilityOrGone(desc)
            it.setRichInfoText(desc)
        }

        loadCountDownText(giftCenter.guidance, rootView)

        //award tip
        val awardTip = itemView.findViewById<TextView>(R.id.rv_homeGiftCenterAwardSent)
        awardTip.visibility = if (giftCenter.awardTag == null) View.GONE else View.VISIBLE
        giftCenter.awardTag?.setRichInfoText(awardTip)
    }

    /**
     * Fills the same mode 3 views from marketing data, using only the first result. If result is
     * empty or resourceInfo is null it returns before showing anything, so the container stays
     * hidden by initView.
     */
    private fun loadGiftCenterMode3(giftCenter: UgcMarketingData) {
        val firstElement = giftCenter.result?.getOrNull(0) ?: return
        val materials = firstElement.material
        val material = materials?.resourceInfo ?: return
        val extensionMap = giftCenter.resourceLocationExtMap

        //卡片
        val rootView = getMode3View(itemView)

        val radius = if (isBrazil) {
            10f
        } else {
            50f
        }
        visibilityOrGone(rootView)
        rootView.setBgGDBackground(radius, extensionMap?.resourceBackGroundColor)

        val centerIcon = itemView.findViewById<ImageView>(R.id.iv_homeGiftCenterTask)
        GlideUtils.with2load2into(
            itemView.context,
            material.imageUrl,
            centerIcon
        )

        //按钮
        val mBtn = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskBtn)
        // Unlike the entity paths, the button is always bound here, with a fixed 18 radius and
        // colour and click target from the extension map and material.
        mBtn.setBgGDBackground(18f, extensionMap?.buttonBackGroundColor)
        mBtn.setRewardText(material.buttonTitle)
        mBtn.click {
            // The click is traced with the first result element, then buttonLink goes through
            // WebUrlDispatcher instead of UrlRouter.
            HomeV4TracerManager.traceResourceAreaCK(firstElement)
            WebUrlDispatcher.dispatcher(itemView.context, material.buttonLink)
        }

        //title
        val title = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskTitle)
        title.setRewardText(material.title, 14f)
        //desc
        val desc = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTaskDesc)
        desc.setRewardText(material.subtitle)
    }

    /**
     * Fills the mode 2 layout from a NewcomerPackageEntity. isNewcomer is true for a claimed
     * newcomer package and false for a limited-time task, and it reaches GiftCenterSuccessAdapter
     * as from.
     */
    private fun loadGiftCenterMode2(giftCenter: NewcomerPackageEntity, isNewcomer: Boolean) {
        val rootView = getMode2View(itemView)
        visibilityOrGone(rootView)
        //background
        itemView.findViewById<View>(R.id.v_homeGiftCenterUse)
            .setBgGDBackground(20f, giftCenter.backgroundColor)
        val bgImg = itemView.findViewById<ImageView>(R.id.iv_homeGiftCenterUse)
        GlideUtils.with2load2into(
            itemView.context,
            giftCenter.backgroundImage,
            bgImg
        )
        // When isBrazil is false, the background image's end margin is cleared; layoutParams is
        // assigned back so the change is applied.
        if (!isBrazil) {
            //非巴西布局：去掉右边距
            bgImg.run {
                val params = layoutParams as? ConstraintLayout.LayoutParams
                params?.let {
                    it.marginEnd = 0
                    layoutParams = it
                }
            }

        }
        //title
        val title = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTitleAmount)
        title.visibility = if (giftCenter.totalAmount == null) View.GONE else View.VISIBLE
        giftCenter.totalAmount?.setRichInfoText(title)

        //success tip
        val successTip = itemView.findViewById<TextView>(R.id.rv_homeGiftCenterUseSent)
        successTip.visibility = if (giftCenter.awardTag == null) View.GONE else View.VISIBLE
        giftCenter.awardTag?.setRichInfoText(successTip)

        val titleTwo = itemView.findViewById<TextView>(R.id.tv_homeGiftCenterTitleUse)
        titleTwo.visibility = if (giftCenter.richTitle == null) View.GONE else View.VISIBLE
        giftCenter.richTitle?.setRichInfoText(titleTwo)

        loadCountDownText(giftCenter.guidance, rootView)

        //list
        val giftList = giftCenter.giftList
        // An empty or null list leaves rv_homeGiftCenterUse with its previous visibility; the
        // adapter receives the whole entity and showType.
        if (!giftList.isNullOrEmpty()) {
            if (itemView.context == null) return
            val successAdapter =
                GiftCenterSuccessAdapter(
                    itemView.context,
                    isNewComer = isNewcomer,
                    showType = showType,
                    giftCenter = giftCenter
                )
            val giftListRv = itemView.findViewById<RecyclerView>(R.id.rv_homeGiftCenterUse)
            visibilityOrGone(giftListRv)
            // Same post-layout sizing as mode 1; here itemWidth holds the item count passed to
            // calculateItemWidth, not a width.
            giftListRv.post {
                val recyclerViewWidth = giftListRv.width
                val itemWidth = giftList.size
                val itemGapWidth = UIUtil.dp2px(8f)
                successAdapter.setItemWidth(
                    calculateItemWidth(
                        recyclerViewWidth,
                        itemWidth,
                        itemGapWidth
                    )
                )
                giftListRv.adapter = successAdapter
                successAdapter.setData(giftList)
                if (giftListRv.itemDecorationCount == 0) {
                    giftListRv.addItemDecoration(GiftCenterItemGapDecoration(itemGapWidth))
                }
            }
        }
        //use btn
        val mBtn = itemView.findViewById<TextView>(R.id.tv_homeGiftUserBtn)
        // The button is shown only when button is non-null, and the click does the same
        // trace-then-route as mode 1.
        visibilityOrGone(mBtn, giftCenter.button != null)
        if (giftCenter.button != null) {
            giftCenter.button?.setGiftCenterBtn(mBtn) {
                HomeV4TracerManager.traceGiftCenterCK(
                    mBtn.text.toString(),
                    showType,
                    giftCenterEntity
                )
                giftCenter.button?.jumpLink?.let {
                    UrlRouter.host(it).open(
                        itemView.context,
                        RouterKtx.WalletRouterCallBack()
                    )
                }
            }

        }
    }

    /**
     * Tries the sources in order: resourceArea, then newcomerPackage with a non-empty status, then
     * taskArea, then limitedTimeTask. It returns true only for the two mode 3 paths (resource and
     * task) and false for the rest, including when nothing matched.
     */
    fun loadGiftCenter(): Boolean {
        // Of the two callbacks, the first sets isBrazil to true and the second to false; whichever
        // runs decides the layout variants below.
        WalletHomeController.executeForTerminalId(itemView.context, {
            isBrazil = true
        }, {
            isBrazil = false
        })
        showType = giftCenterEntity.navigation?.showType

        initView()
        //mode3 资源位
        val resourceMode3 = giftCenterEntity.resourceArea
        if (resourceMode3 != null) {
            loadGiftCenterMode3(resourceMode3)
            return true
        }

        //mode1 新用户
        val newcomerPackage = giftCenterEntity.newcomerPackage
        // A newcomer package counts only with a non-empty status. Status "success" goes to mode 2
        // and any other value to mode 1; both are tagged 1 for onExposure.
        if (!newcomerPackage?.status.isNullOrEmpty()) {
            //拿到结果之后根据不同的状态处理不同的事件流程
            newcomerPackage?.apply {
                //添加标记
                androidLocalTaskType = 1
                curEntity = this
                if (status == "success") {
                    //领取成功
                    loadGiftCenterMode2(this, true)
                } else {
                    loadGiftCenterMode1(this)
                }
            }

            return false
        }
        //mode3 任务中心用户
        val taskCenter = giftCenterEntity.taskArea
        // Task area is tagged 2 and limited-time task 3; onExposure maps these tags to separate
        // exposure traces.
        if (taskCenter != null) {
            //添加标记
            taskCenter.androidLocalTaskType = 2
            curEntity = taskCenter
            loadGiftCenterMode3(taskCenter)
            return true
        }

        //mode2 时间任务
        val timeTask = giftCenterEntity.limitedTimeTask
        if (timeTask != null) {
            //添加标记
            timeTask.androidLocalTaskType = 3
            curEntity = timeTask
            loadGiftCenterMode2(timeTask, false)
        }
        return false

    }

    /**
     * Sends exposure traces: raffle and resource areas are reported whenever present, whatever
     * loadGiftCenter displayed. The entity trace depends on curEntity, so it reports nothing
     * before loadGiftCenter has run.
     */
    fun onExposure() {
        //抽奖卡片
        if (giftCenterEntity.raffleArea != null) {
            HomeV4TracerManager.traceRaffleArea(
                "fin_wallethome_ads_banner_sw",
                giftCenterEntity.raffleArea
            )
        }

        //资源位卡片
        val resourceArea = giftCenterEntity.resourceArea
        resourceArea?.let {
            // Only the first resource result is reported, matching the one element the resource
            // card displays; its counterIds go to FinMarketingRequest.notifyRecord along with the
            // base HTTP params.
            it.result?.getOrNull(0)?.let { r ->
                HomeV4TracerManager.traceResourceAreaSW(r)
                FinMarketingRequest(itemView.context).notifyRecord(
                    r.extraInfo?.counterIds,
                    PayBaseParamUtil.getHttpBaseParams(itemView.context)
                )
            }
        }

        val curEntity = curEntity ?: return
        // Tags are the ones loadGiftCenter stamped; any other value falls through the when without
        // a trace.
        when (curEntity.androidLocalTaskType) {
            1 -> {
                //新用户
                HomeV4TracerManager.trackCenterNewcomerSW(showType, curEntity)
            }

            2 -> {
                //任务中心
                HomeV4TracerManager.trackCenterTaskSW(showType, curEntity)
            }

            3 -> {
                //时间
                HomeV4TracerManager.trackCenterTimeLimitSW(showType, curEntity)
            }
        }
    }


    /**
     * Binds this rich text into textView with a new DefaultSpannable on each call.
     */
    private fun PayRichInfo.setRichInfoText(textView: TextView) {
        bindTextView(textView, PayRichInfo.DefaultSpannable())
    }

    /**
     * Up to three items share the full width with a gap on each side: width 1000 px, 3 items, 24
     * px gaps gives (1000 − 4·24)/3 = 301. More items use the three-item gap budget divided by
     * 3.2, so about 3.2 items fit and the list scrolls: 5 items gives (1000 − 96)/3.2 = 282.5,
     * truncated to 282. Zero or fewer items give 0.
     */
    private fun calculateItemWidth(recyclerViewWidth: Int, itemCount: Int, itemSpacing: Int): Int {
        return if (itemCount <= 0) {
            0
        } else if (itemCount <= 3) {
            (recyclerViewWidth - ((itemCount + 1) * itemSpacing)) / itemCount
        } else {
            ((recyclerViewWidth - 4 * itemSpacing) / 3.2).toInt()
        }
    }

}
