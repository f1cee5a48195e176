package app.trip;

/**
 * Flutter 侧 TripPickerPopUniNative 调用的原生接口：关闭接单大厅页面
 */
public interface DateUtils2 {
    void finishOrderHallActivity();
}
