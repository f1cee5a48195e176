/*
 * Stand-in for IMBottomGuideConfig of the maker's IM library (absent): one guide shown above the
 * chat's input, from the global config (type only).
 */
package com.didi.beatles.im.protocol.model;

public class IMBottomGuideConfig {
}
