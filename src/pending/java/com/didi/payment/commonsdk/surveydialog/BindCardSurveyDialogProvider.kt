/*
 * Fetches survey questions over the network, builds a survey dialog that tracks the user's choice
 * and typed text, reports answers, and shows the dialog. A caller typically gets data from
 * getSurveyInfo, passes it to getSurveyDialog, then hands the result to show. Both network calls
 * share one lazily created model and run in the top FragmentActivity's lifecycleScope, so nothing
 * is requested when no such activity is on top.
 */
package com.didi.payment.commonsdk.surveydialog

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.annotation.Service
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.commonview.WalletSurveyDialog
import com.didi.payment.wallet_ui.UiUtils
import callback.Callback
import cashier.survey.SurveyDialogConfig
import cashier.survey.SurveyDialogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 投放绑卡问题的实现类
 */
@Service(
    alias = "bind_card_survey_dialog",
    function = [SurveyDialogService::class]
)
class BindCardSurveyDialogProvider : SurveyDialogService{

    /**
     * Built from the application context on first use, then shared by getSurveyInfo and
     * reportSurvey.
     */
    val netModel: SurveyDialogModel by lazy {
        SurveyDialogModel(ApplicationContextProvider.getContext())
    }

    override fun getSurveyDialog(
        marginBottom: Int, info: CommonSurveyDialogData?, callback: Callback<SurveyDialogConfig>?,
        submitCallback: Callback<SurveyDialogConfig>?, cancelCallback: Callback<SurveyDialogConfig>?,
        questionCallBack: Callback<SurveyDialogConfig>?, virtualCallback: Callback<SurveyDialogConfig>?,
        similarCallBack: Callback<SurveyDialogConfig>?, submitQuestionCallback: Callback<SurveyDialogConfig>?,
        otherChoseCallback: Callback<SurveyDialogConfig>?,
    ): Any? {
        // A marginBottom of 0 is treated like missing data: no dialog is built and callers get
        // null.
        if (info == null || marginBottom == 0) return null
        // Can be null when the top activity is not a FragmentActivity; it is passed through
        // unchecked.
        val activity = UiUtils.getTopActivity() as? FragmentActivity

        // These locals are captured by the listeners below, so each dialog keeps its own
        // selection, button and text state across callbacks; the ids stay null until a question is
        // picked, then fall back to -1 if the question or position is null.
        var mCurrentId: Int? = null
        var mCurrentPriorityId: Int? = null
        var mSelectQuestion: CommonSurveyDialogData.Question? = null
        // Set only once onButtonCreated fires; enable updates that run earlier are skipped by the
        // safe calls.
        var mQuestionButton: View? = null
        var mEditString: String? = null
        // The submit button is enabled when the selected question is optional or some text was entered
        return WalletSurveyDialog.getSurveyDialog(
            marginBottom,
            activity,
            info,
            onQuestionSelected = {question,position->
                mCurrentId = question?.id ?: -1
                mCurrentPriorityId = position ?: -1
                mSelectQuestion = question
                callback?.onResult(SurveyDialogConfig(firstInt = mCurrentId, thirdInt = mCurrentPriorityId))
                mQuestionButton?.isEnabled = question?.isOptional == true || !mEditString.isNullOrBlank()
            },
            onButtonCreated = {
                mQuestionButton = it
            },
            onTextChanged = {
                mEditString = it ?: ""
                mQuestionButton?.isEnabled = !it.isNullOrBlank() || mSelectQuestion?.isOptional == true
            },
            onSubmit = {
                submitCallback?.onResult(SurveyDialogConfig(firstInt = mCurrentId, thirdInt = mCurrentPriorityId))
            },
            onClose = { _, _->
                similarCallBack?.onResult(SurveyDialogConfig(firstInt = mCurrentId, thirdInt = mCurrentPriorityId))
            },
            onSubmitText = { _, _, _->
                questionCallBack?.onResult(SurveyDialogConfig(firstInt = mCurrentId, editString = mEditString, thirdInt = mCurrentPriorityId))
            },
            onDismiss = { time, content->
                submitQuestionCallback?.onResult(SurveyDialogConfig(editString = content, secondInt = time))
            }
        )

    }

    override fun getSurveyInfo(type: String?, callback: Callback<CommonSurveyDialogData>?) {
        val activity = UiUtils.getTopActivity() as? FragmentActivity
        // A null type, or no FragmentActivity on top, returns without ever invoking the callback.
        if (type == null) return
        activity?.let{
            // Dispatchers.Main delivers the callback on the UI thread, and lifecycleScope cancels
            // the request when the activity is destroyed.
            it.lifecycleScope.launch(Dispatchers.Main) {
                val netInfo = WalletNet.withContext(this, {
                    netModel.getSurveyQuestion(type)
                })
                // The callback fires only for a non-null, valid response; on failure the caller
                // hears nothing.
                netInfo?.let { net ->
                    if (net.isValid()) callback?.onResult(net.data)
                }
            }
        }
    }

    override fun reportSurvey(info: CommonSurveyDialogData, type: String) {
        val activity = UiUtils.getTopActivity() as? FragmentActivity
        activity?.let {
            // The report is not awaited, and its response is ignored.
            it.lifecycleScope.launch {
                WalletNet.withContext(this, {
                    netModel.reportSurvey(info.surveyId, info.result, type)
                })
            }
        }
    }

    override fun show(surveyDialog: Any?, context: Activity) {
        // surveyDialog is expected to be the object returned by getSurveyDialog.
        WalletSurveyDialog.showSurveyDialog(surveyDialog, context)
    }

}
