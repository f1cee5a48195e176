/*
 * Stand-in for the barcode formats of dqr, the maker's renamed fork of ZXing (absent): the formats
 * the scan code names. GoogleZxing maps them to ZXing's formats of the same name.
 */
package com.didi.dqr;

public enum BarcodeFormat {
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E
}
