package app.lifecycle;

/**
 * Flutter 侧 LifecycleUniNative 调用的原生接口：配送初始化结束
 */
public interface LifecycleUniNative {
    void onDeliveryInitEnd();
}
