/*
 * Empty final class with no members or behaviour of its own.
 */
package com.didiglobal.driver.core.support.util.hook;

public final class HookMarkerE {}
