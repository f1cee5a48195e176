/*
 * Builds and registers the IM business configs for the driver's product id and loads quick-reply
 * phrases on demand. Class initialization creates ENGINE first, then the static block registers
 * personal, group and session configs for each id from IMResources. With no account, or a
 * productId that is not positive, at that moment, nothing is registered. Later the personal
 * config's listener calls loadReplyList, which picks a config key from the scene key, falls back
 * to a defaults key, and parses a JSON array of phrases.
 */
package com.didichuxing.driver.sdk.im;

import android.text.TextUtils;

import com.didi.beatles.im.access.IMAssister;
import com.didi.beatles.im.access.IMContext;
import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.core.IMNotifyLister;
import com.didi.beatles.im.access.utils.ConfigLoadListener;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didichuxing.apollo.sdk.i;
import com.didichuxing.apollo.sdk.k;
import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;

import app.constants.ImConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Class mainly for initializing and registering IM configuration,such as{@link IMBusinessConfig}
 */
public final class IMConfigHelper {

    /**
     * Referencing this field, as IMUtils does, triggers class initialization and so the config
     * registration below.
     */
    public static final IMEngine ENGINE = IMEngine.getInstance(DriverApplication.getInstance());

    private IMConfigHelper() {
    }

    private static IMContext context = null;
    private static IMAssister assister = null;
    private static IMNotifyLister notifyListener = null; // 收到通知后的处理

    static {
        registerAllConfigs();
    }

    static ArrayList getReplyList2(final String sceneKey) {
        return loadReplyList(sceneKey);
    }

    /**
     * Get the product id lists.
     */
    private static List<Integer> getProductIds() {
        return IMResources.getBadgeCounts();
    }

    /**
     * Build a {@link IMBusinessConfig} of group chat for the driver,including
     * configuration of {@link IMResources} for group session.
     */
    private static IMBusinessConfig createGroupConfig() {
        IMBusinessConfig config = new IMBusinessConfig(4069);
        config.setShowUsefulExpression(false);
        config.registerImResource(IMResources.getResourceMap());
        return config;
    }

    /**
     * Build a session {@link IMBusinessConfig} for the driver.
     */
    private static IMBusinessConfig createSessionConfig() {
        // Same settings as createGroupConfig, built as a separate instance.
        IMBusinessConfig config = new IMBusinessConfig(4069);
        config.setShowUsefulExpression(false);
        config.registerImResource(IMResources.getResourceMap());
        return config;
    }

    /**
     * Reads the string under dk, or under "default" when that is empty, and parses it as a JSON
     * array. ["Hi","On my way"] becomes that two-element list, and an empty array gives null.
     * Unparseable text throws JSONException to the caller.
     */
    private static ArrayList<String> parseQuickReplies(k toggle, String dk) throws JSONException {
        i apolloParams = toggle.c();

        String content = apolloParams.b(dk, "");

        if (TextUtils.isEmpty(content)) {
            content = apolloParams.b("default", "");
        }

        JSONArray contentJson = new JSONArray(content);
        ArrayList<String> list = new ArrayList<>();
        if (contentJson.length() > 0) {
            for (int i = 0; i < contentJson.length(); i++) {
                // Index i always equals the current size, so this appends; non-string entries
                // become their string form.
                list.add(i, contentJson.optString(i));
            }
        } else {
            list = null;
        }

        return list;
    }

    /**
     * Build a {@link IMBusinessConfig} for the driver,including the loading
     * of quick reply messages.
     */
    static IMBusinessConfig createPersonalConfig() {
        final IMBusinessConfig config = new IMBusinessConfig(4069);

        config.registerImResource(IMResources.getResourceMap());

        // Type 1 is the initial value; the listener below switches it to 2 once phrases are first
        // requested.
        config.setCommonWordType(1);
        config.setNeedSceneCommonWord(true);
        config.setConfigListener(new ConfigLoadListener() {
            @Override
            public ArrayList<String> onQuickMessageLoaded(String sceneKey) {
                config.setCommonWordType(2);
                return getReplyList2(sceneKey);
            }
        });

        // The floating quick button follows a() on the k looked up by
        // ImConstants.pushQuickReplyKey.
        config.setIsFloatShowQuickButton(com.didichuxing.apollo.sdk.a_2
                .f(ImConstants.pushQuickReplyKey).a());

        return config;
    }

    private static ArrayList<String> loadReplyList(String sceneKey) {
        DriverLogger.getInstance().logMessage("IM --getReplyList(): sceneKey = " + sceneKey);
        DriverLogger.getInstance().debug("IM --getReplyList(): sceneKey = " + sceneKey);

        ArrayList<String> list = null;
        try {
            String key = "";
            String dk = "";
            if (!TextUtils.isEmpty(sceneKey)) {
                // The last character of sceneKey selects the entry and the rest extends the key.
                // "order3" gives key IM_common_expressionsorder and dk "3".
                key = "IM_common_expressions" + sceneKey.substring(0, sceneKey.length() - 1);
                dk = sceneKey.substring(sceneKey.length() - 1);
            }

            k apolloToggle = com.didichuxing.apollo.sdk.a_2.f(key);
            if (apolloToggle.a()) {
                // The lookup is repeated for parsing rather than reusing apolloToggle.
                list = parseQuickReplies(com.didichuxing.apollo.sdk.a_2.f(key), dk);
            } else {
                // Used only when the scene-specific toggle's a() is false; the same dk applies.
                k defaultApolloToggle = com.didichuxing.apollo.sdk.a_2.f(ImConstants.commonExpressionsDefaultsKey);
                if (defaultApolloToggle.a()) {
                    list = parseQuickReplies(com.didichuxing.apollo.sdk.a_2.f(ImConstants.commonExpressionsDefaultsKey), dk);
                }
            }
        } catch (Exception e) {
            // Any failure, including a JSONException from parsing, leaves list null, and the
            // listener then returns that null.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each product id gets three fresh configs, one each for personal, group and driver session
     * chats.
     */
    static void registerAllConfigs() {
        List<Integer> productIdLst = getProductIds();
        for (int product_id : productIdLst) {
            DriverApplication appContext = DriverApplication.getInstance();
            IMEngine.registerBusinessConfig(appContext, product_id, createPersonalConfig());
            IMEngine.registerGroupBusinessConfig(appContext, product_id, createGroupConfig());
            IMEngine.registerDriverSessionBusinessConfig(appContext, product_id, createSessionConfig());
        }
    }

    static void notifyPush(String param) {
        // Forwards only non-empty params, and only while IMUtils.pushEnabled is true and
        // notifyListener is set.
        if (!TextUtils.isEmpty(param) && IMUtils.pushEnabled && notifyListener != null) {
            notifyListener.onPushArrive(param, 102);
        }
    }
}
