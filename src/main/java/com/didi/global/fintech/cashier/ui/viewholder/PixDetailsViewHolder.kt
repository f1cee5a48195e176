/*
 * Renders a Pix bank's details panel: bind shows the bank logo and name, showDetails fills the
 * info and details texts and adds one row per item, showTerms adds term rows chosen by style, and
 * a pay button triggers a callback. The caller drives it through the PixDetailsView setters. Every
 * setter touches lateinit views, so bindViews must run first. The item-selected listener is only
 * stored when set and is read when a style-2 term row is clicked, so it can be set before or after
 * showTerms.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import callback.PixDetailsView
import com.didi.global.fintech.cashier.lib.ui.kts.bindText
import com.didi.global.fintech.cashier.lib.ui.kts.setOnThrottleClickListener
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.commonsdk.view.RoundedImageView
import utils.dpToPx
import utils.loadImageWithPlaceholder

class PixDetailsViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent),
    PixDetailsView {

    private lateinit var mLogo: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mInfo: TextView
    private lateinit var mDetails: TextView

    private lateinit var mItemContainer: ViewGroup
    private lateinit var mTermContainer:ViewGroup

    private lateinit var mBtn: Button


    /**
     * Held in a field because term rows created in showTerms look it up only when clicked; while
     * it is null, clicking a term link does nothing.
     */
    private var itemSelectedListener:((String?)->Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_pix_details
    }

    override fun bindViews() {
        super.bindViews()
        mLogo = findView(R.id.iv_item_logo)
        mTitle = findView(R.id.tv_item_title)
        mInfo = findView(R.id.tv_item_info)
        mDetails = findView(R.id.tv_item_details)
        mItemContainer = findView(R.id.tv_item_container)
        mTermContainer = findView(R.id.ll_term_container)
        mBtn = findView(R.id.btn_pay)
        (mLogo as? RoundedImageView)?.setRectRedius(dpToPx(context,17f))
    }

    override fun bind(data: PixBankData?) {
        mTitle.bindText(data?.orgName)
        mLogo.loadImageWithPlaceholder(data?.orgLogo, R.drawable.global_cashier_icon_bank)
    }

    override fun setPayButtonText(text: String?) {
        // Any call that sets a label also enables the button, so the button becomes clickable once
        // its first label arrives.
        mBtn.isEnabled = true
        mBtn.bindText(text)
    }

    override fun setOnPayClickListener(onClick: (() -> Unit)?) {
        // Clicks go through a throttled listener, and a null onClick leaves the button clickable
        // but with no effect.
        mBtn.setOnThrottleClickListener {
            onClick?.invoke()
        }
    }

    override fun showDetails(infoText: String?, detailsText: String?, items: List<String?>?)  {
        mInfo.bindText(infoText)
        mDetails.bindText(detailsText)

        // Builds a new row holder on mItemContainer for each entry, including null ones; a null
        // items list adds no rows.
        items?.forEach {item  ->
            PixDetailsItemViewHolder(context, mItemContainer)
                .setDetailText(item)

        }

    }

    override fun setItemSelectedListener(listener: ((String?) -> Unit)?) {
        this.itemSelectedListener = listener
    }

    override fun showTerms(items: List<BankLinkItem?>?) {
        items?.forEach {item  ->
            when (item?.style) {
                // Style 2 builds an underlined link row whose click passes termUrl to the stored
                // listener, and style 1 builds plain gray text; a null item or any other style
                // adds no row.
                2 -> {
                    PixDetailsTermViewHolder(context, mTermContainer)
                        .setUnderlinedText(item.term)
                        .setOnClickListener {
                            itemSelectedListener?.invoke(item.termUrl)
                        }
                }
                1 -> {
                    PixDetailsGrayTextViewHolder(context, mTermContainer)
                        .setText(item.term)
                }
            }
        }
    }


    companion object {
        fun create(context: Context, parent: ViewGroup): PixDetailsViewHolder {
            return PixDetailsViewHolder(context, parent)
        }
    }
}
