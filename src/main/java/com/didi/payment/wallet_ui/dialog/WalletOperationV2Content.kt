/*
 * Builds a dialog body with a remote image, a close area and an optional button. The constructor
 * inflates the layout, then looks up the child views. `config` sets the listeners, sizes and loads
 * the image, and shows or hides the button by its title. `Builder` holds the same five settings
 * and passes them to `config` on a new instance.
 */
package com.didi.payment.wallet_ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.base.R
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.visible

class WalletOperationV2Content @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Init blocks and property initializers run in declaration order, so this must stay above the
     * `findViewById` fields or they would find no views.
     */
    init {
        inflate(context, R.layout.wallet_ui_dialog_operation_v2, this)
    }

    private val mIvImage: ImageView = findViewById(R.id.iv_image)
    private val mIvClose: ImageView = findViewById(R.id.iv_close)
    private val mVClose: View = findViewById(R.id.v_close)
    private val mBtnTitle: FintechButton = findViewById(R.id.btn_title)

    fun config(
        imageUrl: String? = null,
        imageClickListener: OnClickListener? = null,
        onCloseClick: OnClickListener? = null,
        btnTitle: String? = null,
        btnClickListener: OnClickListener? = null
    ) {
        // Close clicks are taken by the `v_close` view, not by `mIvClose`.
        mVClose.setOnClickListener(onCloseClick)

        mIvImage.apply {
            // `LayoutParams` here resolves to `ConstraintLayout.LayoutParams`; if the cast fails,
            // `return` leaves `config` at once, so the image is not loaded and the button is not
            // set up.
            layoutParams = (layoutParams as? LayoutParams)
                ?.apply {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } ?: return
            // With wrap-content height and `adjustViewBounds`, the view's height follows the
            // loaded image's aspect ratio.
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = true
            GlideUtils.loadRoundImageOriginalSize(this@WalletOperationV2Content.context, imageUrl, 0, mIvImage)
            setOnClickListener(imageClickListener)
        }

        //button title
        if (!btnTitle.isNullOrEmpty()) {
            mBtnTitle.visible()
            mBtnTitle.text = btnTitle
        } else {
            mBtnTitle.gone()
        }
        mBtnTitle.setOnClickListener(btnClickListener)
    }

    class Builder {
        var imageUrl: String? = null
        var imageClickListener: OnClickListener? = null
        var onCloseClick: OnClickListener? = null
        var btnTitle: String? = null
        var btnClickListener: OnClickListener? = null

        /**
         * Unset properties stay null and reach `config` as nulls.
         */
        fun build(context: Context): WalletOperationV2Content {
            return WalletOperationV2Content(context).apply {
                config(
                    imageUrl = imageUrl,
                    imageClickListener = imageClickListener,
                    onCloseClick = onCloseClick,
                    btnTitle = btnTitle,
                    btnClickListener = btnClickListener
                )
            }
        }
    }
}
