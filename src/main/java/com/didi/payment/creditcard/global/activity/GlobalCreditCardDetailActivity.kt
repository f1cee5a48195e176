/*
 * The bound card's detail page (IGlobalCreditCardApi.startCreditCardDetailActivity, route
 * /card_detail): shows the card handed in as a DeleteCardParam and lets the user remove it or,
 * when it has expired, update it. Removing asks the server first (GlobalCreditCardDetailPresenter):
 * an unpaid order, a card that can't be removed or a failed check gets its dialog, otherwise the
 * user confirms and the card is removed; the page then answers RESULT_OK and closes.
 */
package com.didi.payment.creditcard.global.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.base.view.PayGlobalLoading
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.contract.CreditCardDetailContract
import com.didi.payment.creditcard.global.presenter.GlobalCreditCardDetailPresenter
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.web.WebUrlDispatcher
import org.json.JSONObject

/**
 * This page is the view half of CreditCardDetailContract. It renders the card and forwards taps.
 * The presenter built in onCreate picks which of the dialog callbacks below runs.
 */
class GlobalCreditCardDetailActivity : FinBaseActivity(), CreditCardDetailContract.IView {

    companion object {
        /**
         * The card travels as a Serializable extra under this key, which getIntent writes and
         * onCreate reads.
         */
        const val EXTRA_CARD = "param_data_card_detail"

        @JvmStatic
        fun getIntent(context: Context, param: DidiGlobalDeleteCardData.DeleteCardParam?): Intent =
            Intent(context, GlobalCreditCardDetailActivity::class.java).putExtra(EXTRA_CARD, param)

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, param: DidiGlobalDeleteCardData.DeleteCardParam?) {
            activity.startActivityForResult(getIntent(activity, param), requestCode)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, param: DidiGlobalDeleteCardData.DeleteCardParam?) {
            // requireContext throws if the fragment is not attached. The Java API's fragment path
            // checks getContext first instead.
            fragment.startActivityForResult(getIntent(fragment.requireContext(), param), requestCode)
        }
    }

    /**
     * Starts as an empty card, so a missing or wrong-typed extra leaves empty fields rather than
     * failing.
     */
    private var card = DidiGlobalDeleteCardData.DeleteCardParam()
    /**
     * Assigned in onCreate before any listener is attached. The listeners and drawer actions read
     * it, so nothing may use it before onCreate.
     */
    private lateinit var presenter: CreditCardDetailContract.IPresenter
    /**
     * Holds the one drawer on screen. showDrawer dismisses it before opening the next, and
     * onDestroy dismisses it so no dialog outlives the page.
     */
    private var dialog: WalletDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.one_payment_creditcard_global_activity_card_detail)
        (intent.getSerializableExtra(EXTRA_CARD) as? DidiGlobalDeleteCardData.DeleteCardParam)?.let { card = it }
        // Built before the listeners below, which call it.
        presenter = GlobalCreditCardDetailPresenter(this)

        findViewById<View>(R.id.iv_card_detail_back).setOnClickListener { finish() }
        // The title falls back from the full type name to the short type. For example,
        // cardTypeFullName "" with cardType "X" shows "X".
        findViewById<TextView>(R.id.tv_card_detail_title).text =
            if (TextUtils.isEmpty(card.cardTypeFullName)) card.cardType else card.cardTypeFullName
        val name = if (TextUtils.isEmpty(card.cardName)) card.cardType else card.cardName
        val number = if (TextUtils.isEmpty(card.cardSuffix)) card.cardNo else card.cardSuffix
        // listOfNotNull drops a null name or number, so no "null" text appears. For example, name
        // "My card" with suffix "1234" shows "My card 1234", and a null name shows just "1234".
        findViewById<TextView>(R.id.tv_card_detail_name).text = listOfNotNull(name, number).joinToString(" ")
        findViewById<TextView>(R.id.tv_card_detail_expiry).text = card.expiryDate

        val update = findViewById<TextView>(R.id.tv_card_detail_update)
        // An expired card (expired 1) is updated through the add-card page.
        if (card.expired == 1) {
            update.visibility = View.VISIBLE
            update.setText(R.string.one_payment_creditcard_global_update_card)
            update.setOnClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(v: View) {
                    // The card's resourceId goes in as updateCard's bankCode argument. The
                    // presenter then opens the add-card page to update the card.
                    presenter.updateCard(this@GlobalCreditCardDetailActivity, card.cardNo, card.resourceId, card.channelId)
                }
            })
        }
        val remove = findViewById<TextView>(R.id.tv_card_detail_remove)
        remove.setText(R.string.Fintech_Payment_payment_gXaO_KxQg)
        remove.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                // Removal starts with the server check. removeCard runs only from the confirm
                // drawer that the check leads to.
                presenter.checkCard(card.channelId, card.cardIndex, card.bizScope, card.signExtraInfo)
            }
        })
    }

    override fun onDestroy() {
        // The drawer and the global loading are both shown on this activity, so they are cleared
        // before it is destroyed.
        dialog?.dismiss()
        PayGlobalLoading.hide()
        super.onDestroy()
    }

    /**
     * IView's getContext is answered with the activity itself.
     */
    override fun getContext(): Context = this

    override fun showLoadingDialog(msg: String?) {
        // Both loading styles ignore msg. They differ only in the view they anchor to: the title
        // bar here, the page root in the mask variant.
        PayGlobalLoading.show(this, R.id.layout_card_detail_title_bar)
    }

    override fun showMaskLoadingDialog(msg: String?) {
        PayGlobalLoading.show(this, R.id.layout_card_detail_root)
    }

    override fun dismissLoadingDialog() {
        PayGlobalLoading.hide()
    }

    override fun showToast(msg: String?) {
        WalletToast.toastFail(this, msg)
    }

    override fun showToastCompleted(msg: String?) {
        WalletToast.toastSuccess(this, msg)
    }

    override fun showPayTipDialog(content: String?, faqTip: String?, faqUrl: String?, outTradeId: String?,
                                  encodeOid: String?, productId: String?) {
        // The first button pays the unpaid order and the second only closes the drawer. The third
        // opens the FAQ and is left off when its text is null.
        showDrawer(content, getString(R.string.one_payment_creditcard_global_btn_confirm), { jumpToPay(outTradeId, encodeOid, productId) },
            getString(R.string.Fintech_Payment_method_lvHV_LXzI), null,
            // The FAQ link is offered only when the server sends both its text and its address.
            if (TextUtils.isEmpty(faqTip) || TextUtils.isEmpty(faqUrl)) null else faqTip,
            { WebUrlDispatcher.dispatcher(this, faqUrl) })
    }

    override fun showInvalidCancelDialog(content: String?) {
        // A single acknowledge button that just closes the drawer.
        showDrawer(content, getString(R.string.one_payment_creditcard_global_sign_fail_got_it), null)
    }

    override fun showCheckFailedDialog(content: String?) {
        showDrawer(content, getString(R.string.one_payment_creditcard_global_sign_fail_got_it), null)
    }

    override fun showCancelSignConfirmDialog(content: String?) {
        // Confirming removes the card with the same four fields the check used.
        showDrawer(content, getString(R.string.Fintech_Payment_payment_gXaO_KxQg), {
            presenter.removeCard(card.channelId, card.cardIndex, card.bizScope, card.signExtraInfo)
        }, getString(R.string.Fintech_Payment_method_lvHV_LXzI), null)
    }

    override fun onCancelSignSuccess() {
        // RESULT_OK tells the caller's onActivityResult, under the requestCode given to
        // startForResult, that the card was removed.
        setResult(RESULT_OK)
        finish()
    }

    private fun showDrawer(content: String?, firstText: String, firstAction: (() -> Unit)?,
                           secondText: String? = null, secondAction: (() -> Unit)? = null,
                           thirdText: String? = null, thirdAction: (() -> Unit)? = null) {
        // A new drawer replaces any drawer still open.
        dialog?.dismiss()
        val builder = AppDrawerContent.Builder()
        builder.title = getString(R.string.Fintech_Payment_payment_XYNA_rkDa)
        builder.content = content
        builder.firstBtnText = firstText
        builder.firstClickListener = drawerClick(firstAction)
        // Buttons two and three are added only when they have text. For example, the check-failed
        // drawer passes neither and shows one button.
        if (secondText != null) {
            builder.secondBtnText = secondText
            builder.secondClickListener = drawerClick(secondAction)
        }
        if (thirdText != null) {
            builder.thirdBtnText = thirdText
            builder.thirdClickListener = drawerClick(thirdAction)
        }
        // dialog is reassigned so that drawerClick and onDestroy act on the latest drawer.
        dialog = WalletDialog.configDrawer(this, builder, false, false).also { it.show() }
    }

    /**
     * Each button first closes the current drawer, then runs its action. A null action just closes
     * it.
     */
    private fun drawerClick(action: (() -> Unit)?) = object : DoubleCheckOnClickListener() {
        override fun doClick(v: View) {
            dialog?.dismiss()
            action?.invoke()
        }
    }

    /** The unpaid order opens in the unified pay page, as the channel unsign flow opens it. */
    private fun jumpToPay(tradeId: String?, oid: String?, sid: String?) {
        // setPackage limits the implicit action to activities of this app.
        val intent = Intent("com.didi.global.unifiedPay.entrance")
        intent.setPackage(packageName)
        // JSONObject.put declares JSONException, hence the try. Put with a null value removes the
        // key, so a missing id is left out of uni_pay_param. A failing startActivity is also
        // caught here and only printed.
        val json = JSONObject()
        try {
            json.put("outTradeId", tradeId)
            json.put("oid", oid)
            json.put("sid", sid)
            intent.putExtra("uni_pay_param", json.toString())
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
