/*
 * Base of the credit-card pages that host the add-card survey (showNewSurveyDialog shows it only
 * on such a page, and its buttons close the page). It adds nothing to the payment base activity.
 */
package com.didi.payment.creditcard.global.activity

import com.didi.payment.base.ui.FinBaseActivity

abstract class GlobalBaseActivity : FinBaseActivity()
