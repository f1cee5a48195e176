/*
 * An empty final class with no fields, methods or behavior.
 */
package com.didi.sdk.push;

public final class PushPlaceholderC {
}
