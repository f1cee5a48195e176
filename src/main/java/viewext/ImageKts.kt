/*
 * Loads an image URL into an ImageView: a URL shows the view and loads it, null hides it (GONE).
 */
package viewext

import android.widget.ImageView
import utils.loadImage

fun ImageView.loadUrl(url: String?) = loadImage(url)
