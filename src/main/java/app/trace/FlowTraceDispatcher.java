/*
 * Keeps trace logging on the handler's own message loop. Each public post method checks the SDK
 * enabled flag, packs its arguments into a Message2 and posts it, and handleMessage sends each
 * message kind to a private handler. Per-trace state lives in two maps keyed by trace name:
 * clientInfos holds the root span's ClientInfo and traceStacks holds the stack of open spans. An
 * "rs" root event starts a trace, "gs" pushes a span and "ge" pops back to the matching span. Each
 * other event becomes a trace map that goes to FlowMonitor and GroupUploader.
 */
package app.trace;

import android.text.TextUtils;

import app.payload.ClientInfo;
import app.payload.Event2;
import app.payload.LogEvent;
import com.didiglobal.lambo.EventCallback;
import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.flow.FlowMonitor;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;
import com.didiglobal.lambo.upload.GroupUploader;
import com.didiglobal.lambo.utils.ClockUtils;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 统一调用栈Log分发器
 */
public class FlowTraceDispatcher extends MessageHandler {

    /**
     * Values of Message2.what. Each one picks one branch in handleMessage and fixes which of arg1,
     * arg2 and obj carry which argument.
     */
    private static final int      MSG_ROOT_EVENT          = 0x01;          // 1级埋点消息

    private static final int      MSG_REPORT_EVENT        = 2;           // 记录消息

    private static final int      MSG_REMOVE_SPAN         = 3;           // 删除一个span

    private static final int      MSG_REPORT_OMEGA_EVENT  = 4;           // omega上报

    private static final int      MSG_UPDATE_SPAN_PARAMS  = 5;           // 更新参数
    private static final int      MSG_REPORT_BIZ_EVENT    = 6;           // 按已有Trace信息上报

    private static FlowTraceDispatcher instance;

    /**
     * Root-span info per trace name. startSpan creates it and removeSpan drops it, so a new root
     * under the same name replaces the old entry.
     */
    private final Map<String, ClientInfo> clientInfos = new HashMap<>();

    /**
     * Open-span stacks per trace name. A stack is created on the first "gs" event of a trace and
     * shrinks as "ge" events close spans.
     */
    private final Map<String, TraceStack> traceStacks = new HashMap<>();

    public static FlowTraceDispatcher getInstance() {
        if (instance == null) {
            synchronized (FlowTraceDispatcher.class) {
                if (instance == null) {
                    instance = new FlowTraceDispatcher();
                }
            }
        }
        return instance;
    }

    private FlowTraceDispatcher() {
        super(false);
    }

    @Override
    public void start() {
        // The uploader is started first, ahead of the loop that will feed it.
        GroupUploader.getInstance().start();
        super.start();
    }


    public void postOmegaEvent(EventTracker client, String key, LogEvent event) {
        // Only an explicit false disables the SDK, and a null state counts as enabled. When
        // disabled, the event still goes straight to Omega with only its extras, skipping the loop
        // and getting no pub_trace.
        if (LamboSDK.getEnabledState() != null && !LamboSDK.getEnabledState()) {
            OmegaSDKAdapter.trackEvent(key, event.extras);
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = MSG_REPORT_OMEGA_EVENT;
        msg.arg1 = client;
        msg.arg2 = key;
        msg.obj = event;
        post(msg);
    }

    /**
     * Returns a fresh copy of the global attributes, so merging into it never changes the map held
     * by TraceUtils.
     */
    private Map<String, Object> commonAttributes() {
        return new HashMap<String, Object>(TraceUtils.getGlobalAttributes());
    }



    @Override
    protected void handleMessage(Message2 msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case MSG_ROOT_EVENT:
                handleRootEvent((EventTracker)msg.arg1,(LogEvent)msg.arg2);
                break;

            case MSG_REPORT_EVENT:
                // arg1 is the trace name, arg2 the event and obj the extra data, which reportEvent
                // attaches as lm_net for "net" events.
                reportEvent((String)msg.arg1, null, (LogEvent) msg.arg2, msg.obj);
                break;

            case MSG_REMOVE_SPAN:
                removeSpan((String) msg.arg1);
                break;

            case MSG_REPORT_OMEGA_EVENT:
                trackOmegaEvent((EventTracker)msg.arg1, (String) msg.arg2, (LogEvent) msg.obj);
                break;

            case MSG_UPDATE_SPAN_PARAMS:
                updateSpanAttrs((String) msg.arg1, (Map<String, Object>) msg.arg2);
                break;

            case MSG_REPORT_BIZ_EVENT:
                // Uses the caller's ClientInfo instead of looking one up by trace name.
                reportEvent(null, (ClientInfo) msg.arg1, (LogEvent) msg.arg2, null);
                break;

            default:
                break;
        }

    }

