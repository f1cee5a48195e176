/*
 * Shows a survey dialog at most once per controller and reports the outcome through callbacks
 * chosen by position: 0 after showing, 1 when data is missing or the dialog cannot be shown, and 2
 * when it was already shown or when certain radio or submit answers finish it. The dialog comes
 * from a service looked up by alias, and every interaction is tracked under the session id
 * captured in show.
 */
package com.didi.global.fintech.cashier.core.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import app.cashier3.PaymentState
import router.UrlRouter
import cashier.survey.SurveyDialogService
import track.OmegaUtils
import util.toJson

class SurveyDialogController {

    /**
     * The handlers read this field at click time, so all events of one dialog share the id taken
     * in show.
     */
    private var sessionId: String? = null
    /**
     * Set only after a successful show, so a fallback leaves it false and a later call can try
     * again.
     */
    private var shown: Boolean = false

    fun show(
        context: Context,
        data: CommonSurveyDialogData?,
        vararg interceptCallback: (Intent?) -> Unit,
    ) {
        // A second call after a successful show skips the dialog and reports through callback 2.
        if (shown) {
            // 避免弹窗多次弹出
            interceptCallback.getOrNull(2)?.invoke(null)
            return
        }
        if (data == null) {
            interceptCallback.getOrNull(1)?.invoke(null)
            return
        }
        this.sessionId = PaymentState.getInstance().getSessionId(PaymentState.getInstance().getStatus())
        // The radio handler captures this value, and it stays 0 until the dialog is shown, so
        // elapsed times count from display.
        var showTime = 0L
        val surveyDialogService = UrlRouter.build(SurveyDialogService::class.java).setAlias("cashier_survey_dialog").getService() as SurveyDialogService?
        val dialog = surveyDialogService?.buildDialog(
            type = data.dialogType ?: 0,
            showData = data,
            onPrimaryClick = { dialog ->
                OmegaUtils.trackSessionClick(
                    sessionId = sessionId,
                    secondaryBusiness = dialog?.secondaryInt,
                    thirdBusiness = dialog?.thirdInt,
                    button = 4,
                    eventType = dialog?.seventhInt,
                    clickType = 1,
                    hasInput = dialog?.fifthInt,
                    optionIndex = dialog?.fourthInt,
                )
            },
            onSecondaryClick = { dialog ->
                OmegaUtils.trackSessionClick(
                    sessionId = sessionId,
                    secondaryBusiness = dialog?.secondaryInt,
                    thirdBusiness = dialog?.thirdInt,
                    button = dialog?.primaryInt,
                    eventType = dialog?.seventhInt,
                    clickType = 2,
                )
            },
            onDismissClick = { dialog ->
                OmegaUtils.trackSessionPage(
                    sessionId = sessionId,
                    secondaryBusiness = dialog?.secondaryInt,
                    thirdBusiness = dialog?.thirdInt,
                    status = dialog?.primaryInt,
                    pageAction = 2,
                )
            },
            onRadioClick = { dialog ->
                if (dialog != null) {
                    // Milliseconds from display to this radio tap, e.g. shown at 10000 and tapped
                    // at 13500 gives 3500.
                    val elapsedTimer = System.currentTimeMillis() - showTime
                    OmegaUtils.trackSessionClick(
                        sessionId = sessionId,
                        secondaryBusiness = dialog.secondaryInt,
                        thirdBusiness = dialog.thirdInt,
                        button = dialog.primaryInt,
                        eventType = dialog.seventhInt,
                        clickType = 3,
                        reason_name = dialog.text,
                        hasInput = dialog.fifthInt,
                        optionIndex = dialog.fourthInt,
                        time = elapsedTimer,
                    )
                    // Callback 2 fires when primaryInt 4 and seventhInt 1 come with flag false, or
                    // with flag true and non-blank text, or whenever seventhInt is 2; e.g. 4, 1,
                    // flag true and blank text fires nothing.
                    if ((dialog.primaryInt == 4 && dialog.seventhInt == 1 && dialog.flag == false) || dialog.seventhInt == 2 || (dialog.primaryInt == 4 && dialog.seventhInt == 1 && dialog.flag == true && !dialog.text.isNullOrBlank())) {
                        interceptCallback.getOrNull(2)?.invoke(null)
                    }
                }
            },
            onOptionClick = { dialog ->
                OmegaUtils.trackSessionClick(
                    sessionId = sessionId,
                    secondaryBusiness = dialog?.secondaryInt,
                    thirdBusiness = dialog?.thirdInt,
                    button = dialog?.primaryInt,
                    eventType = dialog?.seventhInt,
                    clickType = 0,
                    hasInput = dialog?.fifthInt,
                    optionIndex = dialog?.fourthInt,
                )
            },
            onSubmitClick = { dialog ->
                OmegaUtils.trackSessionSubmit(
                    sessionId = sessionId,
                    reason = PaymentState.getInstance().errorList.toJson(),
                    eventType = dialog?.sixthInt,
                    statusInfo = dialog?.text,
                )
                if (dialog?.sixthInt == 1 || dialog?.sixthInt == 3) {
                    // Only a sixthInt of 1 or 3 ends the flow here; any other value, or a null
                    // dialog, just tracks the submit.
                    interceptCallback.getOrNull(2)?.invoke(null)
                }
            }
        )
        // The dialog is built before this check, so a non-Activity context still runs buildDialog
        // but then falls back without showing it.
        if (surveyDialogService == null || dialog == null || context !is Activity) {
            // 兜底，ui不可显示时的处理
            interceptCallback.getOrNull(1)?.invoke(null)
            return
        }
        surveyDialogService.show(dialog, context)
        // Set after show so the radio handler measures from display; the tracked status maps
        // unpaid to 4, payment_failed to 5 and anything else to 0.
        showTime = System.currentTimeMillis()
        OmegaUtils.trackSessionPage(
            sessionId = sessionId,
            status = when (PaymentState.getInstance().getStatus()) {
                "unpaid" -> 4
                "payment_failed" -> 5
                else -> 0
            },
            pageAction = 1,
            reason = PaymentState.getInstance().errorList.toJson(),
        )
        shown = true
        // Callback 0 runs last, after the flag is set, so a show call made from inside it goes to
        // callback 2.
        interceptCallback.getOrNull(0)?.invoke(null)
    }
}
