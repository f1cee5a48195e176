/*
 * Handles a refund-to-balance step and reports its outcome through callBack. registerListeners
 * wires this presenter and the loading processor in, then starts the request. onRefundToBalance
 * either ends the flow at once or opens a drawer whose confirm action calls submitRefundType.
 * onRefundSetOrder then reports the result, either directly or through a success dialog whose
 * buttons deliver it, and closes the drawer. onError shows a toast and tracks which API failed,
 * and onPayParamsLoaded fills the tracker's product, app and order ids before the entry event is
 * tracked.
 */
package com.didi.global.fintech.cashier.core.presenter.sync

import utils.showRefundDrawer
import com.didiglobal.fintech.incode.toJson

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.core.presenter.GlobalCashierPayPresenter
import com.didi.global.fintech.cashier.core.processor.PaySyncLoadingProcessor
import com.didi.global.fintech.cashier.core.CashierResultCallback
import com.didi.global.fintech.cashier.model.CashierError
import com.didi.global.fintech.cashier.model.net.response.RefundSetOrderResponse
import com.didi.global.fintech.cashier.model.net.response.RefundToBalanceWindowResponse
import com.didi.global.fintech.cashier.model.net.response.SelectedListVo
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.dialog.GlobalCashierRefundDrawer
import com.didi.global.fintech.cashier.ui.dialog.DialogInfo
import com.didi.global.fintech.cashier.user.model.CashierParam
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.wallet_ui.WalletToast
import com.didi.sdk.util.ThreadUtils
import com.didi.global.fintech.cashier.lib.ui.kts.showResultDialog
import com.google.gson.JsonObject

import cashier.track.CashierTracker
import track.CashierErrorTracker

import cashier.callback.PresenterCallback
import cashier.callback.RefundListener
import cashier.callback.LoadingView

import state.CashierState

import router.UrlRouter

import cashier.view.PayPresenterBase

