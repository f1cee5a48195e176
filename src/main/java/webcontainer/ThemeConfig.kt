/*
 * Theme hook of the shared wallet screens: an app registers a subclass in BridgeRegistry (key
 * "diff_wallet_theme") to give its own color, string and image resources. Each getter answers null
 * when the app keeps the default.
 */
package webcontainer

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.webcontainer.WebContainerBase

abstract class ThemeConfig : WebContainerBase {

    /**
     * A color resource; a color selector drawable is accepted too.
     */
    class ColorResData(val resId: Int)

    class StrResData(@StringRes val resId: Int)

    class ImgResData(@DrawableRes val resId: Int)

    open fun getThemeColorResData(): ColorResData? = null

    open fun getThemeStrResData(): StrResData? = null

    open fun getThemeImgResData(): ImgResData? = null
}
