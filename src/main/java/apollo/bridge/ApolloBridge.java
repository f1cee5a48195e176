/*
 * Implements ApolloBridgeApi on top of ApolloClient. getConfig copies a toggle into a
 * CacheExperiment and flattens its params JSON into a map. For each callback kind, two maps keyed
 * by callbackName hold the callback and the listener adapter registered with ApolloClient. When
 * ApolloClient fires, the adapter looks up its callback by key. Removal unregisters the adapter,
 * then drops both entries.
 */
package apollo.bridge;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import app.experiment.CacheExperiment;
import app.experiment.CacheTestParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import listener.StateChangeListener;
import listener.ToggleChangeListener;

/**
 * Apollo bridge implementation
 */

public class ApolloBridge implements ApolloBridgeApi {

    /**
     * Add and remove update each callback/adapter pair together, keeping the maps in step under
     * the same key.
     */
    Map<String, StateCallback> stateCallbacks = new HashMap<>();
    Map<String, StateListenerAdapter> stateAdapters = new HashMap<>();
    Map<String, ToggleCallback> toggleCallbacks = new HashMap<>();
    Map<String, ToggleListenerAdapter> toggleAdapters = new HashMap<>();

    /**
     * Maps a null Integer to 0 and widens any other value, so 5 becomes 5L.
     */
    private long toLong(Integer value) {
        if (value == null) {
            return 0;
        } else {
            long data = 0;
            try {
                data = Long.valueOf(value);
            } catch (Exception e){
            }
            return data;
        }
    }

    /**
     * A null toggle yields a CacheExperiment with default fields rather than null.
     */
    private CacheExperiment toConfigModel(ApolloToggle2 toggle) {
        CacheExperiment model = new CacheExperiment();
        if (toggle == null) {
            return model;
        }
        model.setName(toggle.getName());
        model.setAllow(toggle.isAllow());
        model.setLogRate(toLong(toggle.getLogRate()));
        model.setCachePlan(toLong(toggle.getCachePlan()));
        ApolloParams params = toggle.getParams();
        CacheTestParams testParams = new CacheTestParams();
        testParams.setTestKey(params.getTestKey());
        JSONObject jsonObject = params.getJsonParams();
        Map map = new HashMap();
        try {
            // Copies only the object under the params key, one level deep. For
            // {"params":{"a":1,"b":{...}}} the map gets a→1 and b→the nested JSONObject itself.
            // With no such key, or a value that is not an object so getJSONObject throws, the map
            // stays empty. setParams is called on every path.
            if (jsonObject.opt("params") != null) {
                JSONObject paramsObject = jsonObject.getJSONObject("params");
                Iterator<String> iter = paramsObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    map.put(key, paramsObject.opt(key));
                }
                testParams.setParams(map);
            } else {
                testParams.setParams(map);
            }
        } catch (JSONException e) {
            testParams.setParams(map);
        }
        model.setExperimentModel(testParams);
        return model;
    }

    @Override
    public CacheExperiment getConfig(String toggleKey) {
        ApolloToggle2 toggle = ApolloClient.getToggle(toggleKey);
        return toConfigModel(toggle);
    }

    class StateListenerAdapter implements StateChangeListener {

        String stateKey;

        public StateListenerAdapter(String stateKey) {
            this.stateKey = stateKey;
        }

        @Override
        public void onStateChanged() {
            // Looks the callback up when the event fires instead of holding it, so a callback
            // removed from stateCallbacks is no longer called.
            StateCallback callback = stateCallbacks.get(stateKey);
            if (callback != null) {
                callback.onEvent();
            }
        }
    }

    class ToggleListenerAdapter implements ToggleChangeListener {

        String toggleKey;

        public ToggleListenerAdapter(String toggleKey) {
            this.toggleKey = toggleKey;
        }


        @Override
        public void onToggleChanged() {
            // Same fire-time lookup as the state adapter, against toggleCallbacks.
            ToggleCallback callback = toggleCallbacks.get(toggleKey);
            if (callback != null) {
                callback.onEvent();
            }
        }
    }

    @Override
    public void removeStateCallback(String callbackId) {
        // A null id is ignored. The callback entry is dropped even when no adapter exists for that
        // id.
        if (callbackId != null) {
            StateListenerAdapter adapter = stateAdapters.get(callbackId);
            if (adapter != null) {
                ApolloClient.removeStateListener(adapter);
                stateAdapters.remove(callbackId);
            }
            stateCallbacks.remove(callbackId);
        }
    }

    @Override
    public void clearAll() {
        ApolloClient.clear();
    }

    @Override
    public void addToggleCallback(ToggleCallback callback) {
        String key = callback.callbackName;
        // A second callback with a name already in use is silently ignored and the first stays
        // registered; remove it before re-adding under that name.
        if (toggleCallbacks.get(key) != null) {
            return;
        }
        toggleCallbacks.put(key, callback);
        ToggleListenerAdapter adapter = new ToggleListenerAdapter(key);
        toggleAdapters.put(key, adapter);
        ApolloClient.addToggleListener(adapter);
    }

    @Override
    public void removeToggleCallback(String callbackId) {
        if (callbackId != null) {
            ToggleListenerAdapter adapter = toggleAdapters.get(callbackId);
            if (adapter != null) {
                ApolloClient.removeToggleListener(adapter);
                toggleAdapters.remove(callbackId);
            }
            toggleCallbacks.remove(callbackId);
        }
    }

    @Override
    public void onDispose(CallbackEntry entry) {

    }

    @Override
    public void addStateCallback(StateCallback callback) {
        String key = callback.callbackName;
        if (stateCallbacks.get(key) != null) {
            return;
        }
        stateCallbacks.put(key, callback);
        StateListenerAdapter adapter = new StateListenerAdapter(key);
        stateAdapters.put(key, adapter);
        ApolloClient.addStateListener(adapter);
    }
}
