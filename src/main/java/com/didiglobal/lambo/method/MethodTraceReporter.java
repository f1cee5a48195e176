/*
 * Turns lists of main-thread method records into one analytics event per report. Records reach
 * uploadMethods from an ANR check through reportRecentMethods or from LooperMonitor after a very
 * slow message, and the rest of the work runs on the shared executor. There buildMethodTree orders
 * the records by start time, nests them into a call tree by depth and end time, and has
 * computeSelfTime derive each record's own time. The top-ranked record names the event and becomes
 * the "main" entry, the rest go into "related", and memory, foreground, importance and launch data
 * are attached.
 */
package com.didiglobal.lambo.method;

import android.text.TextUtils;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import com.didiglobal.lambo.AnalyticsHolder;
import com.didiglobal.lambo.looper.SharedExecutor;
import com.didiglobal.lambo.utils.ForegroundMonitor;

import app.perf.collect.LaunchMetrics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodTraceReporter {

    /**
     * 上报最近ANR前一段时间可能引起ANR卡顿的方法
     */
    public static void reportRecentMethods() {
        try {
            // The window reaches back anrTimeRange milliseconds, 60000 unless init changed it, so
            // with now at 100000 only history started at 40000 or later is included.
            long startTime = System.currentTimeMillis() - MethodTraceConfig.anrTimeRange;
            uploadMethods(0, LooperMonitor.collectRecords(startTime));
        } catch (Throwable ignore) {
        }
    }

    /**
     * 递归统计调用树中每个节点的自身耗时
     *
     * @param node 根节点
     * @return 该节点的总耗时
     */
    private static long computeSelfTime(CallNode node) {
        long childTime = 0;
        for (CallNode n : node.children) {
            childTime += computeSelfTime(n);
        }
        MethodRecord record = node.record;
        long totalTime = record.endTime - record.startTime;
        // Self time is the span minus the children's spans; e.g. a 0–100 record with children
        // 10–40 and 50–90 gets 100 - 70 = 30.
        node.duration = totalTime - childTime;
        if (node.duration < 0) {
            node.duration = 0;
        }
        // Returns the full span, not the self time, so the parent subtracts the whole child
        // subtree.
        return totalTime;
    }

    /**
     * 将进程重要程度的 importance 编码转换为名称
     */
    public static String importanceToString(int importance) {
        // Any code not listed, including ones between listed values, gives UNKNOWN.
        switch (importance) {
            case 100:
                return "FOREGROUND";
            case 125:
                return "FOREGROUND_SERVICE";
            default:
                return "UNKNOWN";
            case 200:
                return "VISIBLE";
            case 230:
                return "PERCEPTIBLE";
            case 300:
                return "SERVICE";
            case 325:
                return "TOP_SLEEPING";
            case 350:
                return "CANT_SAVE_STATE";
            case 400:
                return "CACHED";
            case 1000:
                return "GONE";
        }
    }

    /**
     * Sorts the caller's list in place, links the records into a tree and returns a new list
     * ranked by self time, largest first, with each record's sequence overwritten by that self
     * time. An empty list comes back unchanged.
     */
    private static List<MethodRecord> buildMethodTree(List<MethodRecord> methodRecords) {
        if (methodRecords == null || methodRecords.isEmpty()) {
            return methodRecords;
        }

        Collections.sort(methodRecords, new Comparator<MethodRecord>() {
            @Override
            public int compare(MethodRecord left, MethodRecord right) {
                return left.startTime > right.startTime ? 1 : (left.startTime == right.startTime ? 0 : -1);
            }
        });

        List<CallNode> nodeList = new ArrayList<>(methodRecords.size());
        for (MethodRecord record : methodRecords) {
            nodeList.add(new CallNode(record));
        }

        // A synthetic root with depth -1 sits at the bottom of the stack so top-level records
        // attach to it.
        Deque<CallNode> deque = new ArrayDeque<>();
        MethodRecord rootRecord = new MethodRecord();
        rootRecord.depth = -1;
        CallNode root = new CallNode(rootRecord);
        deque.push(root);
        for (CallNode node : nodeList) {
            CallNode parent = null;
            // Pops entries until the top can contain the node: a non-root entry that ended before
            // the node ends is finished, and one at the same or deeper depth is a sibling.
            // Example: with A (depth 0, 0–100) and B (depth 1, 10–40) pushed, C (depth 1, 50–90)
            // pops B because 40 < 90, then stops at A because 100 ≥ 90 and 0 < 1, so C becomes A's
            // child.
            while (true) {
                parent = deque.peek();
                if (parent == null) {
                    break;
                }
                // The root is exempt from the end-time test, so this test never pops it.
                if (parent.record.depth != -1 && parent.record.endTime < node.record.endTime) {
                    deque.pop();
                } else if (parent.record.depth >= node.record.depth) {
                    deque.pop();
                } else {
                    break;
                }
            }
            // parent is the last entry peeked, the one the loop stopped on.
            if (parent != null) {
                parent.children.add(node);
            }
            deque.push(node);
        }
        computeSelfTime(root);

        // Descending by self time, so index 0 is the method that spent most time in its own body.
        Collections.sort(nodeList, new Comparator<CallNode>() {
            @Override
            public int compare(CallNode node1, CallNode node2) {
                return node1.duration > node2.duration ? -1 : (node1.duration == node2.duration ? 0 : 1);
            }
        });

        List<MethodRecord> records = new ArrayList<>(methodRecords.size());
        for (CallNode node : nodeList) {
            // sequence is reused to carry self time into the report's "s" field.
            node.record.sequence = node.duration;
            records.add(node.record);
        }
        return records;
    }

    /**
     * 查询、整理调用栈上报
     *
     * @param from    触发类型: 0=ANR触发, 1=Looper触发(方法耗时高)
     * @param records 收集到的方法调用堆栈
     */
    public static void uploadMethods(final int from, final List<MethodRecord> records) {
        // Tree building and the event run on the shared executor, so the caller, often the
        // main-thread looper logger, is not held up.
        ThreadHookUtils.submitHooked(
                "com.didiglobal.lambo.method.MethodTakeTracker:67", "ThreadPool",
                SharedExecutor.getInstance().getExecutor(), new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        List<MethodRecord> sorted = MethodTraceReporter.buildMethodTree(records);
                        // 主耗时方法 = 按自身耗时排序后的第一个方法
                        MethodRecord mainRecord = sorted.size() >= 1 ? sorted.get(0) : null;
                        // With no records the event is named "unknown"; a main record without a
                        // name falls back to its cpuTime value.
                        String mainMethodName = "unknown";
                        if (mainRecord != null) {
                            mainMethodName = TextUtils.isEmpty(mainRecord.methodName) ?
                                    String.valueOf(mainRecord.cpuTime) : mainRecord.methodName;
                        }

                        // maxTake tracks the largest getDuration value over all records, which can
                        // belong to a record other than main since main is chosen by self time;
                        // maxTakeMethod keeps that record's cpuTime.
                        long maxTake = 0;
                        long maxTakeMethod = 0;
                        Map<String, Object> main = null;
                        List<Map> relatedList = new ArrayList<>();
                        for (MethodRecord record : sorted) {
                            long take = record.getDuration();
                            if (take > maxTake) {
                                maxTake = take;
                                maxTakeMethod = record.cpuTime;
                            }
                            Map<String, Object> methodMap = new HashMap<>(8);
                            methodMap.put("id", record.threadId);
                            methodMap.put("d", record.depth);
                            methodMap.put("st", record.startTime);
                            methodMap.put("et", record.endTime);
                            methodMap.put("t", take);
                            methodMap.put("s", record.sequence);
                            methodMap.put("mi", record.cpuTime);
                            methodMap.put("mn", record.methodName);
                            // Reference comparison makes only the top-ranked record main; all
                            // others, even with equal self time, go to related.
                            if (record == mainRecord) {
                                main = methodMap;
                            } else {
                                relatedList.add(methodMap);
                            }
                        }

                        Map<String, Object> methodTree = new HashMap<>();
                        if (main != null) {
                            methodTree.put("main", main);
                        }
                        methodTree.put("related", relatedList);

                        Map<String, Object> params = new HashMap<>(7);
                        params.put("method", methodTree);
                        params.put("max_take", maxTake);
                        params.put("max_take_method", maxTakeMethod);
                        params.put("memory_level", LaunchMetrics.getTotalMemoryGb());
                        params.put("trigger_type", from);
                        params.put("foreground", ForegroundMonitor.isForeground() ? 1 : 2);
                        params.put("importance", importanceToString(LaunchMetrics.getImportance()));
                        params.put("launch_time", LaunchMetrics.getLaunchInfo());

                        AnalyticsHolder.getProvider().reportAnr(mainMethodName, params);
                    }
                }
        );
    }
}
