/*
 * Builds a bottom drawer where the user types a promo code and submits it. The title, subtitle,
 * hint and confirm label come from PromocodeViewModel.entranceLiveData, which is read once during
 * construction, so loadPromocode must already have delivered data or those texts are null. Confirm
 * sends the code through PromocodeViewModel.addPromocode. Success dismisses the drawer. Failure
 * shows the server message and disables the button until the text changes. All views and listeners
 * are wired in init, and show only displays the dialog.
 */
package com.didi.payment.creditcard.registersign.promocode

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.registersign.promocode.model.PromocodeExchangeResult
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didiglobal.lambo.TraceFactory
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter

class PromocodeAddDialog(private val context: FragmentActivity, private val promocodeViewModel: PromocodeViewModel) {

    private var promocodeAddDialogTitle: TextView? = null
    private var promocodeAddDialogEt: EditText? = null
    private var promocodeAddErrorTips: TextView? = null
    private var confirmBtn: WalletLoadingButton? = null

    /**
     * The drawer dialog is created once per instance, and every later show reuses the views and
     * listeners set up in init.
     */
    private val dialog = WalletDialog.createDrawer(context)

    init {
        val value = promocodeViewModel.entranceLiveData.value
        val sheetInfo = value?.sheetInfo

        val builder = AppDrawerContent.Builder()
        builder.setTitle(sheetInfo?.title)
        builder.setShowClose(true)
        builder.setCloseClickListener {
            dialog.dismiss()
        }

        val drawer = builder.build(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_promocode_add, null)

        promocodeAddDialogTitle = view.findViewById(R.id.promocodeAddDialogTitle)
        promocodeAddDialogEt = view.findViewById(R.id.promocodeAddDialogEt)
        promocodeAddErrorTips = view.findViewById(R.id.promocodeAddErrorTips)
        // The error tip uses weight 400, the same weight the field uses while it is empty.
        promocodeAddErrorTips?.setFontWeightCompat(400)

        drawer.addInsertView(view!!)

        promocodeAddDialogTitle?.text = sheetInfo?.sub_title
        promocodeAddDialogEt?.hint = sheetInfo?.default_content

        val vll = drawer.addVerticalButtonLayout()

        confirmBtn = vll.addWalletLoadingButton(sheetInfo?.button?.confirm_btn, true)
        // The button starts disabled and stays so until the field holds at least one character;
        // the text watcher below enables it.
        confirmBtn?.isEnabled = false

        confirmBtn?.click {
            OmegaSDKAdapter.trackEvent("ibt_gp_accountinfo_obpayment_promocode_popup_confirm_ck")
            TraceFactory.newSpan("promocode").log("添加推荐码弹窗-确认按钮点击")
            // Loading lasts until the exchange answers, and stopLoading is the first thing
            // onResult does whatever the outcome.
            confirmBtn?.startLoading()
            promocodeViewModel.addPromocode(promocodeAddDialogEt?.text.toString(), object : IPromocodeNetServiceProvider.ValueCallback<PromocodeExchangeResult> {
                override fun onResult(it: PromocodeExchangeResult?) {
                    confirmBtn?.stopLoading()
                    // A null result only stops the loading and leaves the drawer open with no
                    // message.
                    it?.let {
                        // An errNo of 0 counts as success. Any other value keeps the drawer open,
                        // shows errMsg, and puts that number into the tracking map as error_code.
                        if (it.errNo == 0) {
                            this@PromocodeAddDialog.dialog.dismiss()
                        } else {
                            promocodeAddErrorTips?.visibility = View.VISIBLE
                            promocodeAddErrorTips?.text = it.errMsg
                            // With the button disabled, the user must edit the code before
                            // retrying. Any edit runs afterTextChanged, which hides the tip and
                            // enables the button again.
                            confirmBtn?.isEnabled = false
                            if (promocodeAddErrorTips?.visibility == View.VISIBLE) {
                                val map = HashMap<String, Any>()
                                map["error_code"] = it.errNo

                                OmegaSDKAdapter.trackEvent("ibt_gp_accountinfo_obpayment_promocode_popup_hint_sw", map)
                                TraceFactory.newSpan("promocode").log("添加推荐码弹窗-失败提示", map)
                            }
                        }
                    }
                }
            })
        }

        promocodeAddDialogEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The entered code is shown at weight 700 while the field has text and drops back
                // to 400 when it is empty.
                if (s != null && s.isNotEmpty()) {
                    promocodeAddDialogEt!!.setFontWeightCompat(700)
                } else {
                    promocodeAddDialogEt!!.setFontWeightCompat(400)
                }
                // INVISIBLE hides the tip but keeps the space it takes in the layout, unlike GONE.
                promocodeAddErrorTips?.visibility = View.INVISIBLE

                confirmBtn?.isEnabled = s != null && s.length > 0
            }
        })

        promocodeAddDialogEt?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed: it hides the soft keyboard and returns true.
                // Every other action returns false, so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val businessManager = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    businessManager.hideSoftInputFromWindow(promocodeAddDialogEt?.windowToken, 0)
                    return true
                }

                return false
            }
        })

        dialog.setContentView(drawer)
        // The show listener logs a display event and opens a trace span each time the dialog
        // appears.
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface?) {
                OmegaSDKAdapter.trackEvent("ibt_gp_accountinfo_obpayment_promocode_popup_sw")
                TraceFactory.newSpan("promocode").log("添加推荐码弹窗-展示")
            }
        })
    }

    fun show() {
        dialog.show()
    }

}
