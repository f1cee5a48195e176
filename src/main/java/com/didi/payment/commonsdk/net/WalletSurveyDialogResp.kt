/*
 * The wallet server's answer to the survey question request (/api/v0/account/guidance/question):
 * the survey dialog's data. It is valid when errno is 0 and the data is present.
 */
package com.didi.payment.commonsdk.net

import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData

class WalletSurveyDialogResp : WBaseResp() {
    @JvmField
    var data: CommonSurveyDialogData? = null

    fun isValid(): Boolean = errno == 0 && data != null
}
