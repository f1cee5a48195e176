/*
 * Declares the survey dialog contract. An implementation fetches survey data by id through a
 * callback, builds a dialog from that data, shows it on an activity, and reports the chosen option
 * back.
 */
package cashier.survey

import android.app.Activity

import callback.Callback

import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData

interface SurveyDialogService {


    fun getSurveyInfo(
        surveyId: String?,
        callback: Callback<CommonSurveyDialogData>?
    )

    fun reportSurvey(
        surveyData: CommonSurveyDialogData, option: String
    )

    fun show(dialog: Any?, activity: Activity)

    /**
     * Returns the dialog as Any?, which is the type show accepts. The dismiss, click and select
     * callbacks have no default and must always be passed, even as null; the others default to
     * null.
     */
    fun getSurveyDialog(
        level: Int,
        surveyData: CommonSurveyDialogData?,
        dismissCallback: Callback<SurveyDialogConfig>?,
        actionCallback: Callback<SurveyDialogConfig>? = null,
        strategyCallback: Callback<SurveyDialogConfig>? = null,
        clickCallback: Callback<SurveyDialogConfig>?,
        defOptionCallback: Callback<SurveyDialogConfig>? = null,
        selectCallback: Callback<SurveyDialogConfig>?,
        enterCallback: Callback<SurveyDialogConfig>? = null,
        fillOutCallback: Callback<SurveyDialogConfig>? = null
    ): Any?
}
