/*
 * Empty final class with no members.
 */
package com.fenrano.navigation.core.overlay;

public final class OverlayUtils
{
}
