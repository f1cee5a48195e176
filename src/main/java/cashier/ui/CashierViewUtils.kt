/*
 * View helpers for the cashier screens: one pads a root view by the system bar insets, and the
 * others show a view with an image or text, or hide it when the content is null or empty.
 */
package cashier.ui

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CashierViewUtils {

    fun installInsetsListener(rootView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            applySystemBarPadding(v, insets)
        }
    }

    private fun applySystemBarPadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        // With a zero top inset the existing padding is left as is, so a bottom inset alone is
        // never applied.
        if (systemBars.top > 0) {
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
        }

        Log.e("CashierLog", "systemBars.top= ${systemBars.top}  systemBars.bottom= ${systemBars.bottom}")

        // Insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * The gone parameter lets callers pass INVISIBLE instead of GONE to keep the view's layout
     * space.
     */
    fun loadImageOrHide(view: ImageView?, url: String?, gone: Int = View.GONE) {
        if (view == null) return
        if (url.isNullOrEmpty()) {
            view.visibility = gone
        } else {
            view.visibility = View.VISIBLE
            GlideUtils.with2load2into(view.getContext(), url, view)
        }
    }

    /**
     * Loads the image with rounded corners (radius in dp) and shows the view; an empty URL hides
     * it.
     */
    fun loadImage(view: ImageView?, url: String?, radiusDp: Int) {
        if (view == null) return
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val radius = (radiusDp * view.resources.displayMetrics.density + 0.5f).toInt()
            GlideUtils.loadRoundImage(view.getContext(), url, radius, view)
        }
    }

    fun setTextOrHide(view: TextView?, text: String?, gone: Int = View.GONE) {
        if (view == null) return
        if (text.isNullOrEmpty()) {
            view.visibility = gone
        } else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    /**
     * Unlike the other setters, textView is non-null; a null bold counts as false and a null color
     * as -1 before reaching TextHighlightUtil.
     */
    fun setHighlightText(
        textView: TextView,
        text: String?,
        start: Int,
        end: Int,
        bold: Boolean? = false,
        color: Int? = -1
    ) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = TextHighlightUtil.highlight(text, start, end, bold == true, color ?: -1)
        }
    }

    /**
     * Shows text whose "{...}" segments are marked, in the view's own text colour, or hides a view
     * with no text; a missing view does nothing.
     */
    fun setHighlightText(textView: TextView?, text: String?) {
        if (textView == null) return
        setHighlightText(textView, text, textView.currentTextColor, textView.currentTextColor)
    }

}
