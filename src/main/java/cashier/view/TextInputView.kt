/*
 * Text input bound to PayStateModel. It reports whether it is enabled and takes a listener that
 * receives each text value.
 */
package cashier.view

import app.cashier.callback2.PayStateModel

interface TextInputView : StatefulView<PayStateModel> {

    fun getEnable(): Boolean

    fun setTextListener(textListener: (String)->Unit)
}
