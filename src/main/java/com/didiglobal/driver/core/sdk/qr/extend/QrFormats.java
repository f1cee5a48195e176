/*
 * Holds the fixed format set that limits ZXing decoding to QR codes; the class cannot be
 * instantiated.
 */
package com.didiglobal.driver.core.sdk.qr.extend;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

final class QrFormats {

    /**
     * 限制扫码格式为包含二维码
     */
    static final Set<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE);

    private QrFormats() {
    }
}
