/*
 * Two 3DS scenes, each carrying the string that Base3DS writes into tracking fields.
 */
package global.didi.pay.threeds.config

enum class ThreeDSScene(val value: String) {
    Trade("trade"), Card("card")
}
