/*
 * The kinds of collection run the SDK knows. Written from its callers: the manager reports a
 * run's ordinal as "biz_type" and the Apollo switches compare the names with their lists.
 */
package com.didi.safety.onesdk;

public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_OCR,
    TYPE_CAR_FACE,
    TYPE_AUDIO,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_OCR,
    TYPE_GLOBAL_BIOMETRIC
}
