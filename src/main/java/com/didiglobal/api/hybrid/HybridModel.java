/*
 * Builds a fixed description of a web page to open: its URL, title, right-side menu, target Intent
 * and title-bar and back-button flags. For URLs that BasePixPresenter.isHybridUrl accepts, it also
 * rewrites the URL with query parameters. Data enters through a Builder filled from an Intent's
 * extras or a Bundle. build() parses the raw params string with parseParams and appends its pairs
 * plus session, locale, location, device and app values. It then hands the Builder to the private
 * HybridModel constructor, which copies every field through the package-level static getters. The
 * untouched URL is kept separately as pureUrl.
 */
package com.didiglobal.api.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import app.bridge.AvailableCheck;
import app.bridge.BooleanFlagProxy;

import app.facade.ClientInfo;
import app.facade.DeviceInfoProxy;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;
import com.didichuxing.driver.sdk.util.AppUtils;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didiglobal.driver.common.theme.DarkModeManager;

import app.evleto.EvleTo;

import com.didiglobal.driver.core.support.util.CityIdUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every field is set once from a Builder, so a model never changes after build().
 * orderId, params and shouldRewriteUrl are reachable only through the package-level static
 * getters, while the other fields also have public instance getters.
 */
public final class HybridModel implements Serializable {

    // -------------------------------------------------------------------------------------------------------------
    // Inner class: 构造器
    // -------------------------------------------------------------------------------------------------------------

    public static class Builder {

        // -------------------------------------------------------------------------------------------------------------
        // Properties: 原始数据，不可直接使用
        // -------------------------------------------------------------------------------------------------------------

        /**
         * 原始url
         */
        private String url;
        /**
         * 原始url，不拼接参数
         */
        private String pureUrl;
        /**
         * 原始标题
         */
        private String title;
        /**
         * 右侧菜单文本
         */
        private String rightMenu;
        /**
         * 右侧菜单链接
         */
        private String rightMenuLink;
        /**
         * 目标页面
         */
        private Intent target;
        /**
         * 是否包含标题栏
         */
        private boolean hasTitleBar;
        /**
         * 是否包含返回按钮
         */
        private boolean hasGoBack;
        /**
         * 原始参数信息
         */
        private String params;
        /**
         * 是否需要在url中拼接公共参数
         */
        private boolean shouldRewriteUrl;

        /**
         * 参数中的oid
         */
        private String orderId;

        // -------------------------------------------------------------------------------------------------------------
        // Constructor: 构造器
        // -------------------------------------------------------------------------------------------------------------

        public Builder() {
        }

        /**
         * Reads the intent's extras. A null intent throws here, while an intent without extras
         * passes null on and leaves every field at its Java default.
         */
        public Builder(Intent intent) {
            this(intent.getExtras());
        }

        /**
         * Both url and pureUrl come from the same webview_url key: url is the one build()
         * rewrites, and pureUrl keeps the value as passed. The three flags default to true when
         * their keys are absent. A null bundle skips this block and leaves them false, as the
         * no-argument constructor does. orderId is never read here; build() derives it from the
         * oid entry in params.
         */
        public Builder(Bundle arguments) {
            if (arguments != null) {
                url = arguments.getString("webview_url");
                pureUrl = arguments.getString("webview_url");
                title = arguments.getString("webview_title");
                rightMenu = arguments.getString("webview_right_menu");
                rightMenuLink = arguments.getString("webview_right_menu_link");
                target = arguments.getParcelable("webview_target");
                hasTitleBar = arguments.getBoolean("webview_has_title_bar", true);
                hasGoBack = arguments.getBoolean("webview_has_go_back", true);
                shouldRewriteUrl = arguments.getBoolean("webview_extraparam", true);
                params = arguments.getString("webview_param");
            }
        }

        /**
         * Copies a built model back into a Builder. url receives the model's already rewritten
         * URL, so a later build() starts from that query, while pureUrl still holds the original.
         */
        private Builder(HybridModel model) {
            url = HybridModel.getUrl(model);
            pureUrl = HybridModel.getPureUrl(model);
            title = HybridModel.getTitle(model);
            rightMenu = HybridModel.getRightMenu(model);
            rightMenuLink = HybridModel.getRightMenuLink(model);
            target = HybridModel.getTarget(model);
            hasGoBack = HybridModel.getHasGoBack(model);
            hasTitleBar = HybridModel.getHasTitleBar(model);
            params = HybridModel.getParams(model);
            shouldRewriteUrl = HybridModel.getShouldRewriteUrl(model);
            orderId = HybridModel.getOrderId(model);
        }

