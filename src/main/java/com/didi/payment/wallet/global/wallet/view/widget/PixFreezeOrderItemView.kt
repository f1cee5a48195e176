/*
 * Builds one row for an order item: it inflates its layout into itself, keeps the four text views,
 * and fills them in bindData. Every field is written on each call, so the same view can be bound
 * again to another item. Missing text becomes empty, and missing colors fall back to black for the
 * amount and grey for the status.
 */
package com.didi.payment.wallet.global.wallet.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.penalty.resp.OrderItem

class PixFreezeOrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var titleTv: TextView
    private lateinit var timeTv: TextView
    private lateinit var amountTv: TextView
    private lateinit var statusTv: TextView

    init {
        // Passing this as the parent attaches the inflated layout's views directly under this
        // LinearLayout. That lets the findViewById calls below resolve them.
        View.inflate(context, R.layout.pix_order_freeze_item_lay, this)
        titleTv = findViewById(R.id.pix_freeze_title_tv)
        timeTv = findViewById(R.id.pix_freeze_time_tv)
        amountTv = findViewById(R.id.pix_freeze_item_amount_tv)
        statusTv = findViewById(R.id.pix_freeze_pay_status_tv)
    }

    fun bindData(item: OrderItem) {
        titleTv.text = item.title ?: ""
        timeTv.text = item.ctime ?: ""
        amountTv.text = item.amount ?: ""
        // The color string is parsed by ColorsUtils. A null color4Amount uses #000000 instead.
        val parseColor = ColorsUtils.parseColor(item.color4Amount?:"#000000")
        amountTv.setTextColor(parseColor)
        statusTv.text = item.status ?: ""
        statusTv.setTextColor( ColorsUtils.parseColor( item.color4Status?:"#919599"))
    }
}
