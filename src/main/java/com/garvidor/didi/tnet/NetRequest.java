/*
 * Describes one HTTP request: base URL, API name, method type, params, headers, callback thread,
 * tag and log flag, plus the common params sent with requests. Instances come only from
 * NetRequestBuilder and are read-only apart from requestId, which TheOneNetAdapter fills from the
 * response. buildCommonParams reads session, device, location and locale values from the app
 * facades on every call, so they reflect the moment of the call.
 */
package com.garvidor.didi.tnet;

import android.os.Build;
import android.text.TextUtils;

import app.facade.AppInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.driver.sdk.util.DeviceUtils;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garvidor.didi.lib.SecurityLib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Network request descriptor
 */
public class NetRequest implements Cloneable {
    protected final Map<String, Object> params;
    protected final Map<String, String> headers;
    protected final RequestType type;
    protected final String baseUrl;
    protected final String apiName;
    protected final boolean includeTicket;
    protected final boolean includeCommonParams;
    protected final ThreadType threadType;
    protected final String tag;
    protected final boolean logEnabled;
    /**
     * Not final and not copied by the builder: it starts null, and TheOneNetAdapter sets it from
     * the didi-header-rid header, or "" when that is absent.
     */
    protected String requestId;

    /**
     * Build a Request for OneNet
     * <p>
     * Don't call this directly.
     *
     * @param builder
     * @see NetRequestBuilder
     */
    NetRequest(NetRequestBuilder builder) {
        this.type = builder.type;
        this.baseUrl = builder.baseUrl;
        this.apiName = builder.apiName;
        // The builder's maps are copied before wrapping, so putParam calls on the same builder
        // after build() do not reach this request.
        this.params = Collections.unmodifiableMap(new HashMap<>(builder.params));
        this.headers = Collections.unmodifiableMap(new HashMap<>(builder.headers));
        this.includeTicket = builder.includeTicket;
        this.includeCommonParams = builder.includeCommonParams;
        this.threadType = builder.threadType;
        this.tag = builder.tag;
        this.logEnabled = builder.logEnabled;
    }

    /**
     * The locale entry is left out when LanguageManager has no locale.
     */
    private static HashMap<String, String> buildLocaleParams() {
        HashMap<String, String> localeParams = new HashMap<>();
        localeParams.put("lang", LanguageManager.getInstance().getLanguageTag());
        final Locale locale = LanguageManager.getInstance().getLocale();
        if (locale != null) {
            localeParams.put("locale", locale.toString());
        }
        localeParams.put("location_country", LocaleInfoProxy.getInstance().getCountryCode());
        localeParams.put("location_cityid", SessionInfoProxy.getInstance().getCityId());
        // product_id falls back to "0" when there is no account.
        localeParams.put("product_id", "" + (SessionInfoProxy.getInstance().getAccount() != null ? SessionInfoProxy.getInstance().getAccount().flags : 0));
        localeParams.put("terminal_id", TerminalInfoProxy.getInstance().getTerminalId());
        // Only GCJ_02 maps to "soso"; every other coordinate type is reported as "wgs84".
        localeParams.put("maptype", LocationServiceProxy.getInstance().getCoordinateType() == CoordinateType.GCJ_02 ? "soso" : "wgs84");
        localeParams.put("utc_offset", LocaleInfoProxy.getInstance().getUtcOffset());
        localeParams.put("biz_type", String.valueOf(2));
        localeParams.put("origin_id", TerminalInfoProxy.getInstance().getImei());
        return localeParams;
    }

    /**
     * The ticket is added only when asked for, but a3_token depends only on ticket and nickname
     * both being non-empty, so it can appear even when includeTicket is false. Locale params are
     * merged last and would replace equal keys from the first group.
     */
    public static Map<String, String> buildCommonParams(boolean includeTicket) {
        final Map<String, String> map = new HashMap<String, String>();
        if (includeTicket) {
            map.put("ticket", SessionInfoProxy.getInstance().getTicket());
        }
        if (!TextUtils.isEmpty(SessionInfoProxy.getInstance().getTicket()) && !TextUtils.isEmpty(SessionInfoProxy.getInstance().getNickname())) {
            map.put("a3_token", SessionInfoProxy.getInstance().getNickname());
        }
        final DriverApplication application = DriverApplication.getInstance();
        map.put("model", DeviceUtils.getModel());
        map.put("deviceid", SecurityLib.getDeviceKey(DriverApplication.getInstance()));
        map.put("appversion", AppUtils.getVersionName(application));
        map.put("appversioncode", String.valueOf(AppUtils.getVersionCode(application)));
        map.put("os", Build.VERSION.RELEASE);
        map.put("datatype", String.valueOf(2));
        map.put("lat", String.valueOf(LocationServiceProxy.getInstance().getLatitude()));
        map.put("lng", String.valueOf(LocationServiceProxy.getInstance().getLongitude()));
        map.put("accuracy", String.valueOf(LocationServiceProxy.getInstance().getAccuracy()));

        final HashMap<String, String> localeParams = buildLocaleParams();
        map.putAll(localeParams);
        return map;
    }

