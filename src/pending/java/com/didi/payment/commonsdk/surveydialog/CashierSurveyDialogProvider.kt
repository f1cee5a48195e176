/*
 * Provides the cashier's survey dialogs: it fetches survey questions, builds dialogs from them,
 * shows them and reports answers. getSurveyInfo loads data through netModel and passes it to the
 * caller. getSurveyDialog turns that data into a dialog whose UI events become SurveyDialogConfig
 * callbacks, and show displays it. Local variables captured by the dialog's callbacks hold the
 * current selection, so later events carry the last chosen question level and option id. The next
 * step can open a second-level dialog.
 */
package com.didi.payment.commonsdk.surveydialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callback.Callback
import cashier.survey.SurveyDialogConfig
import cashier.survey.SurveyDialogService
import com.didi.drouter.annotation.Service
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.commonview.WalletSurveyDialog
import com.didi.payment.wallet_ui.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered under the alias cashier_survey_dialog as an implementation of SurveyDialogService, so
 * callers can look it up through that interface.
 */
@Service(alias = "cashier_survey_dialog", function = [SurveyDialogService::class])
class CashierSurveyDialogProvider : SurveyDialogService {

    /**
     * Built on first use from the application context, then shared by getSurveyInfo and
     * reportSurvey.
     */
    val netModel: SurveyDialogModel by lazy {
        SurveyDialogModel(context = ApplicationContextProvider.getContext())
    }

    override fun getSurveyDialog(
        scene: Int,
        info: CommonSurveyDialogData?,
        onSelect: Callback<SurveyDialogConfig>?,
        onDismiss: Callback<SurveyDialogConfig>?,
        onInput: Callback<SurveyDialogConfig>?,
        onText: Callback<SurveyDialogConfig>?,
        onNext: Callback<SurveyDialogConfig>?,
        onRating: Callback<SurveyDialogConfig>?,
        onShow: Callback<SurveyDialogConfig>?,
        onOtherOption: Callback<SurveyDialogConfig>?
    ): Any? {
        // A missing survey or scene 0 gives no dialog, so the caller gets null.
        if (info == null || scene == 0) {
            return null
        }
        // These locals are the dialog's state and are written only by the callbacks below. An
        // event that fires before an option is chosen reports null ids.
        var button: View? = null
        var text: String? = null
        var question: CommonSurveyDialogData.Question? = null
        var questionLevel: Int? = null
        var optionId: Int? = null
        // If the top activity is not a FragmentActivity, null is passed as the activity.
        val activity = UiUtils.getTopActivity() as? FragmentActivity
        // On the first level the Next button is enabled when the chosen question's k() is true or
        // some text exists. For example, with k() false and no text it stays disabled until the
        // user types. A missing level or option id is reported as -1. The ninth config field is 1
        // here and 2 in the follow-up dialog.
        val dialog = WalletSurveyDialog.getSurveyDialog(scene = scene,
            activity = activity,
            surveyInfo = info,
            onOptionChangeCallback = { q, id ->
                questionLevel = q?.h() ?: -1
                optionId = id ?: -1
                question = q
                button?.isEnabled = if (question?.k() == true) true else !text.isNullOrBlank()
                onSelect?.onResult(SurveyDialogConfig(null, questionLevel, null, optionId, null, null, null, null, 1, null))
            },
            onNextButtonRender = { button = it },
            onTextChangeCallback = {
                text = it ?: ""
                button?.isEnabled = if (it.isNullOrBlank()) question?.k() == true else true
            },
            onDismiss = { onDismiss?.onResult(SurveyDialogConfig(4, questionLevel, null, optionId, null, null, null, null, 1, null)) },
            onRatingCallback = { _, selectedOption ->
                onRating?.onResult(SurveyDialogConfig(selectedOption, questionLevel, null, optionId, null, null, null, null, 1, null))
            },
            onNext = { _, selectedOption, _ ->
                onText?.onResult(SurveyDialogConfig(selectedOption, questionLevel, text, optionId, null, null, null, null, 1, question?.g() != null))
                // The chosen option has a follow-up question: show it only when no text was entered
                if (question?.g() != null) {
                    if (text.isNullOrEmpty()) {
                        // These hold the second-level selection, which is reported together with
                        // the first-level questionLevel and optionId so receivers see both
                        // answers.
                        var optionLevel2: Int? = null
                        var optionId2: Int? = null

                        // The follow-up scene comes from g().t(), and parentOptionId ties it to
                        // the first-level answer (-1 if none).
                        val dialog = WalletSurveyDialog.getSurveyDialog(
                            scene = question?.g()?.t(),
                            activity = activity,
                            surveyInfo = question?.g(),
                            parentOptionId = optionId ?: -1,
                            onOptionChangeCallback = { q, id ->
                                optionLevel2 = q?.h()
                                optionId2 = id
                                onSelect?.onResult(SurveyDialogConfig(null, questionLevel, null, optionId, q?.h(), id, null, null, 2, null))
                            },
                            onRatingCallback = { _, a -> onRating?.onResult(SurveyDialogConfig(a, questionLevel, null, optionId, optionLevel2, optionId2, null, null, 2, null)) },
                            onNext = { _, a, t -> onText?.onResult(SurveyDialogConfig(a, questionLevel, t, optionId, optionLevel2, optionId2, null, null, 2, null)) },
                            onClose = { onDismiss?.onResult(SurveyDialogConfig(it, questionLevel, null, optionId, null, null, null, null, 2, null)) }
                        )
                        // The dialog is shown and onInput is called only if a follow-up dialog was
                        // built. onInput gets the follow-up scene as its first field.
                        if (dialog != null) {
                            WalletSurveyDialog.showSurveyDialog(dialog, activity = activity)
                            onInput?.onResult(
                                SurveyDialogConfig(
                                    question?.g()?.t(), questionLevel, null, optionId, null, null, null, null, null, null
                                )
                            )
                        }
                    }
                }
            }, onOtherOption = { option, content ->
                onShow?.onResult(SurveyDialogConfig(null, null, content, null, null, null, null, option, null, null))
            }
        )
        // The caller passes this to show. It is null when no dialog could be built.
        return dialog
    }

    override fun getSurveyInfo(type: String?, callback: Callback<CommonSurveyDialogData>?) {
        // With no type, no request is made and the callback is never called.
        if (type == null) return
        val activity = UiUtils.getTopActivity()
        (activity as? FragmentActivity)?.lifecycleScope?.launch(Dispatchers.Main) {
            // Runs on the activity's lifecycleScope, so the request is cancelled if that activity
            // is destroyed. Without a FragmentActivity nothing runs.
            val resp = WalletNet.withContext(this) { netModel.getSurveyQuestion(type) }
            // A null or invalid response is dropped without calling the callback.
            if (resp?.isValid() == true) {
                callback?.onResult(resp.data)
            }
        }
    }

    override fun reportSurvey(
        info: CommonSurveyDialogData,
        type: String
    ) {
        // The report is not awaited and its result is ignored. Nothing is sent if the top activity
        // is not a FragmentActivity.
        val activity = UiUtils.getTopActivity()
        (activity as? FragmentActivity)?.lifecycleScope?.launch {
            WalletNet.withContext(this) { netModel.reportSurvey(info.m(), info.r(), type) }
        }
    }

    /**
     * Shows the dialog returned by getSurveyDialog.
     */
    override fun show(dialog: Any?, context: Activity) {
        WalletSurveyDialog.showSurveyDialog(dialog, context)
    }
}
