/*
 * Batches telemetry events per group name and uploads them through OmegaSDKAdapter, either one at
 * a time or as a JSON array under "lm_group". The public entry points only post Message2 objects,
 * and handleMessage dispatches on msg.what, so batching runs in message order. Pending items sit
 * either in an in-memory LinkedList per group or, when persistent is set, in a per-group MMKV
 * store. The first item of a batch posts an UploadTask to the main thread with a foreground or
 * background delay. A batch is flushed on that timeout, on reaching a count limit, when it would
 * pass about 400 KB, on a foreground change, or on an explicit flush, and a numeric group_type
 * records which trigger fired.
 */
package com.didiglobal.lambo.upload;

import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;
import com.didiglobal.lambo.utils.ForegroundDetector;
import com.didiglobal.lambo.utils.ForegroundMonitor;
import com.didiglobal.lambo.utils.JsonUtils;
import com.didiglobal.lambo.utils.LogUtils;
import com.didiglobal.lambo.utils.MainThreadHandler;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.trace.TraceUtils;

/**
 * A singleton. The setters write plain fields without locking, and persistent must be set before
 * register so that MMKVCache is created there.
 */
public class GroupUploader extends MessageHandler {

    /**
     * Keyed by the raw group name, before resolveGroupName is applied; each list is changed only
     * inside synchronized methods.
     */
    private final Map<String, LinkedList<String>> groupCache = new ConcurrentHashMap<>();

    /**
     * Delays are in seconds and are read by currentDelay when a batch's timeout task is scheduled.
     */
    private int foregroundDelay = 30;
    private int backgroundDelay = 10;
    /**
     * A batch that reaches this size is sent with group_type 6; network groups use
     * networkCountLimit instead.
     */
    private int traceCountLimit = 10;
    private int networkCountLimit = 10;

    /**
     * When true, markGroup also sends each grouped event on its own, tagged is_group=1.
     */
    private boolean groupEnabled = false;
    /**
     * Chooses MMKV storage over groupCache for enqueue, timeouts and lifecycle flushes.
     */
    private boolean persistent = false;

    /**
     * Holds at most one timeout task per group; flushing removes the entry so the next first item
     * schedules a fresh one.
     */
    private final Map<String, UploadTask> uploadTasks = new ConcurrentHashMap<>();
    /**
     * Kept in a field so register adds this exact listener instance.
     */
    private final ForegroundDetector.ForegroundListener stateListener;

    /**
     * Appends the item, then checks the size of the whole serialized batch. If the batch is too
     * large, the new item is taken back out. If it was alone, it is sent singly; otherwise the
     * older items are flushed with type 5 and the item is re-added to the emptied list, which
     * starts a new batch and timer. Example: with a limit of 10, the tenth item is sent out as
     * type 6, using the JSON already built.
     */
    private synchronized void addToGroup(String group, String content) {
        LinkedList<String> groups;
        if ((groups = groupCache.get(group)) == null) {
            groups = new LinkedList<>();
            groupCache.put(group, groups);
        }
        groups.add(content);
        // Only the first item of a batch starts a timer, so a batch waits at most one delay
        // counted from its first item.
        if (groups.size() == 1) {
            scheduleTask(group);
        }
        String json = JsonUtils.toJson(groups);
        if (!isSizeOk(json)) {
            groups.removeLast();
            if (groups.isEmpty()) {
                cancelTask(group);
                reportSingle(group, content);
                return;
            }
            // flushGroup clears the list and cancels the timer, so the recursive call sees size 1
            // and schedules again.
            flushGroup(group, 5);
            addToGroup(group, content);
            return;
        }
        if (groups.size() >= countLimit(group)) {
            flushJoinedGroup(group, json, groups.size());
        }
    }

    /**
     * Does nothing when no task is registered, so flush paths can call it unconditionally.
     */
    private void cancelTask(String group) {
        UploadTask task = uploadTasks.get(group);
        if (task != null) {
            MainThreadHandler.cancelMainCallback(task);
            uploadTasks.remove(group);
            LogUtils.logInfo("" + group);
        }
    }

