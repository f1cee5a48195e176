/*
 * Where a merchant payment request comes from: the merchant's own app through the SDK, a PC
 * checkout or an H5 page. string() is the name the cashier records as "from_type".
 */
package global.didi.pay.merchant.processor.model

enum class MerchantRequestType(private val value: String) {
    TYPE_MERCHANT_SDK("merchant_sdk"),
    TYPE_PC("pc"),
    TYPE_H5("h5");

    fun string(): String = value
}
