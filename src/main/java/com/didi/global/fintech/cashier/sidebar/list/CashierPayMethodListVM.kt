/*
 * Drives the pay-method list screen. loadData fetches the list and publishes it together with
 * loading and network-error flags. Click and guide handlers turn taps into OnceValue events on
 * separate LiveData streams. A read-once refresh flag lets a caller mark that a reload is wanted
 * and consume that mark later.
 */
package com.didi.global.fintech.cashier.sidebar.list

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.cashier.mapping.toClickAction
import app.once.OnceValue

import cashier.paymethod.CashierPayMethodRepository

import com.didi.global.fintech.cashier.base.common.model.ClickAction
import com.didi.global.fintech.cashier.base.net.CashierNet
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData
import com.didi.global.fintech.cashier.sidebar.list.resp.CashierPayMethodListResp
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.marketing.model.MarketingInfo
import com.didi.payment.marketing.request.FinMarketingRequest

import kotlinx.coroutines.launch

class CashierPayMethodListVM(application: Application) : CashierBaseVM(application) {
    private val repository = CashierPayMethodRepository(application)
    val payMethodListLD = MutableLiveData<CashierPayMethodListResp.RespData>()
    val itemClickLD = MutableLiveData<OnceValue<PayMethodItemData>>()
    val buttonClickLD = MutableLiveData<OnceValue<PayMethodItemData>>()
    val guideActionLD = MutableLiveData<OnceValue<PayMethodItemData>>()
    private var refreshPending = false
    private val marketingRequest: FinMarketingRequest by lazy {
        FinMarketingRequest(application)
    }

    /**
     * The flag is returned and cleared in one call: after setRefreshPending(true), the first call
     * gives true and the next gives false.
     */
    fun takeRefreshPending(): Boolean {
        return refreshPending.also { refreshPending = false }
    }

    fun setRefreshPending(pending: Boolean) {
        refreshPending = pending
    }

    /**
     * This forwards the counter ids, which are null when extraInfo is absent, along with the base
     * HTTP params; the request object is built on first use.
     */
    fun recordMarketing(marketingInfo: MarketingInfo) {
        val extraInfo = marketingInfo.extraInfo
        var ids = extraInfo?.counterIds
        val baseParams = PayBaseParamUtil.getHttpBaseParams(getApplication())
        marketingRequest.notifyRecord(ids, baseParams)
    }

    fun handleGuideAction(itemData: PayMethodItemData) {
        // An event is emitted only when the guide info has a select action whose isNupaySign is
        // true, and any null along that chain emits nothing.
        itemData.guideInfo?.selectAction?.takeIf { it.isNupaySign }?.run {
            guideActionLD.value = OnceValue(itemData)
        }
    }

    override fun loadData() {
        viewModelScope.launch {
            isLoadingLD.value = true
            val resp = CashierNet.execute(
                this,
                { repository.fetchPayMethodList() }
            )
            isLoadingLD.value = false
            // A null response or a non-zero errno counts as failure, and the previously published
            // list is left in place.
            if (resp != null && resp.errno == 0) {
                isNetErrorLD.value = false
                // Every sign entry is reset to unsigned before the data is published.
                resp.data?.signEntrySection?.entryList?.forEach { it.isSigned = false }
                payMethodListLD.value = resp.data
            } else {
                isNetErrorLD.value = true
            }
        }
    }

    fun onItemClick(itemData: PayMethodItemData) {
        // Items with channelId 190 emit only on a BUTTON click action and ignore other actions,
        // while all other items emit an item click.
        if (itemData.channelId == 190) {
            when (itemData.toClickAction()) {
                ClickAction.BUTTON -> {
                    buttonClickLD.value = OnceValue(itemData)
                }

                else -> {}
            }
        } else {
            itemClickLD.value = OnceValue(itemData)
        }
    }
}