        // -------------------------------------------------------------------------------------------------------------
        // Getter: 构造器成员变量
        // -------------------------------------------------------------------------------------------------------------

        static boolean getHasGoBack(Builder instance) {
            // These static getters are how the HybridModel constructor reads the Builder's private
            // fields; each returns the raw field with no null handling.
            return instance.hasGoBack;
        }

        static boolean getHasTitleBar(Builder instance) {
            return instance.hasTitleBar;
        }

        static String getOrderId(Builder instance) {
            return instance.orderId;
        }

        static String getParams(Builder instance) {
            return instance.params;
        }

        static String getPureUrl(Builder instance) {
            return instance.pureUrl;
        }

        static String getRightMenu(Builder instance) {
            return instance.rightMenu;
        }

        static String getRightMenuLink(Builder instance) {
            return instance.rightMenuLink;
        }

        static boolean getShouldRewriteUrl(Builder instance) {
            return instance.shouldRewriteUrl;
        }

        static Intent getTarget(Builder instance) {
            return instance.target;
        }

        static String getTitle(Builder instance) {
            return instance.title;
        }

        static String getUrl(Builder instance) {
            return instance.url;
        }

        // -------------------------------------------------------------------------------------------------------------
        // Method: 构造 HybridModel 实例
        // -------------------------------------------------------------------------------------------------------------

