/*
 * Drives the global pay-method select page. The page hands it the list parameters and a presenter
 * (BasePresenter) that loads the page data for an entrance; reloadPayMethods asks the presenter
 * again (the network-error view's retry). Selecting a row applies the selection rules to the whole
 * list: grayed, disabled or locked rows and a balance that can't pay alone are not taken; a
 * combinable balance is switched on or off and the page stays open; any other method is chosen
 * together with a selected balance that allows its combine tag, and the page ends with the
 * selection (selectLD).
 */
package com.didi.sdk.global.sign.payselect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.utils.PayBaseParamUtil
import com.didi.payment.marketing.model.CounterData
import com.didi.payment.marketing.request.FinMarketingRequest
import com.didi.sdk.global.DidiGlobalPayMethodListData
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import com.didi.sdk.global.sign.presenter.BasePresenter
import paymodel.PageData2

class PayMethodSelVM(application: Application) : AndroidViewModel(application) {

    private var payMethodListParam = DidiGlobalPayMethodListData.PayMethodListParam()
    private var presenter: BasePresenter? = null
    private var hasRefreshed = false
    private var pageData: PageData2? = null

    private val netErrorLD = MutableLiveData<Boolean>()
    val isLoadingLD = MutableLiveData<Boolean>()
    val pageDataLD = MutableLiveData<PageData2>()
    /** A row whose state changed while the page stays open. */
    val itemChangedLD = MutableLiveData<PayMethodItemInfo>()
    /** The selection the page ends with. */
    val selectLD = MutableLiveData<DidiGlobalPayMethodListData.PayMethodListResult>()

    private val marketingRequest by lazy { FinMarketingRequest(application) }

    fun isNetErrorLD(): LiveData<Boolean> = netErrorLD

    fun getPayMethodListParam(): DidiGlobalPayMethodListData.PayMethodListParam = payMethodListParam

    fun setPayMethodListParam(param: DidiGlobalPayMethodListData.PayMethodListParam?) {
        payMethodListParam = param ?: DidiGlobalPayMethodListData.PayMethodListParam()
    }

    fun setPresenter(presenter: BasePresenter) {
        this.presenter = presenter
        presenter.setCallback(object : BasePresenter.Callback {
            override fun onSuccess() {
                isLoadingLD.value = false
                netErrorLD.value = false
            }

            override fun onFailed() {
                isLoadingLD.value = false
                netErrorLD.value = true
            }
        })
    }

    /** Loads the page again for the entrance; a load after the first one counts as a refresh. */
    fun reloadPayMethods(from: DidiGlobalPayMethodListData.Entrance?) {
        if (pageData != null) hasRefreshed = true
        isLoadingLD.value = true
        presenter?.request(from)
    }

    /** Called by the presenter with the loaded page. */
    fun onPageData(data: PageData2) {
        pageData = data
        PayMethodSelectUtils.updateCombineFlag(data.items)
        pageDataLD.value = data
    }

    fun notifyRecord(recordData: MutableList<CounterData>?) {
        marketingRequest.notifyRecord(recordData, PayBaseParamUtil.getHttpBaseParams(getApplication()))
    }

    fun selectItem(item: PayMethodItemInfo) {
        val items = pageData?.items ?: return
        if (item.isGrayed || !item.isEnabled || item.isLocked) return
        val special = PayMethodSelectUtils.isSpecialChannel(item.channelId)
        if (special && PayMethodSelectUtils.isCombinableItem(item)) {
            // The balance switch: other selected methods stay only if the balance may combine with them.
            item.isSelected = !item.isSelected
            if (item.isSelected) {
                items.forEach {
                    if (it !== item && it.isSelected && !PayMethodSelectUtils.canCombineWith(item, it)) it.isSelected = false
                }
            }
            PayMethodSelectUtils.updateCombineFlag(items)
            itemChangedLD.value = item
            return
        }
        // A balance that does not cover the price can't be chosen on its own.
        if (special && !item.isSufficient) return
        items.forEach {
            it.isSelected = PayMethodSelectUtils.isSamePayMethod(it, item)
                    || (it.isSelected && PayMethodSelectUtils.isSpecialChannel(it.channelId)
                    && PayMethodSelectUtils.canCombineWith(it, item))
        }
        PayMethodSelectUtils.updateCombineFlag(items)
        selectLD.value = buildResult(items)
    }

    private fun buildResult(items: List<PayMethodItemInfo>): DidiGlobalPayMethodListData.PayMethodListResult {
        val result = DidiGlobalPayMethodListData.PayMethodListResult()
        result.hasRefreshed = hasRefreshed
        val selected = items.filter { it.isSelected }
        selected.forEach {
            result.selectedPayMethods.add(DidiGlobalPayMethodListData.PayMethodInfo().apply {
                channelId = it.channelId
                cardIndex = it.cardIndex
                combineTag = it.combineTag.toString()
                isSufficient = it.isSufficient
            })
        }
        // Combined payment: the tags of all methods paying together.
        if (selected.size > 1) result.combinedTags = selected.joinToString(",") { it.combineTag.toString() }
        PayMethodSelectUtils.logPayMethodSelection(true, result)
        return result
    }
}
