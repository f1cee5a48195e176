/*
 * Shows the why-choose-us reasons in a horizontal list, a stack of expandable FAQ rows and an
 * underlined footer link, all filled from one PageResponse.Data. setData fills the reason section
 * first, then rebuilds the FAQ rows from scratch, and finally sets the footer. It fires an
 * exposure event for each section that becomes visible. The footer click reads mData at tap time,
 * so it always follows the latest data.
 */
package com.didi.payment.utilities.installment.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.utilities.R
import com.didi.payment.utilities.installment.net.resp.PageResponse
import router.UrlRouter as DateUtils2

class ChooseFaqView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private lateinit var titleView: TextView
    private lateinit var reasonListView: RecyclerView
    private lateinit var faqContainerView: LinearLayout
    private lateinit var endTipsView: TextView


    /**
     * Page data from the last setData call. The footer click handler reads the footer link from
     * it.
     */
    private var mData: PageResponse.Data? = null

    init {
        View.inflate(context, R.layout.installment_why_choose_layout, this)
        titleView = findViewById(R.id.title_view)
        reasonListView = findViewById(R.id.reason_list_view)
        // Reasons scroll sideways: the orientation is horizontal and the layout is not reversed.
        reasonListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        faqContainerView = findViewById(R.id.faq_container_layout)
        endTipsView = findViewById(R.id.end_tips_view)

        endTipsView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        endTipsView.paint.isAntiAlias = true

        // Nothing happens without a footer link. When one exists, it is opened and a
        // more_information click is logged.
        endTipsView.click {
            mData?.footer?.link?.let {
                DateUtils2.host(it).navigate(context, RouterKtx.WalletRouterCallBack())

                FinOmegaSDK.trackEvent("fin_wallet_installment_integration_common_question_ck", "click_action",
                    "more_information")
            }
        }
    }

    fun setData(data: PageResponse.Data?) {
        mData = data

        mData?.let { pageData ->
            pageData.whyChooseUs?.let {
                titleView.text = it.regionTitle ?: ""
                val visibility = if (it.componentList?.isNotEmpty() == true) View.VISIBLE else View.GONE
                reasonListView.visibility = visibility
                if(visibility == View.VISIBLE) {
                    // Exposure is logged with the section's own logData, and only when there is at
                    // least one reason.
                    FinOmegaSDK.trackEventV2("fin_wallet_installment_integration_why_choose_sw", it.logData)
                }

                // A new adapter is attached on every call, even for an empty list. The list itself
                // is hidden in that case.
                it.componentList?.let { reasonList ->
                    val reasonListAdapter = ReasonListAdapter(reasonList)
                    reasonListView.adapter = reasonListAdapter
                }
            }
        }
        // Clearing first stops repeated setData calls from stacking duplicate FAQ rows. It also
        // runs when data is null.
        faqContainerView.removeAllViews()
        val faqVisibility = if (mData?.faq?.componentList?.isNotEmpty() == true) View.VISIBLE else View.GONE
        faqContainerView.visibility = faqVisibility
        if (faqVisibility == View.VISIBLE) {
            FinOmegaSDK.trackEvent("fin_wallet_installment_integration_common_question_sw")
        }
        mData?.faq?.componentList?.let { faqList ->
            for (faqItem in faqList) {
                // Each FAQ gets a fresh FaqItemView, so every row starts collapsed after a
                // refresh.
                val faqItemView = FaqItemView(context)
                faqItemView.setData(faqItem)
                faqContainerView.addView(faqItemView)
            }
        }
        // The footer is hidden when its text is null, empty or only whitespace, which includes the
        // case where data is null.
        endTipsView.visibility = if(mData?.footer?.text.isNullOrBlank()) View.GONE else View.VISIBLE
        endTipsView.text = mData?.footer?.text ?: ""
    }

}