    /**
     * Replaces any earlier entry for the group. The delay is fixed when the task is posted, so a
     * later foreground change does not alter a task already waiting.
     */
    private void scheduleTask(String group) {
        UploadTask task = new UploadTask(group);
        uploadTasks.put(group, task);
        int delaySecond = currentDelay();
        MainThreadHandler.postToMainDelayed(task, delaySecond * 1000L);
        LogUtils.logInfo(group + "" + delaySecond);
    }

    /**
     * Flushes only the two fixed trace and network stores, naming each group with the
     * TraceUtils.currentTraceName prefix.
     */
    private void flushAllMmkv(int flushType) {
        MMKV mmkv = MMKVCache.getInstance().getCache("lambo_trace_bt");
        if (mmkv != null) {
            flushMmkvGroup(TraceUtils.currentTraceName + "_lambo_trace_bt", mmkv, flushType);
        }
        mmkv = MMKVCache.getInstance().getCache("lambo_network_bt");
        if (mmkv != null) {
            flushMmkvGroup(TraceUtils.currentTraceName + "_lambo_network_bt", mmkv, flushType);
        }
    }

    /**
     * Writes into the caller's map, so is_group also ends up in the JSON that the caller
     * serializes afterwards.
     */
    private void markGroup(String group, Map<String, Object> arguments) {
        if (groupEnabled) {
            LogUtils.logVerbose("");
            arguments.put("is_group", "1");
            reportEvent(group, arguments);
        }
    }

    /**
     * Gathers every non-empty string value and reports them as one batch, then clears the store
     * and cancels the timer. If no usable value is found, the store and the timer are both left as
     * they are.
     */
    private synchronized void flushMmkvGroup(String group, MMKV mmkv, int flushType) {
        String[] allKeys = mmkv.allKeys();
        List<String> allStrings = new ArrayList<>();
        if (allKeys != null && allKeys.length > 0) {
            for (String key : allKeys) {
                String content = mmkv.decodeString(key, null);
                if ((content != null) && (!content.isEmpty())) {
                    allStrings.add(content);
                }
            }

            if (!allStrings.isEmpty()) {
                reportGroup(group, allStrings, flushType);
                mmkv.clear();
                cancelTask(group);
            }
        }
    }

    /**
     * Shared by MMKV flushes and old-data recovery; a null or empty list sends nothing.
     */
    private void reportGroup(String group, List<String> ary, int flushType) {
        if (ary != null && !ary.isEmpty()) {
            Map<String, Object> arg = new HashMap<>();
            arg.put("lm_group", JsonUtils.toJson(ary));
            arg.put("", "1");
            arg.put("group_type", flushType);
            arg.put("group_size", ary.size());
            String finalGroup = resolveGroupName(group);
            reportEvent(finalGroup, arg);
            LogUtils.logInfo(finalGroup + "" + flushType + "" + ary.size());
        }
    }

    /**
     * Clears the list in place, so the same LinkedList stays in groupCache. The timer is cancelled
     * even when the list was already empty.
     */
    private synchronized void flushGroup(String groupName, int flushType) {
        String finalGroup = resolveGroupName(groupName);
        LinkedList<String> groups = groupCache.get(groupName);
        if (groups != null && !groups.isEmpty()) {
            Map<String, Object> arg = new HashMap<>();
            arg.put("lm_group", JsonUtils.toJson(groups));
            arg.put("group_type", flushType);
            arg.put("group_size", groups.size());
            reportEvent(finalGroup, arg);
            LogUtils.logInfo(finalGroup + " 组合打包上报, 上报类型:" + flushType + "" + groups.size());
            groups.clear();
        }
        cancelTask(groupName);
    }

    /**
     * Reuses the JSON that addToGroup already built instead of serializing again; always sends
     * group_type 6.
     */
    private synchronized void flushJoinedGroup(String group, String json, int size) {
        String finalGroup = resolveGroupName(group);
        Map<String, Object> arg = new HashMap<>();
        arg.put("lm_group", json);
        arg.put("group_type", 6);
        arg.put("group_size", size);
        reportEvent(finalGroup, arg);
        LinkedList<String> groups = groupCache.get(group);
        if (groups != null && !groups.isEmpty()) {
            LogUtils.logInfo(finalGroup + " 组合打包上报, 上报类型:6,条数: " + groups.size());
            groups.clear();
        }
        cancelTask(group);
    }

