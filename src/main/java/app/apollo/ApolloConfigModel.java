/*
 * Apollo section of the configuration Dart hands over: polling interval in seconds, namespace,
 * server host and the extra request headers. A missing or null key leaves 0, "" or null.
 */
package app.apollo;

import java.util.Map;

import config.ConfigBase;

public class ApolloConfigModel extends ConfigBase {
    private long syncInterval;
    private String namespace = "";
    private String serverHost = "";
    private Map<String, String> headers;

    @SuppressWarnings("unchecked")
    public static ApolloConfigModel fromMap(Map<String, Object> map) {
        ApolloConfigModel model = new ApolloConfigModel();
        model.syncInterval = map.get("syncInterval") != null ? ((Number) map.get("syncInterval")).longValue() : 0;
        model.namespace = map.get("namespace") != null ? (String) map.get("namespace") : "";
        model.serverHost = map.get("serverHost") != null ? (String) map.get("serverHost") : "";
        model.headers = map.get("headers") != null ? (Map<String, String>) map.get("headers") : null;
        return model;
    }

    public long getSyncInterval() {
        return syncInterval;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getServerHost() {
        return serverHost;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
