/*
 * Holds a test key and a parameter map and turns them into a map keyed testKey and params.
 */
package app.experiment;

import app.base.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class CacheTestParams extends BaseModel {
    private String testKey;
    private Map<String, Object> params;

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setTestKey(String testKey) {
        this.testKey = testKey;
    }

    /**
     * The field map goes in by reference, not as a copy, so later changes to it show in the
     * returned map.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("testKey", testKey);
        params.put("params", this.params);
        return params;
    }
}
