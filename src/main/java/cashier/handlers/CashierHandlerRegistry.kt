/*
 * Sends cashier actions, by action name, to typed handlers that are kept in one map. The map is
 * built the first time the object is used. handleAction first rejects calls from a Fragment that
 * is leaving and rejects null actions. It then reports the action name, picks the handler
 * interface for that name and passes it only the arguments that interface's handle method takes. A
 * missing handler, an unknown name or a null action all give false, so false means not handled.
 * destroyHandlers calls onDestroy on every stored handler but leaves the map as it is.
 */
package cashier.handlers

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import cashier.track.CashierTracker2
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * Because this is a Kotlin object, the map is built once per process on first access, and every
 * caller shares the same handler instances.
 */
object CashierHandlerRegistry {

    /**
     * The map is keyed by handler interface and its value type allows null. A null value makes
     * getHandler return null for that key, and the matching branch of handleAction then gives
     * false.
     */
    private val handlers: Map<Class<out CashierHandler>, CashierHandler?>

    init {
        // linkedMapOf keeps insertion order, so destroyHandlers visits handlers in the order
        // listed here. getHandler matches keys by exact Class, so each key must be the same
        // interface that handleAction passes to getHandler.
        handlers = linkedMapOf(
            PixCodeHandler::class.java to ServiceLoader.create(PixCodeHandler::class.java)
                .getProvider(),
            PixOpenBankingHandler::class.java to ServiceLoader.create(PixOpenBankingHandler::class.java)
                .getProvider(),
            PixOpenBankingConfirmHandler::class.java to ServiceLoader.create(
                PixOpenBankingConfirmHandler::class.java
            ).getProvider(),
            AppRedirectHandler::class.java to ServiceLoader.create(AppRedirectHandler::class.java)
                .getProvider(),
            ThreeDsHandler::class.java to ServiceLoader.create(ThreeDsHandler::class.java)
                .getProvider(),
            ThreeDsV2Handler::class.java to ServiceLoader.create(ThreeDsV2Handler::class.java)
                .getProvider(),
            VerifyHandler::class.java to ServiceLoader.create(VerifyHandler::class.java)
                .getProvider(),
            RandomVerifyHandler::class.java to ServiceLoader.create(RandomVerifyHandler::class.java)
                .getProvider(),
            UpdateCardInfoHandler::class.java to ServiceLoader.create(UpdateCardInfoHandler::class.java)
                .getProvider(),
            PasswordHandler::class.java to ServiceLoader.create(PasswordHandler::class.java)
                .getProvider(),
            ActivityActionHandler::class.java to ServiceLoader.create(ActivityActionHandler::class.java)
                .getProvider(),
            SignUpHandler::class.java to ServiceLoader.create(SignUpHandler::class.java)
                .getProvider(),
            AddCardHandler::class.java to ServiceLoader.create(AddCardHandler::class.java)
                .getProvider(),
            ConfirmPayHandler::class.java to ServiceLoader.create(ConfirmPayHandler::class.java)
                .getProvider(),
            UrlRedirectHandler::class.java to ServiceLoader.create(UrlRedirectHandler::class.java)
                .getProvider(),
            CloseCashierHandler::class.java to ServiceLoader.create(CloseCashierHandler::class.java)
                .getProvider(),
            SofiOpenAccountHandler::class.java to ServiceLoader.create(SofiOpenAccountHandler::class.java)
                .getProvider(),
            SofiPayHandler::class.java to ServiceLoader.create(SofiPayHandler::class.java)
                .getProvider(),
            InstallmentChoiceHandler::class.java to ServiceLoader.create(InstallmentChoiceHandler::class.java)
                .getProvider(),
            ConfirmInstallmentHandler::class.java to ServiceLoader.create(ConfirmInstallmentHandler::class.java)
                .getProvider(),
            CashierActionHandler::class.java to ServiceLoader.create(CashierActionHandler::class.java)
                .getProvider(),
            ExpireResignHandler::class.java to ServiceLoader.create(ExpireResignHandler::class.java)
                .getProvider(),
            GooglePayHandler::class.java to ServiceLoader.create(GooglePayHandler::class.java)
                .getProvider()
        )
    }

