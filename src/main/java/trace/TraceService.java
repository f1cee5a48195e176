package trace;

/**
 * 链路跟踪组件
 */
public interface TraceService {

    /**
     * 在当前链路上进行标记
     *
     * @param message 标记信息
     */
    void trace(String message);

    /**
     * 当前是否处于活动状态
     *
     * @return 是否处于活动状态
     */
    boolean isActive();

    /**
     * 开启链路追踪
     */
    void start(String source, String bizType, String orderId, TraceOptions options);

    /**
     * 当前是否启动
     *
     * @return true 表示已启动
     */
    boolean isStarted();

    /**
     * 销毁
     */
    void dispose();

    /**
     * 是否启用
     *
     * @return 是否启用
     */
    boolean isEnabled();

    /**
     * 链路配置项
     */
    interface TraceOptions {

        /**
         * 链路结果（读卡结果等）回传
         */
        void onResult(java.util.Map<String, Object> result);
    }
}
