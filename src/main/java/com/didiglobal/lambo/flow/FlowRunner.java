/*
 * Builds a per-flow execution trail from posted messages and reports progress through result
 * objects. handleMessage reads the key in arg1 and looks up a NodeInfo or NodeInfo[] in
 * contextData, then routes it through handleNode or handleNodeChoices to the per-kind handlers.
 * Those handlers call createRecord, which files each ExecutionRecord into recordGroups,
 * abnormalRecords or keyNodeRecords. runFunctions hands every configured function a FlowContext,
 * and report or dispatchResult packs snapshots of all lists into a FlowExecutionResult for
 * MainThreadNotifier. reset clears every list, so the next enabled node starts a fresh trail.
 */
package com.didiglobal.lambo.flow;

import com.didiglobal.lambo.flow.model.ExecutionRecord;
import com.didiglobal.lambo.flow.model.FlowExecutionResult;
import com.didiglobal.lambo.flow.model.FlowInfo;
import com.didiglobal.lambo.flow.model.FunctionInfo;
import com.didiglobal.lambo.flow.model.NodeInfo;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;

import flow.FlowContext;
import flow.FlowListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class FlowRunner extends MessageHandler {

    /**
     * Event key to either a single NodeInfo or a NodeInfo[] of alternative nodes; any other value
     * means the key has no node.
     */
    private final Map<String, Object> contextData;
    private final Map<String, NodeInfo> nodeDefs;
    /**
     * Looked up by event key when no node in the graph matches; a hit ends the current trail.
     */
    private final Map<String, NodeInfo> fallbackNodeDefs;
    private FlowInfo flowDefinition;
    /**
     * One list per branch: group 0 is opened by the first record, and parallel nodes append
     * further groups. Null means no flow is in progress.
     */
    private volatile List<List<ExecutionRecord>> recordGroups;
    /**
     * Records made with ext set, which stay out of the branch groups; also exposed to processors
     * as archivedEvents.
     */
    private volatile List<ExecutionRecord> abnormalRecords;
    private volatile List<ExecutionRecord> keyNodeRecords;
    /**
     * Type-3 messages that arrived while a flow was in progress, merged into the active view by
     * time.
     */
    private volatile List<ExecutionRecord> lateRecords;

    public FlowRunner(FlowInfo flowInfo, Map<String, NodeInfo> nodeMap, Map<String, Object> dataMap,
                      Map<String, NodeInfo> defaultNodeMap) {
        super();

        this.flowDefinition = flowInfo;
        this.nodeDefs = nodeMap;
        this.contextData = dataMap;
        this.fallbackNodeDefs = defaultNodeMap;
    }

    /**
     * Builds a record from the message and files it. With ext set it goes to abnormalRecords;
     * otherwise a non-negative type selects the branch group; type -1 without ext is never stored
     * in a group. Key nodes are also tracked in keyNodeRecords.
     */
    private ExecutionRecord createRecord(int type, NodeInfo nodeInfo, Message2 msg, boolean ext) {
        ExecutionRecord ret = new ExecutionRecord();
        ret.index = type;
        ret.key = (String) msg.arg1;
        ret.when = msg.when;
        if (nodeInfo != null) {
            ret.nodeId = nodeInfo.nodeId;
            if (msg.data != null && nodeInfo.customData != null) {
                // Node customData is added second, so it overrides message data on equal keys.
                Map<String, Object> data = new HashMap<>(msg.data.size() + nodeInfo.customData.size());
                data.putAll(msg.data);
                data.putAll(nodeInfo.customData);
                ret.data = data;
            } else if (msg.data != null) {
                ret.data = new HashMap<>(msg.data.size());
                ret.data.putAll(msg.data);
            } else if (nodeInfo.customData != null) {
                ret.data = new HashMap<>(nodeInfo.customData.size());
                ret.data.putAll(nodeInfo.customData);
            }
            // Only the first record per event key is kept here; the backward scan stops at the
            // first equal key.
            if (nodeInfo.isKey) {
                if (keyNodeRecords == null) {
                    keyNodeRecords = new ArrayList<>();
                }
                boolean recFound = false;
                for (int i = keyNodeRecords.size() - 1; i >= 0; i--) {
                    if (Objects.equals(keyNodeRecords.get(i).key, ret.key)) {
                        recFound = true;
                        break;
                    }
                }
                if (!recFound) {
                    keyNodeRecords.add(ret);
                }
            }
        }
        if (ext) {
            if (abnormalRecords == null) {
                abnormalRecords = new ArrayList<>();
            }
            abnormalRecords.add(ret);
        } else if (type >= 0) {
            if (recordGroups == null) {
                recordGroups = new ArrayList<>();
                recordGroups.add(new ArrayList<ExecutionRecord>());
            }
            List<ExecutionRecord> parallels = null;
            // An index past the end falls back to group 0; for example, with two groups, type 5
            // lands in group 0.
            if (recordGroups.size() > type) {
                parallels = recordGroups.get(type);
            } else {
                parallels = recordGroups.get(0);
            }
            parallels.add(ret);
        }
        return ret;
    }

    /**
     * Flattens every branch group plus the late records into one new list sorted by timestamp.
     * Callers may keep or change it without touching runner state.
     */
    private List<ExecutionRecord> collectActiveRecords() {
        List<ExecutionRecord> ret = new ArrayList<>();
        if (recordGroups != null) {
            for (List<ExecutionRecord> lst : recordGroups) {
                ret.addAll(lst);
            }
        }
        if (lateRecords != null) {
            ret.addAll(lateRecords);
        }
        // Collections.sort is stable, so records with equal times keep group order, then
        // late-record order.
        Collections.sort(ret, new Comparator<ExecutionRecord>() {
            @Override
            public int compare(ExecutionRecord o1, ExecutionRecord o2) {
                return Long.compare(o1.when, o2.when);
            }
        });
        return ret;
    }

    /**
     * Last resort for a non-enabled node that matched no parent, random rule or fallback. An
     * invisible node is checked against records of the same node id. A visible node is recorded as
     * abnormal, runs its functions and is reported.
     */
    private void handleKeyNode(NodeInfo nodeInfo, Message2 msg) {
        if (!nodeInfo.visible) {
            boolean recFound = false;
            int i = -1;
            // After the labelled break, i still holds the index of the group that contains the
            // matching node id.
            findParent:
            for (i = 0; i < recordGroups.size(); i++) {
                List<ExecutionRecord> is = recordGroups.get(i);
                for (int j = is.size() - 1; j >= 0; j--) {
                    if (Objects.equals(is.get(j).nodeId, nodeInfo.nodeId)) {
                        recFound = true;
                        break findParent;
                    }
                }
            }
            if (recFound) {
                if (nodeInfo.allowRepeat) {
                    handleSerialNode(i, nodeInfo, msg);
                } else {
                    ExecutionRecord rc = createRecord(i, nodeInfo, msg, true);
                    // The node repeated without allowRepeat, so it is stored as abnormal and
                    // reported with 2002.
                    report(2002, rc);
                }
            } else {
                // An invisible node with no earlier occurrence is only archived, with no report.
                createRecord(-1, nodeInfo, msg, true);
            }
            return;
        }
        ExecutionRecord rc = createRecord(-1, nodeInfo, msg, true);
        runFunctions(nodeInfo, msg, rc);
        if (nodeInfo.isAbnormal) {
            report(2003, rc);
        } else if (nodeInfo.isUpload) {
            report(2000, rc);
        }
        // uploadMode 0 reports and resets, 1 only reports, 3 only resets, and other values do
        // neither.
        if (nodeInfo.uploadMode == 0 || nodeInfo.uploadMode == 1) {
            report(abnormalRecords == null ? 1000 : 1001, rc);
        }
        if (nodeInfo.uploadMode == 0 || nodeInfo.uploadMode == 3) {
            reset();
        }
    }

    /**
     * Used when none of several alternative nodes fits the trail. The message is archived without
     * a node and reported with 1001 only when every alternative is visible; an empty array also
     * reports.
     */
    private void handleNodeArray(NodeInfo[] nodes, Message2 msg) {
        ExecutionRecord rc = createRecord(-1, null, msg, true);
        boolean needReport = true;
        for (NodeInfo n : nodes) {
            if (!n.visible) {
                needReport = false;
            }
        }
        if (needReport) {
            report(1001, rc);
        }
    }

    /**
     * Records the fallback node as abnormal, reports 1005 only in uploadMode 0, and always ends
     * the trail.
     */
    private void handleFallbackNode(NodeInfo nodeInfo, Message2 msg) {
        ExecutionRecord rc = createRecord(-1, nodeInfo, msg, true);
        if (nodeInfo.uploadMode == 0) {
            report(1005, rc);
        }
        reset();
    }

    /**
     * Adds a visible node to the given group, runs its functions, then applies the same report and
     * uploadMode rules as handleKeyNode.
     */
    private void handleIndexedNode(int index, NodeInfo nodeInfo, Message2 msg) {
        ExecutionRecord rc = createRecord(index, nodeInfo, msg, false);
        runFunctions(nodeInfo, msg, rc);
        if (nodeInfo.isAbnormal) {
            report(2003, rc);
        } else if (nodeInfo.isUpload) {
            report(2000, rc);
        }
        if (nodeInfo.uploadMode == 0 || nodeInfo.uploadMode == 1) {
            report(abnormalRecords == null ? 1000 : 1001, rc);
        }
        if (nodeInfo.uploadMode == 0 || nodeInfo.uploadMode == 3) {
            reset();
        }
    }

    /**
     * Picks one node out of several alternatives for the same key. Nothing happens unless a flow
     * is in progress.
     */
    private void handleNodeChoices(String keyName, NodeInfo[] nodes, Message2 msg) {
        if (!hasRecords()) {
            return;
        }
        // parallel node and allow_random node should be handled first
        NodeInfo next = null;
        int pIdx = -1;
        // Choices are tried in array order. The first parallel or allowRandom choice is handled at
        // once, even if a later choice would match a parent.
        for (NodeInfo n : nodes) {
            if (n.isParallel) {
                handleParallelNode(n, msg);
                return;
            }
            if (n.allowRandom) {
                if (n.visible) {
                    handleIndexedNode(0, n, msg);
                } else {
                    handleSerialNode(0, n, msg);
                }
                return;
            }
            // A match needs one of the node's parents in some group; that group becomes the
            // target.
            pIdx = findParentGroup(n);
            if (pIdx >= 0) {
                next = n;
                break;
            }
        }
        if (next != null) {
            if (next.visible) {
                handleIndexedNode(pIdx, next, msg);
            } else {
                handleSerialNode(pIdx, next, msg);
            }
            return;
        }
        if (this.fallbackNodeDefs != null) {
            NodeInfo nodeInfo = this.fallbackNodeDefs.get(keyName);
            if (nodeInfo != null) {
                handleFallbackNode(nodeInfo, msg);
                return;
            }
        }
        handleNodeArray(nodes, msg);
    }

    /**
     * Runs each function of the node through the processor registered for its functionType; types
     * with no processor are skipped. Each processor gets its own context, and its callback writes
     * back into the same record rec.
     */
    private void runFunctions(NodeInfo info, Message2 msg, ExecutionRecord rec) {
        if (info.functionList != null) {
            for (FunctionInfo fi : info.functionList) {
                FlowListener proc = FlowEngine.getInstance().getProcessor(fi.functionType);
                if (proc != null) {
                    FlowContext ctx = new FlowContext();
                    ctx.flow = flowDefinition;
                    ctx.state = info;
                    ctx.request = fi;
                    ctx.startTime = msg.when;

                    // The message data map itself is passed, not a copy.
                    ctx.attributes = msg.data;
                    // A sorted snapshot taken now; later records do not show up in it.
                    ctx.events = collectActiveRecords();
                    if (abnormalRecords != null) {
                        // A read-only view of the live list, so abnormal records added later are
                        // visible through it until reset replaces the field.
                        ctx.archivedEvents = Collections.unmodifiableList(abnormalRecords);
                    }
                    ctx.callback = new FlowContext.FlowCallback() {

                        public void onTimeoutWithData(Map<String, Object> data) {
                            if (data != null && !data.isEmpty()) {
                                if (rec.data == null) {
                                    rec.data = new HashMap<>();
                                }
                                rec.data.putAll(data);
                            }
                            // In the merge, function customData has the lowest precedence, then
                            // the current attributes, and callback data wins.
                            ctx.attributes = mergeData(fi.customData, ctx.attributes, data);
                            dispatchResult(3001, rec, ctx);
                        }

                        @Override
                        public void onTimeout() {
                            onTimeoutWithData(null);
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling ends up in onFinished(null, true), so it dispatches 3000
                            // just like a successful finish without data.
                            onFinishedFlag(true);
                        }

                        @Override
                        public void onFinished(Map<String, Object> subscribes, boolean ret) {
                            if (subscribes != null && !subscribes.isEmpty()) {
                                if (rec.data == null) {
                                    rec.data = new HashMap<>();
                                }
                                rec.data.putAll(subscribes);
                            }
                            // Returned data is kept on the record even when ret is false, but only
                            // a true ret dispatches a result.
                            if (ret) {
                                ctx.attributes = mergeData(fi.customData, ctx.attributes, subscribes);
                                dispatchResult(3000, rec, ctx);
                            }
                        }

                        public void onFinishedFlag(boolean flag) {
                            onFinished(null, flag);
                        }
                    };
                    proc.handle(ctx);
                }
            }
        }
    }

    /**
     * A parallel node whose parent is in some group extends that group. Otherwise it opens a new
     * group at the end, records itself there and runs its functions, with no report.
     */
    private void handleParallelNode(NodeInfo current, Message2 msg) {
        int index = findParentGroup(current);
        if (index != -1) {
            if (current.visible) {
                handleIndexedNode(index, current, msg);
            } else {
                handleSerialNode(index, current, msg);
            }
        } else {
            ArrayList<ExecutionRecord> recs = new ArrayList<>();
            recordGroups.add(recs);
            ExecutionRecord rc = createRecord(recordGroups.size() - 1, current, msg, false);
            runFunctions(current, msg, rc);
        }
    }

    private void report(int type, ExecutionRecord rec) {
        dispatchResult(type, rec, null);
    }

    /**
     * Builds a result from the flow definition, the first record of group 0, the given record, and
     * copies of all current lists, then hands it to MainThreadNotifier. A non-null ctx adds the
     * function identity and its merged attributes.
     */
    private void dispatchResult(int result, ExecutionRecord rec, FlowContext ctx) {
        FlowExecutionResult message = new FlowExecutionResult();
        message.data = new HashMap<>();
        message.flowId = flowDefinition.flowId;
        message.flowVersion = flowDefinition.flowVersion;
        message.flowDisplayName = flowDefinition.flowDisplayName;
        if (flowDefinition.customData != null && !flowDefinition.customData.isEmpty()) {
            message.data.put("flow", flowDefinition.customData);
        }
        // The flow's first node is taken from the earliest record in group 0, when one exists.
        List<List<ExecutionRecord>> groups = recordGroups;
        if (groups != null && !groups.isEmpty() && !groups.get(0).isEmpty()) {
            message.firstNodeId = groups.get(0).get(0).nodeId;
            message.firstNodeKey = groups.get(0).get(0).key;
        }
        message.lastNodeId = rec.nodeId;
        message.lastNodeKey = rec.key;
        if (rec.data != null && !rec.data.isEmpty()) {
            message.data.put("last_node", rec.data);
        }
        if (ctx != null) {
            message.functionId = ctx.request.functionId;
            message.functionType = ctx.request.functionType;
            message.functionName = ctx.request.functionName;
            if (ctx.attributes != null && !ctx.attributes.isEmpty()) {
                message.data.put("function", ctx.attributes);
            }
        }
        message.activeRecord = collectActiveRecords();
        if (abnormalRecords != null) {
            List<ExecutionRecord> lst = new ArrayList<>(abnormalRecords.size());
            lst.addAll(abnormalRecords);
            message.abnormalRecord = lst;
        }
        if (keyNodeRecords != null) {
            List<ExecutionRecord> lst = new ArrayList<>(keyNodeRecords.size());
            lst.addAll(keyNodeRecords);
            message.keyNodeRecord = lst;
        }
        message.resultCode = result;
        MainThreadNotifier.getInstance().notifyOnMain(message);
    }

    /**
     * Starts or restarts a trail for an enabled node. With a trail already in progress, a parallel
     * node opens a new group; otherwise the node is archived and reported against the old trail,
     * which may then be reset.
     */
    private void handleFirstNode(NodeInfo node, Message2 msg) {
        // 有新的first node产生，需要上传之前的样本
        if (hasRecords()) {
            if (node.isParallel) {
                ArrayList<ExecutionRecord> recs = new ArrayList<>();
                recordGroups.add(recs);
                ExecutionRecord rc = createRecord(recordGroups.size() - 1, node, msg, false);
                runFunctions(node, msg, rc);
                return;
            } else {
                ExecutionRecord rc = createRecord(0, node, msg, true);
                if (node.uploadMode == 0 || node.uploadMode == 1) {
                    report(abnormalRecords == null ? 1002 : 1003, rc);
                }
                if (node.uploadMode == 0 || node.uploadMode == 3) {
                    reset();
                }
            }
        }
        // Runs unless a parallel node opened a new group above, so after a reset createRecord
        // recreates recordGroups with this node as the first entry of group 0. Without a reset it
        // joins the existing group 0.
        ExecutionRecord rc = createRecord(0, node, msg, false);
        runFunctions(node, msg, rc);
        if (node.isUpload) {
            report(2000, rc);
        }
    }

    /**
     * Routes a single node: enabled nodes start a trail. Other nodes need a trail and are tried in
     * order as parallel, parent match, allowRandom, fallback, then handleKeyNode.
     */
    private void handleNode(String keyName, NodeInfo node, Message2 msg) {
        if (node.enabled) {
            handleFirstNode(node, msg);
        } else {
            // 上一级的进度为0，当前节点的进度也一定为0
            if (!hasRecords()) {
                return;
            }
            // parallel node should be handled first
            if (node.isParallel) {
                handleParallelNode(node, msg);
                return;
            }
            int index = findParentGroup(node);
            if (index != -1) {
                if (node.visible) {
                    handleIndexedNode(index, node, msg);
                } else {
                    handleSerialNode(index, node, msg);
                }
                return;
            }
            // Unlike handleNodeChoices, the parent match is tried here before allowRandom.
            if (node.allowRandom) {
                if (node.visible) {
                    handleIndexedNode(0, node, msg);
                } else {
                    handleSerialNode(0, node, msg);
                }
                return;
            }
            if (this.fallbackNodeDefs != null) {
                NodeInfo nodeInfo = this.fallbackNodeDefs.get(keyName);
                if (nodeInfo != null) {
                    handleFallbackNode(nodeInfo, msg);
                    return;
                }
            }
            handleKeyNode(node, msg);
        }
    }

    /**
     * Adds an invisible node to a group and runs its functions. It reports only the per-node codes
     * 2003 or 2000 and never reports or resets by uploadMode.
     */
    private void handleSerialNode(int serialGroupIndex, NodeInfo node, Message2 msg) {
        ExecutionRecord rc = createRecord(serialGroupIndex, node, msg, false);
        runFunctions(node, msg, rc);
        if (node.isAbnormal) {
            report(2003, rc);
        } else if (node.isUpload) {
            report(2000, rc);
        }
    }

    /**
     * Returns a new map in which later arguments override earlier ones; null or empty inputs are
     * skipped.
     */
    private Map<String, Object> mergeData(Map<String, String> data1, Map<String, Object> data2, Map<String, Object> data3) {
        Map<String, Object> ret = new HashMap<>();
        if (data1 != null && !data1.isEmpty()) {
            ret.putAll(data1);
        }
        if (data2 != null && !data2.isEmpty()) {
            ret.putAll(data2);
        }
        if (data3 != null && !data3.isEmpty()) {
            ret.putAll(data3);
        }
        return ret;
    }

    /**
     * Ends the current trail. Pending processor callbacks still hold their record, but
     * dispatchResult reads whatever lists exist when they fire.
     */
    private void reset() {
        recordGroups = null;
        abnormalRecords = null;
        keyNodeRecords = null;
        lateRecords = null;
    }

    @Override
    public void handleMessage(Message2 msg) {
        // Type 1 carries a node event keyed by arg1; type 3 carries an event outside the node
        // graph.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                String keyName = (String) msg.arg1;
                Object obj = contextData.get(keyName);
                if (obj instanceof NodeInfo) {
                    handleNode(keyName, (NodeInfo) obj, msg);
                } else if (obj instanceof NodeInfo[]) {
                    handleNodeChoices(keyName, (NodeInfo[]) obj, msg);
                } else {
                    // A key with no node in contextData is ignored unless a trail exists and a
                    // fallback is defined for it.
                    if (!hasRecords()) {
                        return;
                    }
                    if (this.fallbackNodeDefs != null) {
                        NodeInfo nodeInfo = this.fallbackNodeDefs.get(keyName);
                        if (nodeInfo != null) {
                            handleFallbackNode(nodeInfo, msg);
                            return;
                        }
                    }
                }
                break;
            case 3:
                // an event outside the node graph, kept only while a flow is in progress
                if (recordGroups == null || recordGroups.size() <= 0) {
                    return;
                }
                ExecutionRecord rc = new ExecutionRecord();
                // Index -10 marks a late record; createRecord never files records with negative
                // indexes into the groups.
                rc.index = -10;
                rc.key = (String) msg.arg1;
                rc.when = msg.when;
                rc.data = msg.data;
                if (lateRecords == null) {
                    lateRecords = new ArrayList<>();
                }
                lateRecords.add(rc);
                break;
        }
    }

    /**
     * True once any record has opened group 0 and until reset.
     */
    public boolean hasRecords() {
        return recordGroups != null && recordGroups.size() > 0;
    }

    /**
     * Returns the first group whose latest record with a node id is a parent of the node, or -1.
     * Records without a node id are skipped, and older records in a group are never compared.
     */
    public int findParentGroup(NodeInfo node) {
        for (int i = 0; i < recordGroups.size(); i++) {
            List<ExecutionRecord> lst = recordGroups.get(i);
            for (int j = lst.size() - 1; j >= 0; j--) {
                ExecutionRecord r = lst.get(j);
                if (r.nodeId != null) {
                    for (String id : node.parents) {
                        if (Objects.equals(r.nodeId, id)) {
                            return i;
                        }
                    }
                    // Only the newest record carrying a node id in each group counts; the scan
                    // moves on to the next group after checking it.
                    break;
                }
            }
        }
        return -1;
    }
}
