/*
 * The SDKs whose configuration the uni-foundation core hands out through SdkManager: each
 * checker and listener is registered under one of these, and each dispatched config names one.
 */
package com.didi.unifoundation.core.uni_foundation_core_manager.common;

public enum SDKType {
    Apollo,
    LongLink,
    NetWork,
    OmegaMas
}
