/*
 * Configuration model built from a decoded message map. Every field falls back to a default when
 * its key is absent or maps to null: 0 for businessId, empty strings, a new empty list, and null
 * for the nested model. The nested map is parsed by AppStateModel.fromMap. The map itself must not
 * be null.
 */
package app.config2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import config.ConfigBase;

public class NetworkConfigModel extends ConfigBase {

    private long businessId;
    private String httpDnsUrl;
    private List<String> httpDnsHostBackupList;
    private String longLinkApolloName;
    private String httpDnsApolloName;
    private AppStateModel externalParamModel;

    public static NetworkConfigModel fromMap(Map<String, Object> map) {
        NetworkConfigModel model = new NetworkConfigModel();

        // Read through Number, so either an Integer or a Long from the codec works. For example,
        // Integer 42 becomes 42L. A value of any other type throws ClassCastException.
        model.businessId = map.containsKey("businessId") && map.get("businessId") != null
            ? ((Number) map.get("businessId")).longValue() : 0;
        model.httpDnsUrl = map.containsKey("httpDnsUrl") && map.get("httpDnsUrl") != null
            ? (String) map.get("httpDnsUrl") : "";
        // Unchecked cast, so element types are not verified here. A non-string element fails only
        // when it is later read as a String.
        model.httpDnsHostBackupList =
            map.containsKey("httpDnsHostBackupList") && map.get("httpDnsHostBackupList") != null ?
                (List<String>) map.get("httpDnsHostBackupList") : new ArrayList<>();
        // Field names differ from the map keys, which carry an android prefix.
        model.longLinkApolloName = map.containsKey("androidEnableLongLinkApolloName") && map.get(
            "androidEnableLongLinkApolloName") != null ?
            (String) map.get("androidEnableLongLinkApolloName") : "";
        model.httpDnsApolloName = map.containsKey("androidHttpDNSApolloName") && map.get(
            "androidHttpDNSApolloName") != null ?
            (String) map.get("androidHttpDNSApolloName") : "";
        model.externalParamModel = map.containsKey("androidExternalParamModel") && map.get(
            "androidExternalParamModel") != null ?
            AppStateModel.fromMap((Map<String, Object>) map.get("androidExternalParamModel")) : null;

        return model;
    }

}