    /**
     * 上报事件入口
     * @param client 客户端
     * @param event  事件参数
     */
    private void handleRootEvent(EventTracker client,LogEvent event) {
        // Only TraceTracker clients supply a trace name. For any other client the trace stays
        // null, startSpan returns without effect and the event is reported with no trace.
        String trace = null;
        if (client instanceof TraceTracker) {
            trace = ((TraceTracker) client).getTraceName();
        }
        // An "rs" event opens a new trace and discards any earlier state under the same name. Its
        // extras become the trace's params.
        if (Objects.equals(event.source, "rs")) {
            startSpan(trace, event.extras);
        }

        reportEvent(trace, null, event, null);
    }

    /**
     * 对外上报，不做Rule拦截
     * @param client 客户端
     * @param key    事件KEY
     * @param event  事件参数
     */
    private void trackOmegaEvent(EventTracker client, String key, LogEvent event) {
        // Here the name comes only from TraceTracker clients. startSpan never stores a null or
        // empty name, so a null name finds no ClientInfo and pub_trace carries no session or
        // parent span.
        String trace = null;
        if (client instanceof TraceTracker) {
            trace = ((TraceTracker) client).getTraceName();
        }

        OmegaSDKAdapter.trackEvent(key, buildPublicTrace(trace, clientInfos.get(trace), event));
    }

    public void postBizEvent(ClientInfo info, LogEvent event) {
        if (LamboSDK.getEnabledState() != null && !LamboSDK.getEnabledState()) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = MSG_REPORT_BIZ_EVENT;
        msg.arg1 = info;
        msg.arg2 = event;
        post(msg);
    }

    public void postReportEvent(String trace, LogEvent event, Object extra) {
        if (LamboSDK.getEnabledState() != null && !LamboSDK.getEnabledState()) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = MSG_REPORT_EVENT;
        msg.arg1 = trace;
        msg.arg2 = event;
        msg.obj = extra;
        post(msg);
    }

    /**
     * 交个上报线程处理
     * @param client 客户端
     * @param event  事件参数
     */
    public void postRootEvent(EventTracker client,LogEvent event) {
        if (LamboSDK.getEnabledState() != null && !LamboSDK.getEnabledState()) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = MSG_ROOT_EVENT;
        msg.arg1 = client;
        msg.arg2 = event;
        post(msg);
    }

    public void postRemoveSpan(String trace) {
        if (LamboSDK.getEnabledState() != null && !LamboSDK.getEnabledState()) {
            return;
        }
        Message2 msg = obtainMessage();
        msg.what = MSG_REMOVE_SPAN;
        msg.arg1 = trace;
        post(msg);
    }

    private void pushSpanEvent(String trace, LogEvent event) {
        // Creates the stack on the first "gs" of a trace. The stored span keeps the event's uuid,
        // tag and extras.
        TraceStack traceStack = traceStacks.get(trace);
        if (traceStack == null) {
            traceStack = new TraceStack();
            traceStacks.put(trace, traceStack);
        }
        traceStack.push(new Event2(event.uuid, event.tag, event.extras));
    }

    /**
     * Merges the attributes of open spans from the bottom of the stack upward, so inner spans
     * override outer ones on shared keys. For a "ge" event the walk stops after the span whose
     * value equals the tag, so spans above it add nothing. Returns null when there is no info or
     * no stack, and mergeMaps skips a null map.
     */
    private Map<String, Object> collectSpanAttrs(ClientInfo info, LogEvent event) {
        if (info == null) {
            return null;
        }

        TraceStack traceStack = traceStacks.get(info.token);
        if (traceStack == null) {
            return null;
        }

        List<Event2> events = traceStack.getEvents();
        Map<String, Object> attr = new HashMap<>();
        for (Event2 event1 : events) {
            if (event1 == null) continue;
            Map<String, Object> attributes = event1.attributes;
            if (attributes != null && !attributes.isEmpty()) {
                attr.putAll(event1.attributes);
            }

            if (Objects.equals(event.source, "ge") && Objects.equals(event1.value, event.tag)) {
                break;
            }
        }
        return attr;
    }


