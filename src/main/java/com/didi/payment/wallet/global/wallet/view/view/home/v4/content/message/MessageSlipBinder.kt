/*
 * Binds a home-page card that shows a vertical, page-snapping carousel of message labels parsed
 * from the card's JSON, advancing one label at a time while the card is shown. onBindCardData
 * parses the labels and resets the tracker and the seen-id set. It then hooks attach and detach,
 * and calls initView, which sets up the scroller, the count badge, the adapter, the snap helper
 * and the scroll listener. The auto-advance is a runnable on ThreadUtils that reposts itself after
 * each scroll. When scrolling settles, the right icon is refreshed and each message id is counted
 * once as seen; a tap opens the label's link and reports a click counter.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message

import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.WalletHomePageModel
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr.WHomePopChain
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageCounter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageLabelEntry
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.MessageSlipSection
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getJsonArrayByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getStringByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.util.MessageTracker
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.withCardBg
import com.didi.payment.web.WebUrlDispatcher
import com.didi.sdk.util.ThreadUtils
import logging.AppLogger

/**
 * State from the latest bind overwrites the fields of earlier binds, and every lateinit field is
 * assigned in onBindCardData or initView before the helpers read it.
 */
class MessageSlipBinder : HomeBinderV4<CardInfo>() {

    // RecyclerView相关变量
    private lateinit var recyclerView: RecyclerView
    /**
     * Adapter position the auto-advance last targeted or the list last settled on; initView resets
     * it to 0, and the runnable wraps it modulo the adapter's item count.
     */
    private var currentPage = 0

    // 时间与速度常量
    private val SLIP_INTERVAL = 3000L
    /**
     * Used only by calculateSpeedPerPixel, where it is divided by the screen density to give
     * milliseconds per pixel.
     */
    private val SCROLL_VELOCITY = 500f

    // 系统相关变量
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private lateinit var smoothScroller: LinearSmoothScroller

    // 右侧图标相关
    private var ivRightIcon: ImageView? = null

    // 轮播列表
    private var mLabels: List<MessageLabelEntry>? = null

    // 埋点相关
    private lateinit var mModel: WalletHomePageModel
    /**
     * Insertion-ordered ids of messages already reported as seen; a new set on every bind means
     * each message counts once per bind.
     */
    private var addedMessageIds: MutableSet<String> = LinkedHashSet()
    private lateinit var messageTracker: MessageTracker

    private lateinit var mHolder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>

    private var attachListener: View.OnAttachStateChangeListener? = null

    /**
     * Created once and then reused; it reads the fields each time it runs, so a later bind changes
     * what it scrolls without rebuilding it.
     */
    private lateinit var msgRunnable: Runnable

    override fun transCardInfo(info: CardInfo?): CardInfo? {
        return info
    }

    override fun onBindCardData(
        holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>,
        data: CardInfo?,
        position: Int,
        contentAdapter: HomeScrollContentAdapter<CardInfo>
    ) {
        // Stored first because every helper reaches its views and context through mHolder.
        mHolder = holder
        // 获取RecyclerView
        val recyclerViewView = holder.getView<View>(R.id.msgRecyclerView) as? RecyclerView
        // Without the list there is nothing to scroll, so any pending auto-advance is cancelled.
        if (recyclerViewView == null) {
            stopAutoScroll()
            return
        }
        recyclerView = recyclerViewView

        // 解析数据
        val section = data?.data?.let {
            // A parse failure yields null, the same as missing data, and so ends in the empty
            // branch below.
            try {
                GsonKtx.gson.fromJson(it, MessageSlipSection::class.java)
            } catch (e: Exception) {
                null
            }
        }

        mLabels = section?.labels

        // Returns before the tracker, listeners and views are set up, so the fields from earlier
        // binds stay unchanged.
        if (mLabels.isNullOrEmpty()) {
            stopAutoScroll()
            // 清空列表
            recyclerView.adapter = MessageLabelAdapter {}
            return
        }

        mModel = WalletHomePageModel(mHolder.itemView.context)
        addedMessageIds = LinkedHashSet()
        // The counter settings come from remote config: the threshold defaults to 1, and the
        // interval is given in seconds, so the default of 20 becomes 20000 ms.
        messageTracker = MessageTracker().apply {
            threshold = (WalletApolloUtil.getParam(
                "fintech_mx_home_message_counter",
                "cache_threshold",
                1
            ) as Number).toInt()
            pollingInterval = (WalletApolloUtil.getParam(
                "fintech_mx_home_message_counter",
                "report_interval",
                20
            ) as Number).toInt() * 1000
        }

        // Resumes the loop on attach only when there is more than one label, and always cancels it
        // on detach.
        attachListener?.let { mHolder.itemView.removeOnAttachStateChangeListener(it) }
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (mLabels?.size ?: 0 > 1) {
                    startAutoScroll()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                stopAutoScroll()
            }
        }
        attachListener = listener
        mHolder.itemView.addOnAttachStateChangeListener(listener)

