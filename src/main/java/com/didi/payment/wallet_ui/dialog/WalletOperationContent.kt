/*
 * Builds the body of a marketing pop-up: a remote image that opens the resource when tapped and a
 * close button below it. `Builder` holds the image url and the two listeners and passes them to
 * `config` on a new instance.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.wallet_ui.base.R

class WalletOperationContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        inflate(context, R.layout.wallet_ui_dialog_operation, this)
    }

    private val mIvImage: ImageView = findViewById(R.id.iv_image)
    private val mIvClose: ImageView = findViewById(R.id.iv_close)

    fun config(
        imageUrl: String? = null,
        imageClickListener: OnClickListener? = null,
        onCloseClick: OnClickListener? = null
    ) {
        mIvClose.setOnClickListener(onCloseClick)
        GlideUtils.loadRoundImageOriginalSize(context, imageUrl, 0, mIvImage)
        mIvImage.setOnClickListener(imageClickListener)
    }

    class Builder {
        var imageUrl: String? = null
        var imageClickListener: OnClickListener? = null
        var onCloseClick: OnClickListener? = null

        fun build(context: Context): WalletOperationContent {
            return WalletOperationContent(context).apply {
                config(
                    imageUrl = imageUrl,
                    imageClickListener = imageClickListener,
                    onCloseClick = onCloseClick
                )
            }
        }
    }
}
