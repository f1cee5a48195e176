/*
 * Supplies a theme's background color and the drawable resource IDs for an icon and an arrow.
 */
package app.ui.pin

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

// 定义接口来提供主题相关的资源
interface ThemeResources {
    @get:ColorInt
    val backgroundColor: Int

    @get:DrawableRes
    val iconRes: Int

    @get:DrawableRes
    val arrowIconRes: Int
}
