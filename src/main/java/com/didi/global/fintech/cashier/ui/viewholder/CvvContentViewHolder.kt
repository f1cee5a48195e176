/*
 * Content of the CVV page: the card (icon and last digits), the CVV field and the CVV guide (text
 * and picture), looked up during construction. bindCvvInfo fills them from the CVV info and hands
 * every change of the field on as text.
 */
package com.didi.global.fintech.cashier.ui.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.cashier.callback2.CvvContentView
import com.didi.global.fintech.cashier.lib.ui.kts.setRichText
import com.didi.global.fintech.cashier.model.net.response.CVVInfoResponse
import com.didi.global.fintech.cashier.ui.R
import utils.loadImage

/**
 * Shows the card being verified and takes its CVV. bindViews calls super.bindViews first, then
 * sets the five lateinit view fields from getLayoutId's layout. bindCvvInfo fills those views and
 * reports the field's text, so it must come after bindViews; touching the views earlier throws,
 * because they are still unset.
 */
class CvvContentViewHolder(context: Context, parent: ViewGroup) : BaseViewHolder2(context, parent), CvvContentView {

    companion object {
        fun create(context: Context, parent: ViewGroup): CvvContentViewHolder {
            return CvvContentViewHolder(context, parent)
        }
    }

    private lateinit var ivCard: ImageView
    private lateinit var tvCard: TextView
    private lateinit var etCvv: EditText
    private lateinit var tvDesc: TextView
    private lateinit var ivDesc: ImageView

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.viewholder_global_cashier_cvv
    }

    override fun bindViews() {
        super.bindViews()
        ivCard = findView(R.id.iv_cvv_card)
        tvCard = findView(R.id.tv_cvv_card)
        etCvv = findView(R.id.et_cvv_card)
        tvDesc = findView(R.id.tv_cvv_card_desc)
        ivDesc = findView(R.id.iv_cvv_card_desc)
    }

    /**
     * Each field is read through safe calls, so a response without cardInfo or drawerData still
     * binds and those views get null.
     */
    override fun bindCvvInfo(info: CVVInfoResponse, onCvvChanged: (String) -> Unit) {
        ivCard.loadImage(info.cardInfo?.cardIcon)
        tvCard.text = info.cardInfo?.cardSuffix
        tvDesc.setRichText(info.drawerData?.cvvGuideRichInfo)
        ivDesc.loadImage(info.drawerData?.cvvGuideIconUrl)
        // The watcher only reports; the CVV field keeps its own text and the caller keeps the last
        // value it was given.
        etCvv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reports the whole field after every edit, deletions included; a null Editable
                // becomes "", so the callback never gets null.
                onCvvChanged(s?.toString() ?: "")
            }
        })
    }
}
