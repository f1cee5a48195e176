/*
 * Configures and drives a monitoring SDK from a remote toggle, fetched through ApolloClient with
 * the app key. When the toggle allows, init applies its parameters: trace-name rules, flow
 * definitions, collection rules and upload limits. Flow definitions are downloaded to private
 * files and registered with FlowMonitor, collection rules go to CollectMonitor, and upload limits
 * go to GroupUploader. Parsing, downloading and registering run on the shared executor or the RPC
 * callback, so they finish after init returns. Each flow result comes back through the listener
 * from registerFlowListener and becomes a tracked event. The static fields hold the last applied
 * state for the whole process.
 */
package com.didiglobal.lambo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.foundation.net.http.HttpEntity;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.didiglobal.lambo.collect.CollectMonitor;
import com.didiglobal.lambo.flow.FlowMonitor;
import com.didiglobal.lambo.flow.FlowResultCallback;
import com.didiglobal.lambo.flow.ResultCallback2;
import com.didiglobal.lambo.flow.model.ExecutionRecord;
import com.didiglobal.lambo.flow.model.FlowDependency;
import com.didiglobal.lambo.flow.model.FlowExecutionResult;
import com.didiglobal.lambo.looper.SharedExecutor;
import com.didiglobal.lambo.upload.GroupUploader;
import com.didiglobal.lambo.upload.UploadConfig;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.IdGenerator;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.lambo.utils.LogUtils;
import com.didiglobal.lambo.utils.StreamUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import toggle.ToggleStateListener;
import app.trace.FlowTraceDispatcher;
import app.trace.TraceInfo2;
import app.trace.TraceUtils;

public class LamboSDK {
    /**
     * Set by init. Every file, preference and download step reads it, so init must run before any
     * of them.
     */
    public static Application application = null;
    private static String appKey = null;
    private static Boolean debuggable = null;
    /**
     * Stays null until init decides. After that it is true when monitoring is active, or when the
     * first launch is waiting for the toggle.
     */
    private static Boolean sdkEnabled = null;
    /**
     * True only on the first launch recorded in the "lambo" preferences.
     */
    private static boolean firstTimeLaunch = false;
    /**
     * This and the next two toggles count as on only when equal to 1. init gives group a default
     * of 1 and the other two a default of 0.
     */
    private static int flowToggle = 0;
    private static int collectToggle = 0;
    private static int groupToggle = 0;
    /**
     * Holds the last string passed to applyTraceBlack, so a repeated identical config is skipped.
     */
    private static String traceBlack = null;

    public static boolean isGroupOn() {
        return groupToggle == 1;
    }

    public static boolean isFlowOn() {
        return flowToggle == 1;
    }

    /**
     * str is the full private file name, including the "flow_monitor_" prefix. The file's text is
     * handed to FlowMonitor. A missing or unreadable file is caught here, while parse failures
     * reach the callback's onFailure.
     */
    private static void registerFlow(final String str) {
        try {
            LogUtils.logVerbose("register flow: " + str);
            FlowMonitor.getInstance().loadFlow(StreamUtils.readStreamToString(application.openFileInput(str)), new ResultCallback2() {
                @Override // com.didiglobal.lambo.flow.ResultCallback2
                public void onSuccess(String str2) {
                    LogUtils.logVerbose("register flow success: " + str2);
                }

                @Override // com.didiglobal.lambo.flow.ResultCallback2
                public void onFailure(Exception exc) {
                    LogUtils.logVerbose("register flow failure: " + exc.getMessage());
                    exc.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The buffer size goes to CollectMonitor.init at once, on the caller's thread. The JSON array
     * of rule objects is parsed later on the shared executor.
     */
    private static void dispatchCollectConfig(int i, final String str) {
        CollectMonitor.getInstance().init(i);
        ThreadHookUtils.submitHooked("com.didiglobal.lambo.LamboSDK:495", "ThreadPool", SharedExecutor.getInstance().getExecutor(), new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    ArrayList arrayList = (ArrayList) JsonUtils.fromJsonString(str, new TypeToken<ArrayList<JsonObject>>() {
                    }.getType());
                    // A null or empty array leaves CollectMonitor initialised but never started.
                    if (arrayList != null && arrayList.size() != 0) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            CollectMonitor.getInstance().report((JsonObject) it.next());
                        }
                        CollectMonitor.getInstance().start();
                    }
                } catch (Exception e) {
                    // Parse and report failures are logged as a high-priority
                    // "lambo_dispatch_error" with the stack trace, not thrown.
                    HashMap hashMap = new HashMap();
                    hashMap.put("message", LogUtils.getStackTraceText(e));
                    TraceFactory.getProvider().logHighPriorityDetail("lambo_dispatch_error", e.getMessage(), hashMap);
                }
            }
        });
    }

