/*
 * The add-card survey's view of the survey service (SurveyDialogService) and its data
 * (CommonSurveyDialogData). buildSurveyDialogConfig builds the dialog through getSurveyDialog,
 * with the add-card buttons on the service's callbacks: close → dismiss, first button → click,
 * second button → action, third button (the typed message, it leaves the page) → fill-out,
 * yes/no choice → select. The dialog style is the data's result type and the survey's type id is
 * its question id.
 */
package com.didi.payment.creditcard.global.v2

import callback.Callback
import cashier.survey.SurveyDialogConfig
import cashier.survey.SurveyDialogService
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData

val CommonSurveyDialogData.dialogStyle: Int?
    get() = type

val CommonSurveyDialogData.typeId: String?
    get() = questionId

fun SurveyDialogService.buildSurveyDialogConfig(
    style: Int,
    info: CommonSurveyDialogData?,
    onFirstBtnClick: Callback<SurveyDialogConfig>?,
    onSecondBtnClick: Callback<SurveyDialogConfig>?,
    onThirdBtnClick: Callback<SurveyDialogConfig>? = null,
    onCloseClick: Callback<SurveyDialogConfig>? = null,
    onYesNoClick: Callback<SurveyDialogConfig>? = null
): Any? = getSurveyDialog(
    level = style,
    surveyData = info,
    dismissCallback = onCloseClick,
    actionCallback = onSecondBtnClick,
    clickCallback = onFirstBtnClick,
    selectCallback = onYesNoClick,
    fillOutCallback = onThirdBtnClick
)