        public HybridModel build() {
            // 根据实际参数解析orderId
            Map<String, String> modelParams = HybridModel.parseParams(params);
            // orderId is overwritten only when params has an oid entry; otherwise any earlier
            // value, such as one copied from a model, stays. With params "oid=42&type=a", orderId
            // becomes "42".
            if (modelParams.containsKey("oid")) {
                orderId = modelParams.get("oid");
            }

            // A null or empty url skips all rewriting, and the model is still built with url as it
            // is.
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Rebuilds the URI from its encoded parts, so the existing query and fragment are
                // kept verbatim and new parameters go after them. A URL that is not hybrid still
                // makes this round trip but gets nothing added.
                Uri.Builder newUriBuilder =
                        new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).encodedPath(uri.getEncodedPath()).encodedQuery(uri.getEncodedQuery()).encodedFragment(uri.getEncodedFragment());
                // Only URLs accepted by BasePixPresenter.isHybridUrl get parameters. The params
                // pairs and the three region parameters below are added whatever shouldRewriteUrl
                // says.
                if (BasePixPresenter.isHybridUrl(url)) {

                    // Every parsed params pair is appended without checking the original query, so
                    // a key already in the URL appears twice. Values are the raw text from params,
                    // and appendQueryParameter encodes them.
                    for (Map.Entry<String, String> param : modelParams.entrySet()) {
                        newUriBuilder.appendQueryParameter(param.getKey(), param.getValue());
                    }

                    // Names come from the original URL only, so the presence checks below ignore
                    // keys just appended from params. For example, a params entry named lat still
                    // gets a second lat added when rewriting is on.
                    Set<String> originParamNameSet = uri.getQueryParameterNames();

                    // 原url中已有的参数不再重复拼接
                    if (!originParamNameSet.contains("h5_cityid")) {
                        // h5_cityid, h5_country and location_county_id come from the current
                        // session, locale and region. Each is skipped on its own when the original
                        // query already has that name.
                        newUriBuilder.appendQueryParameter("h5_cityid", SessionInfoProxy.getInstance().getCityId());
                    }
                    if (!originParamNameSet.contains("h5_country")) {
                        newUriBuilder.appendQueryParameter("h5_country", LocaleInfoProxy.getInstance().getCountryCode());
                    }
                    if (!originParamNameSet.contains("location_county_id")) {
                        newUriBuilder.appendQueryParameter("location_county_id", CityIdUtil.getInstance().getCountyId());
                    }

                    // The remaining session, device and app parameters are added only when
                    // shouldRewriteUrl is set, which defaults to true when webview_extraparam is
                    // absent.
                    if (shouldRewriteUrl) {
                        // ticket is skipped both for URLs that BasePixPresenter.isNoTicketUrl
                        // accepts and for URLs that already carry one.
                        if (!BasePixPresenter.isNoTicketUrl(url)) {
                            if (!originParamNameSet.contains("ticket")) {
                                newUriBuilder.appendQueryParameter("ticket", SessionInfoProxy.getInstance().getTicket());
                            }
                        }

                        if (!originParamNameSet.contains("lat")) {
                            newUriBuilder.appendQueryParameter("lat", String.valueOf(LocationServiceProxy.getInstance().getLatitude()));
                        }

                        if (!originParamNameSet.contains("lng")) {
                            newUriBuilder.appendQueryParameter("lng", String.valueOf(LocationServiceProxy.getInstance().getLongitude()));
                        }

                        if (!originParamNameSet.contains("a3")) {
                            newUriBuilder.appendQueryParameter("a3", SessionInfoProxy.getInstance().getNickname());

                        }

                        // randomKey is a fresh AppUtils.randomString(6) on each build, so two
                        // models built from the same input get different URLs.
                        if (!originParamNameSet.contains("randomKey")) {
                            newUriBuilder.appendQueryParameter("randomKey", AppUtils.randomString(6));
                        }

                        if (!originParamNameSet.contains("user_type")) {
                            newUriBuilder.appendQueryParameter("user_type", "1");
                        }

                        if (!originParamNameSet.contains("biz_type")) {
                            newUriBuilder.appendQueryParameter("biz_type", String.valueOf(2));
                        }

                        if (!originParamNameSet.contains("utc_offset")) {
                            newUriBuilder.appendQueryParameter("utc_offset", LocaleInfoProxy.getInstance().getUtcOffset());
                        }

                        // maptype is "soso" only when the location service reports
                        // CoordinateType.GCJ_02; any other value, including null, gives "wgs84".
                        if (!originParamNameSet.contains("maptype")) {
                            CoordinateType coordinateType = LocationServiceProxy.getInstance().getCoordinateType();
                            String mapType = "wgs84";
                            if (coordinateType == CoordinateType.GCJ_02) {
                                mapType = "soso";
                            }
                            newUriBuilder.appendQueryParameter("maptype", mapType);
                        }

                        if (!originParamNameSet.contains("appversion")) {
                            newUriBuilder.appendQueryParameter("appversion", AppUtils.getVersionName(DriverApplication.getInstance()));
                        }

                        if (!originParamNameSet.contains("appversion_code")) {
                            newUriBuilder.appendQueryParameter("appversion_code", String.valueOf(AppUtils.getVersionCode(DriverApplication.getInstance())));
                        }

                        if (!originParamNameSet.contains("terminal_id")) {
                            newUriBuilder.appendQueryParameter("terminal_id", TerminalInfoProxy.getInstance().getTerminalId());
                        }

                        if (!originParamNameSet.contains("user_role")) {
                            newUriBuilder.appendQueryParameter("user_role", "driver");
                        }

                        if (!originParamNameSet.contains("appID")) {
                            newUriBuilder.appendQueryParameter("appID", TerminalInfoProxy.getInstance().getBrand());
                        }

                        if (!originParamNameSet.contains("lang")) {
                            newUriBuilder.appendQueryParameter("lang", LanguageManager.getInstance().getLanguageTag());
                        }

                        if (!originParamNameSet.contains("location_cityid")) {
                            newUriBuilder.appendQueryParameter("location_cityid", SessionInfoProxy.getInstance().getCityId());
                        }

                        if (!originParamNameSet.contains("location_country")) {
                            newUriBuilder.appendQueryParameter("location_country", LocaleInfoProxy.getInstance().getCountryCode());
                        }

                        // product_id is the account's flags as text, or an empty string when there
                        // is no account, so the key is added whenever it is absent from the
                        // original query.
                        if (!originParamNameSet.contains("product_id")) {
                            newUriBuilder.appendQueryParameter("product_id", SessionInfoProxy.getInstance().getAccount() != null ? "" + SessionInfoProxy.getInstance().getAccount().flags : "");
                        }

                        if (!originParamNameSet.contains("locale")) {
                            newUriBuilder.appendQueryParameter("locale", LocaleInfoProxy.getInstance().getLocale());
                        }

                        if (!originParamNameSet.contains("bundle_id")) {
                            newUriBuilder.appendQueryParameter("bundle_id", AppUtils.getPackageName(DriverApplication.getInstance()));
                        }

                        if (!originParamNameSet.contains("origin_id")) {
                            newUriBuilder.appendQueryParameter("origin_id", TerminalInfoProxy.getInstance().getImei());
                        }

                        if (!originParamNameSet.contains("cell")) {
                            newUriBuilder.appendQueryParameter("cell", SessionInfoProxy.getInstance().getPhone());
                        }

                        if (!originParamNameSet.contains("appsflyer_uid")) {
                            newUriBuilder.appendQueryParameter("appsflyer_uid", DeviceInfoProxy.getInstance().getAppsFlyerUid());
                        }

                        if (!originParamNameSet.contains("theme")) {
                            newUriBuilder.appendQueryParameter("theme", DarkModeManager.instance.shouldApplyDarkMode() ? "dark" : "light");
                        }

                        // Unlike the others, these two values are appended as "1" or "0" without
                        // looking at the original query, so a URL already carrying them ends up
                        // with both values.
                        newUriBuilder.appendQueryParameter("is_landscape_enable", EvleTo.getInstance().isEnabled(DriverApplication.getInstance()) ? "1" : "0");
                        newUriBuilder.appendQueryParameter("is_new_home_style", BooleanFlagProxy.getInstance().isEnabled() ? "1" : "0");

                        // business_id and car_level need an account. When getAccount() returns
                        // null, both are left out rather than sent empty, unlike product_id.
                        ClientInfo account = SessionInfoProxy.getInstance().getAccount();
                        if (account != null) {
                            if (!originParamNameSet.contains("business_id")) {
                                newUriBuilder.appendQueryParameter("business_id", String.valueOf(account.flags));
                            }
                            if (!originParamNameSet.contains("car_level")) {
                                newUriBuilder.appendQueryParameter("car_level", account.channel);
                            }
                        }

                        // phone is appended only when ServiceLoader finds an AvailableCheck
                        // provider and it reports available; with no provider this step is
                        // skipped. cell above is filled from the same getPhone call regardless of
                        // this check.
                        AvailableCheck availableCheck = ServiceLoader.create(AvailableCheck.class).getProvider();
                        if (availableCheck != null && availableCheck.isAvailable()) {
                            // 拼接phone
                            if (!originParamNameSet.contains("phone")) {
                                newUriBuilder.appendQueryParameter("phone", SessionInfoProxy.getInstance().getPhone());
                            }
                        }
                    }
                }

