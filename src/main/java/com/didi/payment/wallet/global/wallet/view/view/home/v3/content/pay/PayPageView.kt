/*
 * Shows a PayInfo's pay items as a horizontally paged grid of row-by-column pages, with an
 * optional page indicator, a tag or red point per item, and click routing. setData is the entry
 * point: it numbers the items, reshapes them with GridPagerSnapHelper.transformAndFillEmptyData,
 * then sets up the indicator listener and snap helper, the horizontal GridLayoutManager and the
 * PageAdapter, reusing each where it can. PageAdapter binds each cell and picks its click handler
 * through the bubble, red point or tag path, all ending in handleItemCLick. Cell widths, snapping
 * and indicator progress all derive from the shared recyclerWidth, so one page equals that width.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.pay

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.tracker.PayTracker
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.utils.WalletUriParam
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.toDefaultInt
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.widget.BitcoinUtil
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView
import com.didi.payment.wallet_ui.exposure.ExposureType
import com.didi.payment.wallet_ui.recycler.GridPagerSnapHelper
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

import router.UrlRouter

class PayPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ExposureChildRecyclerView<PayItem?>(context, attrs) {

    companion object {
        /**
         * Computed once, when the class is first used, as screen width less 32dp; it is never
         * recomputed afterwards.
         */
        private val recyclerWidth: Int = UiUtils.getScreenWidth() - UIUtil.dp2px(32f)
    }

    private var snapHelper: GridPagerSnapHelper? = null
    private var mManager: GridLayoutManager? = null
    private var scrollListener: IndicatorScrollListener? = null
    private var mAdapter: PageAdapter? = null

    private var payInfo: PayInfo? = null

    /**
     * Holds the list produced by transformAndFillEmptyData in setData, null slots included, and is
     * replaced on each setData call.
     */
    override var bindDataList: MutableList<PayItem?>? = null

    /**
     * Numbers non-null items in place starting at 1, skipping nulls, and returns the same list
     * instance; e.g. [A, null, B] gives A=1 and B=2. onExposure later sorts visible items by this
     * order.
     */
    private fun getIndexPayList(list: List<PayItem?>): List<PayItem?> {
        var order = 1
        list.forEach {
            it?.let { item ->
                item.buttonOrder = order
                order++
            }
        }
        return list
    }

    /**
     * colNum stays fixed for the adapter's life because it sets each cell's width at creation,
     * which is why setData builds a new adapter when the column count changes.
     */
    private class PageAdapter(
        var pageList: List<PayItem?>,
        val colNum: Int,
        var adapterPayInfo: PayInfo,
    ) : RecyclerView.Adapter<PageItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.wallet_v_pay_item, parent, false).apply {
                // each column takes an equal share of the page width
                val params = layoutParams
                // E.g. recyclerWidth 1000 with 4 columns gives 250px cells; integer division drops
                // any remainder.
                params.width = recyclerWidth / colNum
                layoutParams = params
            }
            return PageItemHolder(view)
        }

        override fun getItemCount(): Int {
            return pageList.size
        }

        override fun onBindViewHolder(holder: PageItemHolder, position: Int) {
            if (position < 0 || position >= pageList.size) {
                return
            }
            val item = pageList[position]
            // Null slots keep their place in the grid but are hidden, so the items after them stay
            // on the same page and column.
            if (null == item) {
                holder.itemView.visibility = View.GONE
                return
            }
            holder.itemView.visibility = View.VISIBLE
            ContentItemHolderFactory.bindRichText(holder.mTvTitle, item.title)
            ContentItemHolderFactory.bindRichText(holder.mTvDesc, item.desc)
            GlideUtils.with2load2into(holder.mIvIcon.context, item.icon, holder.mIvIcon)

            // With a bubble, a tracked click handler is set now and bindBubble is called 200ms
            // later; tag or red point handling waits until the bubble is dismissed, plus 300ms,
            // and may then replace this click handler.
            if (item.bubbleInfo != null) {
                holder.mTvTag.visibility = View.GONE
                holder.itemView.click {
                    handleItemCLick(it.context, item.linkUrl, item.productLine)
                    HomeV3TracerManager.trackPaySKUClickV3(item, adapterPayInfo)
                }
                WalletExecutors.postToMain ( 200){
                    if (isBoundTo(holder, item)) holder.itemView.bindBubble(item.bubbleInfo,
                        "wallet-home-v3",
                        "home_v3_pay",
                        UIUtil.dp2px(-16f),
                        bubbleLayoutClickListener = { _->
                            WalletExecutors.postToMain(300) {
                                if (isBoundTo(holder, item)) handleTagShow(holder, item)
                            }

                        })
                }

            } else {
                handleTagShow(holder, item)
            }
        }

        private fun isBoundTo(holder: PageItemHolder, item: PayItem): Boolean =
            pageList.getOrNull(holder.adapterPosition) === item

        /**
         * When a red point applies, the tag is hidden and clicks call
         * RedPointSpUtil.configRedPointClick before navigating, without SKU click tracking;
         * otherwise handleTag decides both the tag and the click.
         */
        private fun handleTagShow(holder: PageItemHolder, item: PayItem) {
            if (isRedPointNeedShow(holder, item)) {
                holder.mTvTag.visibility = View.GONE
                if (item.linkUrl.isNullOrEmpty()) {
                    holder.itemView.setOnClickListener(null)
                } else {
                    holder.itemView.click({
                        RedPointSpUtil.configRedPointClick(holder.mIvIcon, item.tipInfo)
                        handleItemCLick(it.context, item.linkUrl, item.productLine)
                    })
                }
                return
            }
            handleTag(holder, item)
        }

        /**
         * No tipInfo means no red point. Otherwise the answer comes from showRedPoint if the tip
         * was already configured, or from configRedPoint when it was not.
         */
        private fun isRedPointNeedShow(holder: PageItemHolder, item: PayItem): Boolean {
            val tipInfo = item.tipInfo ?: return false
            if (RedPointSpUtil.isRedPointConfigured(tipInfo)) {
                return RedPointSpUtil.showRedPoint(holder.mIvIcon, tipInfo)
            }
            return RedPointSpUtil.configRedPoint(holder.mIvIcon, tipInfo)
        }


        private fun handleTag(
            holder: PageItemHolder,
            item: PayItem,
        ) {
            // The tag is shown only when its rich text's text is non-empty, with a background from
            // getTagBg.
            val tagText = item.tag?.text?.text

            if (tagText == null || tagText.isEmpty()) {
                holder.mTvTag.visibility = View.GONE
            } else {
                holder.mTvTag.visibility = View.VISIBLE
                ContentItemHolderFactory.bindRichText(holder.mTvTag, item.tag?.text)
                holder.mTvTag.background = getTagBg(item.tag?.bgColor)

                // When the tag carries tipInfo and RedPointSpUtil.bind returns true, the click
                // also calls unbind on the tag and the method returns early; otherwise the plain
                // click handler below applies.
                item.tag?.tipInfo?.let { tipInfo ->
                    if (RedPointSpUtil.bind(holder.mTvTag, tipInfo)) {
                        if (item.linkUrl.isNullOrEmpty()) {
                            holder.itemView.setOnClickListener(null)
                        } else {
                            holder.itemView.click({
                                handleItemCLick(it.context, item.linkUrl, item.productLine)
                                HomeV3TracerManager.trackPaySKUClickV3(item, adapterPayInfo)
                                RedPointSpUtil.unbind(holder.mTvTag, item.tag?.tipInfo)
                            })
                        }
                        return
                    }
                }
            }

            // Items without a link get no click listener, which also clears a listener left on a
            // recycled view.
            if (item.linkUrl.isNullOrEmpty()) {
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.click({
                    handleItemCLick(it.context, item.linkUrl, item.productLine)
                    HomeV3TracerManager.trackPaySKUClickV3(item, adapterPayInfo)
                })
            }
        }

        /**
         * An empty color string yields a left-to-right gradient from one of two fixed color pairs
         * chosen by WalletCommonParamsUtil.isBrazilClient(); otherwise a solid fill of the parsed
         * color. Both get a 7dp corner radius.
         */
        private fun getTagBg(colorString: String?): Drawable {
            return if (colorString.isNullOrEmpty()) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    if (WalletCommonParamsUtil.isBrazilClient()) intArrayOf(
                        Color.parseColor("#4CDEA3"), Color.parseColor("#3FC790")
                    ) else intArrayOf(Color.parseColor("#FF7531"), Color.parseColor("#FF4060"))

                )
                gradientDrawable.setCornerRadius(UIUtil.dp2pxF(7f))
                gradientDrawable
            } else {
                val gradientDrawable = GradientDrawable()
                AssitHookUtil.setColor(gradientDrawable, ColorsUtils.parseColor(colorString))
                gradientDrawable.setCornerRadius(UIUtil.dp2pxF(7f))
                gradientDrawable
            }
        }

        /**
         * Does nothing without a link. Without a product line the link is routed as it is and no
         * tracker event is sent from here.
         */
        private fun handleItemCLick(context: Context, linkUrl: String?, productLine: String?) {
            if (linkUrl.isNullOrEmpty()) {
                return
            }

            if (productLine.isNullOrEmpty()) {
                UrlRouter.build(linkUrl).A(context)
            } else {
                 // For bitcoin product lines, a true result from checkBitcoinWelPage stops both
                 // the navigation and the tracking below.
                 if (BitcoinUtil.isBitcoin(productLine.toDefaultInt())) {
                    val weled = BitcoinUtil.checkBitcoinWelPage(context)
                    if (weled) {
                        return
                    }
                }
                val urlRouter = UrlRouter.build(linkUrl)
                // The product line is converted with toDefaultInt and passed under product_line,
                // with page_refer set to wallet_home.
                urlRouter.m("product_line", productLine.toDefaultInt())
                urlRouter.p("page_refer", "wallet_home")
                 if (BitcoinUtil.isBitcoin(productLine.toDefaultInt())) {
                    BitcoinUtil.putBitcoinExtra(urlRouter)
                }
                urlRouter.B(context, RouterKtx.WalletRouterCallBack())
                // The tracked event is the value of the link's own tracker query parameter, sent
                // after routing.
                val uri = Uri.parse(linkUrl)
                val param = WalletUriParam.findUrlStrParam(uri, "tracker")
                PayTracker.trackEvent(param)
            }
        }


    }

    /**
     * Turns horizontal scroll distance into indicator progress from 0 to 1 and reports a scroll
     * event when scrolling settles.
     */
    private class IndicatorScrollListener(
        val indicator: PayPageIndicator,
        pageCount: Int,
        var indicatorPayInfo: PayInfo?,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Distance from the first page to the last; e.g. 3 pages at 1000px gives 2000.
         */
        var totalWidth: Int = recyclerWidth * (pageCount - 1)
        var offset: Int = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // offset adds up every dx since the last reset, so with 2000 total and offset 1000 the
            // progress is 0.5.
            offset += dx
            // A single page leaves nothing to scroll, so full progress is shown instead of
            // dividing by zero.
            if (totalWidth == 0) {
                indicator.progress = 1f
            } else {
                indicator.progress = (offset.toFloat() / totalWidth.toFloat())
            }
        }

        var preState = 0
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Tracks only on the change into idle, not on repeated idle callbacks.
            if (newState != preState && RecyclerView.SCROLL_STATE_IDLE == newState) {
                HomeV3TracerManager.trackPaySKUScroll(indicatorPayInfo)
            }
            preState = newState
        }

        /**
         * Used when setData runs again: the page count and PayInfo are replaced, and offset and
         * progress return to the start.
         */
        fun resetState(pageCount: Int, payInfo: PayInfo) {
            indicatorPayInfo = payInfo
            totalWidth = recyclerWidth * (pageCount - 1)
            indicator.progress = 0F
            offset = 0
        }
    }

    private class PageItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mIvIcon: ImageView = view.findViewById(R.id.iv_icon)
        val mTvTag: TextView = view.findViewById(R.id.tv_tag)
        val mTvTitle: TextView = view.findViewById(R.id.tv_title)
        val mTvDesc: TextView = view.findViewById(R.id.tv_desc)
    }

    /**
     * A missing indicator or a single page removes the scroll listener; otherwise the listener is
     * created once or reset, and the snap helper is given the current row, column and
     * recyclerWidth.
     */
    private fun addScroll(
        indicator: PayPageIndicator?,
        size: Int,
        row: Int,
        col: Int,
        info: PayInfo,
    ) {
        val scrollListener = this.scrollListener
        if (null == indicator) {
            if (null != scrollListener) {
                removeOnScrollListener(scrollListener)
                this.scrollListener = null
            }
            return
        }
        // Integer division of the slot count by one page's size; e.g. 16 slots at 2x4 gives 2
        // pages.
        val pageCount = size / (row * col)
        if (pageCount <= 1) {
            indicator.visibility = View.GONE
            if (null != scrollListener) {
                removeOnScrollListener(scrollListener)
                this.scrollListener = null
            }
            return
        }
        indicator.count = pageCount
        indicator.visibility = View.VISIBLE
        // The listener is created and added only once; later calls just reset it.
        if (null == scrollListener) {
            this.scrollListener = IndicatorScrollListener(indicator, pageCount, info)
            addOnScrollListener(this.scrollListener!!)
        } else {
            scrollListener.resetState(pageCount, info)
        }
        val snapHelper = this.snapHelper
        if (null == snapHelper) {
            val helper = GridPagerSnapHelper()
            this.snapHelper = helper
            helper.setRow(row).setColumn(col)
            helper.attachToRecyclerView(this, recyclerWidth)
        } else {
            snapHelper.setRow(row).setColumn(col)
            snapHelper.attachToRecyclerView(this, recyclerWidth)
        }
    }

    /**
     * Sorts the visible items in place by buttonOrder, with nulls last via Int.MAX_VALUE, then
     * tracks them with the PayInfo's logData; any exception is swallowed.
     */
    override fun onExposure(subList: MutableList<PayItem?>) {
        try {
            if (subList.size > 1) {
                subList.sortBy { it?.buttonOrder ?: Int.MAX_VALUE }
            }
            HomeV3TracerManager.trackPaySKUSWV3(subList, payInfo?.logData)

        } catch (e: Exception) {
        }

    }
    /**
     * An empty or null payList returns early and leaves the current view untouched.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(payInfo: PayInfo, indicator: PayPageIndicator?) {
        val list = payInfo.payList
        if (list.isNullOrEmpty()) {
            return
        }
        this.setHasFixedSize(true)
        // Rows and columns fall back to 2 and 4 when not positive.
        val row = if (payInfo.rowNum <= 0) 2 else payInfo.rowNum
        val col = if (payInfo.colNum <= 0) 4 else payInfo.colNum
        val newList = getIndexPayList(list)
        val pageList =
            GridPagerSnapHelper.transformAndFillEmptyData(newList, row, col)
        this.bindDataList = pageList
        this.payInfo = payInfo
        // addScroll gets the slot count after transformAndFillEmptyData, not the raw item count.
        addScroll(indicator, pageList.size, row, col, payInfo)
        // 更新线性管理器
        val manager = this.mManager
        // spanCount is the row count because the grid scrolls horizontally and spans stack
        // vertically. A new manager is made when none exists or another one was set on the view.
        if (manager == null || layoutManager != manager) {
            this.mManager =
                GridLayoutManager(context, row, GridLayoutManager.HORIZONTAL, false).also {
                    layoutManager = it
                }
        } else {
            if (manager.spanCount != row) {
                manager.spanCount = row
            } else if (manager.orientation != GridLayoutManager.HORIZONTAL) {
                manager.orientation = GridLayoutManager.HORIZONTAL
            }
        }
        // 更新适配器
        val pageAdapter = this.mAdapter
        // The existing adapter is kept only while it is still attached and its column count
        // matches; its data update is then posted to the main thread.
        if (pageAdapter == null || adapter != pageAdapter || pageAdapter.colNum != col) {
            this.mAdapter = PageAdapter(pageList, col, payInfo).also {
                adapter = it
            }
        } else {
            WalletExecutors.postToMain {
                pageAdapter.pageList = pageList
                pageAdapter.adapterPayInfo = payInfo
                pageAdapter.notifyDataSetChanged()
            }
        }
        // Scrolls to the page of the first item with a bubble, unless that bubble is already on
        // the first page; e.g. 2x4 pages and a bubble at slot 11 give page 1 and position 8.
        var pageSize = row * col
        var i = 0
        while (i < pageList.size) {
            val item = pageList[i]
            if (i < pageSize && item?.bubbleInfo != null) {
                // 如果第一页有气泡则不需要更新
                break
            } else if (i >= pageSize && item?.bubbleInfo != null) {
                // 找到气泡对应页，设置位置
                val pageIndex = i / pageSize
                scrollToPosition(pageIndex * pageSize)
                this.scrollListener?.onScrolled(this, pageIndex * recyclerWidth, 0)
                break
            }
            i++
        }

    }

    @ExposureType
    override val exposureType: Int
        get() = 2

}
