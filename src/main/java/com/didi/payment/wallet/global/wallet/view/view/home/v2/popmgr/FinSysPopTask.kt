/*
 * Home pop chain task 200: the fintech resource popup. reqData only marks the task as loading and
 * keeps the chain's callback; the home presenter hands the popup resources over (or null) once the
 * home request ends, which marks the task as loaded and resumes the chain. It can show when a
 * popup entry is present, and show opens the first one on the fintech resources page and caches
 * the dialog that page builds.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr

import android.content.Context
import android.util.Log
import com.didi.payment.base.finResource.FinResUtils
import com.didi.payment.base.view.activity.FinTechResourcesDialogHandler
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.CommonResourceState
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.HomeDialogShowManager

class FinSysPopTask(priority: Int) : PopTask<CommonResourceState>(priority, 2) {

    companion object {
        private const val TAG = "FinSysPopTask"
    }

    private var popData: CommonResourceState? = null

    var onFinish: () -> Unit = {}

    /**
     * Setting the data is the same as setData: the task counts as loaded and the chain goes on.
     */
    var data: CommonResourceState?
        get() = popData
        @JvmName("putData")
        set(value) = setData(value)

    override fun canShow(context: Context): Boolean {
        return !popData?.popUpState.isNullOrEmpty()
    }

    override fun dismiss(context: Context) {
        HomeDialogShowManager.dismissCachedDialog()
    }

    override fun reqData(context: Context, argument: Map<String, Any>, onFinish: () -> Unit) {
        status = 1
        this.onFinish = onFinish
    }

    override fun setData(data: CommonResourceState?) {
        status = 2
        this.popData = data
        onFinish()
    }

    override fun show(context: Context) {
        val popup = popData?.popUpState?.firstOrNull() ?: return
        Log.d(TAG, "show ${popup.resourceId}")
        FinResUtils.showFinSysPopUpDlg(context, popData?.popUpState)
        HomeDialogShowManager.cacheDialog(FinTechResourcesDialogHandler.dialogRef?.get())
    }
}
