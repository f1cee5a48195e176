/*
 * Confirmation screen for a Pix payment showing the chosen bank, term lines, confirm items and a
 * pay button. The listener setters only store callbacks. The term and bank clicks read their
 * listener when clicked. bindItems passes itemClickListener at the moment it runs, so
 * setItemClickListener must come first for items to receive it. setCpf writes into the editable
 * item found by bindItems.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.didi.global.fintech.cashier.lib.ui.kts.setClickListener
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrHide
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.commonsdk.view.RoundedImageView
import app.cashier.callback2.PixConfirmView
import utils.dpToPx
import utils.loadImageWithPlaceholder

class PixConfirmViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), PixConfirmView {

    companion object {
        fun create(context: Context, parent: ViewGroup): PixConfirmViewHolder {
            return PixConfirmViewHolder(context, parent)
        }
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_pix_confirm
    }


    private lateinit var mLogo: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mDetail: ImageView
    private lateinit var mExplain: TextView
    private lateinit var mTermContainer: ViewGroup
    private lateinit var mItemContainer: ViewGroup
    private lateinit var mTips: TextView
    private lateinit var mBtn: Button

    private var selectedItemHolder: PixConfirmItemViewHolder? = null

    private var bankSelectListener: ((String) -> Unit)? = null
    private var bankClickListener: ((PixBankData?) -> Unit)? = null
    private var itemClickListener: (() -> Unit)? = null

    override fun bindViews() {
        super.bindViews()

        mLogo = findView(R.id.iv_item_logo)
        mTitle = findView(R.id.tv_item_title)
        mDetail = findView(R.id.iv_item_detail)
        mExplain = findView(R.id.tv_explain)
        mItemContainer = findView(R.id.ll_item_container)
        mTermContainer = findView(R.id.ll_term_container)
        mTips = findView(R.id.tv_tc_tip)
        mBtn = findView(R.id.btn_pay)
        (mLogo as? RoundedImageView)?.setRectRedius(dpToPx(context,17f))
    }

    override fun bindTerms(list: List<BankLinkItem?>?, content: String?) {
        mExplain.setTextOrHide(content)
        // Null entries and types other than 1 and 2 add nothing; type 2 rows pass their link to
        // bankSelectListener when clicked.
        list?.forEach {
            when (it?.getType()) {
                1 -> {
                    // Constructing the holder is enough to add its row, because BaseViewHolder2
                    // attaches in its constructor.
                    PixDetailsGrayTextViewHolder(context, mTermContainer)
                        .setText(it.getText())
                }
                2 -> {
                    PixDetailsTermViewHolder(context, mTermContainer)
                        .setUnderlinedText(it.getText())
                        .setOnClickListener{
                            bankSelectListener?.invoke(it.getLink())
                        }
                }
            }

        }
    }

    override fun bindBank(data: PixBankData?) {
        mTitle.setTextOrHide(data?.orgName)
        mLogo.loadImageWithPlaceholder(data?.orgLogo, R.drawable.global_cashier_icon_bank)
        // The detail icon is shown even when data is null, and its click hands that same data to
        // the listener.
        mDetail.visibility = View.VISIBLE
        mDetail.setClickListener{
            bankClickListener?.invoke(data)
        }
    }

    override fun bindItems(items: List<ConfirmItem?>?) {
        items?.forEach {
            // A holder is created for every entry, null ones included; if several are editable,
            // the last one becomes selectedItemHolder.
            val viewHolder = PixConfirmItemViewHolder(context,mItemContainer).bind(it).setIconClickListener(itemClickListener)
            if(it?.editable == true){
                selectedItemHolder = viewHolder
            }
        }
    }

    override fun setBankSelectListener(listener: ((String) -> Unit)?) {
        bankSelectListener = listener
    }

    override fun setBankClickListener(listener: ((PixBankData?) -> Unit)?) {
        bankClickListener = listener
    }

    override fun setItemClickListener(listener: (() -> Unit)?) {
        itemClickListener = listener
    }

    override fun setCpf(cpf: String) {
        // Does nothing until bindItems has seen an editable item.
        selectedItemHolder?.appendToValue(cpf)
    }

    override fun showTipsAndButton(payButtonText: String?, tips: String?) {
        mTips.setTextOrHide(tips)
        // Enabled regardless of the arguments, even when both are null.
        mBtn.isEnabled = true
        mBtn.setTextOrHide(payButtonText)
    }

    override fun setPayClickListener(function: (() -> Unit)?) {
        mBtn.setClickListener {
            function?.invoke()
        }
    }

}
