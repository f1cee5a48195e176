/*
 * Supplies a text color and a background color, each as an Int.
 */
package com.didiglobal.pay.paysecure.prepaidcard

/**
 * desc: 颜色
 */
interface ThemeColors {
    val textColor: Int
    val backgroundColor: Int
}
