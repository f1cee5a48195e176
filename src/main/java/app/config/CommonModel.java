/*
 * Flat holder for session and location values, built by fromMap from a map decoded off a channel.
 * Each missing or null key falls back to an empty string, zero or false, so a model built by
 * fromMap holds no null strings.
 */
package app.config;

import java.util.Map;

import config.ConfigBase;

public class CommonModel extends ConfigBase {

    private long cityId;
    private double lat;
    private double lng;
    private String locale;
    private String phone;
    private String token;
    /**
     * Filled from the key "uid", not "userId".
     */
    private String userId;

    private long countryId;
    private String countryCode;
    private long countryGroupId;
    private boolean isLogin;

    public static CommonModel fromMap(Map<String, Object> map) {
        CommonModel model = new CommonModel();
        model.userId = map.containsKey("uid") && map.get("uid") != null ? (String) map.get("uid") : "";
        model.phone = map.containsKey("phone") && map.get("phone") != null ? (String) map.get("phone") : "";
        // Ids are read through Number, so the codec can deliver them as either Integer or Long;
        // for example Integer 5 becomes 5L.
        model.countryId = map.containsKey("countryId") && map.get("countryId") != null ? ((Number) map.get("countryId")).longValue() : 0L;
        model.countryCode = map.containsKey("countryCode") && map.get("countryCode") != null ? (String) map.get("countryCode") : "";
        model.countryGroupId = map.containsKey("countryGroupId") && map.get("countryGroupId") != null ? ((Number) map.get("countryGroupId")).longValue() : 0L;
        model.cityId = map.containsKey("cityId") && map.get("cityId") != null ? ((Number) map.get("cityId")).longValue() : 0L;
        // Unlike the ids, lat and lng are cast directly to double, so they must arrive as Double
        // values; an Integer here throws ClassCastException.
        model.lat = map.containsKey("lat") && map.get("lat") != null ? (double) map.get("lat") : 0.0;
        model.lng = map.containsKey("lng") && map.get("lng") != null ? (double) map.get("lng") : 0.0;
        model.token = map.containsKey("token") && map.get("token") != null ? (String) map.get("token") : "";
        model.locale = map.containsKey("locale") && map.get("locale") != null ? (String) map.get("locale") : "";
        // isLogin must be a Boolean if present; any other type throws ClassCastException.
        model.isLogin = map.containsKey("isLogin") && map.get("isLogin") != null ? (boolean) map.get("isLogin") : false;
        return model;
    }

    public long getCityId() {
        return cityId;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
