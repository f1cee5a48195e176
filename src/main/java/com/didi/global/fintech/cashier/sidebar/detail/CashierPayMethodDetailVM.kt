/*
 * View model for a payment method detail screen. loadData fetches the detail for the current
 * channelId and sourceId through the repository, copies the response's shared extraData into every
 * detail item, publishes the result in detailData and drives the inherited loading and
 * network-error LiveData. Signing, CPF updates and parameter changes all finish by calling reload,
 * which sets needRefresh before fetching again. addCard builds an add-card request from already
 * loaded data and hands it to SignNavigator. This class only ever sets needRefresh to true and
 * never clears it.
 */
package com.didi.global.fintech.cashier.sidebar.detail

import logging2.AppLogger
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cashier.paymethod.CashierPayMethodRepository
import com.didi.global.fintech.cashier.base.net.CashierNet
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.sign.utils.ResultTipDataFactory
import com.didi.payment.creditcard.consts.ChannelSignSourceID
import com.didi.payment.creditcard.mealvoucher.DialogScene
import com.didi.payment.creditcard.open.DidiCreditCardFactory
import com.didi.payment.creditcard.open.DidiGlobalAddCardData
import kotlinx.coroutines.launch

/**
 * channelId and sourceId are vars so that updateParams can replace them; loadData reads them when
 * each request starts.
 */
class CashierPayMethodDetailVM(
        private var channelId: Int?,
        private var sourceId:String?,
        application: Application,
) : CashierBaseVM(application) {

    private val repository = CashierPayMethodRepository(application)

    val detailData = MutableLiveData<PayMethodDetailData>()

    //仅有一项类型为"2"，且其余项类型全部为"0"时返回true
    fun isSingleChoice(): Boolean {
        // Returns false when nothing has loaded or detailItems is null. For example, types
        // ["2","0","0"] give one "2" item and two "0" items, which is size minus one, so the
        // result is true; ["2","1"] gives no "0" items, so the result is false.
        detailData.value?.let {
            it.detailItems?.let { list ->
                if (list.isEmpty()) {
                    return false
                } else {
                    //先过滤类型为"2"的项
                    val creditItems = list.filter { item -> item.itemType == "2" }
                    if (creditItems.size == 1) {
                        //其余项需全部为"0"
                        val creditInstallmentItems = list.filter { item -> item.itemType == "0" }
                        if(creditInstallmentItems.size == list.size - 1){
                            return true
                        }
                    }
                }
            }

        }
        return false
    }


    /**
     * Public flag that this class only ever sets to true, including when a load returns errno
     * 501003.
     */
    var needRefresh: Boolean = false

    fun reload() {
        needRefresh = true
        loadData()
    }

    fun updateParams(channelId: Int?, sourceId: String?) {
        this.channelId = channelId
        this.sourceId = sourceId
        reload()
    }


    /**
     * 开启签约动作
     */
    fun startSign(activity: FragmentActivity, requestCode: Int, selectAction: PayMethodDetailData.SelectAction, signInfo: String?) {
        // Set before signing starts, so it stays true even when signing fails and no reload
        // follows.
        needRefresh = true
        ChannelSignMgr.doSign(activity, requestCode, ChannelSignSourceID.PM_DETAIL_TICKET_RESIGN.value,
                signInfo, selectAction.actionData?.bizScope, listener = object : ChannelSignMgr.OnChannelSignListener() {
            override fun onResult(actionType: String, resultData: ResultTipDataFactory.ResultTipData) {
                // Only status 0 triggers a refetch.
                if (resultData.status == 0) {
                    reload()
                }
            }
        })
    }

    override fun loadData() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the LiveData values can be set
            // directly.
            isLoadingLD.value = true
            val resp = CashierNet.execute(lifecycleOwner = this,
                    block = {
                        repository.fetchPayMethodDetail(channelId,sourceId)
                    }, onFailure = {
                AppLogger.logError("$it")
            })
            isLoadingLD.value = false
            // A null response, a non-zero errno or null data all count as a network error, and
            // detailData keeps its previous value.
            if (resp == null || resp.errno != 0 || resp.data == null) {
                isNetErrorLD.value = true
            } else {
                isNetErrorLD.value = false
                resp.data?.detailItems?.forEach {
                    it.extraData = resp.data?.extraData
                }
                detailData.value = resp.data
            }
            // This errno is non-zero, so it has already taken the error branch above; this check
            // only adds the refresh flag.
            if (resp?.errno == 501003) {
                needRefresh = true
            }
        }
    }

    fun addCard(activity: FragmentActivity, channelId: Int, data: PayMethodDetailData) {
        // Does nothing when bottomInfo or its selectAction is null. The channelId argument is used
        // here, not the view model's field.
        data.bottomInfo?.selectAction?.let {
            val param = DidiGlobalAddCardData.AddCardParam()
            param.bankCardType = data.cardInfo?.bankCardType
            param.cardNo = it.actionData?.cardNo
            param.cardIndex = it.actionData?.cardIndex
            param.resourceId = "37"
            // A missing flag falls back to false.
            param.needCancelOldSignCard = it.actionData?.needCancelSignCard ?: false
            param.channelId = channelId
            SignNavigator.openAddCard(activity, param)
        }
    }

    fun updateCpfInfo(activity: FragmentActivity, selectAction: PayMethodDetailData.SelectAction) {
        // Does nothing when actionData is null; otherwise reload runs in the callback passed to
        // updateCpf.
        selectAction.actionData?.let {
            DidiCreditCardFactory.createGlobalMealVoucherApi().updateCpf(
                activity, it.channelName, it.sodexoIconUrl,
                it.cardIndex, DialogScene.SCENE_CARD_DETAIL
            ) {
                reload()
            }
        }
    }
}
