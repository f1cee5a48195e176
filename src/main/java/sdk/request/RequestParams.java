/*
 * Holds a request's parameters in public, mutable fields filled through RequestParamsBuilder.
 * Callers chain the builder's setters, and build then copies every builder field into a new
 * RequestParams. After that, primitive values are independent, but references such as context, the
 * tags and deviceInfo are shared. DeviceInfo.fromContext collects operating system, model, network
 * and device id data for deviceInfo.
 */
package sdk.request;

import android.content.Context;
import android.os.Build;

import com.didi.sdk.util.SystemUtil;

public final class RequestParams {

    /**
     * A field keeps Java's default (null, 0 or 0.0) when its setter wasn't called, so an unset
     * latitude or longitude reads as 0.0 rather than absent.
     */
    public Context context;
    public String token;
    public String cityId;
    public int appId;
    public String version;
    public RequestTag tag;
    public RequestTag subTag;
    public double latitude;
    public double longitude;
    public String orderId;
    public String userId;
    public int type;
    /**
     * Not filled automatically; callers pass DeviceInfo.fromContext(context) to setDeviceInfo
     * themselves.
     */
    public DeviceInfo deviceInfo;
    public String brand;
    public int role;
    public String phone;
    public String category;
    public String country;

    /**
     * Copies field by field, so a field added to both classes must also be copied here, or it
     * stays at its default.
     */
    public RequestParams(RequestParamsBuilder builder) {
        this.context = builder.context;
        this.token = builder.token;
        this.cityId = builder.cityId;
        this.appId = builder.appId;
        this.version = builder.version;
        this.tag = builder.tag;
        this.subTag = builder.subTag;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.orderId = builder.orderId;
        this.userId = builder.userId;
        this.type = builder.type;
        this.deviceInfo = builder.deviceInfo;
        this.brand = builder.brand;
        this.role = builder.role;
        this.phone = builder.phone;
        this.category = builder.category;
        this.country = builder.country;
    }

    public static class DeviceInfo {
        public String os;               /** 系统类型 */
        public String model;            /** 系统型号 */
        public String osVersion;        /** 系统版本号 */
        public String deviceId;         /** 设备ID */
        public String[] infos;          /** 网络信息 */
        public String carrier;          /** 运营商描述 */
        public String networkName;      /** 网络类型描述 */

        /**
         * Takes entry 0 of SystemUtil.getNetworkInfo as the network name and entry 1 as the
         * carrier, so the array must hold at least two entries. A null model, carrier or network
         * name becomes "", while osVersion and deviceId are stored as returned.
         */
        public static DeviceInfo fromContext(Context context) {
            DeviceInfo deviceInfo = new DeviceInfo();
            String[] infos = SystemUtil.getNetworkInfo(context);

            deviceInfo.os = "android";
            deviceInfo.model = Build.MODEL == null ? "" : Build.MODEL;
            deviceInfo.infos = SystemUtil.getNetworkInfo(context);
            deviceInfo.carrier = infos[1] == null ? "" : infos[1];
            deviceInfo.networkName = infos[0] == null ? "" : infos[0];
            deviceInfo.osVersion = Build.VERSION.RELEASE;
            deviceInfo.deviceId = SystemUtil.getDeviceId(context);
            return deviceInfo;
        }
    }

    /**
     * orderId, userId and type are private here, so only their setters can fill them, while the
     * other fields can also be assigned directly. subTag has no setter and can be set only by
     * assigning its public field.
     */
    public static class RequestParamsBuilder {
        public Context context;
        public String token;
        public String cityId;
        public int appId;
        public String version;
        public RequestTag tag;
        public RequestTag subTag;
        public double latitude;
        public double longitude;
        private String orderId;
        private String userId;
        private int type;
        public DeviceInfo deviceInfo;
        public String brand;
        public int role;
        public String phone;
        public String category;
        public String country;

        /**
         * Each setter returns this so calls can be chained, as in new
         * RequestParamsBuilder().setToken(t).setCityId(c).build().
         */
        public RequestParamsBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public RequestParamsBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public RequestParamsBuilder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public RequestParamsBuilder setAppId(int appId) {
            this.appId = appId;
            return this;
        }

        public RequestParamsBuilder setVersion(String version) {
            this.version = version;
            return this;
        }

        public RequestParamsBuilder setTag(RequestTag tag) {
            this.tag = tag;
            return this;
        }

        public RequestParamsBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public RequestParamsBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public RequestParamsBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public RequestParamsBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public RequestParamsBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public RequestParamsBuilder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }



        public RequestParamsBuilder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public RequestParamsBuilder setRole(int role) {
            this.role = role;
            return this;
        }

        public RequestParamsBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public RequestParamsBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public RequestParamsBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new RequestParams from the builder's
         * current values.
         */
        public RequestParams build() {
            return new RequestParams(this);
        }
    }
}
