/*
 * Aggregate configuration parsed from one nested map. Each section key that holds a map is passed
 * to that section's own fromMap, and a missing or null key leaves the section null. Callers must
 * therefore null-check every section, including commonConfig, which setCommonConfig can replace
 * after parsing. Only commonConfig and apolloConfig have accessors here.
 */
package app.config;

import java.util.Map;

import app.apollo.ApolloConfigModel;
import app.config2.NetworkConfigModel;
import app.im.ImConfigModel;
import app.location.LocationConfigModel;
import app.logger.LoggerConfigModel;
import config.ConfigBase;
import app.omega.config.OmegaConfig2;
import app.push.PushConfigModel;
import model.server.ServerConfig;

public class ConfigModel2 extends ConfigBase {
    private String type;
    private ApolloConfigModel apolloConfig;
    private LoggerConfigModel loggerConfig;
    private PushConfigModel pushConfig;
    private OmegaConfig2 omegaMasConfig;
    private CommonModel commonConfig;
    private ServerConfig longLinkConfig;
    private ImConfigModel imConfig;
    private NetworkConfigModel networkConfig;
    private LocationConfigModel locationConfig;

    public static ConfigModel2 fromMap(Map<String, Object> map) {
        ConfigModel2 model = new ConfigModel2();
        // type is the only plain value here; it defaults to an empty string and must be a String
        // when present.
        model.type = map.containsKey("type") && map.get("type") != null ? (String) map.get("type") : "";
        // Each section that is present must be a Map. Any other value throws ClassCastException
        // and aborts parsing of the whole model, not just that one section.
        model.commonConfig = map.containsKey("commonConfigModel") && map.get("commonConfigModel") != null ? CommonModel.fromMap((Map<String, Object>) map.get("commonConfigModel")) : null;
        model.imConfig = map.containsKey("imConfigModel") && map.get("imConfigModel") != null ? ImConfigModel.fromMap((Map<String, Object>) map.get("imConfigModel")) : null;
        model.pushConfig = map.containsKey("pushConfigModel") && map.get("pushConfigModel") != null ? PushConfigModel.fromMap((Map<String, Object>) map.get("pushConfigModel")) : null;
        // The long-link section is stored as a ServerConfig and parsed by that type's own fromMap.
        model.longLinkConfig = map.containsKey("longLinkConfigModel") && map.get("longLinkConfigModel") != null ? ServerConfig.fromMap((Map<String, Object>) map.get("longLinkConfigModel")) : null;
        model.omegaMasConfig = map.containsKey("omegaMasConfigModel") && map.get("omegaMasConfigModel") != null ? OmegaConfig2.fromMap((Map<String, Object>) map.get("omegaMasConfigModel")) : null;
        model.apolloConfig = map.containsKey("apolloConfigModel") && map.get("apolloConfigModel") != null ? ApolloConfigModel.fromMap((Map<String, Object>) map.get("apolloConfigModel")) : null;
        model.loggerConfig = map.containsKey("loggerConfigModel") && map.get("loggerConfigModel") != null ? LoggerConfigModel.fromMap((Map<String, Object>) map.get("loggerConfigModel")) : null;
        model.networkConfig = map.containsKey("networkConfigModel") && map.get("networkConfigModel") != null ? NetworkConfigModel.fromMap((Map<String, Object>) map.get("networkConfigModel")) : null;
        model.locationConfig = map.containsKey("locationConfigModel") && map.get("locationConfigModel") != null ? LocationConfigModel.fromMap((Map<String, Object>) map.get("locationConfigModel")) : null;
        return model;
    }

    /**
     * Swaps in new common values without reparsing the map; every other section keeps its parsed
     * value.
     */
    public void setCommonConfig(CommonModel commonConfig) {
        this.commonConfig = commonConfig;
    }

    public CommonModel getCommonConfig() {
        return this.commonConfig;
    }

    public ApolloConfigModel getApolloConfig() {
        return apolloConfig;
    }
}
