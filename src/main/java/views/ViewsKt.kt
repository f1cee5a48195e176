/*
 * View helpers of the pay-method rows: a dp size turned into pixels with the view's own display
 * density, and an image loaded from a URL (shown) or a missing URL (view hidden, GONE).
 */
package views

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

fun View.dp2pxInt(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        Glide.with(this).load(url).into(this)
        visibility = View.VISIBLE
    }
}
