/*
 * Add-card page (v2), opened by the card API (GlobalCreditCardImpl) or the card-type page with the
 * caller's SignCardParam (a launch without one gets a default param). It shows the title,
 * card-number hint and button text that CardUIUtils picks, the security notice and DiDi-card entry
 * modules, and the form that WatchViewHelperOptV2 watches: every edit posts to AddCardVM's
 * btnStatusLD, and the page enables the button when CheckViewHelperOptV2 finds all fields valid,
 * with the BIN data the add-card presenter (GlobalAddAccountV2Presenter) fetched for the number.
 * The button hands the card to the presenter, which signs it with the server; a signed card closes
 * the page with RESULT_OK and the card's index and channel (card_index, channel_id), a refusal
 * shows the server's message or failure drawer and keeps the page. A verification step the server
 * asks for (3DS or secure verification) submits the card again with its result. Back closes the
 * page with RESULT_CANCELED.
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

import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.contract.CreditCardAddContract
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.CardBinVerify
import com.didi.payment.creditcard.global.model.bean.DidiCardCheckResp
import com.didi.payment.creditcard.global.model.bean.OCRVerifyInfo
import com.didi.payment.creditcard.global.model.bean.SignCardParamsExt
import com.didi.payment.creditcard.global.model.bean.SignCardResult
import com.didi.payment.creditcard.global.presenter.GlobalAddAccountV2Presenter
import com.didi.payment.creditcard.global.v2.dlg.CardFailDlgBiz
import com.didi.payment.creditcard.global.v2.model.BtnItemResp
import com.didi.payment.creditcard.global.v2.module.DidiCardItemModule
import com.didi.payment.creditcard.global.v2.module.SafeAreaItemModule
import com.didi.payment.creditcard.global.v2.utils.CardUIUtils
import com.didi.payment.creditcard.global.v2.utils.CheckViewHelperOptV2
import com.didi.payment.creditcard.global.v2.utils.WatchViewHelperOptV2
import com.didi.payment.creditcard.global.widget.CardEditText
import com.didi.payment.wallet_ui.WalletLoadingButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.global.paypal.activity.GlobalBaseActivity

import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError

class GlobalCreditCardAddOptV2Activity : GlobalBaseActivity(), CreditCardAddContract.IView {

    private lateinit var vm: AddCardVM
    private lateinit var param: SignCardParam
    private lateinit var presenter: CreditCardAddContract.IPresenter
    private lateinit var watchHelper: WatchViewHelperOptV2
    private lateinit var checkHelper: CheckViewHelperOptV2
    private lateinit var etCard: CardEditText
    private lateinit var etDate: CardEditText
    private lateinit var etCvv: CardEditText
    private lateinit var etZipCode: CardEditText
    private lateinit var zipCodeContainer: ViewGroup
    private lateinit var btnCommit: WalletLoadingButton

    private val binListener = object : WatchViewHelperOptV2.OnCardBinVerifyListener {
        override fun getCardBinVerifyData(cardNo: String?): CardBinVerify.Data? =
            if (cardNo == null) null else presenter.getCardBinVerifyData(cardNo)

        override fun onCardBinVerifyInfoReq(cardNo: String?) {
            if (cardNo != null) {
                presenter.checkCardBin(cardNo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.one_payment_creditcard_global_activity_add_opt_v2)
        param = (intent.getSerializableExtra(PARAM_SIGN_DATA) as SignCardParam?) ?: SignCardParam()
        presenter = GlobalAddAccountV2Presenter(this, null, param, 0)
        presenter.prepareForSurveyDialog(SURVEY_COMMON, SURVEY_FAILURE)
        presenter.requestPublicKey(param)
        vm = ViewModelProvider(this).get(AddCardVM::class.java)
        vm.initData(param)

        findViewById<TextView>(R.id.gc_title_bar_tv_title)!!.text = CardUIUtils.getTitleTxt(this, param)
        findViewById<ImageView>(R.id.gc_title_bar_iv_back)!!.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        etCard = findViewById<CardEditText>(R.id.et_card)!!
        etDate = findViewById<CardEditText>(R.id.et_date)!!
        etCvv = findViewById<CardEditText>(R.id.et_cvv)!!
        etZipCode = findViewById<CardEditText>(R.id.et_zipcode)!!
        zipCodeContainer = findViewById<ViewGroup>(R.id.ll_zipcode_container)!!
        btnCommit = findViewById<WalletLoadingButton>(R.id.btn_commit)!!
        etCard.setType(CardEditText.TYPE.CARD_NUMBER)
        etCard.hint = CardUIUtils.getCardNumHint(this, param)
        btnCommit.setText(getString(CardUIUtils.getBtnTxtResId(param)))
        btnCommit.isEnabled = false

        checkHelper = CheckViewHelperOptV2(this, findViewById(R.id.tv_card_no_title_error))
        watchHelper = WatchViewHelperOptV2(this, checkHelper)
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
        btnCommit.setOnClickListener { commit(null, null, replaceFlag()) }

        SafeAreaItemModule(this, findViewById<ViewStub>(R.id.stub_safe_area_container)!!, this, this).bindData(param, 0)
        DidiCardItemModule(this, findViewById<ViewStub>(R.id.stub_didi_card_container)!!, this, this).bindData(param, 0)
    }

    private fun updateCommitButton() {
        val cardNo = etCard.textWithoutSpace
        val zipCode = if (zipCodeContainer.visibility == View.VISIBLE) etZipCode.textWithoutSpace else null
        btnCommit.isEnabled = checkHelper.canCommit(
            cardNo, etDate.textWithoutSpace, etCvv.textWithoutSpace, zipCode,
            binListener.getCardBinVerifyData(cardNo)
        )
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    /** A card given by the caller is replaced, otherwise the card is added. */
    private fun replaceFlag(): Int = if (param.cardIndex.isNullOrEmpty()) GlobalAddAccountV2Presenter.CARD_FLAG_ADD
    else GlobalAddAccountV2Presenter.CARD_FLAG_REPLACE

    /** Hands the typed card to the presenter; cybs and ext carry a verification step's result. */
    private fun commit(cybs: ThreedsCybsDataResponse?, ext: SignCardParamsExt?, replace: Int) {
        val holder = findViewById<CardEditText>(R.id.et_card_holder)?.textWithoutSpace ?: ""
        val zipCode = if (zipCodeContainer.visibility == View.VISIBLE) etZipCode.textWithoutSpace else ""
        presenter.commit(
            replace, etCard.textWithoutSpace, etDate.textWithoutSpace, etCvv.textWithoutSpace, zipCode,
            holder, "", 0, 0, false, null, param, param.resourceId, cybs, null, ext
        )
    }

    override fun showLoadingDialog(msg: String?) {
        btnCommit.startLoading()
    }

    override fun dismissLoadingDialog() {
        btnCommit.stopLoading()
    }

    override fun showLoadingV2(show: Boolean) {
        if (show) showLoadingDialog(null)
    }

    override fun dismissLoadingV2(show: Boolean) {
        if (show) dismissLoadingDialog()
    }

    override fun showToast(msg: String?) {
        WalletToast.toastFail(this, msg)
    }

    override fun updateCardBinVerifyData(data: CardBinVerify.Data?) {
        checkHelper.setCardBinSupport(data?.support() ?: true, data?.desc)
        watchHelper.updateCardBinVerifyData(data)
        updateCommitButton()
    }

    override fun onSignSuccess(cardIndex: String?, hintMsg: String?, mappingCashierPayChannel: Int) {
        val data = Intent()
        data.putExtra("card_index", cardIndex)
        data.putExtra("channel_id", param.channelId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onSignFail(result: SignCardResult?) {
        showToast(result?.errMsg)
    }

    override fun onSignFailV2(result: SignCardResult?) {
        showBindFailureDialog(result)
    }

    /** The server's failure drawer when it sends one, else its message. */
    override fun showBindFailureDialog(result: SignCardResult?) {
        if (result?.errTipResp?.title == null) {
            showToast(result?.errMsg)
            return
        }
        CardFailDlgBiz(object : CardFailDlgBiz.Callback {
            override fun onBtnClick(btnItem: BtnItemResp) {
            }
        }).showDlg(this, result, param)
    }

    override fun showSignFailureGuideDialog(title: String?, msg: String?, confirm: String?, cancel: String?) {
        android.app.AlertDialog.Builder(this).setTitle(title).setMessage(msg)
            .setPositiveButton(confirm, null).setNegativeButton(cancel, null).show()
    }

    /** The card is bound already: confirming submits it again as a replacement. */
    override fun showCardUpdateConfirmDialog() {
        android.app.AlertDialog.Builder(this).setMessage(R.string.one_payment_creditcard_global_update_card)
            .setPositiveButton(R.string.one_payment_creditcard_global_update_card) { _, _ ->
                commit(null, null, GlobalAddAccountV2Presenter.CARD_FLAG_REPLACE)
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    /** The server wants the card verified: its typed data go to the OCR verification. */
    override fun showOcrConfirmDialog() {
        presenter.ocrVerify(
            etCard.textWithoutSpace, etDate.textWithoutSpace, etCvv.textWithoutSpace, 0, false, null,
            param.resourceId, param, null
        )
    }

    override fun onOcrVerifySuccess() {
        presenter.pollSignResult()
    }

    override fun onOcrVerifyFailure(info: OCRVerifyInfo?) {
        showToast(info?.errMsg ?: getString(R.string.one_payment_creditcard_global_net_serverbusy))
    }

    override fun openCreditCardSignPage(url: String?, signParam: String?, backUrl: String?) {
        if (!url.isNullOrEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }
        presenter.pollSignResult()
    }

    override fun getSignH5ErrMsg(): String? = null

    override fun showThreeDSFailureDialog(error: ThreedsError?) {
        showToast(error?.errDetail ?: getString(global.didi.pay.threeds.R.string.threeds_fail_message))
    }

    override fun onCybs3DSSuccess(response: ThreedsCybsDataResponse?) {
        commit(response, null, replaceFlag())
    }

    override fun onValmeRexVerifySuccess(sessionId: String?, result: String?) {
        commit(null, SignCardParamsExt(sessionId, result), replaceFlag())
    }

    override fun showDidiCardCheckedDialog(popupInfo: DidiCardCheckResp.PopupInfo?, encryptedCardNo: String?, encryptedAesKey: String?) {
        showToast(popupInfo?.content)
    }

    override fun hasNoDidiCard() {
    }

    companion object {
        const val PARAM_SIGN_DATA = "PARAM_SIGN"

        /** The bind-card survey types asked for on entry and after a failure (no file names them). */
        private const val SURVEY_COMMON = "bind_card"
        private const val SURVEY_FAILURE = "bind_fail"

        @JvmStatic
        fun getIntent(context: Context, param: SignCardParam?): Intent {
            val intent = Intent(context, GlobalCreditCardAddOptV2Activity::class.java)
            intent.putExtra(PARAM_SIGN_DATA, param)
            return intent
        }
    }
}