internal class RefundToBalancePresenter(context: Context,
                                        lifecycleOwner: LifecycleOwner,
                                        viewModelStoreOwner: ViewModelStoreOwner,
                                        source: String?,
                                        private val callBack: CashierResultCallback) : GlobalCashierPayPresenter(context,
        lifecycleOwner,
        viewModelStoreOwner,
        source,
        null), PayPresenterBase, PresenterCallback, RefundListener {

  /**
   * Keeps the drawer from onRefundToBalance so that onRefundSetOrder can dismiss it. It stays null
   * if the window was never shown, and the dismiss is then skipped.
   */
  private var refundDrawer: GlobalCashierRefundDrawer? = null

  private val loadingProcessor = PaySyncLoadingProcessor(context, lifecycleOwner)

  private fun reportCallbackSuccess() {
    CashierTracker.track("fin_payment_refund_callback_success_en")
  }

  /**
   * Both buttons of the success dialog end up here, so the callback gets status 1 whichever button
   * is tapped. buttonName only tells them apart in tracking: 0 for confirm and 1 for cancel.
   */
  private fun reportPopupClick(buttonName: Int) {
    val maps: MutableMap<String, Any?> = mutableMapOf()
    maps["button_name"] = buttonName
    CashierTracker.trackEvent("fin_payment_refund_success_popup_ck", maps)
    val result = CashierState().also {
      it.setStatus(1)
    }
    callBack.onResult(result)
    reportCallbackSuccess()
  }


  override fun onRefundToBalance(response: RefundToBalanceWindowResponse) {

    val maps: MutableMap<String, Any?> = mutableMapOf()
    maps["json"] = response.windowInfo?.toJson()
    CashierTracker.trackEvent("fin_payment_refund_pay_data_en", maps)


    // If the server asks for no window, the flow ends here with status 3. No drawer is opened and
    // no exposure event is tracked.
    if (!response.showPrepayRefundWindow) {
      val result = CashierState().also {
        it.setStatus(3)
      }
      callBack.onResult(result)
      return
    }

    val selectedLists: List<SelectedListVo>? = response.windowInfo?.selectedList
    // The first lambda passes the value it receives to UrlRouter. The second submits the chosen
    // refund type and then tracks the confirm click with that type.
    refundDrawer = getContext().showRefundDrawer(
            response.windowInfo?.title,
            response.windowInfo?.buttonText,
            null,
            selectedLists?.toMutableList(),
            {
              UrlRouter.build(it).start(getContext())
            },
            {
              submitRefundType(it)

              val maps: MutableMap<String, Any?> = mutableMapOf()
              maps["selected_type"] = it
              CashierTracker.trackEvent("fin_payment_refund_pay_confirm_ck", maps)
            }
    )

    // The last selected item wins, and button_enable is 1 only if some item is selected. For
    // example, [A unselected, B selected] gives selected_type B and 1, while no selection gives
    // null and 0.
    var currentSelectedType: String? = null
    var currentSelectedEnable: Boolean? = null
    selectedLists?.forEach {
      if (it.selected == true) {
        currentSelectedType = it.selectedType
        currentSelectedEnable = true
      }
    }

    val maps2: MutableMap<String, Any?> = mutableMapOf()
    maps2["json"] = response.windowInfo?.toJson()
    maps2["selected_type"] = currentSelectedType
    maps2["button_enable"] = if (currentSelectedEnable == true) 1 else 0
    CashierTracker.trackEvent("fin_payment_refund_pay_sw", maps2)

  }

  override fun onRefundSetOrder(response: RefundSetOrderResponse) {
    CashierTracker.track("fin_payment_refund_pay_order_request_en")
    // Only processType "v2" with status "success" and a non-null successInfo shows the popup, and
    // the callback then waits for a popup button. Every other case, such as another type, another
    // status or missing info, reports status 1 at once.
    if (response.processType == "v2") {
      if (response.status == "success" && response.successInfo != null) {
        //show refund succ popup
        showResultDialog(getContext(),
                title = response.successInfo?.title,
                content = response.successInfo?.content,
                successIcon = R.drawable.icon_pay_success,
                isSync = true,
                confirmListener = {
                  reportPopupClick(0)
                },
                cancelText = null,
                confirmText = getContext().getString(R.string.Wallet_App_V2_OK_gKoz),
                cancelListener = {
                  reportPopupClick(1)
                }
        )
        CashierTracker.track("fin_payment_refund_success_popup_sw")
      } else {
        val result = CashierState().also {
          it.setStatus(1)
        }
        callBack.onResult(result)
        reportCallbackSuccess()
      }
    } else {
      val result = CashierState().also {
        it.setStatus(1)
      }
      callBack.onResult(result)
      reportCallbackSuccess()
    }
    // This runs on every branch, so the drawer closes once any set-order response arrives. The
    // state-loss variant avoids an exception if the host's state was already saved.
    refundDrawer?.dismissAllowingStateLoss()
  }

  override fun onRetry() {
  }

  override fun onPresent(config: DialogInfo, api: IGlobalCashierNetPresenter.API) {
  }

  override fun onError(error: CashierError, api: IGlobalCashierNetPresenter.API) {
    // An empty or whitespace-only server message is replaced by the localized fallback string.
    val message: String = error.message.let {
      if (it.isBlank())
        getContext().getString(R.string.Wallet_App_V2_Please_confirm_Pdiy)
      else
        it
    }

    // The toast is posted through ThreadUtils so that it shows on the UI thread whatever thread
    // called onError.
    ThreadUtils.runOnUiThread(Runnable {
      WalletToast.toastFail(getContext(), message)
    })

    // The error tracker receives 1 for the window API and 2 for any other API, set-order included.
    CashierErrorTracker.trackRefundError(if (api == IGlobalCashierNetPresenter.API.REFUND_TO_BALANCE_WINDOW) 1 else 2)
    if (api == IGlobalCashierNetPresenter.API.SET_REFUND_TO_BALANCE) {
      CashierTracker.track("fin_payment_refund_pay_order_fail_en")
    }

    if (api == IGlobalCashierNetPresenter.API.REFUND_TO_BALANCE_WINDOW) {
      CashierTracker.track("fin_payment_refund_pay_window_fail_en")
    }
  }

  override fun onPayParamsLoaded(param: CashierParam?) {
    super.onPayParamsLoaded(param)
    // If an extra is absent, the tracker id is set to an empty string.
    val productId = param?.extras?.get("product_id") as String?
    CashierTracker.setProductId(productId ?: "")

    val appId = param?.extras?.get("appid") as String?
    CashierTracker.setAppId(appId ?: "")

    var orderId: String? = null
    // orderInfo is parsed as a JSON object. An empty string, a parse failure or a missing order_id
    // each leave orderId null, so "" is stored. The outer catch keeps failures such as a
    // non-primitive order_id from skipping the entry event below.
    try {
      param?.orderInfo?.let {
        var deposit: JsonObject? = null
        if (!TextUtils.isEmpty(it)) {
          try {
            deposit = GsonKtx.gson.fromJson(it, JsonObject::class.java)
          } catch (e: Exception) {

          }
        }
        orderId = deposit?.get("order_id")?.asString
      }

      CashierTracker.setOrderId(orderId ?: "")
    } catch (e: Exception) {
    }

    CashierTracker.track("fin_payment_refund_pay_en")
  }

  /**
   * Listeners are registered before startRequest so that its responses and loading events reach
   * this presenter and the loading processor.
   */
  override fun registerListeners() {
    super.registerListeners()
    registerListener(this, PresenterCallback::class.java)
    registerListener(loadingProcessor, LoadingView::class.java)
    registerListener(this, RefundListener::class.java)
    startRequest()
  }

}
