/*
 * Keeps the latest data pushed by the presenter and forwards canRender's verdict to the bound
 * view; bindView subscribes this object and returns it.
 */
package app.mvp

import android.util.Log
import app.cashier.callback2.BaseCashierCallback
import fastpay.contract.FastPayDataCallback
import fastpay.contract.FastPayPageView

abstract class PresenterBinder<D, P : FastPayPageView<D>, V : BaseCashierCallback>(val presenter: P) :
    FastPayDataCallback<D, V> {
    var data: D? = null
        private set
    var view: V? = null
        private set

    override fun onDataReceived(data: D) {
        this.data = data
        // Data arriving while view is null is stored without a render signal.
        view?.onRenderStateChanged(canRender(data))
    }

    open fun canRender(data: D): Boolean {
        return true
    }

    open fun bindView(view: V?): FastPayDataCallback<D, V> {
        presenter.subscribe(this)
        this.view = view
        Log.i("Tolmere", "onViewBind: ${javaClass}")
        return this
    }
}
