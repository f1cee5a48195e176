/*
 * How a merchant payment ended, as handed back to the merchant: paid, or left without paying.
 * code is the value the merchant receives.
 */
package global.didi.pay.merchantcore.model

enum class DPayResponse(val code: Int) {
    SUCCESS(1),
    CANCEL(2)
}
