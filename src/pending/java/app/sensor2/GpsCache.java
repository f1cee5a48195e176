/*
 * Builds a fixed array of GPS samples whose size comes from CacheConfig.gpsCacheSize, and writes
 * it to JSON with dataIndex. The samples go under cacheGps in slot order. Every slot gets a sample
 * at construction, so toJson never meets a null element unless a caller later stores one.
 */
package app.sensor2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.CacheConfig;

//GPS缓存
public class GpsCache {
    public GpsSample[] samples;
    /**
     * Starts at 0, and nothing in this class changes it or checks it against the array length.
     */
    public int dataIndex;

    public GpsCache() {
        samples = new GpsSample[CacheConfig.gpsCacheSize.intValue()];
        for (int i = 0; i < CacheConfig.gpsCacheSize.intValue(); i++) {
            samples[i] = new GpsSample();
        }
        dataIndex = 0;
    }
    public JSONObject toJson() {
        JSONObject json=new JSONObject();
        try {
            JSONArray jsonArr=new JSONArray();
            for(GpsSample sample:samples){
                jsonArr.put(sample.toJson());
            }
            json.put("cacheGps",jsonArr);
            json.put("dataIndex",dataIndex);
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }
}
