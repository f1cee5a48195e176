/*
 * An empty final class that declares no fields or methods.
 */
package com.didiglobal.driver.core.support.util.hook;

public final class HookConstants {
}