    /**
     * Drops both the root info and the open-span stack. A later event under this name then gets no
     * session id, params or parent span.
     */
    private void removeSpan(String trace) {
        clientInfos.remove(trace);
        traceStacks.remove(trace);
    }

    /**
     * @param trace Trace名称
     * @param event 事件信息
     * @param dl    额外数据
     */
    private void reportEvent(String trace, ClientInfo info, LogEvent event, Object dl) {
        // Flow-only sources. "fn" goes to FlowMonitor with the trace name and extras but no
        // session id, and "fe" broadcasts the raw extras. Neither is uploaded or changes the span
        // stack.
        if (Objects.equals(event.source, "fn")) {
            FlowMonitor.getInstance().sendEvent(event.startTimeMillis / 1000, event.tag, buildFlowExtras(trace, null, event));
            return;
        } else if (Objects.equals(event.source, "fe")) {
            FlowMonitor.getInstance().sendBroadcast(event.startTimeMillis / 1000, event.tag, event.extras);
            return;
        }
        // A ClientInfo passed in from postBizEvent wins over the lookup by trace name.
        ClientInfo spanInfo = info == null ? clientInfos.get(trace) : info;
        String btName = traceNameFor(event.source);
        // The trace map is built before the stack changes. So a "gs" event records the previous
        // top as its parent, and a "ge" event still finds its own span.
        Map<String, Object> traceInfo = buildTraceInfo(trace, spanInfo, event);
        if (Objects.equals(event.source, "gs")) {
            pushSpanEvent(trace, event);
        } else if (Objects.equals(event.source, "ge")) {
            finishSpan(trace, event);
        } else if (Objects.equals(event.source, "net") && dl != null) {
            traceInfo.put("lm_net", dl.toString());
        }

        // Span ends are not sent to FlowMonitor. "gea" events are the forced closes that
        // finishSpan reports.
        if (!Objects.equals(event.source, "ge") && !Objects.equals(event.source, "gea")) {
            FlowMonitor.getInstance().sendEvent(event.startTimeMillis / 1000, event.tag, buildFlowExtras(trace, spanInfo, event));
        }

        // A matching trace rule stops only the upload, because FlowMonitor has already received
        // the event.
        if (TraceUtils.matchesTraceRule(trace, event.tag)) {
            return;
        }

        GroupUploader.getInstance().post(btName, event.level, event.source, event.uuid, traceInfo);
    }

    /**
     * 上报到fusion的参数
     * @param trace 主要存储信息 tn
     * @param info  存储事件信息 stid
     * @param event 存储事件参数
     * @return ExtraData
     */
    private Map<String, Object> buildFlowExtras(String trace, ClientInfo info, LogEvent event) {
        // Event extras are added last and can overwrite tn or stid. An empty result is returned as
        // null rather than an empty map.
        Map<String, Object> attrs = new HashMap<>();

        if (!TextUtils.isEmpty(trace)) {
            attrs.put("tn", trace);
        }

        String sesId = info != null ? info.sessionId : null;
        if (!TextUtils.isEmpty(sesId)) {
            attrs.put("stid", sesId);
        }

        Map<String, Object> extras = event.extras;
        if (extras != null && !extras.isEmpty()) {
            attrs.putAll(extras);
        }
        return attrs.isEmpty() ? null : attrs;
    }

    /**
     * 构造标准输出结构
     * @param trace Trace名称
     * @param info  Trace信息
     * @param event eventInfo
     */
    private Map<String, Object> buildPublicTrace(String trace, ClientInfo info, LogEvent event) {
        // The whole trace map is nested as one JSON string under pub_trace, with the event extras
        // flattened beside it. An extra named pub_trace would replace that string.
        Map<String, Object> param = new HashMap<>();

        Map<String, Object> traceInfo = buildTraceInfo(trace, info, event);
        param.put("pub_trace", JsonUtils.toJson(traceInfo));

        Map<String, Object> xp = event.extras;
        if (xp != null) {
            param.putAll(xp);
        }

        return param;
    }

