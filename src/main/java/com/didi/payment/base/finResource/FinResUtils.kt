/*
 * Shows the fintech system pop-up of a page: the first pop-up resource of a resource state opens
 * on the fintech resources page, which builds the image dialog and counts its exposure.
 */
package com.didi.payment.base.finResource

import android.content.Context
import com.didi.payment.base.view.activity.FinTechResourcesDialogHandler
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import router.UrlRouter

object FinResUtils {

    /** Opens the first pop-up resource; no resource opens nothing. */
    @JvmStatic
    fun showFinSysPopUpDlg(context: Context, popUpState: List<ResourceStateData>?) {
        val popup = popUpState?.firstOrNull() ?: return
        UrlRouter.route("99OneTravel://one/fintech_resources_page")
            .p("resourceId", popup.resourceId)
            .p("planId", popup.planId)
            .p("materialId", popup.materialId)
            .p("link", popup.link)
            .p("image", popup.image)
            .q("showContextActivity", true)
            .k(FinTechResourcesDialogHandler.MARKETING_LOG_DATA, popup.logData)
            .k(FinTechResourcesDialogHandler.MARKETING_COUNTER_ID, popup.counterId)
            .A(context)
    }
}
