/*
 * Assembles the JSON request objects for the Google Pay API from cashier action data and keeps one
 * lazily created PaymentsClient. buildPaymentDataRequest starts from the API version object and
 * adds a card method with DIRECT tokenization, plus transaction and merchant info.
 * buildIsReadyToPayRequest adds a leaner card method built from plain lists. createPaymentsClient
 * picks the test or production environment from a feature flag, and paymentsClient2 caches its
 * result on first access.
 */
package app.cashier3

import android.annotation.SuppressLint
import android.content.Context
import util.PairUtils
import com.didi.global.fintech.cashier.model.net.request.CashierActionData
import com.didi.payment.base.exts.ApplicationContextProvider
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import config.FeatureFlags
import org.json.JSONArray
import org.json.JSONObject

object GooglePayRequestFactory {
    /**
     * The lint warning is suppressed because the client sits in a static field; paymentsClient2
     * creates it with the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private var paymentsClient: PaymentsClient? =  null


    private fun buildCardPaymentMethod(actionData: CashierActionData): JSONObject {
        return JSONObject().apply {
            put("type", "CARD")
            put(
                "parameters",
                JSONObject().apply {
                    put("allowedAuthMethods", JSONArray(actionData.supportedAuthMethods))
                    // supportedNetworks arrives as one slash-separated string, so
                    // "VISA/MASTERCARD" becomes ["VISA","MASTERCARD"].
                    put("allowedCardNetworks", JSONArray(actionData.supportedNetworks?.split("/")))
                    // A billing address with a phone number is required for payment, but not in
                    // the list-based variant used for readiness checks.
                    put("billingAddressRequired", true)
                    put(
                        "billingAddressParameters",
                        JSONObject().apply { put("phoneNumberRequired", true) },
                    )
                },
            )
        }
    }

    /**
     * Used only by buildIsReadyToPayRequest: it carries auth methods and networks with no billing
     * address or tokenization, and the caller passes the lists already split.
     */
    private fun buildCardPaymentMethodFromLists(supportedAuthMethods: List<String>?, supportedNetworks: List<String>?): JSONObject {
        return JSONObject().apply {
            put("type", "CARD")
            put(
                "parameters",
                JSONObject().apply {
                    put("allowedAuthMethods", JSONArray(supportedAuthMethods))
                    put("allowedCardNetworks", JSONArray(supportedNetworks))
                },
            )
        }
    }

    private fun buildAllowedPaymentMethods(actionData: CashierActionData): JSONArray {
        return JSONArray().put(
            buildCardPaymentMethod(actionData).apply {
                put(
                    "tokenizationSpecification",
                    JSONObject().apply {
                        // DIRECT tokenization has Google Pay encrypt the card data with the ECv2
                        // protocol under the publicKey from actionData, instead of handing it to a
                        // gateway.
                        put("type", "DIRECT")
                        put(
                            "parameters",
                            JSONObject(
                                mapOf(
                                    PairUtils.of("protocolVersion", "ECv2"),
                                    PairUtils.of("publicKey", actionData.publicKey),
                                ),
                            ),
                        )
                    },
                )
            },
        )
    }

    private fun buildApiVersion(): JSONObject {
        return JSONObject().apply {
            // Version 2.0 is the base object that both public request builders extend with their
            // own fields.
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }
    }

    private fun buildMerchantInfo(actionData: CashierActionData): JSONObject {
        return JSONObject().apply {
            put("merchantName", actionData.merchantName)
        }
    }

    private fun buildTransactionInfo(actionData: CashierActionData): JSONObject {
        return JSONObject().apply {
            // The amount is passed through as given, and FINAL with COMPLETE_IMMEDIATE_PURCHASE
            // makes the sheet show it as the final price to pay now.
            put("totalPrice", actionData.amount)
            put("totalPriceStatus", "FINAL")
            put("countryCode", actionData.countryCode)
            put("currencyCode", actionData.currencyCode)
            put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
        }
    }

    


    fun createPaymentsClient(context: Context): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(
            if (FeatureFlags.isTestEnvironment())
                WalletConstants.ENVIRONMENT_TEST
            else
                WalletConstants.ENVIRONMENT_PRODUCTION,
        ).build()
        return Wallet.getPaymentsClient(
            context,
            walletOptions,
        )
    }



    /**
     * On the first read, the client is created with the application context and stored; later
     * reads return the same instance.
     */
    val paymentsClient2: PaymentsClient
        get() = paymentsClient?: createPaymentsClient(ApplicationContextProvider.getContext()).also {
            paymentsClient = it
        }

    

    fun buildPaymentDataRequest(actionData: CashierActionData): JSONObject {
        return buildApiVersion().apply {
            put("allowedPaymentMethods", buildAllowedPaymentMethods(actionData))
            put("transactionInfo", buildTransactionInfo(actionData))
            put("merchantInfo", buildMerchantInfo(actionData))
            // The buyer's email is requested along with the card data.
            put("emailRequired", true)
        }
    }

    fun buildIsReadyToPayRequest(
        supportedAuthMethods: List<String>?,
        supportedNetworks: List<String>?,
        existingPaymentMethodRequired: Boolean
    ): JSONObject? {
        return buildApiVersion().apply {
            put("allowedPaymentMethods", JSONArray().put(buildCardPaymentMethodFromLists(supportedAuthMethods, supportedNetworks)))
            // When this flag is true, readiness also requires the user to already hold a card that
            // matches the allowed methods.
            put("existingPaymentMethodRequired", existingPaymentMethodRequired)
        }
    }
}