    /**
     * 构建Trace埋点信息
     * @param trace 会生成BT tn
     * @param info  提供spanId spanName spanTime 等信息
     * @param event 事件参数
     * @return Map 结构
     */
    private Map<String, Object> buildTraceInfo(String trace, ClientInfo info, LogEvent event) {
        Map<String, Object> param = new HashMap<>();

        Map<String, Object> tinfo = new HashMap<>();
        tinfo.put("sid", event.uuid);
        tinfo.put("sna", event.tag);
        tinfo.put("sdesc", event.subTag);
        tinfo.put("sst", event.startTimeMillis);
        // sdur is the gap between now and the event's start, divided by 1000. set holds this
        // monotonic reading and snet a currentTimeMicros reading, both taken at build time.
        long now = ClockUtils.monotonicTimeMicros();
        long dur = ((now - event.startTimeMillis) / 1000);
        tinfo.put("set", now);
        tinfo.put("sdur", dur);
        tinfo.put("snst", event.uptimeMillis);
        tinfo.put("snet", ClockUtils.currentTimeMicros());
        tinfo.put("sfb", event.deviceType);
        tinfo.put("pid", event.processId);
        tinfo.put("tid", event.threadId);
        tinfo.put("bid", event.label);

        // With root info the span gets its session id, trace token and parent span id. Without it
        // only the raw trace name is kept, as stnm.
        if (info != null) {
            tinfo.put("stid", info.sessionId);
            tinfo.put("stnm", info.token);// 当前Trace名称
            tinfo.put("spid", findParentSpanId(info, event));// 上级Span的id
        } else if (trace != null) {
            tinfo.put("stnm", trace);
        }

        param.put("lm_tinfo", JsonUtils.toJson(tinfo));

        if (info != null && !TextUtils.isEmpty(info.token)) {
            param.put("tn", info.token);// Trace名称
        }

        if (!TextUtils.isEmpty(event.tag)) {
            param.put("sei", event.tag);// spanName
        }

        param.put("lm_lv", event.level);// 当前Level
        param.put("lm_ty", event.source);
        // Later maps win, in this order: global attributes, root params, open-span attributes,
        // then the event's own extras. Example: key "a" set globally to 1 and in the extras to 2
        // ends as 2.
        Map<String, Object> attr = mergeMaps(commonAttributes(), info != null ? info.params : null, collectSpanAttrs(info, event), event.extras);

        // An installed sdkLogger receives the token, or else the trace name, and may replace the
        // merged attributes. Whatever it returns is what gets serialized into lm_att.
        EventCallback logger = TraceUtils.sdkLogger;
        if (logger != null) {
            attr = logger.onEvent(info != null ? info.token : trace, event.tag, attr);
        }
        param.put("lm_att", JsonUtils.toJson(attr));

        return param;
    }


    /**
     * Picks the upload name from the event source, defaulting to lambo_trace_bt, and adds the
     * current trace name as a prefix when one is set. Example: source "net" under current name
     * "order" gives "order_lambo_network_bt".
     */
    private String traceNameFor(String type) {
        String btName = "lambo_trace_bt";
        switch (type) {
            case "net":
                btName = "lambo_network_bt";
                break;
            case "memory":
                btName = "lambo_memory_bt";
                break;
            case "anr":
                btName = "lambo_anr_bt";
                break;
            case "blank":
                btName = "lambo_blank_monitor_bt";
                break;
            case "fusion":
                btName = "lambo_fusion_monitor_bt";
                break;
        }

        if(!TextUtils.isEmpty(TraceUtils.currentTraceName))
            return TraceUtils.currentTraceName + "_" + btName;
        return btName;
    }

