/*
 * Builds framework views by reflection during inflation, then reads theme_* attributes from each
 * tag to register dark-mode actions for the view. createViewByName resolves a tag to a class.
 * createView loads and caches the (Context, AttributeSet) constructor for that class.
 * onViewCreated collects colors and drawables into actions handed to DarkModeManager. Only the
 * parented onCreateView creates views, and it runs onViewCreated itself before returning the view.
 */
package viewinflate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.didiglobal.driver.common.R
import com.didiglobal.driver.common.theme.DarkModeManager
import inflater.ViewInflater
import java.lang.reflect.Constructor
import serviceannotation.ServiceAlias
import themeaction.BackgroundColor
import themeaction.BackgroundDrawable
import themeaction.Base
import themeaction.CompoundDrawables
import themeaction.ImageDrawable
import themeaction.ImageTint
import themeaction.TextColor

@ServiceAlias
class ThemeViewInflater : ViewInflater {

    companion object {
        /**
         * Shared by all instances and keyed by the bare tag name without prefix, so once a name
         * resolves under one package, later lookups reuse that class whatever prefix is passed.
         */
        private val constructorCache: HashMap<String, Constructor<out View>> = HashMap()
    }

    private fun createView(context: Context, name: String, prefix: String?, attrs: AttributeSet?): View? {
        var view: View? = null

        var constructor: Constructor<out View>? = constructorCache[name]
        // Any failure, such as a class absent under the tried prefix, is swallowed and yields
        // null, so callers can simply try the next package.
        try {
            if (constructor == null) {
                val clazz = context.classLoader.loadClass(if (prefix != null) prefix + name else name)
                        .asSubclass(View::class.java)
                constructor = clazz.getConstructor(Context::class.java, AttributeSet::class.java)
                constructorCache[name] = constructor
            }
            constructor?.isAccessible = true
            view = constructor?.newInstance(context, attrs)
        } catch (e: Exception) {
            // ignore
        }
        return view
    }

    private fun createViewByName(context: Context, name: String, attrs: AttributeSet): View? {
        if (TextUtils.isEmpty(name)) {
            return null
        }
        var viewName: String? = name
        // A generic view tag takes its real class name from the class attribute; if that attribute
        // is missing, the !! below throws and the result is null.
        if (viewName == "view") {
            viewName = attrs.getAttributeValue(null, "class")
        }
        val view = try {
            // Bare names are tried in android.view (only for View itself), then in android.widget,
            // android.webkit and android.app. E.g. ImageView resolves to android.widget.ImageView,
            // while a dotted custom name is loaded as written.
            if (viewName!!.indexOf('.') == -1) {
                var v: View? = if ("View" == viewName) {
                    createView(context, viewName, "android.view.", attrs)
                } else null
                if (v == null) {
                    v = createView(context, viewName, "android.widget.", attrs)
                }
                if (v == null) {
                    v = createView(context, viewName, "android.webkit.", attrs)
                }
                if (v == null) {
                    v = createView(context, viewName, "android.app.", attrs)
                }
                v
            } else {
                createView(context, viewName, null, attrs)
            }
        } catch (e: Exception) {
            null
        }
        return view
    }

    /**
     * Returning null here means views are created only through the four-argument overload.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = createViewByName(context, name, attrs) ?: return null
        onViewCreated(parent, view, name, context, attrs)
        return view
    }

    override fun onViewCreated(parent: View?, view: View, name: String, context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.theme_view)
        var backgroundColor: Int
        var textColor: Int
        var tintColor: Int
        var backgroundDrawable: Drawable?
        var imageDrawable: Drawable?
        var tempDrawable: Drawable?
        var leftDrawable: Drawable?
        var topDrawable: Drawable?
        var rightDrawable: Drawable?
        var bottomDrawable: Drawable?
        try {
            // A theme color of 0 is treated as absent throughout the checks below.
            backgroundColor = array.getColor(R.styleable.theme_view_theme_color, 0)
            textColor = array.getColor(R.styleable.theme_view_theme_text_color, 0)
            tintColor = array.getColor(R.styleable.theme_view_theme_color_filter, 0)

            backgroundDrawable = array.getDrawable(R.styleable.theme_view_theme_drawable)
            imageDrawable = array.getDrawable(R.styleable.theme_view_theme_src_drawable)
            tempDrawable = array.getDrawable(R.styleable.theme_view_theme_drawable_left)
            leftDrawable = tempDrawable
            tempDrawable = array.getDrawable(R.styleable.theme_view_theme_drawable_top)
            topDrawable = tempDrawable
            tempDrawable = array.getDrawable(R.styleable.theme_view_theme_drawable_right)
            rightDrawable = tempDrawable
            tempDrawable = array.getDrawable(R.styleable.theme_view_theme_drawable_bottom)
            bottomDrawable = tempDrawable
        } catch (e: Exception) {
            // If reading the attributes fails, nothing is registered for the view.
            return
        }
        array.recycle()
        // A view with none of the theme attributes registers nothing.
        if (backgroundColor == 0
                && textColor == 0
                && tintColor == 0
                && backgroundDrawable == null
                && imageDrawable == null
                && leftDrawable == null
                && topDrawable == null
                && rightDrawable == null
                && bottomDrawable == null) {
            return
        }
        // Text color and compound drawables apply only to TextViews, tint and image drawable only
        // to ImageViews; background color and background drawable apply to any view.
        val actions = ArrayList<Base>()
        if (backgroundColor != 0) {
            actions.add(BackgroundColor(view, backgroundColor))
        }

        if (textColor != 0 && view is TextView) {
            actions.add(TextColor(view, textColor))
        }

        if ((leftDrawable != null || topDrawable != null || rightDrawable != null || bottomDrawable != null) && view is TextView) {
            // In a right-to-left locale the left and right drawables trade places; e.g. with an
            // Arabic locale, theme_drawable_left ends up drawn on the right.
            val direction: Int = TextUtils.getLayoutDirectionFromLocale(view.getContext().resources.configuration.locale)
            if (direction != View.LAYOUT_DIRECTION_RTL) {
                actions.add(CompoundDrawables(view, leftDrawable, topDrawable, rightDrawable, bottomDrawable))
            } else {
                actions.add(CompoundDrawables(view, rightDrawable, topDrawable, leftDrawable, bottomDrawable))
            }
        }

        if (tintColor != 0 && view is ImageView) {
            actions.add(ImageTint(view, tintColor))
        }
        if (backgroundDrawable != null) {
            actions.add(BackgroundDrawable(view, backgroundDrawable))
        }

        if (imageDrawable != null && view is ImageView) {
            actions.add(ImageDrawable(view, imageDrawable))
        }
        // An empty list, e.g. from only theme_text_color on an ImageView, means nothing is
        // registered.
        if (actions.size == 0) {
            return
        }
        // All collected actions are combined into one and registered against this view.
        DarkModeManager.instance.registerViewAction(view, DarkModeManager.of(actions))
    }
}
