/*
 * Manages a user's DDA enrolment and its prompts. `loadData`, `registerDDa` and the private
 * `deactiveDDA` each fetch a `DDAStatusModel` through `boletoNetModel` inside
 * `WalletNet.withContext`, set the loading flag around the call, and publish the result to their
 * own LiveData. `showDdaDialog` builds a drawer dialog from a `DDAPopup`, and the dialog's buttons
 * depend on the popup type. Every popup and page event sent to `FinOmegaSDK` carries `resourceId`.
 * `mDialog` holds the one dialog currently open, and the click handlers and the next
 * `showDdaDialog` call use it to close that dialog.
 */
package com.didi.payment.utilities.v2.managerdda

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.DDAPopup
import com.didi.payment.utilities.v2.resp.DDAStatusModel
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import kotlinx.coroutines.launch
import router.UrlRouter as Router

class ManagerDdaVM(application: Application) : WBaseViewModel(application) {


    /**
     * Created on the first request, so no network model exists until one of the three calls runs.
     */
    private val boletoNetModel by lazy { BoletoV2NetModel(application) }
    /**
     * Replaced on each `showDdaDialog` call, and the button handlers dismiss it without clearing
     * it.
     */
    private var mDialog: WalletDialog? = null

    val ddaData = MutableLiveData<DDAStatusModel>()
    val ddaRegister = MutableLiveData<DDAStatusModel>() //注册
    val ddaDeactive = MutableLiveData<DDAStatusModel>() //注销申请
    /**
     * Empty until a caller sets it, and sent as-is with every popup and page event.
     */
    var resourceId = ""
    /**
     * Set to true only by the verify button of a type 1 popup, and never reset in this class.
     */
    var fromKyc = false

    /**
     * Reached only from the first button of a popup whose type is neither 1 nor 2.
     */
    private fun deactiveDDA() {
        viewModelScope.launch {
            isLoading().value = true
            // `with(WalletNet)` puts `withContext` in scope, and the coroutine suspends here until
            // the request returns, so the loading flag covers exactly the request.
            val model = with(WalletNet) { withContext({ boletoNetModel.deactiveDDA() }) }
            isLoading().value = false
            if (!requestValid(model)) {
                return@launch
            }
            ddaDeactive.value = model

        }
    }

    /**
     * Checks only for null: a non-null response is passed on whatever its contents, and a null one
     * posts a failure to `errObj` and leaves the target LiveData unchanged.
     */
    private fun requestValid(resp: WBaseResp?): Boolean {
        if (resp == null) {
            errObj.value = WBaseResp().onRequestFail()
            return false
        }
        return true
    }

    private fun trackDDAPopCk(type: Int, buttonName: String) {
        FinOmegaSDK.trackEvent("fin_boleto_dda_kyc_popup_ck", HashMap<String, Any>().apply {
            put("popup_type", type)
            // The extra `kyc_resource_id` key is added only for type 1, so click and show events
            // for other types lack it.
            if (type == 1) {
                put("kyc_resource_id", "341")
            }
            put("resource_id", resourceId)
            put("button_name", buttonName)//按钮名字
        })
    }

    private fun trackDDAPopSW(type: Int) {
        FinOmegaSDK.trackEvent("fin_boleto_dda_kyc_popup_sw", HashMap<String, Any>().apply {
            put("popup_type", type)
            if (type == 1) {
                put("kyc_resource_id", "341")
            }
            put("resource_id", resourceId)
        })
    }

    /**
     * Fills `ddaData` with the current status; a failed request changes only `errObj` and the
     * loading flag.
     */
    override fun loadData() {
        viewModelScope.launch {
            isLoading().value = true
            val model = with(WalletNet) { withContext({ boletoNetModel.getDDAStatus() }) }
            isLoading().value = false
            if (!requestValid(model)) {
                return@launch
            }
            ddaData.value = model

        }
    }

    /**
     * The result goes to `ddaRegister`, which is separate from `ddaData`, so observers of the
     * status do not see it unless they reload.
     */
    fun registerDDa() {
        viewModelScope.launch {
            isLoading().value = true
            val model = with(WalletNet) { withContext({ boletoNetModel.registerDDA() }) }
            isLoading().value = false
            if (!requestValid(model)) {
                return@launch
            }
            ddaRegister.value = model

        }
    }

