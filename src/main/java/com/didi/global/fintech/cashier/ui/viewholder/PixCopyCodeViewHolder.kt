/*
 * Shows a Pix copy-code payment screen: the amount symbol and value, an info line, a time line,
 * the code and a copy button. The generic CashierCallback methods are reused as setters for these
 * views, so a callback's name does not tell which view it fills. bindViews must run before any of
 * them, since every view is lateinit.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.cashier.callback2.CashierCallback
import com.didi.global.fintech.cashier.lib.ui.kts.onClickDebounced
import com.didi.global.fintech.cashier.lib.ui.kts.setTextOrGone
import com.didi.global.fintech.cashier.ui.R

/**
 * Pix使用复制吗支付
 */
class PixCopyCodeViewHolder(
    context: Context,
    parent: ViewGroup,
) : BaseViewHolder2(context, parent), CashierCallback {

    /**
     * 工厂
     */
    companion object {
        /**
         * 创建ViewHolder的方法
         */
        fun create(context: Context, parent: ViewGroup): PixCopyCodeViewHolder {
            return PixCopyCodeViewHolder(context, parent)
        }
    }

    lateinit var tvSymbol: TextView
    lateinit var tvPrice: TextView
    lateinit var tvInfo: TextView
    lateinit var tvTime: TextView
    lateinit var tvCode: TextView
    lateinit var btnCopy: Button

    override fun bindViews() {
        super.bindViews()
        tvSymbol = findView(R.id.tv_actually_received_symbol)
        tvPrice = findView(R.id.tv_actually_received_amount)
        tvInfo = findView(R.id.tv_info)
        tvTime = findView(R.id.tv_time)
        tvCode = findView(R.id.tv_code)
        btnCopy = findView(R.id.btn_copy)
    }

    /**
     * Each call replaces the button's click handler. With a null onConfirm, a click does nothing.
     */
    override fun setOnConfirm(onConfirm: (() -> Unit)?) {
        btnCopy.onClickDebounced {
            onConfirm?.invoke()
        }
    }

    /**
     * Fills the time line.
     */
    override fun showMessage(message: String?) {
        tvTime.setTextOrGone(message)
    }

    /**
     * Fills the amount, with the symbol and the price in separate views.
     */
    override fun showDialog(symbol: String?, price: String?) {
        tvSymbol.setTextOrGone(symbol)
        tvPrice.setTextOrGone(price)
    }

    /**
     * Fills the view that shows the code.
     */
    override fun showToast(message: String?) {
        tvCode.setTextOrGone(message)
    }

    /**
     * Fills the info line.
     */
    override fun showTip(message: String?) {
        tvInfo.setTextOrGone(message)
    }

    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_pix_copy_code
    }
}
