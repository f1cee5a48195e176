/*
 * The add-card row of the pay-method select page (channel 0, or a card row without a card). A tap
 * opens the card module's add-card page; the page loads its list again when a card was added.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PaySelConstants
import com.didi.sdk.payment.R

/**
 * Keeps the activity as a field because both the tap handler and bindData need it: one to start
 * the add-card page for a result, the other to read the fallback title string.
 */
class AddCardItemModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodItemInfo>(activity, parentView, layoutId, activity, activity) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): AddCardItemModule {
            // The factory fixes the row layout, so any row built through create has the add-card
            // look.
            return AddCardItemModule(activity, parentView, R.layout.payment_paysel_add_card_item_view)
        }
    }

    private var titleView: TextView? = null
    private var tagsView: FlowLayout? = null

    override fun initView() {
        titleView = rootView.findViewById(R.id.paysel_item_title)
        tagsView = rootView.findViewById(R.id.paysel_item_tags)
        // The add-card page is started for a result from this activity with REQUEST_CODE_ADD_CARD
        // and an empty AddCardParam. GlobalPayMethodSelectActivity reloads the list only when that
        // code comes back with RESULT_OK.
        rootView.setOnClickListener {
            DidiCreditCardFactory.createGlobalCreditCardApi()
                .startAddCreditCardActivity(activity, PaySelConstants.REQUEST_CODE_ADD_CARD, DidiGlobalAddCardData.AddCardParam())
        }
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        // A row with no title shows the payment_paysel_add_card string.
        NViewUtils.setText(titleView, data.title ?: activity.getString(R.string.payment_paysel_add_card))
        TagFlowHelper.fillTags(tagsView, data)
    }
}
