/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.map.sdk.nav.libc.common;

public final class LibcCommonStub {
}
