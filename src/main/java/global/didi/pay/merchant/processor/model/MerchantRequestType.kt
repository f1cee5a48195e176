/*
 * Where a merchant payment request comes from: the merchant's own app through the SDK, a PC
 * checkout or an H5 page. string() is the name the cashier records as "from_type"; type() reads it
 * back.
 */
package global.didi.pay.merchant.processor.model

enum class MerchantRequestType(private val value: String) {
    TYPE_MERCHANT_SDK("merchant_sdk"),
    TYPE_PC("pc"),
    TYPE_H5("h5");

    fun string(): String = value

    companion object {
        /** The request type recorded under the name string() gives, or null for any other name. */
        fun type(name: String?): MerchantRequestType? = values().firstOrNull { it.value == name }
    }
}
