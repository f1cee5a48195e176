/*
 * Builds a server configuration from a loosely typed map.
 */
package model.server;

import java.util.Map;

import config.ConfigBase;

/**
 * 应用服务器相关配置
 */
public class ServerConfig extends ConfigBase {

    private String host;
    private long role;
    private long port;
    private String passportAppId;

    /**
     * A missing or null key gives "" for strings and 0 for numbers. Numbers go through
     * Number.longValue, so an Integer or a Double both work, and 8080.9 becomes 8080; a value of
     * the wrong type throws ClassCastException.
     */
    public static ServerConfig fromMap(Map<String, Object> data) {
        ServerConfig config = new ServerConfig();
        config.host = data.containsKey("host") && data.get("host") != null ? (String) data.get("host") : "";
        config.role = data.containsKey("role") && data.get("role") != null ? ((Number) data.get("role")).longValue() : 0L;
        config.port = data.containsKey("port") && data.get("port") != null ? ((Number) data.get("port")).longValue() : 0L;
        config.passportAppId = data.containsKey("passportAppId") && data.get("passportAppId") != null ? (String) data.get("passportAppId") : "";
        return config;
    }

}
