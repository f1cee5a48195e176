/*
 * Front end to the flow engine: public calls pack work into messages and post them, and
 * handleMessage later routes each one by its what code. Code 1 sends a keyed event only to flows
 * that have that key, code 3 broadcasts to every flow that already holds records, and code 2
 * parses flow definitions from JSON and registers them. Every delivered event is also recorded in
 * the engine, so a flow registered later can replay recent ones. MainThreadNotifier reads the
 * listener field to deliver results.
 */
package com.didiglobal.lambo.flow;

import android.content.Context;

import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.flow.model.FlowInfo;
import com.didiglobal.lambo.flow.model.UnmodifiableMapAdapterFactory;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlowMonitor extends MessageHandler {
    private Context context;
    private static FlowMonitor instance;
    /**
     * Read by MainThreadNotifier when it delivers a result; while null, results are dropped.
     */
    protected FlowResultCallback listener;
    
    private FlowMonitor() {
        super(false);
    }
    
    public static FlowMonitor getInstance() {
        if (instance == null) {
            synchronized (FlowMonitor.class) {
                if (instance == null) {
                    instance = new FlowMonitor();
                }
            }
        }
        return instance;
    }
    
    private void dispatchByKey(Message2 msg) {
        String key = (String) msg.arg1;
        // Index lookup that is null when no registered flow uses this key as a node or break node.
        FlowInfo[] flowInfoArray = FlowEngine.getInstance().getFlowsByNode(key);
        if (flowInfoArray != null) {
            for (FlowInfo flowInfo : flowInfoArray) {
                // The id from the index may have no stored graph, so each lookup is checked before
                // dispatch.
                MessageHandler flow = FlowEngine.getInstance().getGraph(flowInfo.flowId);
                if (flow != null) {
                    flow.dispatch(msg);
                }
            }
        }
        // Recorded after dispatch and even when no flow matched, so a flow registered later can
        // replay this event.
        FlowEngine.getInstance().recordMessage(msg);
    }
    
    private void broadcastToNodes(Message2 msg) {
        List<FlowRunner> flows = FlowEngine.getInstance().getActiveGraphs();
        for (FlowRunner flow : flows) {
            flow.dispatch(msg);
        }
        FlowEngine.getInstance().recordMessage(msg);
    }
    
    private void parseFlows(Message2 msg) {
        String jsonStr = (String) msg.arg1;
        // arg2 holds the optional callback passed to loadFlow.
        ResultCallback2 callback = (ResultCallback2) msg.arg2;
        try {
            JsonElement jsonElement = JsonParser.parseString(jsonStr);
            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new UnmodifiableMapAdapterFactory()).create();
            // A JSON object is one flow and an array is a list of flows. Any other JSON value is
            // skipped, and no callback is called.
            if (jsonElement.isJsonObject()) {
                FlowInfo flowInfo = gson.fromJson(jsonElement, FlowInfo.class);
                FlowEngine.getInstance().register(flowInfo);
                if (callback != null) {
                    callback.onSuccess(flowInfo.flowId);
                }
            }else if (jsonElement.isJsonArray()) {
                List<FlowInfo> flowInfoList = gson
                        .fromJson(jsonElement, new TypeToken<ArrayList<FlowInfo>>() {}.getType());
                // Each flow gets its own onSuccess. If one flow throws, the flows before it stay
                // registered, the ones after it are not tried, and onFailure is called once.
                for (FlowInfo flowInfo : flowInfoList) {
                    FlowEngine.getInstance().register(flowInfo);
                    if (callback != null) {
                        callback.onSuccess(flowInfo.flowId);
                    }
                }
            }
        }catch (Exception e) {
            // Both parse errors and registration errors, such as an unknown parent id, arrive
            // here.
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }
    
    @Override
    protected void handleMessage(Message2 msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            dispatchByKey(msg);
        }else if (msg.what == 2) {
            parseFlows(msg);
        }else if (msg.what == 3) {
            broadcastToNodes(msg);
        }
    }
    
    public void setContext(Context context) {
        this.context = context;
    }
    
    /**
     * Parsing happens later on the handler, so the outcome is reported only through the callback.
     */
    public void loadFlow(String json, ResultCallback2 callback) {
        Message2 msg = obtainMessage();
        msg.what = 2;
        msg.arg1 = json;
        msg.arg2 = callback;
        post(msg);
    }
    
    public void setListener(FlowResultCallback listener) {
        this.listener = listener;
    }
    
    public void sendEvent(long timestamp, String key, Map<String, Object> atr) {
        // Same gate as for collection: a null state lets events through, and otherwise the SDK
        // must be enabled with flows on.
        if (LamboSDK.getEnabledState() != null && (!LamboSDK.getEnabledState() || !LamboSDK.isFlowOn())) {
            return;
        }
        Message2 msg = obtainMessage();
        // The caller's timestamp, not the handling time, travels with the message.
        msg.when = timestamp;
        msg.what = 1;
        msg.arg1 = key;
        msg.data = atr;
        post(msg);
    }
    
    public void sendBroadcast(long timestamp, String key, Map<String, Object> atr) {
        if (LamboSDK.getEnabledState() != null && (!LamboSDK.getEnabledState() || !LamboSDK.isFlowOn())) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.when = timestamp;
        // Code 3 ignores the key for routing; only flows that already hold records receive it.
        msg.what = 3;
        msg.arg1 = key;
        msg.data = atr;
        post(msg);
    }
}