    /**
     * 查找上级Span的id
     * @param info  事件状态
     * @param event 事件参数
     */
    public String findParentSpanId(ClientInfo info, LogEvent event) {
        // Returns null when there is no info or no open stack. For span ends it searches from the
        // top for the latest span whose value equals the tag, so the end links to its own span.
        // For any other event the parent is the current top.
        if (info == null) {
            return null;
        }
        TraceStack traceStack = traceStacks.get(info.token);
        if (traceStack == null) {
            return null;
        }
        if (Objects.equals(event.source, "ge") || Objects.equals(event.source, "gea")) {
            List<Event2> events = traceStack.getEvents();
            // 倒序遍历Span，取名称与当前事件相同的Span
            for (int i = events.size() - 1; i >= 0; i--) {
                Event2 event1 = events.get(i);
                if (event1 != null && Objects.equals(event1.value, event.tag)) {
                    return event1.type;
                }
            }
        } else {
            // 取栈顶的Span
            Event2 event1 = traceStack.peekLast();
            if (event1 != null) {
                return event1.type;
            }
        }
        return null;
    }

    /**
     * Pops the spans above the one matching the tag, reporting each as a forced "gea" close at
     * level 100, then pops the match itself. Each forced close gets a start time one lower than
     * the one before.
     */
    private void finishSpan(String trace, LogEvent event) {
        TraceStack traceStack = traceStacks.get(trace);
        if (traceStack == null) {
            return;
        }
        int stackSize = traceStack.size();
        Event2 event1;
        while (true) {
            event1 = traceStack.peekLast();
            if (event1 == null) {
                return;
            }
            if (event1.value.equals(event.tag)) {
                break;
            }
            // 不匹配就对Span异常结束
            LogEvent GESpanFinish = new LogEvent.Builder()
                    .setType(event1.value)
                    .setExtras(event1.attributes)
                    .setSource("gea")
                    .setLevel(100)
                    .build();
            // Example: stack [A, B, C] has size 3 and an end for A arrives at time t. C is
            // reported at t-3 and B at t-2, then A is popped. If no span matches, every span is
            // force-closed and the stack ends empty.
            GESpanFinish.startTimeMillis = event.startTimeMillis - stackSize--;
            reportEvent(trace, null, GESpanFinish, null);
            traceStack.popLast();
        }
        traceStack.popLast();
    }

    /**
     * A null or empty name returns null and changes nothing. Otherwise earlier state is cleared,
     * and a fresh ClientInfo holds the name as its token and the extras as its params. No session
     * id is set here.
     */
    private ClientInfo startSpan(String trace, Map<String, Object> params) {
        if (TextUtils.isEmpty(trace)) {
            return null;
        }
        removeSpan(trace);

        ClientInfo clientInfo = new ClientInfo();
        clientInfo.token = trace;
        clientInfo.params = params;
        clientInfos.put(trace, clientInfo);

        return clientInfo;
    }

    /**
     * Sizes the result from the summed entry counts and skips null maps. Later maps overwrite
     * earlier keys, and the result is always a new map, possibly empty.
     */
    private Map<String, Object> mergeMaps(Map<String, Object>... dicts) {
        int c = 0;
        for (Map<String, Object> dict : dicts) {
            if (dict != null) {
                c += dict.size();
            }
        }
        Map<String, Object> merge = new HashMap<>(c);
        for (Map<String, Object> dict : dicts) {
            if (dict != null) {
                merge.putAll(dict);
            }
        }
        return merge;
    }

    /**
     * Open spans in start order, with the top at the end of the list. peekLast and popLast return
     * null on an empty stack instead of throwing, and getEvents gives a read-only view.
     */
    public static class TraceStack {
        List<Event2> events = new ArrayList<>();

        Event2 peekLast() {
            if (events.isEmpty()) {
                return null;
            }
            return events.get(events.size() - 1);
        }

        Event2 popLast() {
            if (events.isEmpty()) {
                return null;
            }
            return events.remove(events.size() - 1);
        }

        void push(Event2 event) {
            events.add(event);
        }

        int size() {
            return events.size();
        }

        List<Event2> getEvents() {
            return Collections.unmodifiableList(events);
        }
    }

    /**
     * New attributes override existing params key by key. Trace names with no root info are
     * ignored.
     */
    private void updateSpanAttrs(String key, Map<String, Object> attr) {
        ClientInfo info = clientInfos.get(key);
        if (info != null) {
            info.params = mergeMaps(info.params, attr);
        }
    }
}
