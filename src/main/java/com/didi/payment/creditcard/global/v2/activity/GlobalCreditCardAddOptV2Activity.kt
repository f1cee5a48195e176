/*
 * Add-card page (v2), opened by the card-type page with the caller's SignCardParam (a launch
 * without one gets a default param). It shows the title, card-number hint and button text that
 * CardUIUtils picks, the security notice and DiDi-card entry modules, and the form that
 * WatchViewHelperOptV2 watches: every edit posts to AddCardVM's btnStatusLD, and the page enables
 * the button when CheckViewHelperOptV2 finds all fields valid. BIN data comes from the add-card
 * presenter, which is not in this build: the page has none, so the local rules apply. Back closes
 * the page with RESULT_CANCELED.
 */
package com.didi.payment.creditcard.global.v2.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.didi.payment.base.ui.FinBaseActivity
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.CardBinVerify
import com.didi.payment.creditcard.global.v2.module.DidiCardItemModule
import com.didi.payment.creditcard.global.v2.module.SafeAreaItemModule
import com.didi.payment.creditcard.global.v2.utils.CardUIUtils
import com.didi.payment.creditcard.global.v2.utils.CheckViewHelperOptV2
import com.didi.payment.creditcard.global.v2.utils.WatchViewHelperOptV2
import com.didi.payment.creditcard.global.widget.CardEditText
import com.didi.payment.wallet_ui.WalletLoadingButton

class GlobalCreditCardAddOptV2Activity : FinBaseActivity() {

    private lateinit var vm: AddCardVM
    private lateinit var checkHelper: CheckViewHelperOptV2
    private lateinit var etCard: CardEditText
    private lateinit var etDate: CardEditText
    private lateinit var etCvv: CardEditText
    private lateinit var etZipCode: CardEditText
    private lateinit var zipCodeContainer: ViewGroup
    private lateinit var btnCommit: WalletLoadingButton

    private val binListener = object : WatchViewHelperOptV2.OnCardBinVerifyListener {
        override fun getCardBinVerifyData(cardNo: String?): CardBinVerify.Data? = null

        override fun onCardBinVerifyInfoReq(cardNo: String?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.didi.commoninterfacelib.R.style.GlobalActivityTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.one_payment_creditcard_global_activity_add_opt_v2)
        val param = (intent.getSerializableExtra(PARAM_SIGN_DATA) as SignCardParam?) ?: SignCardParam()
        vm = ViewModelProvider(this).get(AddCardVM::class.java)
        vm.initData(param)

        findViewById<TextView>(R.id.gc_title_bar_tv_title).text = CardUIUtils.getTitleTxt(this, param)
        findViewById<ImageView>(R.id.gc_title_bar_iv_back).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        etCard = findViewById(R.id.et_card)
        etDate = findViewById(R.id.et_date)
        etCvv = findViewById(R.id.et_cvv)
        etZipCode = findViewById(R.id.et_zipcode)
        zipCodeContainer = findViewById(R.id.ll_zipcode_container)
        btnCommit = findViewById(R.id.btn_commit)
        etCard.setType(CardEditText.TYPE.CARD_NUMBER)
        etCard.hint = CardUIUtils.getCardNumHint(this, param)
        btnCommit.setText(getString(CardUIUtils.getBtnTxtResId(param)))
        btnCommit.isEnabled = false

        checkHelper = CheckViewHelperOptV2(this, findViewById(R.id.tv_card_no_title_error))
        val watchHelper = WatchViewHelperOptV2(this, checkHelper)
        watchHelper.initView(
            etCard, etDate, etCvv, etZipCode, findViewById(R.id.tv_date_title),
            findViewById(R.id.tv_cvv_title), zipCodeContainer, btnCommit
        )
        watchHelper.initMealVoucherView(
            findViewById(R.id.et_cpf), findViewById(R.id.tv_cpf_error), findViewById(R.id.et_card_holder),
            findViewById(R.id.tv_card_holder_error), findViewById(R.id.iv_cpf_clear_icon),
            findViewById(R.id.iv_hold_name_clear_icon)
        )
        watchHelper.setOnCardBinVerifyListener(binListener)
        watchHelper.watch()

        vm.btnStatusLD.observe(this) { updateCommitButton() }

        SafeAreaItemModule(this, findViewById<ViewStub>(R.id.stub_safe_area_container), this, this).bindData(param, 0)
        DidiCardItemModule(this, findViewById<ViewStub>(R.id.stub_didi_card_container), this, this).bindData(param, 0)
    }

    private fun updateCommitButton() {
        val cardNo = etCard.textWithoutSpace
        val zipCode = if (zipCodeContainer.visibility == View.VISIBLE) etZipCode.textWithoutSpace else null
        btnCommit.isEnabled = checkHelper.canCommit(
            cardNo, etDate.textWithoutSpace, etCvv.textWithoutSpace, zipCode,
            binListener.getCardBinVerifyData(cardNo)
        )
    }

    companion object {
        const val PARAM_SIGN_DATA = "PARAM_SIGN"

        @JvmStatic
        fun getIntent(context: Context, param: SignCardParam?): Intent {
            val intent = Intent(context, GlobalCreditCardAddOptV2Activity::class.java)
            intent.putExtra(PARAM_SIGN_DATA, param)
            return intent
        }
    }
}
