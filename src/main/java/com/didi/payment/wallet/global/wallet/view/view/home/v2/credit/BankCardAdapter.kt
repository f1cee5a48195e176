/*
 * Binds a nullable list of Entry items into bank-card rows and forwards clicks and marketing
 * requests to an IBankCardListener. onCreateViewHolder stores the parent's Context, and
 * onBindViewHolder later uses it for image loading and colors. Each bind picks a saved-card style
 * or an add-another-card style. It then fills the description, a right-side tip, an optional guide
 * strip, a sub-info title and a red dot whose visibility also depends on BankCardSPUtils. A row
 * click either reports a "reauthorize" guide click or reports the card click and hides the dot.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.credit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.didi.global.fintech.cashier.lib.ui.kts.setDebounceClickListener
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.credit.utils.BankCardSPUtils
import com.didi.payment.wallet_ui.dp2pxInt

class BankCardAdapter(
    private val entries: List<Entry>?,
    private val listener: IBankCardListener
) :
    RecyclerView.Adapter<BankCardHolder>() {
    /**
     * This is set in onCreateViewHolder. While it is null, bind skips the icons, the description
     * color and the guide icon, but the text still binds.
     */
    var context: Context? = null

    /**
     * A null entries list renders as an empty list rather than failing.
     */
    override fun getItemCount(): Int {
        return entries?.size ?: 0
    }

    override fun onBindViewHolder(holder: BankCardHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = entries?.get(position)
        // Rows with channel id 229 or a non-empty cardIndex get the bold, remote-icon style. Every
        // other row, including a null item, falls to the add-card style.
        if (item?.channelId == 229 || !TextUtils.isEmpty(item?.cardIndex)) {
            holder.tvCard.setTypeface(null, Typeface.BOLD)
            context?.let {
                GlideUtils.with2load2into(it, item?.iconUrl, holder.ivIcon)
            }
            (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0f.dp2pxInt()
        } else {
            //添加另一张信用卡
            holder.tvCard.setTypeface(null, Typeface.NORMAL)

            context?.let {
                Glide.with(it).load(R.drawable.icon_add_card)
                    .into(holder.ivIcon)
                holder.tvDesc.setTextColor(
                    ContextCompat.getColor(
                        it,
                        com.didi.payment.base.core.R.color.wallet_color_999999
                    )
                )
            }

            // The 10dp gap applies only when the list holds more than one entry, while the bold
            // branch always resets the margin to 0.
            if ((entries?.size ?: 0) > 1) {
                (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 10f.dp2pxInt()
            }
        }
        holder.tvCard.text = item?.name
        holder.tvDesc.text = item?.desc
        // takeIf yields GONE for a null or empty desc, and otherwise the elvis operator falls back
        // to VISIBLE.
        holder.tvDesc.visibility = View.GONE.takeIf { TextUtils.isEmpty(item?.desc) } ?: View.VISIBLE

        // Priority goes to expiredDesc, then listGuideTitle, each with its own color. Failing
        // both, an empty string hides the tip below.
        val rightTipTxt: String? = if (!TextUtils.isEmpty(item?.expiredDesc)) {
            holder.tvRightTip.setTextColor(Color.parseColor("#FF525D"))
            item?.expiredDesc
        } else {
            if (!TextUtils.isEmpty(item?.listGuideTitle)) {
                //文案
                holder.tvRightTip.setTextColor(Color.parseColor("#919599"))
                item?.listGuideTitle
            } else {
                ""
            }
        }

        holder.tvRightTip.text = rightTipTxt
        holder.tvRightTip.visibility = View.GONE.takeIf { TextUtils.isEmpty(rightTipTxt) } ?: View.VISIBLE

        // A non-null subTitle shows the guide strip. Every bind also calls onMarketingRequest when
        // marketingInfo exists, so rebinding the same row repeats that request.
        val subTitle = item?.subTitle
        if (subTitle != null) {
            holder.nubankGuideView.visibility = View.VISIBLE
            holder.tvGuideTitle.text = subTitle.title
            context?.let { ctx ->
                GlideUtils.with2load2into(ctx, subTitle.iconUrl, holder.ivGuideIcon)
            }
            holder.ivGuideRedPoint.visibility = View.VISIBLE.takeIf { subTitle.redPoint == 1 } ?: View.GONE
            // A guide click reports action 2 with the "nubank_guide_copy" label.
            holder.nubankGuideView.setDebounceClickListener {
                listener.onNubankGuideClick(item, 2, "nubank_guide_copy")
            }
            subTitle.marketingInfo?.run {
                listener.onMarketingRequest(this)
            }
        } else {
            holder.nubankGuideView.visibility = View.GONE
        }

        holder.tvSubInfoTitle.let {
            // Blank counts as empty here, unlike the TextUtils checks above, so whitespace-only
            // text hides the view.
            it.visibility = View.GONE.takeIf { item?.subTitleDesc.isNullOrBlank() } ?: View.VISIBLE
            it.text = item?.subTitleDesc
        }

        holder.ivRedDot.let {
            // The dot can show only when displayType is above 0 and readAddCardRedDot returns true
            // for redDotTag, with a null tag replaced by an empty string.
            if (item?.addCardReddDotControl != null && item.addCardReddDotControl?.displayType!! > 0
            ) {
                // 根据SP中缓存的状态决定是否显示红点
                if (!BankCardSPUtils.readAddCardRedDot(
                        item.addCardReddDotControl?.redDotTag ?: ""
                    )) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                }
            } else {
                it.visibility = View.GONE
            }
        }

        holder.itemView.setDebounceClickListener {
            // A reauthorize click needs both listGuideSelectAction 1 and channel id 229, and it
            // leaves the red dot unchanged.
            if (item?.listGuideSelectAction == 1 && item?.channelId == 229) {
                listener.onNubankGuideClick(
                    item,
                    9,
                    "reauthorize"
                )
            } else {
                // The dot is hidden only on this view. Nothing here writes BankCardSPUtils, so the
                // next bind decides visibility again from the stored value.
                listener.onBankCardClick(position, item)
                // 点击后隐藏红点
                holder.ivRedDot.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankCardHolder {
        // Every creation overwrites context with the parent's, which bind reads.
        context = parent.context
        return BankCardHolder(
            LayoutInflater.from(context).inflate(com.didi.payment.home.R.layout.item_bank_card_view, parent, false)
        )
    }
}
