/*
 * Events of the Pix credit installment plans page that the plans activity reports itself: the
 * back button ("return"), reported as a plans-page click with the page's source and state.
 */
package cashier.report

import norlerix.CashierTracker

object PixCreditTracker {

    fun trackReturn(source: String?, ifInstallmentPlanSw: String?, name: String) {
        CashierTracker.trackInstallmentPlanClick(source, ifInstallmentPlanSw, name)
    }
}
