/*
 * Bottom bar of the CVV step, holding a pay button and a card brand image, both looked up during
 * construction. bindPayButton sets the enabled state and replaces the button's click handler on
 * each call, while setBrandLogo loads the brand image from a URL.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.didi.global.fintech.cashier.model.net.response.PayButtonData
import com.didi.global.fintech.cashier.ui.R
import com.didi.payment.wallet_ui.WalletButton
import app.cashier.callback2.CvvBottomView
import utils.loadImage

class CvvBottomViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), CvvBottomView {

    companion object {
        /**
         * Same as calling the constructor, which already inflates the layout and adds it to
         * parent.
         */
        fun create(context: Context, parent: ViewGroup): CvvBottomViewHolder {
            return CvvBottomViewHolder(context, parent)
        }
    }

    private lateinit var payBtn: WalletButton
    private lateinit var ivBrand: ImageView

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_cvv_bottom
    }

    override fun bindViews() {
        super.bindViews()

        payBtn = findView(R.id.btn_pay)
        ivBrand = findView(R.id.iv_brand)
    }

    override fun bindPayButton(enabled: Boolean, data: PayButtonData?, click: () -> Unit) {

        payBtn.isEnabled = enabled
        payBtn.setOnClickListener {
            click.invoke()
        }

    }

    override fun setBrandLogo(logoUrl: String?) {
        ivBrand.loadImage(logoUrl)
    }

}
