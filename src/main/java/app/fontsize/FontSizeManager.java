/*
 * Reads one remote Apollo toggle, once, when getInstance first creates the shared instance, and
 * keeps two results from it: whether the toggle allows the feature, and a FontSizeConfig that Gson
 * parses from the toggle's scale_config JSON parameter. Neither value is refreshed later, so
 * toggle changes made afterwards are not seen in this process.
 */
package app.fontsize;

import android.text.TextUtils;

import com.didi.global.globalone.font.size_adapter.model.FontSizeConfig;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * toggle 控制是否生效，params config 存储配置信息。
 */
public class FontSizeManager {
    private static FontSizeManager sInstance;
    private FontSizeConfig mConfig;
    private boolean mEnabled;

    private FontSizeManager() {
        loadConfig();
    }

    public static FontSizeManager getInstance() {
        if (sInstance == null) {
            synchronized (FontSizeManager.class) {
                if (sInstance == null) {
                    sInstance = new FontSizeManager();
                }
            }
        }
        return sInstance;
    }

    private void loadConfig() {
        ApolloToggle2 apolloToggle = ApolloClient.getToggle("ibt_passenger_globalone_fontsize_toggle");
        // A missing toggle counts as disabled.
        mEnabled = apolloToggle != null && apolloToggle.allow();
        // The config is parsed whether or not the toggle allows, so getConfig can return a config
        // while isEnabled is false.
        if (apolloToggle != null && apolloToggle.getParams() != null) {
            String configJson = apolloToggle.getParams().getParam("scale_config", "");
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    Gson gson = new Gson();
                    mConfig = gson.fromJson(configJson, FontSizeConfig.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public FontSizeConfig getConfig() {
        return mConfig;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