        initView()

        // Runs last; startAutoScroll and stopAutoScroll return early until msgRunnable exists.
        initMsgRunnable()
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        // Wraps the inflated layout in the shared card background, with the dp sizes converted to
        // pixels for the current density.
        val contentView = inflater.inflate(R.layout.wallet_v_home_message_slip, parent, false).apply {
            val topPaddingMargin = dp2px(20f)
            withCardBg(
                topPaddingMargin,
                Color.WHITE,
                dp2px(30f),
                Color.parseColor("#E6E6E6"),
                dp2pxInt(5f)
            )
        }
        return contentView
    }

    override fun getItemBottomMargin(): Int = dp2pxInt(10f)

    /**
     * Left empty because exposure is counted per page in onPageSelected.
     */
    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
    }

    private fun customizeSmoothScroller(): LinearSmoothScroller {
        return object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Gives milliseconds per pixel: at 480 dpi, 500/480 ≈ 1.04 ms, so a 150 px row
                // takes about 156 ms.
                return SCROLL_VELOCITY / displayMetrics.densityDpi
            }
        }
    }

    private fun getCurrentLabelIndex(): Int? {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val labels = mLabels ?: return null
        // A label index is derived from the fully visible row. If none is fully visible, the
        // position is -1, and -1 % n stays -1, so getOrNull later returns null and nothing
        // happens. With 3 labels, position 4 maps to 1.
        return manager.findFirstCompletelyVisibleItemPosition() % labels.size
    }

    /**
     * The link opens only when present, but tracking and the click counter (countType 2, while
     * views pass 1 to the tracker) run even for a null item.
     */
    private fun handleItemClick(item: MessageLabelEntry?) {
        item?.linkUrl?.let {
            WebUrlDispatcher.dispatcher(mHolder.itemView.context, it)
        }
        // Home_message_bar_ck
        HomeV4TracerManager.trackHomeMsgBarCK(item?.logData)
        // 点击计数上报
        val bean = MessageCounter().apply {
            countType = 2
            identifierMap = item?.identifierMap
        }
        mModel.reportCounter(listOf(bean))
    }

    private fun initMsgRunnable() {
        if (!::msgRunnable.isInitialized) {
            msgRunnable = Runnable {
                val adapter = (recyclerView.adapter as? MessageLabelAdapter) ?: return@Runnable
                val messageCount = adapter.itemCount
                if (messageCount <= 1) return@Runnable
                // Returning here skips the repost, so the loop stops until something calls
                // startAutoScroll again, such as a new attach.
                if (!mHolder.itemView.isShown || !WHomePopChain.isHomeVisible()) return@Runnable
                // Wraps around: with 3 items, page 2 goes to 0.
                val nextPage = (currentPage + 1) % messageCount
                currentPage = nextPage

                smoothScroller.targetPosition = nextPage
                recyclerView.layoutManager?.startSmoothScroll(smoothScroller)

                // Reposting from inside the run keeps the carousel moving every SLIP_INTERVAL
                // while the checks above pass.
                mLabels?.let {
                    if (it.size > 1) startAutoScroll()
                }
            }
        }
    }
    
    private fun initView() {
        // 初始化滚动器
        smoothScroller = customizeSmoothScroller()

        // The first page's view and icon are reported straight from mLabels, without waiting for
        // the list to lay out.
        currentPage = 0
        onPageSelected(currentPage)
        updateRightIcon(currentPage)

        setupMsgNoticeCount()

        // 初始化RecyclerView与adapter
        setupRecyclerView()

        // 设置点击监听
        setupItemClickListener()
    }

    private fun onPageSelected(position: Int?) {
        position?.let {
            mLabels?.getOrNull(position)?.let { labels ->
                HomeV4TracerManager.trackHomeMsgBarSW(labels.logData)
                // 曝光计数上报，每条消息只记录一次
                labels.messageId?.let { messageId ->
                    if (addedMessageIds.add(messageId)) {
                        // The tracker receives the view (type 1) and hands batches back through
                        // the callback, which sends them on to reportCounter.
                        messageTracker.trackMessage(1, labels) {
                            mModel.reportCounter(it)
                        }
                    }
                }
            }
        }
    }

    // 设置点击监听
    private fun setupItemClickListener() {
        // The whole card is clickable; it resolves the visible label rather than currentPage, so
        // manual swipes are respected.
        mHolder.itemView.click {
            getCurrentLabelIndex()?.let { index ->
                handleItemClick(mLabels?.getOrNull(index))
            }
        }
    }

    // 计数控件标签
    private fun setupMsgNoticeCount() {
        mLabels?.let { labels ->
            val targetId = R.id.tv_msg_count
            // The badge shows the total label count only when there is more than one label.
            if (labels.size > 1) {
                mHolder.setVisible(targetId)
                mHolder.setText(targetId, labels.size.toString())

            } else {
                mHolder.setGone(targetId)
            }
        }
    }

    private fun setupRecyclerView() {
        // 设置LayoutManager
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(mHolder.itemView.context, RecyclerView.VERTICAL, false)
        }

        // 防止重复绑定产生多个onFlingListener
        recyclerView.onFlingListener = null
        // attachToRecyclerView throws if an onFlingListener is already set, which is why the line
        // above clears it.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        // 创建Adapter
        val adapter = MessageLabelAdapter { item ->
            handleItemClick(item)
        }
        adapter.updateData(mLabels)
        val view = recyclerView
        view.adapter = adapter
        // Posting delays the reset to the first row until after the new adapter has laid out.
        view.post {
            // 滚动到第一条
            view.scrollToPosition(0)
        }
        setupScrollListener()
    }

    private fun setupScrollListener() {
        // Removing the old listener first stops rebinds from stacking duplicate callbacks.
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only at IDLE ignores the rows passed mid-scroll, so only the settled
                // label counts as seen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // currentPage is an adapter position, so the settled row's position is kept
                    // and the next auto-advance goes on from where the user left the carousel.
                    (recyclerView.layoutManager as? LinearLayoutManager)
                        ?.findFirstCompletelyVisibleItemPosition()?.let { if (it >= 0) currentPage = it }
                    getCurrentLabelIndex()?.let {
                        updateRightIcon(it)
                        onPageSelected(it)
                    }
                }

            }
        }

        recyclerView.addOnScrollListener(scrollListener!!)
    }

    private fun startAutoScroll() {
        if (!::msgRunnable.isInitialized) return
        try {
            // Removing before posting leaves a single pending run, so repeated starts restart the
            // delay instead of queuing extra advances.
            ThreadUtils.removeCallbacks(msgRunnable)
            ThreadUtils.postDelayed(msgRunnable, SLIP_INTERVAL)
        } catch (e: Exception) {
            AppLogger.log("MessageSlipBinder", "Failed to start auto scroll: ${e.message}")
        }
    }

    private fun stopAutoScroll() {
        if (!::msgRunnable.isInitialized) return
        try {
            ThreadUtils.removeCallbacks(msgRunnable)
        } catch (e: Exception) {
            AppLogger.log("MessageSlipBinder", "Failed to stop auto scroll: ${e.message}")
        }
    }

    private fun updateRightIcon(leadingNum: Int) {
        val list = mLabels ?: return
        val labels = list.getOrNull(leadingNum) ?: return
        val holder = mHolder
        val imgView = holder.getView<View>(R.id.iv_right_icon) as? ImageView
        ivRightIcon = imgView
        imgView?.let {
            if (!labels.suffixIconUrl.isNullOrEmpty()) {
                it.visibility = View.VISIBLE
                GlideUtils.with2load2into(
                    it.context,
                    labels.suffixIconUrl,
                    it
                )
            } else {
                // INVISIBLE keeps the icon's space, so the layout does not shift between labels
                // with and without icons.
                it.visibility = View.INVISIBLE
            }
        }
    }

    companion object {
        fun needShow(data: RegionInfo?): Boolean {
            if (data == null) return false
            // Shows the card only when a messageSlipCard entry exists and its first label carries
            // a non-empty messageId.
            val cardInfo = data.info?.firstOrNull { it?.type == "messageSlipCard" } ?: return false
            val cardData = cardInfo.data ?: return false
            val labels = cardData.getJsonArrayByKey("labels") ?: return false
            val element = labels.firstOrNull() ?: return false
            return !TextUtils.isEmpty(element.asJsonObject.getStringByKey("messageId"))
        }
    }

}
