/*
 * Notifies when the user confirms an entered PIN with a click.
 */
package app.ui.pin

interface PinEntryListener {
    /**
     * @param pin 用户输入的密码
     */
    fun onEnterPinClick(pin: String)

}
