/*
 * Declares an empty final class that defines no constants and no methods.
 */
package com.didi.map.sdk.sharetrack.util;

public final class ShareTrackConstants {
}
