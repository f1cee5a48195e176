/*
 * Reads remote switches for safe mode and related startup behavior, keyed by strings such as
 * "global_driver_safemode_config". A lazily created shared instance answers each query.
 * isAsyncCommit keeps its first answer for the life of the instance, while the other methods look
 * up their key on every call. getSafeModeConfig and isSafeModeEnabled read the same key, taking
 * the "config" JSON and the "enable" number from its parameters.
 */
package safemode3;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.a_2;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import com.didiglobal.driver.core.support.util.JsonUtil;
import com.zaldanix.safemodesdk.SafeModeConfig;

public class SafeModeManager {

    /**
     * singleton of current Class
     */
    private static SafeModeManager instance;

    public static SafeModeManager getInstance() {
        if (instance == null) {
            instance = new SafeModeManager();
        }
        return instance;
    }

    /**
     * 缓存 Apollo 决策
     */
    private Boolean safeModeEnabled = null;
    private Boolean asyncCommit = null;
    private Boolean afterStartDelay = null;

    private Boolean hotfixEnabled = null;

    private int enableValue = -1;

    private Boolean switchEnabled = null;

    /**
     * 判断是否是延时主线程加载功能
     */
    public Boolean isAfterStartDelay() {
        k toggle = a_2.f("global_driver_af_start_delay");
        // Rechecked on every call; a null lookup result gives false.
        afterStartDelay = toggle != null && toggle.a();
        return afterStartDelay;
    }

    /**
     * 判断是否是异步写入功能
     */
    public boolean isAsyncCommit() {
        // The first answer is kept, so this instance never sees a later change to the switch.
        if (this.asyncCommit != null) {
            return asyncCommit;
        } else {
            // get ApolloToggle object.
            k toggle = a_2.f("global_driver_mmkv_commit_async");
            asyncCommit = toggle != null && toggle.a();
            return asyncCommit;
        }
    }

    public SafeModeConfig getSafeModeConfig() {
        k toggle = a_2.f("global_driver_safemode_config");
        // default configuration
        String defaultConfig = "";
        String configParam = defaultConfig;
        if (toggle != null) {
            i params = toggle.c();
            if (params != null) {
                configParam = params.b("config", defaultConfig);
            }
        }
        new StringBuilder().append("config String: ").append(configParam);
        // An absent switch, absent parameters or an empty "config" value all return null before
        // any parsing.
        if (TextUtils.isEmpty(configParam)) {
            return null;
        }
        SafeModeConfig result = null;
        try {
            // Malformed JSON is caught and also yields null, so callers must handle null in either
            // case.
            result = JsonUtil.gson().fromJson(configParam, SafeModeConfig.class);
        } catch (Exception e) {
            new StringBuilder().append("Config GSON e:").append(e.getMessage());
            e.printStackTrace();
        }
        if (result != null) {
            new StringBuilder().append("config Result: ").append(result.isNeedHotfix());
        }
        return result;
    }

    public boolean isSafeModeEnabled() {
        k toggle = a_2.f("global_driver_safemode_config");
        int enable = 0;
        if (toggle != null) {
            i params = toggle.c();
            if (params != null) {
                // Only the value 1 enables safe mode; a missing switch or missing parameters leave
                // 0, so the default is off.
                enable = params.b("enable", 0);
            }
        }
        return (enable == 1) ? true : false;
    }

}
