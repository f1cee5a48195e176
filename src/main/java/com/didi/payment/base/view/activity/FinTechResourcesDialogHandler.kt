/*
 * Shows a marketing resource popup over an activity in response to a router request, or starts a
 * separate resources page when no host activity is found. handle reads the resource fields and
 * three optional additions from the request, picks the host activity, builds one merged log map
 * and sends exposure tracking events. It then reports the display, through the counter list when
 * one is given and otherwise through the resource ids, shows the dialog and keeps a weak reference
 * to it in the companion. Closing goes through onClkClose, which reads mContext, so handle must
 * set it before the dialog can be closed.
 */
package com.didi.payment.base.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.finResource.FinResourceRequest
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinResOmegaUtils
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.EventAction
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletOperationContent
import com.didi.payment.wallet_ui.getActivityOnly
import com.didi.payment.wallet_ui.getCurActivity
import com.didichuxing.foundation.rpc.RpcCallbacks
import router.UrlRouter
import java.io.IOException
import java.lang.ref.WeakReference

@Router(
    host = "one|wallet",
    path = "/fintech_resources_page",
    scheme = ".*",
    interceptor = [WalletRouterInterceptor::class]
)
class FinTechResourcesDialogHandler : IRouterHandler {

    /**
     * Set by handle to the host activity before the dialog is built; onClkClose reads it for the
     * HTTP base params, so it holds the activity of the latest dialog shown by this handler
     * instance.
     */
    var mContext: Context? = null

    companion object {
        /**
         * Replaced on each handle that shows a dialog; being weak, it does not keep the dialog or
         * its activity alive, so readers must expect null.
         */
        var dialogRef: WeakReference<Dialog>? = null

        /**
         * Keys for values passed as request additions rather than plain extras; handle reads each
         * of them defensively.
         */
        const val MARKETING_LOG_DATA = "marketing_logData"
        const val MARKETING_REACH_LOGDATA = "marketing_reach_logData"
        const val MARKETING_COUNTER_ID = "marketing_counterId"
    }

    override fun handle(request: Request, result: Result) {
        val resourceId = request.getString("resourceId")
        val planId = request.getString("planId")
        val resourceType = request.getString("resourceType")
        val activityId = request.getString("activityId")
        val title = request.getString("title")
        val link = request.getString("link")
        val image = request.getString("image")
        val materialId = request.getString("materialId")
        val showContextActivity = request.getBoolean("showContextActivity")
        // Any exception while reading gives null, so a malformed value only disables the related
        // logging; the cast to MutableMap<String, Any> is unchecked, so key and value types are
        // not verified at runtime.
        val commonLogData = try {
            val logDataValue = request.getAddition(MARKETING_LOG_DATA)
            (if (logDataValue is MutableMap<*, *>) logDataValue else null) as? MutableMap<String, Any>
        } catch (e: Exception) {
            null
        }
        // This list picks the reporting path: when it is non-empty the marketing request is used,
        // otherwise the resource ids are reported.
        val counterIdList = try {
            val counterIdListValue = request.getAddition(MARKETING_COUNTER_ID)
            (if (counterIdListValue is MutableList<*>) counterIdListValue else null) as? MutableList<CounterData>
        } catch (e: Exception) {
            null
        }
        val reachLogData = try {
            val reachLogDataValue = request.getAddition(MARKETING_REACH_LOGDATA)
            (if (reachLogDataValue is MutableMap<*, *>) reachLogDataValue else null) as? MutableMap<String, Any>
        } catch (e: Exception) {
            null
        }
        val sceneId = request.getString("sceneId")
        val publicParams = request.getSerializable("publicParams")
        val requestContext = request.context
        // showContextActivity chooses getActivityOnly over getCurActivity to resolve the host from
        // the request context; a null context leaves no host.
        val mActivity: Activity?
        if (showContextActivity) {
            mActivity = if (requestContext != null) getActivityOnly(requestContext) else null
        } else {
            mActivity = if (requestContext != null) getCurActivity(requestContext) else null
        }
        if (mActivity == null) {
            // When the caller required the context's own activity and none was found, nothing is
            // shown and no fallback page is opened.
            if (showContextActivity) {
                return
            }
            // No activity to host the dialog: open the resources page as its own activity
            FinTechResourcesActivity.mLogData = commonLogData
            FinTechResourcesActivity.mCounterIds = counterIdList
            UrlRouter.of("99OneTravel://one/fintech_resources_page_activity")
                .putExtra("resourceId", resourceId)
                .putExtra("planId", planId)
                .putExtra("resourceType", resourceType)
                .putExtra("activityId", activityId)
                .putExtra("title", title)
                .putExtra("link", link)
                .putExtra("image", image)
                .putExtra("materialId", materialId)
                .start(request.context)
            return
        }

        // Must be assigned before the close listener can run, because onClkClose reads it.
        mContext = mActivity

        // Later writes win: the fixed keys go in first, then publicParams, then commonLogData, so
        // a pub_page entry in commonLogData replaces wallethome.
        val logData = mutableMapOf<String, Any>()
        logData["activity_id"] = activityId
        logData["resource_id"] = resourceId
        logData["plan_id"] = planId
        logData["pub_page"] = "wallethome"
        logData["material_id"] = materialId
        logData["scene_id"] = sceneId
        // Only a Map-typed publicParams is merged, and its keys are taken as strings through an
        // unchecked cast.
        if (publicParams is Map<*, *>) {
            @Suppress("UNCHECKED_CAST")
            logData.putAll(publicParams as Map<String, Any>)
        }
        commonLogData?.let {
            logData.putAll(it)
        }

        // The exposure events are sent before the dialog is shown; the reach event goes out only
        // when reach log data was supplied.
        FinResOmegaUtils("fin_general_popup_sw").addParam("action_type", "resource_sw").addParamAll(logData).send()
        reachLogData?.let {
            FinResOmegaUtils("fin_wallet_popup_reach_component_sw").addParamAll(reachLogData).send()
        }

        // Both request objects are created once and captured by the close listener, so the close
        // report reuses them.
        val finResourceRequest = FinResourceRequest(mActivity)
        val finMarketingRequest = FinMarketingRequest(mActivity)
        val dialog = WalletDialog.createOperation(mActivity, false)
        val contentBuilder = WalletOperationContent.Builder()
        contentBuilder.imageUrl = image
        // Reports the close first and then dismisses the dialog.
        contentBuilder.onCloseClick = View.OnClickListener {
            onClkClose(
                counterIdList,
                resourceId,
                planId,
                activityId,
                logData,
                finResourceRequest,
                finMarketingRequest,
                reachLogData
            )
            dialog.dismiss()
        }
        // With a null link the image click does nothing and the dialog stays open.
        contentBuilder.imageClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(v: View?) {
                if (link != null) {
                    FinResOmegaUtils("fin_general_popupenter_ck").addParam("action_type", "resource_ck").addParamAll(logData).send()
                    reachLogData?.let {
                        FinResOmegaUtils("fin_wallet_popup_reach_component_ck").addParam("button_name", "button_one").addParamAll(reachLogData).send()
                    }
                    UrlRouter.of(link).start(mActivity)
                    dialog.dismiss()
                }
            }
        }
        dialog.setContentView(contentBuilder.build(mActivity))

