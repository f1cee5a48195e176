/*
 * A vertical RecyclerView that lists financial cards, each with a title, an amount that can be
 * masked, a button, an optional tag and a background image. Assigning bindDataList either installs
 * a new FinancialAdapter or hands the list to the existing one. onExposure reports visible cards
 * to HomeV3TracerManager. updateData forwards the first show or hide payload to every row. The
 * adapter's payload bind stores the chosen amount visibility through WalletHomeAmountStatus and
 * redraws only the amount views. A full bind runs only when a row arrives with no payloads.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.financial

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemPayLoads
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.CardUtils
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.exposure.ExposureChildRecyclerView
import com.didi.payment.web.WebUrlDispatcher
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil
import router.UrlRouter

class FinancialView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ExposureChildRecyclerView<CardInfo>(context, attrs) {

    /**
     * Holds the adapter this view created, so the setter can tell whether the RecyclerView still
     * uses it. updateData does nothing until it has been set.
     */
    private var mAdapter: FinancialAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override var bindDataList: MutableList<CardInfo>? = null
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // A null list is ignored rather than clearing the rows, so the previous cards stay on
            // screen.
            if (value == null) return
            field = value
            val localAdapter = mAdapter
            // A new adapter is built on the first assignment, or when the RecyclerView's adapter
            // is no longer the one kept in mAdapter. Otherwise the list is swapped in and every
            // row redrawn through a main-thread post, so the field changes at once but the adapter
            // only sees the new list when the post runs.
            if (adapter == null || adapter != localAdapter) {
                FinancialAdapter(value).also {
                    adapter = it
                    mAdapter = it
                }
            } else WalletExecutors.postToMain { localAdapter?.apply { cardList = value;notifyDataSetChanged() } }
        }

    override fun onExposure(subList: MutableList<CardInfo>) {
        HomeV3TracerManager.trackFinancialCardSw(subList)
    }

    /**
     * Only the first show or hide payload counts. For [other, payLoadShow, payLoadHidden], all
     * rows get payLoadShow and the rest is ignored. The range covers every item, since visibility
     * is one shared state.
     */
    fun updateData(payloadList: List<Any?>){
        mAdapter?.let {adapter ->
            val it = payloadList.iterator()
            while (it.hasNext()){
                val payLoad = it.next()
                if(payLoad == ContentItemPayLoads.payLoadHidden || payLoad == ContentItemPayLoads.payLoadShow){
                    adapter.notifyItemRangeChanged(0, adapter.itemCount,payLoad)
                    break
                }
            }
        }
    }

    private class FinancialAdapter(var cardList: MutableList<CardInfo>) :
        RecyclerView.Adapter<FinancialItemHolder>() {

        override fun getItemCount(): Int = cardList.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FinancialItemHolder {
            return FinancialItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.wallet_v_home_financial_card, parent, false).apply {
                        background = ContentItemHolderFactory.getCornerBg(Color.parseColor("#FFFCEC"))
                    })
        }

        /**
         * Left empty because RecyclerView routes binding through the payload overload below, which
         * handles both full and partial binds.
         */
        override fun onBindViewHolder(holder: FinancialItemHolder, position: Int) {

        }

        override fun onBindViewHolder(holder: FinancialItemHolder, position: Int, payloads: MutableList<Any>) {
            // Positions outside the list are skipped silently.
            if (position in cardList.indices) {
                val cardInfo = cardList[position] ?: return
                if(payloads.isNullOrEmpty()){
                    onBindViewHolder(holder, cardInfo)
                    return
                }
                // Masking payloads apply only when needHidden is true or missing (amount or flag
                // null). A card with needHidden false keeps its amount shown and ignores the
                // toggle.
                if(cardInfo.amount?.needHidden != false){
                    for(payLoad in payloads){
                        if(payLoad == ContentItemPayLoads.payLoadHidden){
                            // The state is saved once per bound row that qualifies, so several
                            // rows write the same value.
                            WalletHomeAmountStatus.saveAmountStatus(false)
                            handleHiddenView(holder,cardInfo,false)
                            break
                        }else if(payLoad == ContentItemPayLoads.payLoadShow){
                            WalletHomeAmountStatus.saveAmountStatus(true)
                            handleHiddenView(holder,cardInfo,true)
                            break
                        }
                    }
                }
            }
        }

        fun onBindViewHolder(
            holder: FinancialItemHolder,
            cardInfo: CardInfo
        ) {
            //标题
            if (cardInfo.title?.text == null) holder.mTvTitle.visibility = View.INVISIBLE
            else {
                holder.mTvTitle.visibility = View.VISIBLE
                cardInfo.title?.text?.bindTextView(holder.mTvTitle, null)
            }
            //内容
            val amountInfo = cardInfo.amount
            // needHidden false forces the amount visible. A true or null flag follows the stored
            // value from WalletHomeAmountStatus.isShowAmount().
            if (amountInfo?.needHidden == false) handleHiddenView(holder, cardInfo, true)
            else handleHiddenView(holder, cardInfo, WalletHomeAmountStatus.isShowAmount())

            //按钮
            val buttonInfo = cardInfo.button
            // CardUtils.configButton is used when the button is missing, has empty text, or brings
            // its own bgColor, with #D88E37 and white passed as defaults. Only a button with text
            // and no bgColor gets the local left-to-right gradient below.
            if (buttonInfo == null || TextUtils.isEmpty(buttonInfo.text) || !buttonInfo.bgColor.isNullOrEmpty()) {
                CardUtils.configButton(holder.mTvBtn, cardInfo.button, Color.parseColor("#D88E37"), Color.WHITE) {
                    HomeV3TracerManager.trackFinancialCardClick(cardInfo.logData)
                }
            } else {
                // Gradient from #EFA44E to #D88E37 with 16dp rounded corners.
                holder.mTvBtn.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#EFA44E"), Color.parseColor("#D88E37"))).apply {
                    cornerRadius = UIUtil.dp2pxF(16f)
                }
                holder.mTvBtn.setTextColor(Color.WHITE)
                holder.mTvBtn.text = buttonInfo.text
                // The listener is cleared for an empty link so a recycled holder does not keep the
                // previous card's click.
                if (TextUtils.isEmpty(buttonInfo.linkUrl)) holder.mTvBtn.setOnClickListener(null)
                else holder.mTvBtn.click {
                    WebUrlDispatcher.dispatcher(it.context, buttonInfo.linkUrl)
                    HomeV3TracerManager.trackFinancialCardClick(cardInfo.logData)
                }
            }
            //条目
            if (TextUtils.isEmpty(cardInfo.linkUrl)) holder.itemView.setOnClickListener(null)
            else holder.itemView.click {
                // A tap on the whole card opens the card's linkUrl and records a click with the
                // card's logData.
                WebUrlDispatcher.dispatcher(it.context, cardInfo.linkUrl)
                HomeV3TracerManager.trackFinancialCardClick(cardInfo.logData)
            }
            //图片
            val imageWidth = UIUtil.dp2pxF(20f)
            // Loads bgPicUrl into the background ImageView through GlideUtils.loadRightRoundImage,
            // passing 20dp as the rounding value.
            GlideUtils.loadRightRoundImage(holder.mIvBg.context, cardInfo.bgPicUrl, imageWidth, holder.mIvBg)
            holder.mBoundCard = cardInfo
            if(cardInfo.bubbleInfo != null){
                // With a bubble, the tag appears 300 ms after bindBubble invokes its callback.
                // Without one, it is shown straight away.
                holder.mTvTag.visibility = View.GONE
                holder.mTvBtn.bindBubble(cardInfo.bubbleInfo, "wallet-home-v3") {
                    WalletExecutors.postToMain(300L){
                        if (holder.mBoundCard === cardInfo) handleTagShow(holder, cardInfo)
                    }
                }
            } else handleTagShow(holder, cardInfo)
            holder.mVHelper.post {
                //v_width_helper的宽度在这里才是对的
                if (holder.mTvContent.maxWidth != holder.mVHelper.width)
                    // Written only when the value differs, which avoids a needless relayout on
                    // every post.
                    holder.mTvContent.maxWidth = holder.mVHelper.width
            }
        }

        /**
         * Shows either the real amount or the masked view. The subtitle uses "* * * *" as its mask
         * with a 10dp value passed to CardUtils. The two amount views swap between VISIBLE and
         * INVISIBLE rather than GONE, so both keep their space. Both use hiddenColor, defaulting
         * to black. The currency symbol is set in either state.
         */
        private fun handleHiddenView(holder: FinancialItemHolder, cardInfo: CardInfo, needShow: Boolean) {
            CardUtils.configSubTitleText(holder.mTvSubTitle, cardInfo.subTitle, needShow, "* * * *", UIUtil.dp2pxF(10f))
            if (needShow) {
                //显示
                holder.mTvHidden.visibility = View.INVISIBLE
                val color = ColorsUtils.parseColor(cardInfo.amount?.hiddenColor, Color.BLACK)
                val textView: TextView = holder.mTvContent
                textView.visibility = View.VISIBLE
                textView.text = cardInfo.amount?.value
                textView.setTextColor(color)
                // The visible view gets the amount link and the hidden twin loses any listener, so
                // only one of them responds to taps.
                handleAmountClick(textView, cardInfo, holder.mTvHidden)
            } else {
                //隐藏
                holder.mTvContent.visibility = View.INVISIBLE
                val color = ColorsUtils.parseColor(cardInfo.amount?.hiddenColor, Color.BLACK)
                val textView: TextView = holder.mTvHidden
                textView.visibility = View.VISIBLE
                textView.setTextColor(color)
                handleAmountClick(textView, cardInfo, holder.mTvContent)
            }
            holder.mTvSymbol.text = cardInfo.amount?.symbol
        }

        /**
         * Attaches the amount's linkUrl through UrlRouter to textView, or clears its listener when
         * the link is empty. secondTextView always has its listener cleared.
         */
        private fun handleAmountClick(textView: TextView, cardInfo: CardInfo, secondTextView: TextView) {
            if (TextUtils.isEmpty(cardInfo.amount?.linkUrl)) textView.setOnClickListener(null)
            else textView.click {
                UrlRouter.host(cardInfo.amount?.linkUrl).open(it.context)
            }
            secondTextView.setOnClickListener(null)
        }

        private fun handleTagShow(holder: FinancialItemHolder,cardInfo: CardInfo){
            // The tag shows only when its rich text is non-empty. Otherwise it is GONE and takes
            // no space.
            if (cardInfo.tag?.text?.text?.isNotEmpty() == true) {
                holder.mTvTag.visibility = View.VISIBLE
                val r = UIUtil.dp2pxF(10f)
                val r2 = UIUtil.dp2pxF(20f)
                holder.mTvTag.background = GradientDrawable().apply {
                    // Pairs run top-left, top-right, bottom-right, bottom-left: 10dp, 20dp,
                    // square, then 10dp.
                    cornerRadii = floatArrayOf(
                        r, r, r2, r2, 0f, 0f, r, r)
                    // A missing or unparsable bgColor falls back to #FF7800.
                    AssitHookUtil.setColor(this, ColorsUtils.parseColor(cardInfo.tag?.bgColor, "#FF7800"))
                }
                ContentItemHolderFactory.bindRichText(holder.mTvTag, cardInfo.tag?.text)
                // As with the other clickable views, an empty link clears the listener so recycled
                // rows drop stale taps.
                if (TextUtils.isEmpty(cardInfo.tag?.linkUrl)) holder.mTvTag.setOnClickListener(null)
                else holder.mTvTag.click {
                    UrlRouter.host(cardInfo.tag?.linkUrl).open(it.context)
                }
            } else {
                holder.mTvTag.visibility = View.GONE
            }
        }

    }

    /**
     * Looks up every card view once per holder, so binds reuse the same references. mVHelper is
     * only measured to cap the amount text width.
     */
    private class FinancialItemHolder(financialItemView: View) : RecyclerView.ViewHolder(financialItemView) {
        val mIvBg: ImageView = financialItemView.findViewById(R.id.iv_bg)
        val mTvTitle: TextView = financialItemView.findViewById(R.id.tv_title)
        val mTvSubTitle: TextView = financialItemView.findViewById(R.id.tv_sub_title)
        val mTvSymbol: TextView = financialItemView.findViewById(R.id.tv_symbol)
        val mTvContent: TextView = financialItemView.findViewById(R.id.tv_content)
        val mTvHidden: TextView = financialItemView.findViewById(R.id.tv_hidden)
        val mTvBtn: TextView = financialItemView.findViewById(R.id.tv_btn)
        val mTvTag: TextView = financialItemView.findViewById(R.id.tv_tag)
        val mVHelper: View = financialItemView.findViewById(R.id.v_width_helper)
        var mBoundCard: CardInfo? = null
    }

}
