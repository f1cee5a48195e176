/*
 * Lists the ten callbacks a statistics consumer must implement, one per event kind: session,
 * result, request, error, config change, text, available rate, message ack, message flux and push
 * quality.
 */
package app.track;

/**
 * 统计监听类
 *
 */
public interface TrackListener {

    /**
     * 会话事件
     */
    void onSessionEvent(SessionEvent event);

    /**
     * 结果和一些失败
     */
    void onResultEvent(ResultEvent event);

    /**
     * 请求结果统计
     */
    void onRequestEvent(NetStats event);

    /**
     * 错误统计
     */
    void onErrorEvent(ErrorEvent event);

    /**
     * 配置变更的统计
     */
    void onChangeEvent(ChangeEvent event);

    /**
     * 一些文本类型数据的统计
     */
    void onTextEvent(TextEvent event);

    void onTrackAvailableRateEvent(AvailableRateEvent event);

    void onTrackMsgAckEvent(TrackMsgAckEvent event);

    void onTrackMsgFluxEvent(FluxEvent event);

    void onTrackPushQualityEvent(PushQualityEvent event);
}
