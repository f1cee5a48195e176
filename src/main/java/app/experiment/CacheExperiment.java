/*
 * Describes one cache experiment and turns it into a map with the keys name, allow, logRate,
 * cachePlan and, when a model is set, experimentModel, which holds the nested map from
 * CacheTestParams.toMap.
 */
package app.experiment;

import app.base.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class CacheExperiment extends BaseModel {

    private String name;

    private CacheTestParams experimentModel;

    private boolean allow;

    private long logRate;

    private long cachePlan;

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setCachePlan(long cachePlan) {
        this.cachePlan = cachePlan;
    }

    public void setExperimentModel(CacheTestParams experimentModel) {
        this.experimentModel = experimentModel;
    }

    public void setLogRate(long logRate) {
        this.logRate = logRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("name", name);

        // With no model set, the experimentModel key is left out rather than mapped to null.
        if (experimentModel != null) {
            param.put("experimentModel", experimentModel.toMap());
        }
        // Primitives are boxed, so unset fields give false and 0, and an unset name is stored as a
        // null value.
        param.put("allow", allow);
        param.put("logRate", logRate);
        param.put("cachePlan", cachePlan);

        return param;
    }

}