    /**
     * Every send path except reportSingle goes out through here.
     */
    private void reportEvent(String group, Map<String, Object> arguments) {
        OmegaSDKAdapter.trackEvent(group, arguments);
        LogUtils.logMap(group, arguments);
    }

    /**
     * Wraps the content in a one-element JSON array, so the receiver sees the same lm_group shape
     * as a batch, with group_type 1 and group_size 1.
     */
    private void reportSingle(String group, String content) {
        String finalName = resolveGroupName(group);
        Map<String, Object> arg = new HashMap<>();
        arg.put("lm_group", JsonUtils.toJson(Collections.singletonList(content)));
        arg.put("group_type", 1);
        arg.put("group_size", 1);
        OmegaSDKAdapter.trackEvent(finalName, arg);
        LogUtils.logMap(group, arg);
        LogUtils.logInfo(" 单独打包上报 ");
    }

    /**
     * Example: with currentTraceName T, "lambo_network_bt" becomes "T_lambo_network_bt" and then
     * "T_lambo_network_group_bt". A name containing neither marker maps to
     * "T_lambo_trace_group_bt", and a name already starting with T gets no second prefix.
     */
    private String resolveGroupName(String groupName) {
        if (!groupName.startsWith(TraceUtils.currentTraceName)) {
            groupName = TraceUtils.currentTraceName + "_" + groupName;
        }
        if (groupName.contains("lambo_trace_bt")) {
            groupName = groupName.replace("lambo_trace_bt", "lambo_trace_group_bt");
        } else if (groupName.contains("lambo_network_bt")) {
            groupName = groupName.replace("lambo_network_bt", "lambo_network_group_bt");
        } else {
            groupName = TraceUtils.currentTraceName + "_lambo_trace_group_bt";
        }
        return groupName;
    }

