package com.didiglobal.ui.popup

/**
 * 遮罩类型
 */
enum class MaskType {
    // 默认
    DEFAULT,
    // 渐变
    GRADIENT
}
