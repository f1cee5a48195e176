/*
 * Implements ResultListener by routing each callback to ToastHelper2: start uses showToast,
 * finish uses showCenterToast, and error uses showShortToast.
 */
package app.logging

import app.facade.ResultListener
import serviceannotation.ServiceAlias

@ServiceAlias
internal class ToastLogger : ResultListener {

    override fun onStart(msg: String) {
        ToastHelper2.showToast(msg)
    }

    override fun onFinish(msg: String) {
        ToastHelper2.showCenterToast(msg)
    }

    override fun onError(msg: String) {
        ToastHelper2.showShortToast(msg)
    }
}