    /**
     * The holder class is initialized on first use, and JVM class initialization creates exactly
     * one instance.
     */
    public static GroupUploader getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        static final GroupUploader instance = new GroupUploader();
    }

    private GroupUploader() {
        super(false);
        stateListener = this::onForegroundChanged;
    }

    /**
     * Reads ForegroundMonitor at the moment of the call.
     */
    private int currentDelay() {
        return ForegroundMonitor.isForeground() ? foregroundDelay : backgroundDelay;
    }

    /**
     * Uses a plain substring test on the raw group name; any name that matches neither marker
     * falls back to the trace limit.
     */
    private int countLimit(String group) {
        if (group.contains("lambo_trace_bt")) {
            return traceCountLimit;
        }
        if (group.contains("lambo_network_bt")) {
            return networkCountLimit;
        }
        return traceCountLimit;
    }

    /**
     * Flushes in-memory batches only, so in persistent mode an explicit flush sends nothing. Every
     * non-empty batch goes out with group_type 7.
     */
    private void flushAllGroups() {
        if (!persistent) {
            Set<Map.Entry<String, LinkedList<String>>> entries = groupCache.entrySet();
            for (Map.Entry<String, LinkedList<String>> e : entries) {
                LinkedList<String> groups = e.getValue();
                if (groups != null && !groups.isEmpty()) {
                    LogUtils.logInfo("" + persistent);
                    flushGroup(e.getKey(), 7);
                }
            }
        }
    }

    /**
     * 跨线程
     *
     * @param isForeground 是否是前台
     */
    private void flushOnLifecycle(boolean isForeground) {
        LogUtils.logInfo("" + persistent);
        // Foreground maps to group_type 3 and background to 2.
        if (persistent) {
            int flushType = isForeground ? 3 : 2;
            flushAllMmkv(flushType);
        } else {
            Set<Map.Entry<String, LinkedList<String>>> entries = groupCache.entrySet();
            for (Map.Entry<String, LinkedList<String>> e : entries) {
                LinkedList<String> groups = e.getValue();
                if (groups != null && !groups.isEmpty()) {
                    int flushType = isForeground ? 3 : 2;
                    flushGroup(e.getKey(), flushType);
                }
            }
        }
    }

    /**
     * The batched value is the serialized args, which already carries any is_group flag. In
     * persistent mode, content becomes the MMKV key. If the args JSON is 400 KB or more, batching
     * is skipped and it is sent singly.
     */
    private synchronized void addToGroupOrReport(String tname, Map<String, Object> args, String content) {
        markGroup(tname, args);//标记+1
        String string = JsonUtils.toJson(args);
        if (isSizeOk(string)) {
            enqueue(tname, content, string);
        } else {
            reportSingle(tname, string);
            LogUtils.logInfo(String.format("", tname));
        }
    }

    /**
     * Flushes with type 4, but only if the task now registered for tname has the same traceId. A
     * timeout from a task that was cancelled or replaced therefore sends nothing.
     */
    private void onTaskTimeout(String tname, String traceId) {
        UploadTask task = uploadTasks.get(tname);
        if (task != null && Objects.equals(traceId, task.traceId)) {
            LogUtils.logInfo("" + tname + "" + persistent);
            if (persistent) {
                MMKV cache = MMKVCache.getInstance().getCache(tname);
                if (cache != null) {
                    flushMmkvGroup(tname, cache, 4);
                }
            } else {
                flushGroup(tname, 4);
            }
        }
    }

    /**
     * 处理mmkv初始化后，旧数据，比如以前的埋点延迟上报到现在，则必须在mmkv初始化后才可以
     */
    private void handleMmkvInit() {
        LogUtils.logInfo(" handleMMKVInit ");
        {
            // Each list of old values is reported as one batch with group_type 8 and then cleared.
            // reportGroup skips an empty list, but the clear runs either way.
            List<String> netCache = MMKVCache.getInstance().getOldNetValues();
            reportGroup("lambo_network_bt", netCache, 8);
            MMKVCache.getInstance().clearOldNetCache();
        }

        {
            List<String> lamboCache = MMKVCache.getInstance().getOldLamboValues();
            reportGroup("lambo_trace_bt", lamboCache, 8);
            MMKVCache.getInstance().clearOldLamboCache();
        }
    }

    /**
     * The what codes match those set by post, flush, onForegroundChanged, notifyTaskTimeout and
     * notifyMmkvInit. The casts of arg1, arg2 and obj rely on each of those callers filling the
     * fields in that shape.
     */
    @Override
    protected void handleMessage(Message2 msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                reportDirect((String) msg.arg1, (Map<String, Object>) msg.arg2);//业务线程：直接上报不组合打包
                break;
            case 2:
                reportSingleGrouped((String) msg.arg1, (Map<String, Object>) msg.arg2);//线程安全：单独组合打包
                break;
            case 3:
                addToGroupOrReport((String) msg.arg1, (Map<String, Object>) msg.arg2, (String) msg.obj);//线程安全：添加到组合,或组合打包或单独组合打包
                break;
            case 4:
                flushOnLifecycle((boolean) msg.arg1);//跨线程：onForegroundChanged
                break;
            case 5:
                onTaskTimeout((String) msg.arg1, (String) msg.arg2);//线程安全：超时
                break;
            case 6:
                flushAllGroups();//跨线程：flush
                break;
            case 7:
                handleMmkvInit();//mmkv
            default:
                break;
        }
    }

    private void reportDirect(String name, Map<String, Object> arguments) {
        reportEvent(name, arguments);
    }

    /**
     * Sends one event as a one-item group, after markGroup has had a chance to send it tagged.
     */
    private void reportSingleGrouped(String group, Map<String, Object> args) {
        markGroup(group, args);//标记+1
        reportSingle(group, JsonUtils.toJson(args));
    }

    /**
     * Counts two bytes per char and rounds down to whole KB. Example: 204,288 chars give 408,576
     * bytes, or 399 KB, which passes; 204,800 chars give exactly 400 KB, which fails. A null
     * string counts as fitting.
     */
    private boolean isSizeOk(String content) {
        if (content == null) return true;
        long current = (long) content.length() * 2 / 1024;
        return current < 400;
    }

    /**
     * Adds the store's current total size to the new content's estimate, against the same 400 KB
     * bound; both divisions round down.
     */
    private boolean hasRoom(MMKV mmkv, String content) {
        long existSize = mmkv.totalSize() / 1024;
        long addSize = (long) content.length() * 2 / 1024;
        return existSize + addSize < 400;
    }

    /**
     * In persistent mode, nothing is written when MMKVCache returns no store for the group.
     */
    private synchronized void enqueue(String group, String traceId, String value) {
        if (persistent) {
            MMKV cache = MMKVCache.getInstance().getCache(group);
            if (cache != null) {
                writeToMmkv(group, traceId, value);
            }
        } else {
            addToGroup(group, value);
        }
    }

    /**
     * If the store is full, it is flushed with type 5 and the write is retried on the emptied
     * store. Values are keyed by traceId, so a repeated key overwrites the earlier value instead
     * of adding a new one.
     */
    private synchronized void writeToMmkv(String group, String traceId, String content) {
        MMKV cache = MMKVCache.getInstance().getCache(group);
        if (cache == null) return;

        if (!hasRoom(cache, content)) {
            flushMmkvGroup(group, cache, 5);
            writeToMmkv(group, traceId, content);
            return;
        }

        cache.encode(traceId, content);

        // A difference of exactly one from getOldCacheCount marks the first new entry, which
        // starts the timer. Example: an old count of 3 and a count of 4 after encode schedules a
        // task.
        long now = cache.count();
        long old = MMKVCache.getInstance().getOldCacheCount(group);
        if ((now - old) == 1) {
            scheduleTask(group);
        }
        // getInstance returns this same singleton, so this is the instance's own countLimit.
        if (now >= GroupUploader.getInstance().countLimit(group)) {
            flushMmkvGroup(group, cache, 6);
        }
    }

    public void setBackgroundDelay(int backgroundDelay) {
        this.backgroundDelay = backgroundDelay;
    }

    public void setTraceCountLimit(int traceCountLimit) {
        this.traceCountLimit = traceCountLimit;
    }

    public void setGroupEnabled(boolean groupEnabled) {
        this.groupEnabled = groupEnabled;
    }

    public void setForegroundDelay(int foregroundDelay) {
        this.foregroundDelay = foregroundDelay;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setNetworkCountLimit(int networkCountLimit) {
        this.networkCountLimit = networkCountLimit;
    }

    /**
     * Does nothing unless LamboSDK.isGroupOn(). With persistent set, calling getInstance forces
     * MMKVCache to be created up front.
     */
    public void register() {
        if (LamboSDK.isGroupOn()) {
            ForegroundDetector.getInstance().addListener(stateListener);
            if (persistent) {
                MMKVCache.getInstance();
            }
        }
    }

    /**
     * Like the other public triggers, it only posts a message; the flush itself runs in
     * handleMessage.
     */
    public void flush() {
        Message2 obtain = obtainMessage();
        obtain.what = 6;
        post(obtain);
    }

    /**
     * This is the stateListener. It posts a message so the flush runs through handleMessage, not
     * inside the listener call.
     */
    public void onForegroundChanged(boolean isForeground) {
        Message2 obtain = obtainMessage();
        obtain.what = 4;
        obtain.arg1 = isForeground;
        post(obtain);
    }

    /**
     * The flush happens only if traceId matches the one held by the group's registered task.
     */
    public void notifyTaskTimeout(String tname, String traceId) {
        Message2 obtain = obtainMessage();
        obtain.what = 5;
        obtain.arg1 = tname;
        obtain.arg2 = traceId;
        post(obtain);
    }

    public void notifyMmkvInit() {
        Message2 obtain = obtainMessage();
        obtain.what = 7;
        post(obtain);
    }

    /**
     * Chooses the message code. With grouping off, every event is sent directly. dataType 1000 is
     * grouped alone, and the traceIds fusion, memory, fe, anr and blank bypass batching.
     * Everything else goes to addToGroupOrReport, with line in obj.
     */
    public void post(String tname, int dataType, String traceId, String line, Map<String, Object> args) {
        Message2 message = obtainMessage();
        message.arg1 = tname;
        message.arg2 = args;
        message.obj = line;
        if (LamboSDK.isGroupOn()) {
            if (dataType == 1000) {
                message.what = 2;
            } else {
                switch (traceId) {
                    case "fusion":
                    case "memory":
                    case "fe":
                    case "anr":
                    case "blank":
                        message.what = 1;
                        break;
                    default:
                        message.what = 3;
                }
            }
        } else {
            message.what = 1;
        }
        post(message);
    }
}
