/*
 * Shows two kinds of add-card dialog and reports their impressions and taps to FinOmegaSDK.
 * showDCvvTipsDialog builds a drawer from an inflated tips view whose header image is loaded
 * through Glide. It has one button that closes the drawer and then runs the caller's callback.
 * showNewSurveyDialog only works when the context is a GlobalBaseActivity, and it leaves building
 * and showing the survey to a SurveyDialogService. Every button callback it passes writes into one
 * shared tracking map before sending its click event.
 */
package com.didi.payment.creditcard.global.v2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.v2.utils.CreditCardOmegaUtil
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity
import kotlin.jvm.internal.Ref
import cashier.survey.SurveyDialogService

fun showDCvvTipsDialog(
    activity: Activity,
    title: String?,
    tips: String?,
    imgUrl: String?,
    btnText: String?,
    onClickCallback: Consumer<Any?>?
) {
    val dialog = WalletDialog.createDrawer(activity, false, false)

    val adc = AppDrawerContent.Builder()
    val contentView = LayoutInflater.from(activity).inflate(R.layout.creditcard_dynamic_cvv_tips_view, null)
    val tipsTv = contentView.findViewById<TextView>(R.id.tips_content_tv)
    tipsTv.text = tips
    val ivIcon = contentView.findViewById<ImageView>(R.id.header_tips_iv)
    GlideUtils.with2load2into(activity, imgUrl, ivIcon)
    adc.setTitle(title)
    adc.setInsertView(contentView)
    adc.setFirstBtnText(btnText)
    // Order on tap: the click is tracked, the drawer is cancelled, and only then does the callback
    // run, always with a null argument.
    adc.setFirstClickListener {
        CreditCardOmegaUtil.trackAddCardPopupCK("dcvv", "got")
        dialog.cancel()
        onClickCallback?.accept(null)
    }

    dialog.setContentView(adc.build(activity))
    dialog.show()

    // The impression is tracked right after show(), so it fires once for each call.
    CreditCardOmegaUtil.trackAddCardPopupSW("dcvv")
}

fun showNewSurveyDialog(
    context: Context?,
    questionnaireType: String,
    info: CommonSurveyDialogData,
    surveyDialogService: SurveyDialogService?,
    errorCode: String?
): Boolean {
    val localContext = context
    // A null context or any other Context type returns false without showing anything. This check
    // also lets the later callbacks call setResult and finish on the activity directly.
    if (localContext !is GlobalBaseActivity) {
        return false
    }

    // One map is shared by all the callbacks and the impression event, so keys stay set across
    // events. For example, after button 1 puts button_order, a later close tap still sends that
    // button_order along with button_name "0".
    val paramsForOmegaKeyVal = LinkedHashMap<String, Any?>()
    paramsForOmegaKeyVal["type_id"] = questionnaireType

    // LongRef is a mutable holder that the lambdas capture. It stays 0 until show() returns, and
    // the third-button click then reports the milliseconds elapsed since that moment.
    val timestamp = Ref.LongRef()

    // Parameters that are not passed keep the service's default values
    val surveyDialogConfig = surveyDialogService?.buildSurveyDialogConfig(
        info.dialogStyle ?: 0,
        info,
        {
            // A null click argument records null for button_order and option_id rather than
            // skipping them.
            paramsForOmegaKeyVal["button_name"] = "1"
            paramsForOmegaKeyVal["button_order"] = it?.thirdInt
            paramsForOmegaKeyVal["option_id"] = it?.secondaryInt
            FinOmegaSDK.trackEvent("fin_add_card_questionnaire_popup_ck", paramsForOmegaKeyVal)
        },
        {
            paramsForOmegaKeyVal["button_name"] = "2"
            paramsForOmegaKeyVal["button_order"] = it?.thirdInt
            paramsForOmegaKeyVal["option_id"] = it?.secondaryInt
            FinOmegaSDK.trackEvent("fin_add_card_questionnaire_popup_ck", paramsForOmegaKeyVal)
        },
        onThirdBtnClick = {
            val act = (localContext)
            act.setResult(Activity.RESULT_CANCELED)
            act.finish()

            paramsForOmegaKeyVal["button_name"] = "3"
            paramsForOmegaKeyVal["button_order"] = it?.thirdInt
            paramsForOmegaKeyVal["option_id"] = it?.secondaryInt
            paramsForOmegaKeyVal["message"] = it?.text
            paramsForOmegaKeyVal["timestamp"] = (System.currentTimeMillis() - timestamp.element).toString()
            FinOmegaSDK.trackEvent("fin_add_card_questionnaire_popup_ck", paramsForOmegaKeyVal)
        },
        onCloseClick = {
            paramsForOmegaKeyVal["button_name"] = "0"
            FinOmegaSDK.trackEvent("fin_add_card_questionnaire_popup_ck", paramsForOmegaKeyVal)
        },
        onYesNoClick = {
            paramsForOmegaKeyVal["button_name"] = it?.sixthInt
            paramsForOmegaKeyVal["message"] = it?.text
            paramsForOmegaKeyVal["error_code"] = errorCode
            paramsForOmegaKeyVal["business_type"] = "1"
            paramsForOmegaKeyVal["type_id"] = info.typeId
            FinOmegaSDK.trackEvent("fin_questionnaire_yes_no_ck", paramsForOmegaKeyVal)

            val buttonName = it?.sixthInt
            if (it != null && buttonName != null && buttonName == 1 || it?.sixthInt == 3) {
                (localContext).finish()
            }
        }
    )

    // Returns false when either the service or the config it built is null. Because the config
    // exists only if the service does, the `!!` on the next line cannot throw.
    val dialogConfig = surveyDialogConfig?:return false
    surveyDialogService!!.show(dialogConfig, localContext)
    // Set after show() so that elapsed time counts from display, not from config building.
    timestamp.element = System.currentTimeMillis()

    // Style 5 sends a checkout-counter impression that carries the shared map plus error_code,
    // business_type "1" and info.typeId. Every other style sends only type_id set to
    // questionnaireType.
    if (info.dialogStyle == 5) {
        paramsForOmegaKeyVal["error_code"] = errorCode
        paramsForOmegaKeyVal["business_type"] = "1"
        paramsForOmegaKeyVal["type_id"] = info.typeId
        FinOmegaSDK.trackEvent(
            "fin_checkout_counter_questionnaire_popup_sw",
            paramsForOmegaKeyVal
        )
    } else {
        FinOmegaSDK.trackEvent(
            "fin_add_card_questionnaire_popup_sw",
            "type_id",
            questionnaireType
        )
    }

    // Reported after the impression tracking, and true means the dialog was shown.
    surveyDialogService.reportSurvey(info, questionnaireType)

    return true
}
