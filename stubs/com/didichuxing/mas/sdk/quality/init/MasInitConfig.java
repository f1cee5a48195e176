/*
 * Stand-in for the MAS quality SDK's settings (com.didichuxing.mas.sdk.quality.init.MasInitConfig,
 * the maker's SDK, not served by any registry): the getters the app installs for the values the
 * SDK attaches to its reports, and the upload host.
 */
package com.didichuxing.mas.sdk.quality.init;

public final class MasInitConfig {
    public interface StringGetter {
        String get();
    }

    public interface IntGetter {
        int get();
    }

    static volatile StringGetter channel;
    static volatile StringGetter didiDeviceId;
    static volatile StringGetter phone;
    static volatile StringGetter didiSuuid;
    static volatile StringGetter uid;
    static volatile IntGetter cityId;
    static volatile String uploadHost;

    private MasInitConfig() {
    }

    public static void setGetChannel(StringGetter getter) {
        channel = getter;
    }

    public static void setGetDidiDeviceId(StringGetter getter) {
        didiDeviceId = getter;
    }

    public static void setGetPhone(StringGetter getter) {
        phone = getter;
    }

    public static void setGetDidiSuuid(StringGetter getter) {
        didiSuuid = getter;
    }

    public static void setGetUid(StringGetter getter) {
        uid = getter;
    }

    public static void setGetCityId(IntGetter getter) {
        cityId = getter;
    }

    public static void setUploadHost(String host) {
        uploadHost = host;
    }
}
