/*
 * Shows one marketing banner on the add-card screen. init inflates the layout into this
 * ConstraintLayout. bindMarketInfoView then looks up the image and text views, fills them from
 * MarketingInfo, reports the exposure for the resource id and notifies the marketing request of
 * the shown counters. Nothing is shown until a bind runs with a non-empty title.
 */
package com.didi.payment.creditcard.global.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.omega.GlobalOmegaUtils
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.marketing.request.FinMarketingRequest

/**
 * 添加卡营销写卡
 */
class CreditCardMarketingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Built lazily, so the request object exists only once counter ids are sent.
     */
    private val marketingRequest by lazy { FinMarketingRequest(context) }

    private lateinit var ivMarketImage: ImageView;
    private lateinit var tvMarketTitle: TextView;
    private lateinit var tvMarketSubTitle: TextView;
    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.creditcard_marketing_view, this);
    }

    fun bindMarketInfoView(resourceId: String, marketingInfo: MarketingInfo) {
        // A missing resource block or an empty title returns before any view is filled, tracked or
        // notified.
        val resourceInfo = marketingInfo.material?.resourceInfo ?: return
        if(TextUtils.isEmpty(resourceInfo.title)) return
        // The lateinit views are assigned here, not in init, so they can be used only after this
        // point of a bind.
        ivMarketImage = findViewById(R.id.marketing_image_view)
        tvMarketTitle = findViewById(R.id.marketing_title_tv)
        tvMarketSubTitle = findViewById(R.id.marketing_sub_title_tv)
        GlideUtils.with2load2into(context, resourceInfo.imageUrl, ivMarketImage);
        tvMarketTitle.text = resourceInfo.title;
        tvMarketSubTitle.visibility = if (TextUtils.isEmpty(resourceInfo.subtitle)) View.GONE else View.VISIBLE
        tvMarketSubTitle.text = resourceInfo.subtitle

        if (marketingInfo.logData != null) {
            GlobalOmegaUtils.trackAddCardMarketingInfoSW(resourceId, marketingInfo.logData)
        }
        // Null counterIds end the method without a request; base HTTP params are read from the
        // current context.
        if (marketingInfo.extraInfo != null) {
            val counterIds = marketingInfo.extraInfo?.counterIds ?: return
            val params = PayBaseParamUtil.getHttpBaseParams(context)
            marketingRequest.notifyRecord(counterIds, params)
        }
    }
}
