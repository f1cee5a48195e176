package app.scan;

import com.didi.zxing.barcodescanner.b_2;

public interface ScanListener {

    /**
     * 扫码监听
     *
     * @param result 扫码结果
     */
    void onScanResult(b_2 result);

}
