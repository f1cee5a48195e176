/*
 * Lists the two button styles a dialog can be shown with.
 */
package com.didiglobal.pay.valmerex.ui.view

enum class DialogType {
    /**
     * 大按钮样式
     */
    BIG_BTN,

    /**
     * 小按钮样式
     */
    SMALL_BTN,
}
