/*
 * The image loading helper under the package the CVV drawer page imports it from: loads the url
 * into the image view, as views.loadImage does.
 */
package cashier.image

import android.widget.ImageView
import views.loadImage as loadUrl

fun ImageView.loadImage(url: String?) = loadUrl(url)
