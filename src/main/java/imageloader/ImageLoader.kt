/*
 * The image loading helper under the package the CVV drawer's image rows import it from: loads
 * the url into the image view, as views.loadImage does.
 */
package imageloader

import android.widget.ImageView
import views.loadImage as loadUrl

fun ImageView.loadImage(url: String?) = loadUrl(url)
