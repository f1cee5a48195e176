/*
 * A mutable holder of scan options. MultiFormatReader2 rebuilds its readers from the hints field.
 */
package com.didi.dqr;

import java.util.Collection;
import java.util.Map;

public class ScanConfig2 {
    public boolean enabled = false;
    public BinarizerEnum binarizerType = BinarizerEnum.OpenCV;
    public String characterSet;
    public Map<DecodeHintType, ?> hints;
    public Collection<BarcodeFormat> formats;
}
