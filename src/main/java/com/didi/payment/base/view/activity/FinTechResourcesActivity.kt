/*
 * Shows a fintech resource pop-up as its own page when no activity was at hand to host the dialog
 * (FinTechResourcesDialogHandler hands over here with the resource's extras and leaves its log
 * data and marketing counters in the companion). The page shows the resource image; tapping it
 * opens the resource link, the close button closes the page. Showing and closing are recorded with
 * the marketing counters when there are any, else with the resource service, like the dialog does.
 */
package com.didi.payment.base.view.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.tracker.FinResOmegaUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.EventAction
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet_ui.dialog.WalletOperationContent
import router.UrlRouter

class FinTechResourcesActivity : Activity() {

    companion object {
        @JvmStatic
        var mLogData: MutableMap<String, Any>? = null

        @JvmStatic
        var mCounterIds: MutableList<CounterData>? = null
    }

    private var logData: MutableMap<String, Any>? = null
    private var counterIds: MutableList<CounterData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion values belong to this one hand-over: take them and clear them.
        logData = mLogData
        counterIds = mCounterIds
        mLogData = null
        mCounterIds = null

        val resourceId = intent.getStringExtra("resourceId")
        val planId = intent.getStringExtra("planId")
        val activityId = intent.getStringExtra("activityId")
        val link = intent.getStringExtra("link")
        val image = intent.getStringExtra("image")
        val materialId = intent.getStringExtra("materialId")

        val params = mutableMapOf<String, Any?>()
        params["activity_id"] = activityId
        params["resource_id"] = resourceId
        params["plan_id"] = planId
        params["pub_page"] = "wallethome"
        params["material_id"] = materialId
        logData?.let { params.putAll(it) }
        if (savedInstanceState == null) {
            FinResOmegaUtils("fin_general_popup_sw").addParam("action_type", "resource_sw").addParamAll(params).send()
        }

        val finResourceRequest = FinResourceRequest(this)
        val finMarketingRequest = FinMarketingRequest(this)
        val counters = counterIds
        if (savedInstanceState == null) {
            if (!counters.isNullOrEmpty()) {
                finMarketingRequest.notifyRecord(counters, PayBaseParamUtil.getHttpBaseParams(this))
            } else {
                finResourceRequest.notifyRecord<Any?>(resourceId, planId, activityId)
            }
        }

        val builder = WalletOperationContent.Builder()
        builder.imageUrl = image
        builder.onCloseClick = View.OnClickListener {
            if (!counters.isNullOrEmpty()) {
                finMarketingRequest.notifyRecord(counters, PayBaseParamUtil.getHttpBaseParams(this), EventAction.Close)
            } else {
                finResourceRequest.notifyRecord<Any?>(resourceId, planId, activityId, "close")
            }
            FinResOmegaUtils("fin_general_popupclose_ck").addParamAll(params).send()
            finish()
        }
        builder.imageClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                if (link != null) {
                    FinResOmegaUtils("fin_general_popupenter_ck").addParam("action_type", "resource_ck").addParamAll(params).send()
                    UrlRouter.of(link).start(this@FinTechResourcesActivity)
                    finish()
                }
            }
        }
        setContentView(builder.build(this))
    }
}
