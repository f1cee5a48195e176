package flow;

import com.didiglobal.lambo.flow.model.ExecutionRecord;
import com.didiglobal.lambo.flow.model.FlowInfo;
import com.didiglobal.lambo.flow.model.FunctionInfo;
import com.didiglobal.lambo.flow.model.NodeInfo;

import java.util.List;
import java.util.Map;

/**
 * 流程上下文
 */
public class FlowContext {

    /**
     * 流程
     */
    public FlowInfo flow;

    /**
     * 状态上下文
     */
    public NodeInfo state;

    /**
     * 请求信息
     */
    public FunctionInfo request;

    /**
     * 开始时间戳
     */
    public long startTime;

    /**
     * 事件集合
     */
    public List<ExecutionRecord> events;

    /**
     * 归档事件集合
     */
    public List<ExecutionRecord> archivedEvents;

    /**
     * 属性集合
     */
    public Map<String, Object> attributes;

    /**
     * 回调
     */
    public FlowCallback callback;

    /**
     * 流程回调
     */
    public interface FlowCallback {

        /**
         * 超时事件
         */
        public void onTimeout();

        /**
         * 取消
         */
        public void onCancel();

        /**
         * 流程结束
         *
         * @param output 输出参数
         * @param silent 是否静默
         */
        public void onFinished(Map<String, Object> output, boolean silent);
    }
}
