/*
 * Renders a pending-bill card from a PageResponse.PendingBill and sends its click and exposure
 * tracking events. The init block inflates the layout, caches the child views and attaches two
 * click handlers. setData later fills those views and stores the bill in mData. The handlers read
 * mData only when tapped, so they act on the most recent bill and do nothing before setData or
 * after it is given null.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import com.didi.payment.wallet.global.utils.ColorsUtils
import router.UrlRouter as DateUtils2
import java.util.LinkedHashMap

class BillCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var amountView: TextView
    private lateinit var billActionView: View
    private lateinit var rightActionView: TextView
    private lateinit var tipTextView: TextView
    private lateinit var tipIconView: ImageView
    private lateinit var moreActionLayout: View
    private lateinit var moreLineView: View
    private lateinit var moreTextView: TextView

    /**
     * Last bill passed to setData. When it is null the card is hidden and both click handlers do
     * nothing.
     */
    private var mData: PageResponse.PendingBill? = null

    init {
        View.inflate(context, R.layout.installment_bill_card_view, this)
        titleView = findViewById(R.id.title_view)
        subTitleView = findViewById(R.id.sub_title_view)
        amountView = findViewById(R.id.amount_view)
        billActionView = findViewById(R.id.bill_action_view)
        rightActionView = findViewById(R.id.right_action_view)
        tipTextView = findViewById(R.id.tip_text_view)
        tipIconView = findViewById(R.id.tip_icon_viw)
        moreActionLayout = findViewById(R.id.more_action_layout)
        moreLineView = findViewById(R.id.line_view)
        moreTextView = findViewById(R.id.more_action_view)

        // Assigning flags replaces every paint flag with underline alone, which clears
        // anti-aliasing, so the next line turns it back on.
        moreTextView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        moreTextView.paint.isAntiAlias = true

        // Opens moreLink through DateUtils2 and logs a view_more click. With no bill or no
        // moreLink, nothing is opened or logged.
        moreActionLayout.click {
            mData?.let { data ->
                data.moreLink?.let {
                    DateUtils2.host(it).navigate(context, RouterKtx.WalletRouterCallBack())

                    FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_bill_entrance_ck", LinkedHashMap<String, Any?>().apply {
                        // The amount is read from mData at tap time, so a null component logs a
                        // null payment_amount.
                        put("payment_amount", mData?.component?.amount)
                        put("button_name", "view_more")
                    })
                }
            }
        }

        // The pay action follows the same flow as the more link, but it uses component.buttonLink
        // and logs button_name pay.
        billActionView.click {
            mData?.let { data ->
                data.component?.buttonLink?.let {
                    DateUtils2.host(it).navigate(context, RouterKtx.WalletRouterCallBack())

                    FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_bill_entrance_ck", LinkedHashMap<String, Any?>().apply {
                        put("payment_amount", mData?.component?.amount)
                        put("button_name", "pay")
                    })
                }
            }
        }
    }

    fun setData(data: PageResponse.PendingBill?) {
        // Visibility is set before the null check, so setData(null) hides the card and clears
        // mData while the old texts stay in the views.
        visibility = if (data == null) View.GONE else View.VISIBLE
        mData = data
        data?.let {
            titleView.text = it.regionTitle ?: ""
            subTitleView.text = it.component?.text ?: ""
            // The subtitle is hidden only when component or its text is null or empty. Text made
            // only of whitespace is still shown.
            subTitleView.visibility = if (it.component?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE

            amountView.text = it.component?.amountText ?: ""
            rightActionView.text = it.component?.buttonTitle ?: ""

            tipTextView.text = it.component?.dueDate ?: ""
            // A missing dueDateColor falls back to the grey #89898C, and the same grey is also
            // passed as the second argument to parseColor.
            tipTextView.setTextColor(ColorsUtils.parseColor(it.component?.dueDateColor
                    ?: "#89898C", "#89898C"))
            // The icon shows only for a non-null, non-blank dueIcon. When the component or the
            // icon is null, the expression yields null, which is not false, so the icon is hidden.
            tipIconView.visibility = if (it.component?.dueIcon?.isNullOrBlank() == false) View.VISIBLE else View.GONE

            it.component?.dueIcon?.let { url ->
                GlideUtils.with2load2into(context, url, tipIconView)
            }

            // The divider, the text and the clickability of the more row all depend on one test:
            // moreText is non-null and not blank. A disabled, non-clickable layout does not treat
            // taps as clicks.
            moreLineView.visibility = if (it.moreText?.isNotBlank() == true) View.VISIBLE else View.GONE
            moreTextView.visibility = if (it.moreText?.isNotBlank() == true) View.VISIBLE else View.GONE
            moreActionLayout.isClickable = it.moreText?.isNotBlank() == true
            moreActionLayout.isEnabled = it.moreText?.isNotBlank() == true
            moreTextView.text = it.moreText ?: ""

            // This exposure event fires on every non-null setData. A missing amount is logged as
            // an empty string.
            FinOmegaSDK.trackEvent("fin_wallet_installment_integration_bill_entrance_sw", "payment_amount",
                    (data.component?.amount ?: "").toString())
        }
    }
}
