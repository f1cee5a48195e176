/*
 * Puts a drawable resource into an image view (the list rows of SimpleRecyclerViewBuilder use it
 * for their leading icon). A resource id of 0 clears the image.
 */
package utils

import android.widget.ImageView

object DateUtils2 {

    @JvmStatic
    fun host(imageView: ImageView, resId: Int) {
        if (resId == 0) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImageResource(resId)
        }
    }
}
