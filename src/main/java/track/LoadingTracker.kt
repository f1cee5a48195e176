/*
 * Loading state of the cashier pages for the tracker: a page's presenter reports 1 when its loading
 * dialog shows and 0 when it goes (CashierTracker2.reportLoading).
 */
package track

import cashier.track.CashierTracker2

object LoadingTracker {

    fun updateState(state: Int) {
        CashierTracker2.reportLoading(state)
    }
}
