/*
 * Shows a list of sign-up channels passed in the intent and routes a tapped item to the add-card,
 * NuBank or meal-voucher flow. The show style is read first because it decides the window
 * background, layout, title and icon. When a flow succeeds, its result intent is tagged with a
 * sign type and returned as this activity's result before it finishes.
 */
package com.didi.payment.creditcard.global.card.signlist

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.RouterCallback
import com.didi.global.fintech.cashier.base.sign.SignListShowStyle
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.lib.ui.kts.onDebounceClick
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.creditcard.CreditCardConstant
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import router.UrlRouter

@Router(scheme = ".*", host = "one", path = "/global_sign_list_page")
class GlobalSignListActivity: CardBaseActivity<GlobalSignListVM>() {

  private var titleTV: TextView? = null
  private var closeIV: ImageView? = null
  private var recyclerView: RecyclerView? = null

  private val adapter = GlobalSignListAdapter(::onSignItemClick)
  private var addCardParam: DidiGlobalAddCardData.AddCardParam? = null
  private var sourceFrom: String = "0"
  private var signExtraInfo: String? = null
  private var fromCardIndex: String? = null
  private var showStyle: String = SignListShowStyle.PAGE.style

  private var dataSet: ArrayList<SignItemModel>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing extra falls back to the page style, and any value other than the drawer style also
    // gets the page layout and page type 1.
    showStyle = intent.getStringExtra(CreditCardConstant.PARAM_PAGE_SHOW_STYLE)?:SignListShowStyle.PAGE.style
    if (showStyle == SignListShowStyle.DRAWER.style) {
      window.run {
        // In drawer style the no-limits and dim-behind flags are cleared, and a color drawable
        // built from the literal below becomes the window background.
        clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
          WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val color = Color.parseColor("#B30A121A")
        setBackgroundDrawable(ColorDrawable(color))
      }
    }
    setContentView(if (showStyle==SignListShowStyle.DRAWER.style){
      R.layout.activity_creditcard_global_sign_list_dialog
    } else {
      R.layout.activity_creditcard_global_sign_list
    })
    SignListUT.pageType = if (showStyle==SignListShowStyle.DRAWER.style){ 2 } else { 1 }
    // initData must run before initView and pageSW, because it fills vm, dataSet and sourceFrom,
    // which later calls read.
    initData()
    initView()
    SignListUT.pageSW(dataSet, sourceFrom)
  }

  private fun initData() {
    vm = ViewModelProvider(this).get(GlobalSignListVM::class.java)
    // as? yields null when the extra is missing or has another type, and that null is passed on to
    // the adapter and pageSW.
    dataSet = intent.getSerializableExtra(CreditCardConstant.PARAM_DATA_SIGN) as? ArrayList<SignItemModel>
    addCardParam = intent.getSerializableExtra(CreditCardConstant.PARAM_DATA_ADD_CARD) as? DidiGlobalAddCardData.AddCardParam
    sourceFrom = intent.getStringExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM)?:"0"
    fromCardIndex = intent.getStringExtra(CreditCardConstant.PARAM_DATA_FROM_CARD_INDEX) ?: ""
    signExtraInfo = intent.getStringExtra(CreditCardConstant.PARAM_DATA_SIGN_EXTRA_INFO)
    adapter.setData(dataSet, showStyle, sourceFrom)
  }

  fun initView() {
    closeIV = findViewById(R.id.common_title_bar_left_img)
    titleTV = findViewById(R.id.common_title_bar_middle_tv)
    if (showStyle==SignListShowStyle.DRAWER.style){
      titleTV?.text = getString(R.string.Fintech_Payment_sodexo_oTQI_nksJ)
      closeIV?.setImageResource(R.drawable.one_payment_icon_close_48_48)
    } else {
      titleTV?.text = getString(R.string.customer_name_payment)
    }
    closeIV?.onDebounceClick {
      finish()
      SignListUT.trackBackCk(sourceFrom)
    }
    loadingView = findViewById(R.id.add_card_list_loading)
    recyclerView = findViewById(R.id.add_card_list_recyclerview)
    recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    recyclerView?.adapter = adapter
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only a successful add-card result that carries data is forwarded; a cancel or null data
    // leaves this list open.
    if (requestCode == CreditCardConstant.REQ_CODE_ADD_CARD
      && resultCode == Activity.RESULT_OK && data != null) {
      data.putExtra(CreditCardConstant.KEY_SIGN_TYPE, CreditCardConstant.SIGN_TYPE_CARD)
      setResult(Activity.RESULT_OK, data)
      finish()
    }
  }

  private fun onSignItemClick(itemData: SignItemModel) {
    // Channel 229 opens the NuBank flow, 150 opens add-card and 30001 opens meal voucher; any
    // other id starts nothing but is still tracked below.
    when (itemData.channelId) {
      229 -> go2SignNuBankPage(itemData)
      150 -> {
        if (showStyle == SignListShowStyle.DRAWER.style){
          // Only the drawer style shows this page's loading view here, and in that case
          // go2SignCreditCardPage sets isShowLoading to false on the add-card parameters.
          showLoading()
        }
        go2SignCreditCardPage(itemData)
      }
      30001 -> go2MealVoucherListPage(itemData)
    }
    SignListUT.trackChannelCk(itemData, sourceFrom)
  }

  private fun go2SignCreditCardPage(model: SignItemModel) {
    // When the intent supplied addCardParam, that same object is modified in place, so fields set
    // for one tapped item stay on it for later taps.
    val param = addCardParam?: DidiGlobalAddCardData.AddCardParam()
    param.bankCardType = model.bankCardType
    param.market_ext = model.marketExt
    param.discountContent = model.discountTitle
    val addCardSubject = vm.getActId(model.logData)
    param.extOmegaAttrs = FinExtAttrBiz.getNextPageExtV2(addCardSubject)
    param.resourceId = param.resourceId?:"1"
    if (showStyle == SignListShowStyle.DRAWER.style){
      param.isShowLoading = false
    }
    DidiCreditCardFactory.createGlobalCreditCardApi()
      .startAddCreditCardActivity(
        this,
        CreditCardConstant.REQ_CODE_ADD_CARD,
        param)
  }

  private fun go2MealVoucherListPage(model: SignItemModel){
    UrlRouter.build("GlobalCashier://one/cashier_meal_voucher_page")
      .putExtra(CreditCardConstant.PARAM_CHANNEL_ID, model.channelId)
      .putExtra(CreditCardConstant.PARAM_DATA_ADD_CARD, addCardParam)
      .putExtra(CreditCardConstant.PARAM_DATA_SOURCE_FROM, sourceFrom)
      .putExtra("param_trans_extra_info", model.extraInfo)
      .start(this, object : RouterCallback.ActivityCallback() {
          // Same forwarding rule as onActivityResult, but the result is tagged as a meal-voucher
          // sign.
          override fun onActivityResult(resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK && data != null) {
              data.putExtra(CreditCardConstant.KEY_SIGN_TYPE, CreditCardConstant.SIGN_TYPE_MEAL_VOUCHER)
              setResult(Activity.RESULT_OK, data)
              finish()
            }
          }
        })
  }

  private fun go2SignNuBankPage(model: SignItemModel) {
    val businessId = model.bizScope
    // Maps the entry source to the from-type expected by the sign page
    val fromFromType = when (sourceFrom) {
      // For example, FROM_PAY gives 8, and an unlisted source falls back to 6, the same as
      // FROM_ESTIMATION.
      CreditCardConstant.FROM_ESTIMATION -> 6
      CreditCardConstant.FROM_PAY -> 8
      CreditCardConstant.FROM_CARD_LIST -> 10
      CreditCardConstant.FROM_CASHIER_ADD_NUBANK -> 23
      CreditCardConstant.FROM_CARD_LIST_UPDATE,CreditCardConstant.FROM_PASSENGER_SIDE_BAR -> 26
      CreditCardConstant.FROM_TRAVEL_CASHIER,CreditCardConstant.FROM_FOOD_CASHIER -> 39
      else -> 6
    }
    val addCardSubs = fromCardIndex
    // Extra info on the item takes precedence over the value from the intent, and an empty string
    // is used when both are null.
    val signExtraInfo = model.signExtraInfo ?: signExtraInfo ?: ""
    // When the callback's intent is null the tag is skipped, but RESULT_OK is still set and the
    // activity finishes.
    SignNavigator.openNubankGuide(this, fromFromType, addCardSubs,
      null, businessId, signExtraInfo) { intent ->
        intent?.putExtra(CreditCardConstant.KEY_SIGN_TYPE, CreditCardConstant.SIGN_TYPE_NUBANK)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
  }

}
