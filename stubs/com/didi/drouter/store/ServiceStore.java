/*
 * Part of the DRouter stand-in: the service table DRouter's build plugin makes from the
 * @Service annotations (the app's classes annotated with com.didi.drouter.annotation.Service).
 * It lists those classes by name; a class not in the build is skipped. providers() gives the
 * ones whose annotation names the function (and the alias, when one is asked for); a class with
 * cache = 2 is made once and shared.
 */
package com.didi.drouter.store;

import com.didi.drouter.annotation.Service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceStore {
    private static final String[] SERVICES = {
            "app.init2.AppInitService",
            "app.login.DriverLoginState",
            "cashier.service.WebContainerService",
            "com.didi.global.fintech.cashier.core.spi.PaySuccessSceneService",
            "com.didi.global.fintech.cashier.mealvoucher.spi.CardUpdateCpfService",
            "com.didi.global.fintech.service.http.WalletServerHostProvider",
            "com.didi.payment.base.penalty.AddressPopupImpl",
            "com.didi.payment.base.provider.AppVersionProvider",
            "com.didi.payment.base.provider.ClientIdProvider",
            "com.didi.payment.base.provider.JumpLoginProvider",
            "com.didi.payment.base.provider.TerminalIdProvider",
            "com.didi.payment.base.provider.ToastProvider",
            "com.didi.payment.base.provider.WalletHttpProviderF",
            "com.didi.payment.base.provider.WalletTrackProvider",
            "com.didi.payment.commonsdk.impl.LatourHomeSceneServiceImpl",
            "com.didi.payment.commonsdk.provider.WalletShareProviderF",
            "com.didi.payment.commonsdk.spi.WebLongScreenShotServiceImpl",
            "com.didi.payment.commonsdk.surveydialog.BindCardSurveyDialogProvider",
            "com.didi.payment.commonsdk.surveydialog.CashierSurveyDialogProvider",
            "com.didi.payment.commonsdk.surveydialog.KycSurveyDialogProvider",
            "com.didi.payment.creditcard.global.v2.activity.FlutterCallNativeCounty",
            "com.didi.payment.creditcard.open.GlobalCreditCardProvider",
            "com.didi.payment.diff_driver.service.MxChannelTrackProvider",
            "com.didi.payment.diff_driver.service.MxHttpHeaderProvider",
            "com.didi.payment.diff_driver.ui.DriverDrawerDialogConfig",
            "com.didi.payment.diff_driver.ui.DriverSystemDialogConfig",
            "com.didi.payment.diff_driver.ui.DriverWalletButtonConfig",
            "com.didi.payment.diff_driver.ui.DriverWalletNavigationConfig",
            "com.didi.payment.diff_driver.ui.DriverWalletNumKeyboardConfig",
            "com.didi.payment.diff_driver.ui.GoBrazilCalendarConfig",
            "com.didi.payment.diff_driver.ui.GoBrazilCheckboxConfig",
            "com.didi.payment.diff_driver.ui.GoBrazilRadioConfig",
            "com.didi.payment.diff_driver.ui.GoBrazilToggleConfig",
            "com.didi.payment.diff_driver.ui.GoBrazilWalletButtonConfig",
            "com.didi.payment.diff_driver.ui.ZaldaNixButtonConfig",
            "com.didi.payment.diff_driver.web.MxWebLocalService",
            "com.didi.payment.home.WalletHomeService",
            "com.didi.payment.transfer.TransferService",
            "com.didi.payment.wallet.global.skuFreeze.SkuFreezeService",
            "com.didi.sdk.global.GlobalPayServiceImpl",
            "com.didi.sdk.global.PaymentLoadingServiceImpl",
            "com.pribeno.diff_base.web.FintechWebParams",
            "consume.ConsumeServiceImpl",
    };
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();

    private ServiceStore() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> providers(Class<T> function, String alias) {
        List<T> found = new ArrayList<>();
        for (String name : SERVICES) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Service service = type.getAnnotation(Service.class);
            if (service == null || !Arrays.asList(service.function()).contains(function)
                    || (alias != null && !alias.isEmpty() && !alias.equals(service.alias()))) {
                continue;
            }
            try {
                // Only cache = 2, DRouter's singleton setting, reuses an instance in this stub;
                // DRouter also keeps cache = 1 (weak) instances behind a weak reference, while
                // this stub builds a new one on every call.
                Object instance = service.cache() == 2 ? SINGLETONS.get(type) : null;
                if (instance == null) {
                    instance = type.getDeclaredConstructor().newInstance();
                    if (service.cache() == 2) {
                        SINGLETONS.put(type, instance);
                    }
                }
                found.add((T) instance);
            } catch (ReflectiveOperationException e) {
                // a provider that cannot be made is left out
            }
        }
        return found;
    }
}
