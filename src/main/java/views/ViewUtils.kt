/*
 * View helpers: setDrawable shows a drawable resource on an image view (a null view is skipped).
 */
package views

import android.widget.ImageView
import androidx.annotation.DrawableRes

object ViewUtils {

    @JvmStatic
    fun setDrawable(view: ImageView?, @DrawableRes drawableRes: Int) {
        view?.setImageResource(drawableRes)
    }
}