    /**
     * T is erased, so the as? T cast checks only against CashierHandler. The result is correct
     * only because each key holds a value taken for that same class. A missing key and a null
     * value both return null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : CashierHandler> getHandler(clazz: Class<T>): T? {
        return handlers[clazz] as? T
    }

    /**
     * 按 action 名分发给对应的处理器，返回是否已处理
     */
    fun handleAction(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        action: CashierAction?,
        param: CashierParam?,
        jsonStr: String?
    ): Boolean {
        // Only Fragment owners are checked here. Activities and other LifecycleOwners go straight
        // on to the action.
        val fragment = lifecycleOwner as? Fragment
        // A fragment that is being removed or is detached returns false before tracking, so
        // nothing is reported and no flow starts for it.
        if (fragment != null && (fragment.isRemoving || fragment.isDetached)) {
            return false
        }

        // A null action, or an action whose name is null, also returns false before anything is
        // reported.
        val actionName = action?.action ?: return false

        // Every named action is reported, including names the when below does not know. A report
        // therefore does not mean the action was handled.
        CashierTracker2.reportActionEntered(actionName, param?.traceId)

        // Each branch calls handle with the argument list of that handler's interface. Comparing
        // the result with true turns a null handler into false. For example, "open_url" and
        // "open_url_redirect" both reach UrlRedirectHandler. The installment branches pass param
        // and jsonStr before action. Branches that cast context to FragmentActivity need context
        // to be one, or the cast throws ClassCastException.
        return when (actionName) {
            "update_cpf" -> getHandler(CashierActionHandler::class.java)?.handleAction(
                context as FragmentActivity,
                viewModelStoreOwner,
                action
            ) == true
            "password" -> getHandler(
                PasswordHandler::class.java
            )?.handle(lifecycleOwner, action, param) == true
            "expire_resign" -> getHandler(ExpireResignHandler::class.java)?.handle(
                context as FragmentActivity,
                viewModelStoreOwner,
                action
            ) == true

            "open_url", "open_url_redirect" -> getHandler(
                UrlRedirectHandler::class.java
            )?.handle(lifecycleOwner, action) == true
            "verify" -> getHandler(
                VerifyHandler::class.java
            )?.handle(lifecycleOwner, viewModelStoreOwner, action, param, jsonStr) == true
            "add_card" -> getHandler(
                AddCardHandler::class.java
            )?.handle(
                context as FragmentActivity,
                viewModelStoreOwner,
                action,
                param
            ) == true
            "google_pay" -> getHandler(GooglePayHandler::class.java)?.handle(
                viewModelStoreOwner,
                action
            ) == true
            "close_cashier" -> getHandler(
                CloseCashierHandler::class.java
            )?.handle(context as FragmentActivity, action) == true 
            "sofi_open_account" -> getHandler(
                SofiOpenAccountHandler::class.java
            )?.handle(context as FragmentActivity, action) == true
            "sign_up" -> getHandler(
                SignUpHandler::class.java
            )?.handle(context as FragmentActivity, action) == true
            "top_up" -> getHandler(ActivityActionHandler::class.java)?.openTopUp(
                context as FragmentActivity,
                action,
                param
            ) == true 
            "pix_code" -> getHandler(
                PixCodeHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                param,
                jsonStr
            ) == true
            "sofi_pay" -> getHandler(SofiPayHandler::class.java)?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action
            ) == true 
            "three_ds_v2" -> getHandler(
                ThreeDsV2Handler::class.java
            )?.handle(lifecycleOwner, action, param, jsonStr) == true
            "three_ds" -> getHandler(
                ThreeDsHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                param
            ) == true
            "confirm_pay" -> getHandler(
                ConfirmPayHandler::class.java
            )?.handle(lifecycleOwner, action, param, jsonStr) == true
            "pix_openbanking" -> getHandler(
                PixOpenBankingHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                param,
                jsonStr
            ) == true
            "choose_installment" -> getHandler(
                InstallmentChoiceHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                param,
                jsonStr,
                action
            ) == true
            "confirm_installment" -> getHandler(
                ConfirmInstallmentHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                param,
                jsonStr,
                action
            ) == true
            "pix_openbanking_confirm" -> getHandler(
                PixOpenBankingConfirmHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                param,
                jsonStr
            ) == true
            "app_to_app_redirect" -> getHandler(
                AppRedirectHandler::class.java
            )?.handle(
                lifecycleOwner,
                viewModelStoreOwner,
                action,
                param,
                jsonStr
            ) == true 

            "update_card_info" -> getHandler(
                UpdateCardInfoHandler::class.java
            )?.updateCardInfo(
                lifecycleOwner, action
            ) == true 

            "random_verify" -> getHandler(
                RandomVerifyHandler::class.java
            )?.handle(
                lifecycleOwner, action, param
            ) == true 


            else -> {
                // Unknown names end here with false after they have been reported. A new action
                // needs both a map entry in init and a branch in this when.
                false
            }
        }
    }

    /**
     * Calls onDestroy on each non-null handler in map order. The entries stay in the map, so later
     * getHandler and handleAction calls still reach the same instances.
     */
    fun destroyHandlers() {
        handlers.values.forEach { it?.onDestroy() }
    }
}