    /**
     * Reconciles the remote list of flow dependencies against locally cached files. Preferences
     * named "flow_monitor_" map each key to its cached version, and the file "flow_monitor_" plus
     * the key holds the definition. The method downloads what is missing or outdated, registers
     * what is cached, and then starts the monitor.
     */
    private static void loadFlowConfig(final String str) {
        // The result listener and context must be in place before any flow is registered or
        // started.
        registerFlowListener();
        ThreadHookUtils.submitHooked("com.didiglobal.lambo.LamboSDK:222", "ThreadPool", SharedExecutor.getInstance().getExecutor(), new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    final SharedPreferences openPreferences = SharedPreferencesHookUtils.openPreferences(LamboSDK.application, "flow_monitor_", 0);
                    Map<String, ?> all = openPreferences.getAll();
                    List<FlowDependency> list = (List) JsonUtils.fromJsonString(str, new TypeToken<ArrayList<FlowDependency>>() {
                    }.getType());
                    // A config that fails to parse to a list returns early, so FlowMonitor.start
                    // is never reached.
                    if (list == null) {
                        return;
                    }
                    for (FlowDependency flowDependency : list) {
                        String trim = flowDependency.key.trim();
                        final String trim2 = flowDependency.version.trim();
                        final String trim3 = flowDependency.url.trim();
                        // Entries with an empty version or URL are skipped. A copy that is already
                        // cached is still registered by the loop below.
                        if (!trim2.isEmpty() && !trim3.isEmpty()) {
                            String string = openPreferences.getString(trim, null);
                            // No stored version means the key was never downloaded.
                            if (string == null) {
                                LamboSDK.downloadFlowConfig(trim, trim2, trim3);
                            } else {
                                // If the stored version is newer (result above 0), nothing happens
                                // and the cached file is kept.
                                int compareVersion = LamboSDK.compareVersion(string, trim2);
                                if (compareVersion < 0) {
                                    // Dropping the key from the snapshot keeps the loop below from
                                    // registering it. downloadFlowConfig registers the fresh file
                                    // itself once the write completes.
                                    all.remove(trim);
                                    LamboSDK.application.deleteFile("flow_monitor_" + trim);
                                    LamboSDK.downloadFlowConfig(trim, trim2, trim3);
                                } else if (compareVersion == 0) {
                                    File fileStreamPath = LamboSDK.application.getFileStreamPath("flow_monitor_" + trim);
                                    // Same version but the file is gone, for example after a
                                    // failed earlier write, so it is fetched again.
                                    if (fileStreamPath == null || !fileStreamPath.exists()) {
                                        all.remove(trim);
                                        LamboSDK.downloadFlowConfig(trim, trim2, trim3);
                                    }
                                }
                            }
                        }
                    }
                    // Covers every key still in the snapshot, including keys absent from the
                    // current config. Entries whose file has vanished are pruned from the
                    // preferences.
                    for (String str2 : all.keySet()) {
                        String str3 = "flow_monitor_" + str2;
                        File fileStreamPath2 = LamboSDK.application.getFileStreamPath(str3);
                        if (fileStreamPath2 != null && fileStreamPath2.exists()) {
                            LamboSDK.registerFlowFile(str3);
                        } else {
                            openPreferences.edit().remove(str2).apply();
                        }
                    }
                    // Starts after the cached files are registered. Downloads still in flight
                    // register their flows later, from the RPC callback.
                    FlowMonitor.getInstance().start();
                } catch (Exception e) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("message", LogUtils.getStackTraceText(e));
                    TraceFactory.getProvider().logHighPriorityDetail("lambo_dispatch_error", e.getMessage(), hashMap);
                }
            }
        });
    }

    private static void applyUploadConfig(String str) {
        // A config that fails to parse changes nothing. A value of 1 turns the two flags on, and
        // any other value turns them off.
        UploadConfig uploadConfig = (UploadConfig) JsonUtils.fromJsonString(str, UploadConfig.class);
        if (uploadConfig != null) {
            GroupUploader.getInstance().setForegroundDelay(uploadConfig.foregroundInterval);
            GroupUploader.getInstance().setBackgroundDelay(uploadConfig.backgroundInterval);
            GroupUploader.getInstance().setTraceCountLimit(uploadConfig.coreMaxSize);
            GroupUploader.getInstance().setNetworkCountLimit(uploadConfig.netMaxSize);
            GroupUploader.getInstance().setGroupEnabled(uploadConfig.isDoubleRun == 1);
            GroupUploader.getInstance().setPersistent(uploadConfig.isMMKVCache == 1);
        }
    }

    public static void setMonitorCallback(EventCallback eventCallback) {
        // The callback is stored process-wide on TraceUtils and replaces any earlier one.
        TraceUtils.sdkLogger = eventCallback;
    }

    public static void setTimeProvider(TimeProvider timeProvider) {
        // Installs a clock on TraceUtils that replaces any earlier one.
        TraceUtils.timeProvider = timeProvider;
    }

    public static void bindListener(ReportListener reportListener) {
        EventCallback eventCallback = TraceUtils.sdkLogger;
    }

    /**
     * Parses a list of TraceInfo2 entries into a map from traceName to spanName, on the shared
     * executor.
     */
    private static void applyTraceBlack(final String str) {
        if (Objects.equals(traceBlack, str)) {
            return;
        }
        // Recorded before the async parse runs, so a second call with the same text is skipped
        // even if the parse fails.
        traceBlack = str;
        ThreadHookUtils.submitHooked("com.didiglobal.lambo.LamboSDK:196", "ThreadPool", SharedExecutor.getInstance().getExecutor(), new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    ArrayList arrayList = (ArrayList) JsonUtils.fromJsonString(str, new TypeToken<ArrayList<TraceInfo2>>() {
                    }.getType());
                    if (arrayList != null && arrayList.size() != 0) {
                        HashMap hashMap = new HashMap(arrayList.size());
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            TraceInfo2 traceInfo2 = (TraceInfo2) it.next();
                            // With duplicate trace names the later entry wins.
                            hashMap.put(traceInfo2.traceName, traceInfo2.spanName);
                        }
                        // The whole rule map is replaced in one assignment. A null or empty list
                        // leaves the previous rules in place.
                        TraceUtils.traceNameRules = hashMap;
                    }
                } catch (Exception e) {
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("message", LogUtils.getStackTraceText(e));
                    TraceFactory.getProvider().logHighPriorityDetail("lambo_dispatch_error", e.getMessage(), hashMap2);
                }
            }
        });
    }

    /**
     * These package-level forwarders let the anonymous toggle listener in init reach the private
     * members.
     */
    static String getAppKey() {
        return appKey;
    }

    static void updateTraceBlack(String str) {
        applyTraceBlack(str);
    }

    static void registerFlowFile(String str) {
        registerFlow(str);
    }

    static void stopCollectingSafely() {
        stopCollecting();
    }

    private static void stopCollecting() {
        CollectMonitor.getInstance().stop();
    }

    // Compares dot-separated numeric versions; a longer version wins when the common parts are equal
    private static int compareVersion(String str, String str2) {
        // Each part is parsed with Integer.valueOf, so a non-numeric part throws. In
        // loadFlowConfig the outer catch turns that into a logged dispatch error, which ends the
        // pass. Example: "1.10" against "1.9" compares 10 with 9 and returns 1.
        String[] split = str.split("\\.");
        String[] split2 = str2.split("\\.");
        int i;
        int min = Math.min(split.length, split2.length);
        int i4 = 0;
        while (true) {
            i = -1;
            if (i4 < min) {
                int intValue = Integer.valueOf(split[i4]).intValue();
                int intValue2 = Integer.valueOf(split2[i4]).intValue();
                if (intValue >= intValue2) {
                    if (intValue <= intValue2) {
                        i4++;
                    } else {
                        i = 1;
                        break;
                    }
                } else {
                    break;
                }
            } else {
                i = 0;
                break;
            }
        }
        // This runs only when all common parts are equal. Example: "1.2" against "1.2.1" has equal
        // common parts, and the second is longer, so the result is -1.
        return (i != 0 || split.length == split2.length) ? i : split.length > split2.length ? 1 : -1;
    }

    /**
     * Fetches the flow definition for key str from URL str3 asynchronously, and registers it only
     * after it is stored.
     */
    private static void downloadFlowConfig(final String str, final String str2, String str3) {
        LogUtils.logVerbose("download flow config file: " + str + " - " + str2);
        new RpcClient(application).forScheme("http").newBuilder().build().newRpc(new HttpRequest.HttpRequestBuilder().setUrl(str3).build()).enqueue(new Rpc.Callback<HttpRequest, HttpResponse>() {
            @Override // com.didichuxing.foundation.rpc.Rpc.Callback
            public void onSuccess(HttpResponse httpResponse) {
                if (httpResponse != null) {
                    try {
                        HttpEntity entity = httpResponse.getEntity();
                        if (entity != null) {
                            String str4 = "flow_monitor_" + str;
                            // The old file is removed first, so the write starts from an empty
                            // file.
                            LamboSDK.application.deleteFile(str4);
                            try (FileOutputStream fileOutputStream = LamboSDK.application.openFileOutput(str4, Context.MODE_PRIVATE)) {
                                entity.writeTo(fileOutputStream);
                            }
                            // The version is recorded only after the body is written. If the write
                            // fails, the next run still sees an old or absent version, or a
                            // missing file, and downloads again.
                            SharedPreferencesHookUtils.openPreferences(LamboSDK.application, "flow_monitor_", 0).edit().putString(str, str2).apply();
                            LamboSDK.registerFlowFile(str4);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override // com.didichuxing.foundation.rpc.Rpc.Callback
            public void onFailure(HttpRequest httpRequest, IOException iOException) {
            }
        });
    }

    /**
     * Example: with currentTraceName "home" the name is "home_lambo_flow_bt". With no trace name
     * it is plain "lambo_flow_bt".
     */
    private static String getTraceEventName() {
        String str;
        if (!TextUtils.isEmpty(TraceUtils.currentTraceName)) {
            str = TraceUtils.currentTraceName + "_lambo_flow_bt";
        } else {
            str = "lambo_flow_bt";
        }
        return str;
    }

    /**
     * str is the app key that names the remote toggle. str2 becomes the current trace name, which
     * is used as the flow event name prefix.
     */
    public static void init(Application application2, String str, String str2) {
        application = application2;
        appKey = str;
        TraceUtils.currentTraceName = str2;
        ForegroundMonitor.register(application2);
        ApolloToggle2 apolloToggle = ApolloClient.getToggle(str);
        // The toggle is available and allowed, so every parameter is applied at once. An empty
        // string parameter means that feature is left unconfigured.
        if (apolloToggle != null && apolloToggle.allow()) {
            ApolloParams params = apolloToggle.getExperiment();
            String traceBlackConfig = params.getStringParam("trace_black", "");
            if (!traceBlackConfig.isEmpty()) {
                applyTraceBlack(traceBlackConfig);
            }
            flowToggle = params.getIntParam("flow_toggle", 0);
            String flowConfig = params.getStringParam("flow_config", "");
            if (flowToggle == 1 && !flowConfig.isEmpty()) {
                loadFlowConfig(flowConfig);
            }
            collectToggle = params.getIntParam("collect_toggle", 0);
            // 50 is the buffer size used when the toggle does not set collect_fixed_size.
            int collectFixedSize = params.getIntParam("collect_fixed_size", 50);
            String collectConfig = params.getStringParam("collect_config", "");
            if (collectToggle == 1 && !collectConfig.isEmpty()) {
                dispatchCollectConfig(collectFixedSize, collectConfig);
            }
            // Grouped upload defaults to on, unlike flow and collect.
            groupToggle = params.getIntParam("group_toggle", 1);
            String groupConfig = params.getStringParam("group_config", "");
            if (groupToggle == 1 && !groupConfig.isEmpty()) {
                applyUploadConfig(groupConfig);
                GroupUploader.getInstance().register();
            }
            // The trace dispatcher starts only on paths where the SDK counts as enabled.
            sdkEnabled = true;
            FlowTraceDispatcher.getInstance().start();
            return;
        }
        // The toggle is missing or not allowed. The first-launch flag decides whether to wait for
        // it or to disable right away.
        SharedPreferences openPreferences = SharedPreferencesHookUtils.openPreferences(application, "lambo", 0);
        boolean z = openPreferences.getBoolean("first_time_launch", true);
        firstTimeLaunch = z;
        if (z) {
            // The flag is cleared at once, so this waiting path runs on only one launch.
            openPreferences.edit().putBoolean("first_time_launch", false).apply();
            // On first launch the toggle may not be fetched yet, so apply it once it arrives
            ApolloClient.addListener(new ToggleStateListener() {
                @Override // toggle.ToggleStateListener
                public void onStateChanged() {
                    // Removing itself first means the listener runs only once, for the first state
                    // change.
                    ApolloClient.removeListener(this);
                    ApolloToggle2 updatedToggle = ApolloClient.getToggle(LamboSDK.getAppKey());
                    // Applies the same parameters as the allowed branch above. sdkEnabled and the
                    // trace dispatcher were already set when the listener was added.
                    if (updatedToggle != null && updatedToggle.allow()) {
                        ApolloParams updatedParams = updatedToggle.getExperiment();
                        String traceBlackConfig = updatedParams.getStringParam("trace_black", "");
                        if (!traceBlackConfig.isEmpty()) {
                            LamboSDK.updateTraceBlack(traceBlackConfig);
                        }
                        LamboSDK.flowToggle = updatedParams.getIntParam("flow_toggle", 0);
                        String flowConfig = updatedParams.getStringParam("flow_config", "");
                        if (LamboSDK.flowToggle == 1 && !flowConfig.isEmpty()) {
                            LamboSDK.loadFlowConfig(flowConfig);
                        }
                        LamboSDK.collectToggle = updatedParams.getIntParam("collect_toggle", 0);
                        int collectFixedSize = updatedParams.getIntParam("collect_fixed_size", 50);
                        String collectConfig = updatedParams.getStringParam("collect_config", "");
                        if (LamboSDK.collectToggle == 1 && !collectConfig.isEmpty()) {
                            LamboSDK.dispatchCollectConfig(collectFixedSize, collectConfig);
                        }
                        LamboSDK.groupToggle = updatedParams.getIntParam("group_toggle", 1);
                        String groupConfig = updatedParams.getStringParam("group_config", "");
                        if (LamboSDK.groupToggle == 1 && !groupConfig.isEmpty()) {
                            LamboSDK.applyUploadConfig(groupConfig);
                            GroupUploader.getInstance().register();
                            return;
                        }
                        return;
                    }
                    // The fetched toggle denies the SDK, so it is disabled and collection stops
                    // after the fact.
                    LamboSDK.sdkEnabled = false;
                    LamboSDK.stopCollectingSafely();
                }
            });
            // The first launch runs enabled while the toggle is still pending.
            sdkEnabled = true;
            FlowTraceDispatcher.getInstance().start();
        } else {
            // On later launches an absent or denied toggle disables the SDK immediately.
            sdkEnabled = false;
            stopCollecting();
        }
    }

    /**
     * Installs the one FlowMonitor listener. It turns each flow execution result into a "lm_flow"
     * JSON event carrying a case id that groups identical outcomes.
     */
    private static void registerFlowListener() {
        FlowMonitor.getInstance().setContext(application);
        FlowMonitor.getInstance().setListener(new FlowResultCallback() {
            @Override // com.didiglobal.lambo.flow.FlowResultCallback
            public void onResult(FlowExecutionResult flowExecutionResult) {
                String str3;
                String str7;
                long j;
                FlowExecutionResult flowExecutionResult2 = flowExecutionResult;
                // Null results and result code 3000 produce no event.
                if (flowExecutionResult2 != null && flowExecutionResult2.resultCode != 3000) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("flow_id", flowExecutionResult2.flowId);
                    hashMap.put("flow_version", flowExecutionResult2.flowVersion);
                    hashMap.put("flow_display_name", flowExecutionResult2.flowDisplayName);
                    hashMap.put("flow_result_code", Integer.valueOf(flowExecutionResult2.resultCode));
                    hashMap.put("first_node_id", flowExecutionResult2.firstNodeId);
                    hashMap.put("first_node_key", flowExecutionResult2.firstNodeKey);
                    hashMap.put("last_node_id", flowExecutionResult2.lastNodeId);
                    hashMap.put("last_node_key", flowExecutionResult2.lastNodeKey);
                    // The function fields are added only when functionId is set, and case_id
                    // depends on their presence.
                    if (flowExecutionResult2.functionId != null) {
                        hashMap.put("function_id", flowExecutionResult2.functionId);
                        hashMap.put("function_type", flowExecutionResult2.functionType);
                        hashMap.put("function_name", flowExecutionResult2.functionName);
                    }
                    // These maps serve as sets of distinct trace ids ("stid") and trace names
                    // ("tn"), so each value appears once in the joined output.
                    HashMap hashMap2 = new HashMap(2);
                    HashMap hashMap3 = new HashMap(2);
                    List<ExecutionRecord> list = flowExecutionResult2.activeRecord;
                    if (list != null && !list.isEmpty()) {
                        // The same list object is stored, so the data edits below still show in
                        // the JSON, which is serialised later.
                        hashMap.put("active_record", flowExecutionResult2.activeRecord);
                        ArrayList arrayList = new ArrayList();
                        for (ExecutionRecord executionRecord : flowExecutionResult2.activeRecord) {
                            arrayList.add(executionRecord.key);
                            Map<String, Object> map = executionRecord.data;
                            if (map != null) {
                                // Trace ids and names are removed from each record after being
                                // collected, so they appear only once, in the trace and trace_name
                                // fields.
                                Object obj = map.get("stid");
                                if (obj instanceof String) {
                                    hashMap2.put((String) obj, null);
                                    executionRecord.data.remove("stid");
                                }
                                Object obj2 = executionRecord.data.get("tn");
                                if (obj2 instanceof String) {
                                    hashMap3.put((String) obj2, null);
                                    executionRecord.data.remove("tn");
                                }
                                // A record left with no data gets null, so it carries no empty
                                // data map.
                                if (executionRecord.data.size() == 0) {
                                    executionRecord.data = null;
                                }
                            }
                        }
                    }
                    List<ExecutionRecord> list2 = flowExecutionResult2.abnormalRecord;
                    if (list2 != null && !list2.isEmpty()) {
                        hashMap.put("abnormal_record", flowExecutionResult2.abnormalRecord);
                        ExecutionRecord executionRecord2 = flowExecutionResult2.abnormalRecord.get(0);
                        str7 = executionRecord2.key;
                        j = Long.MAX_VALUE;
                        // Prefix the first abnormal node with the last active node reached before it
                        List<ExecutionRecord> list3 = flowExecutionResult2.activeRecord;
                        if (list3 != null) {
                            // The search walks back from the newest active record to the last real
                            // node that ran before the first abnormal one. Example: active A at 10
                            // and B at 20, with abnormal X at 25, gives "B->X" and j = 20.
                            for (int size = list3.size() - 1; size >= 0; size--) {
                                ExecutionRecord executionRecord3 = flowExecutionResult2.activeRecord.get(size);
                                if (executionRecord3.nodeId != null && executionRecord3.when < executionRecord2.when) {
                                    str7 = executionRecord3.key + "->" + str7;
                                    j = executionRecord3.when;
                                    break;
                                }
                            }
                        }
                        hashMap.put("first_abnormal", str7);
                        for (ExecutionRecord executionRecord4 : flowExecutionResult2.abnormalRecord) {
                            Map<String, Object> map2 = executionRecord4.data;
                            if (map2 != null) {
                                Object obj3 = map2.get("stid");
                                if (obj3 instanceof String) {
                                    hashMap2.put((String) obj3, null);
                                    executionRecord4.data.remove("stid");
                                }
                                Object obj4 = executionRecord4.data.get("tn");
                                if (obj4 instanceof String) {
                                    hashMap3.put((String) obj4, null);
                                    executionRecord4.data.remove("tn");
                                }
                                if (executionRecord4.data.size() == 0) {
                                    executionRecord4.data = null;
                                }
                            }
                        }
                    } else {
                        // With no abnormal record, j stays at Long.MAX_VALUE, so every key node
                        // counts below.
                        str7 = null;
                        j = Long.MAX_VALUE;
                    }
                    if (flowExecutionResult2.keyNodeRecord != null) {
                        ArrayList arrayList2 = new ArrayList();
                        for (ExecutionRecord executionRecord5 : flowExecutionResult2.keyNodeRecord) {
                            // Only key nodes reached before the active node that preceded the
                            // failure are kept, joined as "k1->k2".
                            if (executionRecord5.when < j) {
                                arrayList2.add(executionRecord5.key);
                            }
                        }
                        str3 = String.join("->", arrayList2);
                        hashMap.put("key_node", str3);
                    } else {
                        str3 = null;
                    }
                    hashMap.put("trace", String.join(", ", hashMap2.keySet()));
                    hashMap.put("trace_name", String.join(", ", hashMap3.keySet()));
                    // The case id is the MD5 of the concatenated values: flow id, result code and
                    // first node key; then the first abnormal path, or the last node key if there
                    // is none; then function type, first abnormal and key-node path when present.
                    String str8 = "" + flowExecutionResult2.flowId + flowExecutionResult2.resultCode + flowExecutionResult2.firstNodeKey;
                    String str9 = str8 + (str7 == null ? flowExecutionResult2.lastNodeKey : str7);
                    if (hashMap.containsKey("function_type")) {
                        str9 = str9 + hashMap.get("function_type");
                    }
                    if (hashMap.containsKey("first_abnormal")) {
                        str9 = str9 + hashMap.get("first_abnormal");
                    }
                    if (str3 != null) {
                        str9 = str9 + str3;
                    }
                    hashMap.put("case_id", IdGenerator.md5(str9));
                    HashMap hashMap4 = new HashMap();
                    // The whole result map is sent as one JSON string under "lm_flow" and also
                    // printed to the log.
                    hashMap4.put("lm_flow", JsonUtils.toJson(hashMap));
                    String traceEventName = LamboSDK.getTraceEventName();
                    OmegaSDKAdapter.trackEvent(traceEventName, hashMap4);
                    LogUtils.logPrettyJson("Flow", traceEventName, hashMap);
                }
            }
        });
    }

    public static boolean isCollectOn() {
        return collectToggle == 1;
    }

    public static boolean isDebuggable() {
        // The answer is computed once and cached. If called before init sets application, false is
        // cached for good.
        if (debuggable == null) {
            Context context = application;
            debuggable = Boolean.valueOf(context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        return debuggable.booleanValue();
    }

    /**
     * Returns null until init has run, then the last enabled state.
     */
    public static Boolean getEnabledState() {
        return sdkEnabled;
    }
}
