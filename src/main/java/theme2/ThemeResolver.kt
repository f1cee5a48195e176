/*
 * Looks up colors and dimensions from a theme attribute, falling back to the app-level theme when
 * the context's theme leaves the attribute unresolved. resolveColor and resolveAttrRes share the
 * same lookup, and getColor and getDimension pass the resulting id to ContextCompat or Resources.
 */
package theme2

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

object ThemeResolver {

    @JvmStatic
    fun getColor(context: Context, @AttrRes attr: Int): Int {
        return ContextCompat.getColor(context, resolveColor(context, attr))
    }

    @JvmStatic
    fun getColorSafe(context: Context, attr: Int): Int {
        // Treats attr first as a color resource id, and if that lookup throws, retries it as a
        // theme attribute through getColor.
        return try {
            ContextCompat.getColor(context, attr)
        } catch (ex: Exception) {
            getColor(context, attr)
        }
    }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // resolveRefs is false, so for a reference the data is the referenced resource id rather
        // than the final value, and a data of 0 counts as unresolved.
        theme.resolveAttribute(attr, typedValue, false)
        if (typedValue.data == 0) {
            return resolveThemeAttr(context, attr)
        } else {
            return typedValue.data
        }
    }

    @JvmStatic
    fun getDimension(context: Context, @AttrRes attr: Int): Float {
        // An id of 0 from the fallback makes getDimension throw Resources.NotFoundException.
        return context.resources.getDimension(resolveAttrRes(context, attr))
    }

    @JvmStatic
    fun resolveAttrRes(context: Context, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attr, typedValue, false)
        if (typedValue.data == 0) {
            return resolveThemeAttr(context, attr)
        } else {
            return typedValue.data
        }
    }

    private fun resolveThemeAttr(context: Context, @AttrRes attr: Int): Int {
        val theme = context.applicationInfo.theme
        // Reads attr from the style set as the manifest theme; a missing entry gives
        // getResourceId's default of 0, and the TypedArray is recycled after the read.
        val a = context.obtainStyledAttributes(theme, intArrayOf(attr))
        val attributeResourceId = a.getResourceId(0, 0)
        a.recycle()
        return attributeResourceId
    }
}
