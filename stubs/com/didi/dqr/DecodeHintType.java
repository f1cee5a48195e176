/*
 * Stand-in for dqr's decode hints (the maker's renamed ZXing fork, absent): the hints the scan code
 * names, with ZXing's meanings (POSSIBLE_FORMATS holds a Collection<BarcodeFormat>, CHARACTER_SET a
 * String; TRY_HARDER and ALSO_INVERTED count by their presence).
 */
package com.didi.dqr;

public enum DecodeHintType {
    POSSIBLE_FORMATS,
    TRY_HARDER,
    CHARACTER_SET,
    NEED_RESULT_POINT_CALLBACK,
    ALSO_INVERTED
}
