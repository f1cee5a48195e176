/*
 * Declares a final class with no fields, styles or methods.
 */
package com.fenrano.navigation.core.overlay;

public final class OverlayStyles {
}
