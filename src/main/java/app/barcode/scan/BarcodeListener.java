/*
 * Callback interface that receives one BarcodeResult per onBarcode call.
 */
package app.barcode.scan;

import com.didi.zxing.zxingbarcode.analyzer.BarcodeResult;

/**
 * 解码后的监听器
 */
public interface BarcodeListener {
    void onBarcode(BarcodeResult result);
}
