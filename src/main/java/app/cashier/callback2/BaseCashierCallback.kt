/*
 * A part of a cashier page (header, content, bottom bar) that a presenter binder drives: it is
 * shown only while its data can be rendered.
 */
package app.cashier.callback2

interface BaseCashierCallback {

    fun setVisible(visible: Boolean)

    fun onRenderStateChanged(canRender: Boolean) {
        setVisible(canRender)
    }
}
