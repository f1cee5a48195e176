/*
 * Keeps every registered flow graph and an index from node key to the flows that use it, which
 * FlowMonitor uses to route events. Registration links nodes to their children, groups nodes by
 * key, replays the recent recorded messages into the new runner, and only then indexes and stores
 * it. The methods that touch the maps lock on the instance. A fixed table also maps node types to
 * their processors.
 */
package com.didiglobal.lambo.flow;

import com.didiglobal.lambo.flow.model.FlowInfo;
import com.didiglobal.lambo.flow.model.NodeInfo;
import com.didiglobal.lambo.looper.FixedLinkedList;
import com.didiglobal.lambo.looper.Message2;
import com.didiglobal.lambo.looper.MessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import flow.CancelHandler;
import flow.FlowListener;
import flow.TimeTakenReporter;
import flow.TimingDetection;

class FlowEngine extends MessageHandler {
    
    /**
     * Sized 20 and filled by recordMessage, so a newly registered flow can catch up on recent
     * events.
     */
    private final FixedLinkedList<Message2> recentMessages;
    private final Map<String, FlowRunner> graphsById;
    /**
     * The value is one FlowInfo when a single flow uses the key, or a FlowInfo array when several
     * do; getFlowsByNode hides the difference.
     */
    private final Map<String, Object> flowsByNode;
    private final Map<String, FlowListener> processors;
    
    private static FlowEngine instance;
    
    private FlowEngine() {
        graphsById = new HashMap<>();
        flowsByNode = new HashMap<>();
        recentMessages = new FixedLinkedList<>(20);
        
        // Node type to processor, filled only here and never changed afterwards.
        processors = new HashMap<>();
        processors.put("node_report", new CancelHandler());
        processors.put("time_taken", new TimeTakenReporter());
        processors.put("timing_detection", new TimingDetection());
    }
    
    public static FlowEngine getInstance() {
        if (instance == null) {
            synchronized (FlowEngine.class) {
                if (instance == null) {
                    instance = new FlowEngine();
                }
            }
        }
        return instance;
    }
    
