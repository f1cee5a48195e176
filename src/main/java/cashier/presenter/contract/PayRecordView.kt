/*
 * Extends PayBaseView with non-null getters for a RecordPresenter, a HeaderViewBinderTarget and a
 * LocationCallback2 model (the search box), so callers can reach all three.
 */
package cashier.presenter.contract

import app.cashier.callback2.HeaderViewBinderTarget
import app.cashier.callback2.LocationCallback2
import app.cashier.callback2.RecordPresenter
import cashier.view.PayBaseView

interface PayRecordView : PayBaseView {

    fun getRecordPresenter(): RecordPresenter
    fun getPayStatePresenter(): HeaderViewBinderTarget
    fun getPayStateModel(): LocationCallback2
}
