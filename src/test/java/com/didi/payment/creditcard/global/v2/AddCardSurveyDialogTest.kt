package com.didi.payment.creditcard.global.v2

import android.app.Activity
import callback.Callback
import cashier.survey.SurveyDialogConfig
import cashier.survey.SurveyDialogService
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.creditcard.global.activity.GlobalBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/*
 * The add-card survey shows only on a credit-card page, through the survey service, reports the
 * survey once shown, and its third button (the typed message) leaves the page cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardSurveyDialogTest {

    class CardPage : GlobalBaseActivity()

    private class FakeService : SurveyDialogService {
        var level = -1
        var fillOut: Callback<SurveyDialogConfig>? = null
        var shown: Any? = null
        val reported = mutableListOf<String>()
        override fun getSurveyInfo(surveyId: String?, callback: Callback<CommonSurveyDialogData>?) {}
        override fun reportSurvey(surveyData: CommonSurveyDialogData, option: String) { reported += option }
        override fun show(dialog: Any?, activity: Activity) { shown = dialog }
        override fun getSurveyDialog(
            level: Int, surveyData: CommonSurveyDialogData?, dismissCallback: Callback<SurveyDialogConfig>?,
            actionCallback: Callback<SurveyDialogConfig>?, strategyCallback: Callback<SurveyDialogConfig>?,
            clickCallback: Callback<SurveyDialogConfig>?, defOptionCallback: Callback<SurveyDialogConfig>?,
            selectCallback: Callback<SurveyDialogConfig>?, enterCallback: Callback<SurveyDialogConfig>?,
            fillOutCallback: Callback<SurveyDialogConfig>?
        ): Any? {
            this.level = level
            fillOut = fillOutCallback
            return "dialog"
        }
    }

    @Test
    fun theSurveyShowsOnACardPageAndItsMessageButtonLeavesThePage() {
        val service = FakeService()
        val data = CommonSurveyDialogData(type = 4, questionId = "q-9")
        val plain = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertFalse(showNewSurveyDialog(plain, "bind_fail", data, service, "[]"))
        assertTrue(service.reported.isEmpty())

        val page = Robolectric.buildActivity(CardPage::class.java).setup().get()
        assertTrue(showNewSurveyDialog(page, "bind_fail", data, service, "[]"))
        assertEquals(4, service.level)
        assertSame("dialog", service.shown)
        assertEquals(listOf("bind_fail"), service.reported)

        service.fillOut!!.onResult(SurveyDialogConfig(text = "too slow", thirdInt = 1))
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).resultCode)
    }
}
