/*
 * Swaps plain TextView, EditText and Button tags, plus one login button tag, for font-aware
 * equivalents during layout inflation. Each replacement gets a font style derived from the tag's
 * android:textStyle. Ordinary text views that this class did not create get the same typeface
 * applied afterwards in onViewCreated.
 */
package viewinflate

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.didi.unifylogin.utils.customview.LoginNextButton
import com.didiglobal.driver.core.R
import com.didiglobal.font.base.GlobalTextHelper
import com.didiglobal.ui.text.GlobalBaseButton
import com.didiglobal.ui.text.GlobalEditText
import com.didiglobal.ui.text.GlobalTextView
import inflater.ViewInflater
import serviceannotation.ServiceAlias

@ServiceAlias
class FontViewInflater : ViewInflater {

    // maps android:textStyle to the font style flags used by the global text views
    private fun getFontStyle(context: Context, attrs: AttributeSet): Int {
        val array = context.obtainStyledAttributes(attrs, R.styleable.text_view_attr_getter)
        // Android's normal, bold, italic and bold-italic values 0 to 3 are translated to the font
        // style flags; any other value is passed on unchanged.
        var style = array.getInt(R.styleable.text_view_attr_getter_android_textStyle, 0)
        when (style) {
            0 -> style = 4
            1 -> style = 32
            2 -> style = 132
            3 -> style = 160
            else -> {
            }
        }
        array.recycle()
        return style
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Without a parent, the call is handled exactly like the parented form.
        return onCreateView(null, name, context, attrs)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val fontStyle = getFontStyle(context, attrs)
        // Tags are matched as exact strings, so fully qualified android.widget names reach the
        // null branch.
        when (name) {
            "TextView" -> {
                return GlobalTextView(context, attrs).apply {
                    this@apply.setFontStyle(fontStyle)
                }
            }
            "com.didi.unifylogin.utils.customview.LoginNextButton" -> {
                return LoginNextButton(context, attrs).apply {
                    GlobalTextHelper.applyTypeface(this, fontStyle, false)
                    this@apply.gravity = Gravity.CENTER
                }
            }
            "EditText" -> {
                return GlobalEditText(context, attrs).apply {
                    this@apply.setFontStyle(fontStyle)
                    // Focus, including touch-mode focus, is set explicitly on the replacement edit
                    // text.
                    this@apply.isFocusable = true
                    this@apply.isFocusableInTouchMode = true
                }
            }
            "Button" -> {
                return GlobalBaseButton(context, attrs).apply {
                    this@apply.setFontStyle(fontStyle)
                    this@apply.gravity = Gravity.CENTER
                }
            }
            else -> return null
        }
    }

    override fun onViewCreated(parent: View?, view: View, name: String, context: Context, attrs: AttributeSet) {
        // Views already of the global types got their font style in the branches above and are
        // skipped here.
        if ((view is TextView) && view !is GlobalTextView
            || (view is Button) && view !is GlobalBaseButton
            || (view is EditText) && (view !is GlobalEditText)) {
            GlobalTextHelper.applyTypeface(view as TextView, getFontStyle(context, attrs), false)
        }
    }
}
