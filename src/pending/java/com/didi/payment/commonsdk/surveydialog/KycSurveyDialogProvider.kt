/*
 * Supplies survey dialogs as a router-registered implementation of SurveyDialogService.
 * getSurveyInfo fetches survey questions over the network on the top activity's lifecycle scope
 * and passes the data to a callback. A caller then hands that data to getSurveyDialog to build the
 * dialog, and to show to display it. Both entry points are gated on the stored survey dialog count
 * and the remote flag held in apollo. User actions in the dialog and its follow-up survey go back
 * through the caller's callbacks as SurveyDialogConfig values carrying question id, survey type,
 * status and answer.
 */
package com.didi.payment.commonsdk.surveydialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cashier.survey.SurveyDialogConfig
import cashier.survey.SurveyDialogService
import com.didi.drouter.annotation.Service
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.utils.PaySharedPreferencesUtil
import com.didi.payment.base.utils.WalletApolloUtil
import com.didi.payment.commonsdk.commonview.WalletSurveyDialog
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.sdk.util.ThreadUtils
import callback.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registering under alias "kyc_survey_dialog" lets the router resolve this class when a
 * SurveyDialogService is requested.
 */
@Service(alias = "kyc_survey_dialog", function = [SurveyDialogService::class])
class KycSurveyDialogProvider : SurveyDialogService {

    /**
     * Built on first access, so the model is only created once getSurveyInfo actually issues a
     * request.
     */
    val netModel by lazy {
        SurveyDialogModel(ApplicationContextProvider.getContext())
    }

    /**
     * Read once when the provider is constructed, so later changes to the remote setting are not
     * seen by this instance.
     */
    private val apollo = WalletApolloUtil.getNewSurveyDialog()

    /**
     * Returns null when info is null or the gate fails, and otherwise the built dialog when it is
     * a WalletDialog. Of the callbacks, only getSurveyConfig, immediatelyInvoke, driverInfo,
     * maybeLater and complete are invoked here.
     */
    override fun getSurveyDialog(
        type: Int,
        info: CommonSurveyDialogData?,
        getSurveyConfig: Callback<SurveyDialogConfig>?,
        fetchLink: Callback<SurveyDialogConfig>?,
        immediatelyInvoke: Callback<SurveyDialogConfig>?,
        driverInfo: Callback<SurveyDialogConfig>?,
        maybeLater: Callback<SurveyDialogConfig>?,
        complete: Callback<SurveyDialogConfig>?,
        fetch: Callback<SurveyDialogConfig>?,
        powerReport: Callback<SurveyDialogConfig>?,
    ): Any? {
        // Declared before the dialog is built so the question-selected lambda can dismiss its own
        // dialog. That lambda only runs on user action, after the assignment below has completed.
        var dialog: Any? = null
        if (info != null) {
            // The dialog is built while fewer than two dialogs have been counted, or whenever the
            // flag is on regardless of count. For example, a count of 3 with the flag false gives
            // no dialog.
            if (
                PaySharedPreferencesUtil.getSurveyDialogCount(ApplicationContextProvider.getContext()) < 2
                || apollo
            ) {
                // The safe cast yields null if the top activity is not a FragmentActivity, and
                // that null is passed on to the builder.
                val activity = UiUtils.getTopActivity() as? FragmentActivity
                dialog = WalletSurveyDialog.getSurveyDialog(
                    type = 4,
                    activity = activity,
                    info = info,
                    onQuestionSelected = { question, _ ->
                        getSurveyConfig?.onResult(SurveyDialogConfig(
                            questionId = question?.id ?: -1,
                            status = 1
                        ))
                        if (!question?.toast.isNullOrEmpty()) {
                            // A question with a toast ends the flow with a message. Only questions
                            // without one open the follow-up survey.
                            WalletToast.toastSuccess(activity, question?.toast)
                        } else {
                            // Follow-up survey attached to the selected question
                            val nextDialog = WalletSurveyDialog.getSurveyDialog(
                                type = question?.subSurvey?.type,
                                activity = activity,
                                info = question?.subSurvey,
                                questionId = question?.id ?: -1,
                                onCanceled = { questionId, surveyType ->
                                    complete?.onResult(SurveyDialogConfig(
                                        surveyType = surveyType,
                                        questionId = questionId,
                                        status = 2
                                    ))
                                },
                                onSubmit = { questionId, surveyType, answer ->
                                    driverInfo?.onResult(SurveyDialogConfig(
                                        surveyType = surveyType,
                                        questionId = questionId,
                                        answer = answer
                                    ))
                                },
                                onClick = { questionId, surveyType ->
                                    maybeLater?.onResult(SurveyDialogConfig(
                                        surveyType = surveyType,
                                        questionId = questionId
                                    ))
                                })
                            // The follow-up is shown, and immediatelyInvoke reported, only if the
                            // builder returned a WalletDialog. A missing type or id is reported as
                            // -1.
                            if (nextDialog is WalletDialog) {
                                nextDialog.show()
                                immediatelyInvoke?.onResult(SurveyDialogConfig(
                                    surveyType = question?.subSurvey?.type ?: -1,
                                    questionId = question?.id ?: -1
                                ))
                            }
                        }
                        ThreadUtils.runOnUiThread {
                            (dialog as? WalletDialog)?.dismiss()
                        }
                    },
                    onCanceled = { questionId, surveyType ->
                        complete?.onResult(SurveyDialogConfig(
                            surveyType = surveyType,
                            questionId = questionId,
                            status = 1
                        ))
                    })
            }
        }
        // Any non-WalletDialog value, including null, is returned as null.
        return dialog as? WalletDialog
    }

    /**
     * Expects the value previously returned by getSurveyDialog.
     */
    override fun show(dialog: Any?, context: Activity) {
        WalletSurveyDialog.showSurveyDialog(dialog, context)
    }

    /**
     * Unlike getSurveyDialog, both conditions must hold here: fewer than two dialogs counted and
     * the flag on. The callback is never called when the gate fails or the top activity is not a
     * FragmentActivity.
     */
    override fun getSurveyInfo(type: String?, callback: Callback<CommonSurveyDialogData>?) {
        if (
            PaySharedPreferencesUtil.getSurveyDialogCount(ApplicationContextProvider.getContext()) < 2
            && apollo
        ) {
            (UiUtils.getTopActivity() as? FragmentActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
                // The request runs in the activity's lifecycleScope on the main dispatcher, so it
                // is cancelled if that activity is destroyed.
                val resp = WalletNet.withContext(this, {
                    netModel.getSurveyQuestion(type)
                })
                // The callback receives resp.data only for a non-null response whose isValid()
                // returns true; otherwise it is silently skipped.
                if (resp != null && resp.isValid()) {
                    callback?.onResult(resp.data)
                }
            }
        }
    }

    override fun reportSurvey(info: CommonSurveyDialogData, type: String) {

    }
}
