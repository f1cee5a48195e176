/*
 * Fixes the default run order of init jobs. A job's position in this list, looked up by its name,
 * is its sort key, so a lower position runs earlier among jobs dispatched in the same phase.
 */
package com.didiglobal.driver.core.init;

import java.util.Arrays;
import java.util.List;

public class InitModules {
    /**
     * Positions are the sort keys, so entries must not be reordered or removed; a retired entry
     * becomes an empty string so that every later index stays the same. Example: "Common" is 0 and
     * "Network" is 9, so with no overrides Common is dispatched before Network. Names are matched
     * with case, so "hms" must be spelled exactly.
     */
    public static final String[] MODULE_NAMES = {
            "Common",
            "MMKV",
            "FusionBase",
            "CrashHandler",
            "SystemUtil",
            "Logger",
            "Login",
            "MasMultiProcess",
            "OmegaMultiProcess",
            "Network",
            "DomainMonitor",
            "Glide",
            "Omega",
            "Mas",
            "HotPatch",
            "Security",
            "TTS",
            "MemCollector",
            "PasswordSdk",
            "Collect",
            "Lambo",
            "Face",
            "GlobalCsVoip",
            "DecoratorInject",
            "IM",
            "DriverEnvironment",
            "MapTTS",
            "FloatView",
            "TrackLocation",
            "DomainService",
            "SafetyGod",
            "NightMode",
            "Lifecycle",
            "VMSizeTrim",
            "Language",
            "ApolloConfig",
            "Apm",
            "SafeMode",
            "Wallet",
            "AppsFlyer",
            "DAdjust",
            "KotlinExt",
            "CommonStyle",
            "Elvish",
            "EventBus",
            "PrivacyDisclosure",
            "PermissionDescription",
            "LocaleManager",
            "PushRegister",
            "FCM",
            "Location",
            "Landscape",
            "Meter",
            "ComponentLoader",
            "BatteryMonitor",
            "SwarmLauncher",
            "SharedPreferencesHook",
            "BroadOrder",
            "Fusion",
            "Nacho",
            "DvmBridge",
            "Bomber",
            "Flutter",
            "hms",
            "MapInitInApplication",
            "MapInitInActivity",
            "Delivery",
            "FunctionFetcher",
            "AsyncInflate",
            "SafeModeStart",
            "LocationCheck",
            "ApolloCheck",
            "GoogleDDL",
            "FontConfig",
            "ServerConfig",
            "AppsFlyerConfig",
            "ProviderDriver",
            "ProviderCore",
            "AppExitWatcher",
            "Fleet",
            // ！！！注意：这里的模块需要按照顺序排列，如果其中某一个被拆分或删除，需要将其置为空字符串，以保证后面的的单子index不会变化！！！
    };

    /**
     * Fixed-size list view over the same array, built once so lookups can use indexOf.
     */
    private static final List<String> MODULE_LIST = Arrays.asList(MODULE_NAMES);

    public static int getModuleIndex(String moduleName) {
        // Linear search returning the first equal entry. An unlisted name gives -1, which sorts
        // ahead of every listed job.
        return MODULE_LIST.indexOf(moduleName);
    }

}