    /**
     * Closes any dialog still showing first, so at most one is open. If `popup` is null, the
     * dialog is still built and shown, with no image, text or buttons.
     */
    fun showDdaDialog(
            ddaPopType: Int, popup: DDAPopup?, activity: FragmentActivity
    ) {

        if (mDialog?.isShowing == true) {
            mDialog?.dismiss()
            mDialog = null
        }

        val wBuilder = WalletDrawerContent.Builder()
        wBuilder.setTopImageUrl(popup?.imgPath)
        wBuilder.setTitle(popup?.title)
        wBuilder.setContent(popup?.desc)

        popup?.buttons?.apply {
            // Button order matters. For type 1 and for the default branch, index 0 sets the first
            // button, index 1 sets the second, and any further buttons are ignored.
            forEachIndexed { index, buttom ->
                when (ddaPopType) {
                    1 -> {
                        wBuilder.setHorizontalAction(true)
                        when (index) {
                            0 -> {
                                wBuilder.setFirstBtnText(buttom.button)
                                wBuilder.setFirstClickListener {
                                    trackDDAPopCk(ddaPopType, "later")
                                    if (mDialog?.isShowing == true) {
                                        mDialog?.dismiss()
                                    }
                                }
                            }
                            1 -> {
                                wBuilder.setSecondBtnText(buttom.button)
                                wBuilder.setSecondClickListener {
                                    trackDDAPopCk(ddaPopType, "verify")
                                    // Starts the route before setting `fromKyc` and dismissing, so
                                    // the flag is already true when the dialog closes.
                                    Router.build(buttom.url).start(activity, RouterKtx.WalletRouterCallBack())
                                    fromKyc = true
                                    if (mDialog?.isShowing == true) {
                                        mDialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                    2 -> {
                        // Every button in a type 2 popup writes to the first slot, so with three
                        // buttons only the third one's text is shown.
                        wBuilder.setFirstBtnText(buttom.button)
                        wBuilder.setFirstClickListener {
                            trackDDAPopCk(ddaPopType, "got_it")
                            if (mDialog?.isShowing == true) {
                                mDialog?.dismiss()
                            }
                        }
                    }
                    else -> {
                        wBuilder.setHorizontalAction(false)
                        when (index) {
                            0 -> {
                                wBuilder.setFirstBtnText(buttom.button)
                                wBuilder.setFirstClickListener {
                                    trackDDAPopCk(ddaPopType, "deactive_now")
                                    // Runs in `viewModelScope`, so the request keeps going after
                                    // the dialog is dismissed on the next line.
                                    deactiveDDA()
                                    if (mDialog?.isShowing == true) {
                                        mDialog?.dismiss()
                                    }
                                }
                            }
                            1 -> {
                                wBuilder.setSecondBtnText(buttom.button)
                                wBuilder.setSecondClickListener {
                                    trackDDAPopCk(ddaPopType, "no_keep_updated")
                                    if (mDialog?.isShowing == true) {
                                        mDialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        // The builder is built before being handed to `configDrawer`, and the show event is sent
        // only after `show`, once per call.
        wBuilder.build(activity)
        val dialog = WalletDialog.configDrawer(activity, wBuilder)
        mDialog = dialog
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && mDialog === dialog) {
                if (dialog?.isShowing == true) {
                    dialog.dismiss()
                }
                mDialog = null
            }
        })
        mDialog?.show()
        trackDDAPopSW(ddaPopType)
    }

    fun trackDDAPageCk(status: String, buttonName: String, activityId: String?, taskId: String?) {

        FinOmegaSDK.trackEvent("fin_boleto_dda_page_ck", HashMap<String, Any>().apply {
            put("pagetype", status)
            put("resource_id", resourceId)
            put("button_name", buttonName)
            // Null ids are sent as empty strings, since the map holds only non-null values.
            put("activity_id", activityId ?:"")
            put("task_id",taskId ?:"")
        })
    }

    /**
     * Unlike the other trackers, the button name here is an `Int`, and this event carries no
     * `resourceId`.
     */
    fun trackDDASchemeCk(buttonName: Int) {

        FinOmegaSDK.trackEvent("fin_dda_actiave_agreement_ck", HashMap<String, Any>().apply {
            put("button_name", buttonName)
        })
    }

    /**
     * Sends the page-view event with the same keys as `trackDDAPageCk`, except `button_name`.
     */
    fun trackManagerDDASW(status: String, activityId: String?, taskId: String?) {
        FinOmegaSDK.trackEvent("fin_boleto_dda_page_sw", HashMap<String, Any>().apply {
            put("pagetype", status)
            put("resource_id", resourceId)
            put("activity_id", activityId ?:"")
            put("task_id",taskId ?:"")
        })
    }


}
