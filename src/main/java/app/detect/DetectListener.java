package app.detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/**
 * 检测结果监听
 */
public interface DetectListener {

    /**
     * 检测结果
     *
     * @param bytes 原始数据
     * @param result 检测结果
     */
    void onDetected(byte[] bytes, DetectResultBean result);

}
