/*
 * An empty final class with no fields, methods or behavior.
 */
package com.didi.map.sdk.sharetrack.google.inner.net;

public final class GoogleInnerNet {
}
