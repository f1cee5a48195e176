/*
 * Shows a list of UnpaidInfo as two kinds of rows: month headers, for entries with a non-empty
 * month, and bill rows for all others. The type field picks the bill row style. Types 0 and 3 show
 * a pay button with due-date highlighting, and other types show a status line and make the whole
 * row clickable. Each click opens the entry's route through UrlRouter with the resource id and
 * logs a tracking event. BoletoDivideItemDecoration reads the view types from here to leave
 * headers without dividers.
 */
package com.didi.payment.utilities.v2.home

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.base.core.R
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.ut.BoletoUT
import com.didi.consume.base.CsBaseActivity
import com.didi.payment.utilities.v2.resp.UnpaidInfo
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.drawableLeft
import com.didi.payment.wallet_ui.getColor
import com.didi.payment.wallet_ui.getCurActivity
import com.didi.payment.wallet_ui.getDrawable
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

import router.UrlRouter

/**
 * type is read again inside the click listeners, so changing it after binding also changes which
 * event name a later click logs.
 */
class BoletoHomeAdapter(var type: Int = 0, var list: List<UnpaidInfo>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    // 0: 账单条目，1: 月份标题
    override fun getItemViewType(position: Int): Int {
        // A position past the end of the list, or any position when list is null, is treated as a
        // header, so the divider skips it.
        if (position >= (list?.size ?: 0)) return 1
        return if (list?.get(position)?.month.isNullOrEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            BoletoHomeViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(com.didi.payment.utilities.R.layout.layout_boleto_list_item, parent, false)
            )
        } else {
            MonthViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(com.didi.payment.utilities.R.layout.layout_boleto_order_month, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // info is null when list is null. Every field read below uses a safe call, so such a row
        // binds with empty text.
        val info = list?.get(position)
        if (holder is BoletoHomeViewHolder) {
            holder.run {
                tvTitle.text = info?.payeeName
                tvAmount.text = info?.amount
                tvDate.text = info?.dueDate
                // Types 0 and 3 show the pay button and hide llNext; any other type does the
                // opposite.
                when (type) {
                    0, 3 -> {
                        llNext.visibility = View.GONE
                        tvPay.visibility = View.VISIBLE
                        tvPay.text = info?.buttonText
                        // The cast requires tvPay's background to be a GradientDrawable, otherwise
                        // binding throws ClassCastException. Scheduled payments get one fill color
                        // and all other rows get the other.
                        AssitHookUtil.setColor(
                            tvPay.background as GradientDrawable,
                            if (info?.isSchedulePay == true) getColor(R.color.wallet_color_F3F4F5) else getColor(
                                com.didi.payment.base.R.color.wallet_color_FECA00
                            )
                        )
                        // The listener is set again on every bind, so a recycled holder always
                        // captures the info of its current row.
                        tvPay.click {
                            UrlRouter.build(info?.route)
                                .putExtra(CsBaseActivity.PARAM_SKU_RES_ID, BoletoUT.getResourceId())
                                .start(getCurActivity(tvPay.context), RouterKtx.WalletRouterCallBack())
                            // Type 3 logs the "more" event name and type 0 logs the tab event. For
                            // example, a scheduled entry under type 3 logs button_name "view" and
                            // payment_status 1.
                            FinOmegaSDK.trackEvent(
                                if (type == 3) "fin_boleto_home_page_tab_more_ck" else "fin_boleto_home_page_tab_ck",
                                mapOf(
                                    "module" to "unpaid",
                                    "resource_id" to BoletoUT.getResourceId(),
                                    "button_name" to if (info?.isSchedulePay == true) "view" else "pay",
                                    "payment_status" to if (info?.isSchedulePay == true) 1 else 0,
                                )
                            )
                        }
                        // Both branches set the text color and the left drawable, so a recycled
                        // holder never keeps the highlight from an earlier row.
                        tvDate.run {
                            if (info?.isTodayExpired == true) {
                                setTextColor(getColor(R.color.wallet_color_FF8040))
                                drawableLeft(
                                    getDrawable(com.didi.payment.utilities.R.drawable.boleto_ic_date_today),
                                    UIUtil.dp2px(4f)
                                )
                            } else {
                                setTextColor(getColor(R.color.wallet_color_919599))
                                drawableLeft(null)
                            }
                        }
                    }
                    else -> {
                        llNext.visibility = View.VISIBLE
                        tvPay.visibility = View.GONE
                        tvStatus.text = info?.orderStatus
                        // The status color comes from the server-provided color string in info.
                        tvStatus.setTextColor(ColorsUtils.parseColor(info?.color))
                        itemView.click {
                            UrlRouter.build(info?.route)
                                .putExtra(CsBaseActivity.PARAM_SKU_RES_ID, BoletoUT.getResourceId())
                                .start(getCurActivity(it.context), RouterKtx.WalletRouterCallBack())
                            // Type 4 logs the "more" event name, and every other type in this
                            // branch logs the tab event.
                            FinOmegaSDK.trackEvent(
                                if (type == 4) "fin_boleto_home_page_tab_more_ck" else "fin_boleto_home_page_tab_ck",
                                mapOf(
                                    "module" to "history",
                                    "resource_id" to BoletoUT.getResourceId(),
                                    "button_name" to "history_order",
                                )
                            )
                        }
                    }
                }
            }
        } else if (holder is MonthViewHolder) {
            holder.apply {
                // A header row shows only the month text.
                tvTitle.text = info?.month
            }
        }
    }

}