        // The display is reported once per handle, before show; the resource path passes an empty
        // callback, so success and failure are both ignored.
        if (counterIdList != null && counterIdList.isNotEmpty()) {
            val baseParams = PayBaseParamUtil.getHttpBaseParams(mActivity)
            finMarketingRequest.notifyRecord(counterIdList, baseParams)
        } else {
            finResourceRequest.notifyRecord(resourceId, planId, activityId, callback = object : RpcCallbacks.RpcCallback<Any> {
                override fun onSuccess(data: Any?) {}
                override fun onFailure(e: IOException?) {}
            })
        }

        dialog.show()
        // Updated only after show, so it refers to the popup now on screen.
        dialogRef = WeakReference(dialog)
    }

    /**
     * Mirrors the display report with a close action: a non-empty counter list goes to the
     * marketing request with EventAction.Close, otherwise the resource ids are sent with the
     * action close; then it sends the close click event, plus the reach click with button_name
     * close when reach data exists.
     */
    private fun onClkClose(
        counterIdList: MutableList<CounterData>?,
        resourceId: String?,
        planId: String?,
        activityId: String?,
        logData: MutableMap<String, Any>?,
        finResourceRequest: FinResourceRequest,
        finMarketingRequest: FinMarketingRequest,
        reachLogData: MutableMap<String, Any>?
    ) {
        if (counterIdList != null && counterIdList.isNotEmpty()) {
            val params = PayBaseParamUtil.getHttpBaseParams(mContext)
            finMarketingRequest.notifyRecord(
                counterIdList,
                params,
                EventAction.Close
            )
        } else {
            finResourceRequest.notifyRecord(
                resourceId,
                planId,
                activityId,
                "close",
                callback = object : RpcCallbacks.RpcCallback<Any> {
                    override fun onSuccess(data: Any?) {}
                    override fun onFailure(e: IOException?) {}
                }
            )
        }
        FinResOmegaUtils("fin_general_popupclose_ck").addParamAll(logData).send()
        reachLogData?.let {
            FinResOmegaUtils("fin_wallet_popup_reach_component_ck").addParam("button_name", "close").addParamAll(reachLogData).send()
        }
    }

}
