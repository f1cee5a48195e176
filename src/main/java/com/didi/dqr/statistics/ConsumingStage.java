/*
 * The stages of one QR scan whose time DqrStatistics records: locating the code, binarizing the
 * frame, decoding, and the camera.
 */
package com.didi.dqr.statistics;

public enum ConsumingStage {
    Position,
    Binarization,
    Decode,
    Camera
}
