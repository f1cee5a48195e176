/*
 * Events of the membership phone-input drawer, sent through the login tracker (LoginTracker) so
 * they carry the login flow's common parameters: the phone field got focus, and a link or button
 * of the drawer was tapped.
 */
package analytics

object LoginOmegaUtil {

    fun berPhoneInputPhoneType() {
        LoginTracker.trackEvent("ber_phone_input_phone_type_ck", null)
    }

    fun berPhoneInputClick(buttonName: String) {
        LoginTracker.trackEvent("ber_phone_input_ck", mapOf("button_name" to buttonName))
    }
}
