/*
 * An empty final class with no fields or methods.
 */
package com.didi.security.wireless.env.screen;

public final class ScreenConstants {
}
