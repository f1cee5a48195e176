/*
 * Renders a row of images in the CVV drawer. After the base inflation it caches the container.
 * Each bind inflates one image view per entry, sizes it, starts its load and appends it to the
 * container.
 */
package cashier.cvv2

import imageloader.loadImage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.didi.global.fintech.cashier.model.net.response.CVVDrawerData
import com.didi.global.fintech.cashier.threeds.R
import com.didi.global.fintech.cashier.threeds.dialog.CvvDrawerItemView

class CvvImagesItem(
    context: Context,
    parent: ViewGroup
) : CvvDrawerItemView(context, parent) {

    private var imagesContainer: ViewGroup? = null

    override fun getLayoutId(): Int {
        return R.layout.item_images_dialog_cashier_cvv
    }

    override fun inflate() {
        super.inflate()

        imagesContainer = getView()?.findViewById(R.id.ll_nsv_center)
    }

    override fun bind(data: CVVDrawerData.LineData) {
        // A null images list adds nothing. Each call appends after any views already in the
        // container.
        data.images?.forEach { image ->
            val imageView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_image_dialog_cashier_cvv, imagesContainer, false) as ImageView

            // The width is set before addView, so the view joins the container already sized.
            imageView.applyWidth(data.imageStyle)

            imageView.loadImage(image.img)

            // The view was inflated with attachToRoot false, so this is the single place it gets
            // attached.
            imagesContainer?.addView(imageView)
        }
    }
}
