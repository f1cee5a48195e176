/*
 * Declares an empty final class with no declared members.
 */
package com.didiglobal.driver.core.ui;

public final class UiConstants {
}