                // url is replaced by the rebuilt string even when nothing was appended. The
                // Builder itself changes, so a second build() on the same Builder starts from the
                // rewritten URL.
                url = newUriBuilder.build().toString();
            }

            // The private constructor copies the Builder's fields, so later changes to the Builder
            // do not reach the model.
            return new HybridModel(this);
        }
    }

    // -------------------------------------------------------------------------------------------------------------
    // Keys: 成员变量
    // -------------------------------------------------------------------------------------------------------------

    /**
     * 拼接参数后的url
     */
    private final String mUrl;
    /**
     * 未拼接参数的原始url
     */
    private final String mPureUrl;
    /**
     * 标题内容
     */
    private final String mTitle;
    /**
     * 右侧菜单文本
     */
    private final String mRightMenu;
    /**
     * 右侧菜单链接
     */
    private final String mRightMenuLink;
    /**
     * 转跳页面
     */
    private transient Intent mTarget;
    /**
     * 包含标题栏
     */
    private final boolean mHasTitleBar;
    /**
     * 包含返回按钮
     */
    private final boolean mHasGoBack;
    /**
     * 是否需要在url中拼接公共参数
     */
    private final boolean mShouldRewriteUrl;
    /**
     * 原始param字符串，再次使用的时候需要重新解析
     */
    private final String mParams;
    /**
     * 这里把orderId单独提了出来
     */
    private final String mOrderId;

    private HybridModel(Builder builder) {
        // 数据填充
        mUrl = Builder.getUrl(builder);
        // Each field is copied exactly as the Builder holds it, including the rewritten url and
        // the orderId set by build().
        mPureUrl = Builder.getPureUrl(builder);
        mTitle = Builder.getTitle(builder);
        mRightMenu = Builder.getRightMenu(builder);
        mRightMenuLink = Builder.getRightMenuLink(builder);
        mTarget = Builder.getTarget(builder);
        mHasTitleBar = Builder.getHasTitleBar(builder);
        mHasGoBack = Builder.getHasGoBack(builder);
        mShouldRewriteUrl = Builder.getShouldRewriteUrl(builder);
        mParams = Builder.getParams(builder);
        mOrderId = Builder.getOrderId(builder);
    }

    // -------------------------------------------------------------------------------------------------------------
    // Getter: 局部成员变量
    // -------------------------------------------------------------------------------------------------------------

    static boolean getHasGoBack(HybridModel instance) {
        // These package-level accessors are used by the private Builder(HybridModel) constructor
        // to copy a model's fields back.
        return instance.mHasGoBack;
    }

    static boolean getHasTitleBar(HybridModel instance) {
        return instance.mHasTitleBar;
    }

    static String getOrderId(HybridModel instance) {
        return instance.mOrderId;
    }

    static String getParams(HybridModel instance) {
        return instance.mParams;
    }

    static String getPureUrl(HybridModel instance) {
        return instance.mPureUrl;
    }

    static String getRightMenu(HybridModel instance) {
        return instance.mRightMenu;
    }

    static String getRightMenuLink(HybridModel instance) {
        return instance.mRightMenuLink;
    }

    static boolean getShouldRewriteUrl(HybridModel instance) {
        return instance.mShouldRewriteUrl;
    }

    static Intent getTarget(HybridModel instance) {
        return instance.mTarget;
    }

    static String getTitle(HybridModel instance) {
        return instance.mTitle;
    }

    static String getUrl(HybridModel instance) {
        return instance.mUrl;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] bytes = null;
        if (mTarget != null) {
            Parcel parcel = Parcel.obtain();
            try {
                mTarget.writeToParcel(parcel, 0);
                bytes = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        out.writeObject(bytes);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        if (bytes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                mTarget = Intent.CREATOR.createFromParcel(parcel);
            } finally {
                parcel.recycle();
            }
        }
    }

    /**
     * 根据目录页面参数请求字符串解析，请求参数字符串样例 {@code version=xxx&type=xxx&...}
     *
     * @param value 目录页面参数请求字符串
     *
     * @return 目录页面参数字典
     */
    static Map<String, String> parseParams(String value) {
        // Null or empty input yields the shared empty map, which build() treats as having no oid
        // and no pairs.
        if (TextUtils.isEmpty(value)) {
            return Collections.emptyMap();
        }

        Map<String, String> map = new HashMap<>();
        // Splitting on & drops trailing empty pieces, so "a=1&" gives one entry, but a leading or
        // doubled & yields an empty piece stored as key "" with value "". For example, " a=1 & b &
        // c=x=y " gives a→"1", b→"" and c→"x=y".
        String[] kvs = value.trim().split("&");
        if (kvs != null && kvs.length > 0) {
            for (String kv : kvs) {
                String tmp = kv.trim();
                // Splitting at the first '=' keeps any later '=' inside the value. Keys and values
                // are not decoded, and a repeated key keeps its last value.
                int index = tmp.indexOf('=');
                // 参数值为空
                if (-1 == index) {
                    map.put(tmp, "");
                } else {
                    String k = tmp.substring(0, index);
                    String v = tmp.substring(index + 1);
                    map.put(k, v);
                }
            }
        }

        // The returned map is read-only, so callers cannot add to it.
        return Collections.unmodifiableMap(map);
    }

    // -------------------------------------------------------------------------------------------------------------
    // Getter: 公开访问方法
    // -------------------------------------------------------------------------------------------------------------

    public String getTitle() {
        return mTitle;
    }

    public String getPureUrl() {
        return mPureUrl;
    }

    public String getRightMenu() {
        return mRightMenu;
    }

    public String getRightMenuLink() {
        return mRightMenuLink;
    }

    public Intent getTarget() {
        return mTarget;
    }

    /**
     * Returns the URL as rewritten by build(); getPureUrl gives the webview_url value as it was
     * passed in.
     */
    public String getUrl() {
        return mUrl;
    }

    public boolean getHasGoBack() {
        return mHasGoBack;
    }

    public boolean getHasTitleBar() {
        return mHasTitleBar;
    }

}