    /**
     * Goes through toBuilder, so the clone gets new params and headers maps and no requestId.
     */
    @Override
    public NetRequest clone() {
        return this.toBuilder().build();
    }

    /**
     * @return the request name
     */
    public String getApiName() {
        return this.apiName;
    }

    /**
     * @return the base http url
     */
    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * @return which thread to process this request
     */
    public ThreadType getThreadType() {
        return this.threadType;
    }

    /**
     * @return the params user want
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * @return the server request type, can be:
     * <ul>
     * <li>{@link RequestType#REQUEST_TYPE_GET}</li>
     * <li>{@link RequestType#REQUEST_TYPE_POST}</li>
     * <li>{@link RequestType#REQUEST_TYPE_SIMPLE_GET_DATA}</li>
     * </ul>
     */
    public RequestType getType() {
        return this.type;
    }

    /**
     * @return the user defined tag
     */
    public String getTag() {
        return this.tag;
    }


    /**
     * @return whether common params is included
     */
    public boolean isIncludeCommonParams() {
        return this.includeCommonParams;
    }

    /**
     * @return the whether to include ticket in the common params
     */
    public boolean isIncludeTicket() {
        return this.includeTicket;
    }

    /**
     * @return whether to log this API
     */
    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    /**
     * Convert this request to {@link NetRequestBuilder}
     *
     * @return a builder that will build an exact equal request
     */
    public NetRequestBuilder toBuilder() {
        return new NetRequestBuilder(this);
    }

    public static class NetRequestBuilder {
        private final Map<String, Object> params;
        private final Map<String, String> headers;
        private RequestType type;
        private String baseUrl;
        private String apiName;

        private boolean includeTicket;
        private boolean includeCommonParams;
        private ThreadType threadType;

        public String tag;
        public boolean logEnabled;

        /**
         * Defaults: type from RequestType.getDefault(), base URL from the app region, ticket and
         * common params on, MAIN thread, logging off and no tag.
         */
        public NetRequestBuilder() {
            this.params = new HashMap<>();
            this.headers = new HashMap<>();
            this.type = RequestType.getDefault();
            this.baseUrl = AppInfoProxy.getInstance().getRegion();
            this.includeTicket = true;
            this.includeCommonParams = true;
            this.threadType = ThreadType.MAIN;
        }

        /**
         * Copies params and headers into new maps, so changes to this builder never reach the
         * source request; requestId is not copied.
         */
        private NetRequestBuilder(NetRequest request) {
            this.params = new HashMap<>();
            this.headers = new HashMap<>();
            this.type = request.type;
            this.baseUrl = request.baseUrl;
            this.apiName = request.apiName;
            this.includeTicket = request.includeTicket;
            this.includeCommonParams = request.includeCommonParams;
            this.params.putAll(request.params);
            this.headers.putAll(request.headers);
            this.threadType = request.threadType;
            this.tag = request.tag;
            this.logEnabled = request.logEnabled;
        }

        /**
         * Blank names and values that are null, "" or the text "null" are ignored, so putParam can
         * add or overwrite a key but never clear one; putParam("a", "null") leaves an existing "a"
         * unchanged.
         */
        public NetRequestBuilder putParam(String name, Object value) {
            if (name != null && name.trim().length() > 0) {
                if (value != null && !"".equals(value) && !"null".equals(value)) {
                    this.params.put(name, value);
                }
            }
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }

        public NetRequestBuilder setApiName(String name) {
            this.apiName = name;
            return this;
        }

        public NetRequestBuilder setIncludeTicket(boolean includeTicket) {
            this.includeTicket = includeTicket;
            return this;
        }

        public NetRequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public NetRequestBuilder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public NetRequestBuilder setType(RequestType type) {
            this.type = type;
            return this;
        }
    }
}
