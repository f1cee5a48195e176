/*
 * Empty final class that declares no constants or members.
 */
package com.didiglobal.driver.core.ui.dialog.common;

public final class DialogConstants {
}