    public synchronized void register(FlowInfo flowInfo) throws Exception {
        // Registering the same flowId again does nothing, so the first definition is kept.
        if (graphsById.containsKey(flowInfo.flowId)) {
            return;
        }
        final Map<String, NodeInfo> nodesById = new HashMap<>(flowInfo.nodeList.length);
        // 节点
        for (NodeInfo node : flowInfo.nodeList) {
            nodesById.put(node.nodeId, node);
        }
        // 连接
        for (NodeInfo node : flowInfo.nodeList) {
            // Nodes without parents start enabled as roots, and all others start disabled.
            if (node.parents == null || node.parents.length == 0) {
                node.enabled = true;
            }else {
                node.enabled = false;
                for (String parentId : node.parents) {
                    NodeInfo parentNode = nodesById.get(parentId);
                    if (parentNode != null) {
                        // Any node that serves as a parent is marked not visible.
                        parentNode.visible = false;
                        if (parentNode.children == null) {
                            parentNode.children = new NodeInfo[]{node};
                        }else {
                            // The children array grows by one for each link, so a node with
                            // parents A and B is appended to both.
                            NodeInfo[] newChildren = Arrays.copyOf(parentNode.children, parentNode.children.length + 1);
                            parentNode.children = newChildren;
                            newChildren[newChildren.length - 1] = node;
                        }
                    }else {
                        // An unknown parent id stops registration before the flow is indexed or
                        // stored.
                        throw new Exception("Invalid node parent id: " + parentId);
                    }
                }
            }
        }
        final Map<String, Object> nodesByKey = new HashMap<>(flowInfo.nodeList.length);
        for (NodeInfo node : flowInfo.nodeList) {
            // Same scheme as flowsByNode: one node per key, or an array when several share it. For
            // example, two nodes keyed "pay" give a two-element array.
            Object v = nodesByKey.get(node.nodeKey);
            if (v == null) {
                v = node;
            }else if (v instanceof NodeInfo) {
                v = new NodeInfo[]{(NodeInfo) v, node};
            }else {
                NodeInfo[] oldArr = (NodeInfo[]) v;
                NodeInfo[] newArr = Arrays.copyOf(oldArr, oldArr.length + 1);
                newArr[newArr.length - 1] = node;
                v = newArr;
            }
            nodesByKey.put(node.nodeKey, v);
        }
        final Map<String, NodeInfo> breakNodesByKey;
        // Break nodes are indexed by key only, so with duplicate keys the last one wins; null
        // means the flow has none.
        if (flowInfo.breakNodeList != null && flowInfo.breakNodeList.length > 0) {
            breakNodesByKey = new HashMap<>(flowInfo.breakNodeList.length);
            for (NodeInfo node : flowInfo.breakNodeList) {
                breakNodesByKey.put(node.nodeKey, node);
            }
        }else {
            breakNodesByKey = null;
        }
        FlowRunner flow = new FlowRunner(flowInfo, nodesById, nodesByKey, breakNodesByKey);
        // Consume recent messages
        for (Message2 msg : recentMessages) {
            if (msg.what == 1) {
                // A key that names both a normal node and a break node dispatches the message
                // once, as in live routing.
                if (nodesByKey.get(msg.arg1) != null) {
                    flow.dispatch(msg);
                }else if (breakNodesByKey != null && breakNodesByKey.get(msg.arg1) != null) {
                    flow.dispatch(msg);
                }
            }else if (msg.what == 3) {
                // Broadcasts reach the flow only when it already holds records, as in
                // getActiveGraphs.
                if (flow.hasRecords()) {
                    flow.dispatch(msg);
                }
            }
        }
        // Add flow node index
        for (String key : nodesByKey.keySet()) {
            // Adds this flow under each node key. A single FlowInfo becomes a two-element array,
            // and after that the array grows by one.
            Object v = flowsByNode.get(key);
            if (v == null) {
                v = flowInfo;
            }else if (v instanceof FlowInfo) {
                v = new FlowInfo[]{(FlowInfo) v, flowInfo};
            }else if (v instanceof FlowInfo[]) {
                FlowInfo[] oldArr = (FlowInfo[]) v;
                FlowInfo[] newArr = Arrays.copyOf(oldArr, oldArr.length + 1);
                newArr[newArr.length - 1] = flowInfo;
                v = newArr;
            }
            flowsByNode.put(key, v);
        }
        if (breakNodesByKey != null) {
            for (String key : breakNodesByKey.keySet()) {
                // Keys that are also normal node keys were indexed above, so skipping them avoids
                // listing the flow twice under one key.
                if (!nodesByKey.containsKey(key)) {
                    Object v = flowsByNode.get(key);
                    if (v == null) {
                        v = flowInfo;
                    }else if (v instanceof FlowInfo) {
                        v = new FlowInfo[]{(FlowInfo) v, flowInfo};
                    }else if (v instanceof FlowInfo[]) {
                        FlowInfo[] oldArr = (FlowInfo[]) v;
                        FlowInfo[] newArr = Arrays.copyOf(oldArr, oldArr.length + 1);
                        newArr[newArr.length - 1] = flowInfo;
                        v = newArr;
                    }
                    flowsByNode.put(key, v);
                }
            }
        }
        
        // Finally, store graph
        graphsById.put(flowInfo.flowId, flow);
    }
    
    public synchronized List<FlowRunner> getActiveGraphs() {
        List<FlowRunner> flows = new ArrayList<>();
        for (FlowRunner g : graphsById.values()) {
            // Only flows that hold records take part in broadcasts, and each call returns a new
            // list.
            if (g.hasRecords()) {
                flows.add(g);
            }
        }
        return flows;
    }
    
    public synchronized FlowRunner getGraph(String flowId) {
        return graphsById.get(flowId);
    }
    
    public FlowListener getProcessor(String nodeType) {
        // Not synchronized, because processors is written only in the constructor. An unknown type
        // gives null.
        return processors.get(nodeType);
    }
    
    public synchronized FlowInfo[] getFlowsByNode(String key) {
        Object v = flowsByNode.get(key);
        if (v instanceof FlowInfo) {
            return new FlowInfo[]{(FlowInfo) v};
        }
        if (v instanceof FlowInfo[]) {
            // The stored array is returned as is. register always replaces arrays instead of
            // writing into them, so a returned array does not change afterwards.
            return (FlowInfo[]) v;
        }
        // Unknown keys give null.
        return null;
    }
    
    public synchronized void recordMessage(Message2 msg) {
        recentMessages.add(msg);
    }
    
}
