/*
 * Stand-in for dqr's binarizer choice (the maker's renamed ZXing fork, absent): the one binarizer
 * the scan code names, OpenCvBinarizer.
 */
package com.didi.dqr;

public enum BinarizerEnum {
    OpenCV
}
