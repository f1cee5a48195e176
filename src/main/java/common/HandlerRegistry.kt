/*
 * The method table of the "wallet_flutter" channel: method name to the handler class that answers
 * it: the wallet handlers and the Dart log handler (FlutterLogHandler, which no other table names).
 * No file gives the Dart side's method names; they are named after the handlers and the host
 * services they call.
 */
package common

import app.flutter.ActivityMethodHandler
import com.wallet.flutter.wallet_flutter.function.AppVersionFunction
import com.wallet.flutter.wallet_flutter.function.BrazilFintechLoginHandler
import com.wallet.flutter.wallet_flutter.function.BrazilFintechUnitConversionHandler
import com.wallet.flutter.wallet_flutter.function.CountryCodeHandler
import com.wallet.flutter.wallet_flutter.function.CountryListFunction
import com.wallet.flutter.wallet_flutter.function.EncryptFunction
import com.wallet.flutter.wallet_flutter.function.FlutterToTopUpCreateOrder
import com.wallet.flutter.wallet_flutter.function.FontFunction
import com.wallet.flutter.wallet_flutter.function.LoginFunction
import com.wallet.flutter.wallet_flutter.function.OpenRouteHandler
import com.wallet.flutter.wallet_flutter.function.RedPointHandler
import com.wallet.flutter.wallet_flutter.function.RiskCheckFunction
import com.wallet.flutter.wallet_flutter.function.SharePicFunction
import com.wallet.flutter.wallet_flutter.function.ToastFunction
import com.wallet.flutter.wallet_flutter.function.TrackEventHandler
import flutter.log.FlutterLogHandler

object HandlerRegistry {
    private val handlers: Map<String, Class<out ActivityMethodHandler>> = mapOf(
        "getAppVersion" to AppVersionFunction::class.java,
        "brazilFintechLogin" to BrazilFintechLoginHandler::class.java,
        "brazilFintechUnitConversion" to BrazilFintechUnitConversionHandler::class.java,
        "countryCode" to CountryCodeHandler::class.java,
        "getCountryList" to CountryListFunction::class.java,
        "encrypt" to EncryptFunction::class.java,
        "toTopUpCreateOrder" to FlutterToTopUpCreateOrder::class.java,
        "getFontInfo" to FontFunction::class.java,
        "login" to LoginFunction::class.java,
        "openRoute" to OpenRouteHandler::class.java,
        "redPoint" to RedPointHandler::class.java,
        "brazilFintechRiskCheck" to RiskCheckFunction::class.java,
        "sharePic" to SharePicFunction::class.java,
        "toast" to ToastFunction::class.java,
        "trackEvent" to TrackEventHandler::class.java,
        "log" to FlutterLogHandler::class.java
    )

    fun handlers(): Map<String, Class<out ActivityMethodHandler>> = handlers
}
