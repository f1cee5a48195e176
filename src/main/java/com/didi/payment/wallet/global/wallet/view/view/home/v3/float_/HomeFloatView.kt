/*
 * Shows one floating resource image with a close button, taken from the first item of the data it
 * is given. Each setData call either hides the view or shows it, loads the image, binds both
 * clicks, sends a show tracking event and reports an exposure through notifyRecord. The close
 * click also uses notifyRecord, to report a close.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.float_

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.tracker.FinResOmegaUtils
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.marketing.request.EventAction
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.SuspensionSection
import router.UrlRouter

class HomeFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr : Int = 0,
    defStyleRes: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var floatCloseBtn: ImageView
    private var floatImageView: ImageView
    init {
        inflate(context, R.layout.wallet_v_home_float_v3 , this)
        floatCloseBtn = findViewById(R.id.btn_close)
        floatImageView = findViewById(R.id.float_view_res)
    }

    private val finRequest : FinResourceRequest by lazy { FinResourceRequest(context) }

    private val finMarketRequest : FinMarketingRequest by lazy { FinMarketingRequest(context) }

    /**
     * Picks the channel by counterId. Without one, the resource, plan and activity ids go to
     * finRequest with actionType and a no-op callback, so the result is ignored. With one,
     * counterId and the base HTTP params go to finMarketRequest with eventAction. Each branch
     * reads only one of the two action arguments.
     */
    private fun notifyRecord(data: ResourceStateData, actionType: String = "expose", eventAction : EventAction = EventAction.Expose) {
        if (data.counterId.isNullOrEmpty()) {
            finRequest.notifyRecord(data.resourceId, data.planId, data.activityId, actionType, null) { _: String?, _: String?, _: Any? ->
            }
        } else {
            finMarketRequest.notifyRecord(data.counterId, PayBaseParamUtil.getHttpBaseParams(context), eventAction)
        }
    }


    fun setData(data: SuspensionSection?) {
        setData(data?.suspensionList?.toMutableList())
    }

    fun setData(data: MutableList<ResourceStateData>?) {
        // Only the first item is used. A null or empty list hides the view and returns before any
        // tracking or reporting.
        val resourceStateData = data?.firstOrNull() ?: let {
            visibility = GONE
            return
        }

        visibility = View.VISIBLE
        floatCloseBtn.click {
            visibility = View.GONE
            notifyRecord(resourceStateData, "close", EventAction.Close)
        }
        // The show event below and the click event in the image listener both use this map, so
        // they carry the same ids and the fixed page name.
        val paramSectionMap = LinkedHashMap<String, Any?>()
        paramSectionMap["activity_id"] = resourceStateData.activityId
        paramSectionMap["resource_id"] = resourceStateData.resourceId
        paramSectionMap["plan_id"] = resourceStateData.planId
        paramSectionMap["material_id"] = resourceStateData.materialId
        paramSectionMap["pub_page"] = "wallethome"
        FinResOmegaUtils("fin_general_float_sw")
            .addParam("action_type", "resource_sw")
            .addParamAll(paramSectionMap)
            .send()
        GlideUtils.with2load2into(context, resourceStateData.image, floatImageView)
        floatImageView.click {
            // A blank link skips navigation, but the click event below is still sent.
            if (!TextUtils.isEmpty(resourceStateData.link)) {
                UrlRouter.build(resourceStateData.link).start(it.context)
            }

            FinResOmegaUtils("fin_general_float_ck")
                .addParam("action_type", "resource_ck")
                .addParamAll(paramSectionMap)
                .send()
        }

        // This call is made last with the default arguments, so every non-empty setData reports
        // "expose" / EventAction.Expose, even when the item is the same as before.
        notifyRecord(resourceStateData)
    }
}
