/*
 * Holds the same three icon choices as CommonDialog.IconType, declared as a separate enum.
 */
package com.didiglobal.driver.core.ui.dialog;

public enum DiDiDialog$IconType {
    RIGHT, INFO, NONE
}
