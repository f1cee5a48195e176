/*
 * Lists the ways a popup can enter, one of which is a fading alpha.
 */
package com.didiglobal.ui.popup

/**
 * 切入类型
 */
enum class CutInType {
    TRANS,
    /**
     * 渐隐
     */
    SMOOTH_ALPHA
}
