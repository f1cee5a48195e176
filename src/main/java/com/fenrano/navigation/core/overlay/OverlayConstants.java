/*
 * Declares a final class with no fields, constants or methods.
 */
package com.fenrano.navigation.core.overlay;

public final class OverlayConstants {
}
