/*
 * Empty final class with no fields, methods or behavior of its own.
 */
package com.didi.flutter.nacho;

public final class NachoStub {
}
