/*
 * Final class with no members beyond the implicit default constructor.
 */
package com.didi.map.sdk.sharetrack.external.view;

public final class LaneStateHolder {
}
