/*
 * Contract for frame decoders: analyze takes a camera ImageProxy and reports an array of
 * BarcodeResult or a failure to AnalyzerCallback, and clear resets per-stream state.
 */
package app.barcode.scan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.didi.zxing.zxingbarcode.analyzer.BarcodeResult;

/**
 * 帧流解码器
 */
public interface BarcodeAnalyzer {
    interface AnalyzerCallback {
        void onResult(@NonNull BarcodeResult[] results);

        void onFailure(@Nullable Exception err);
    }

    void analyze(@NonNull ImageProxy image, @NonNull AnalyzerCallback callback);

    /**
     * 清理分析器
     */
    void clear();
}
