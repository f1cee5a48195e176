/*
 * Supplies the dynamic-font configuration to the font module (FontConfigProvider): whether dynamic
 * fonts are on, and the font description fetched from the backend.
 */
package font

import com.zaldanix.font.model.FontResponse

interface FontSupport {

    fun fetchFont(callback: FontCallback<FontResponse>)

    fun isDynamicFontEnabled(): Boolean
}
