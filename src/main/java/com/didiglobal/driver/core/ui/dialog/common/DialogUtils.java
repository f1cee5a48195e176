/*
 * Empty final class with no members to call.
 */
package com.didiglobal.driver.core.ui.dialog.common;

public final class DialogUtils {
}
