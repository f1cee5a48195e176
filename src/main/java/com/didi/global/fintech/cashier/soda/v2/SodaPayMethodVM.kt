/*
 * Turns a PayInfoResponse into PageData off the main thread, carries the pending selection and
 * each group's expand state over from the previous data, stores it, and posts it to pageLiveData.
 * The tab query methods read the stored pageData, so before the first update finishes they return
 * an empty string, or false, or true for emptiness. Item clicks are tracked and then routed by
 * their click action into one of several LiveData fields, each wrapping the item in an OnceValue.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cashier.selection.firstPayMethod
import app.cashier.selection.hasSelectedItem
import app.cashier.selection.selectedTabIndex
import app.once.OnceValue
import cashier.paymethod2.getClkAction
import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse
import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.ui.base.vm.CashierBaseVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paymethod.compare.PayItemComparator
import payment.method.tracking.PaymentMethodTracker

class SodaPayMethodVM(application: Application) : CashierBaseVM(application) {

    companion object

    private val pageDataLiveData = MutableLiveData<PageData>()
    val pageLiveData: LiveData<PageData> = pageDataLiveData

    val arrowLiveData = MutableLiveData<OnceValue<PayMethodItemData>>()
    val selectLiveData = MutableLiveData<OnceValue<PayMethodItemData>>()
    val topUpLiveData = MutableLiveData<OnceValue<PayMethodItemData>>()
    val toggleLiveData = MutableLiveData<OnceValue<PayMethodItemData>>()

    /**
     * Last mapped page. It is replaced only at the end of each updateData run, after syncGroups
     * has read the old value.
     */
    private var pageData: PageData? = null
    /**
     * Kept across updates until restoreSelection finds it as a selectable item. Pages without the
     * button-less style leave it waiting.
     */
    private var pendingItem: PayMethodItemData? = null

    /**
     * Copies isClkShowAll by group name, searching every old tab, so a group that moved to another
     * tab keeps its state; if several old groups share the name, the last one wins. A new tab's
     * isFirstShow is overwritten once per old tab and ends with the last old tab's value, but only
     * when the new tab has at least one group.
     */
    private fun syncGroups(niu: PageData, old: PageData?) {
        val oldTabs = old?.tabs
        for (tab in niu.tabs) {
            for (group in tab.groupDataList) {
                if (oldTabs != null) {
                    for (oldTab in oldTabs) {
                        tab.isFirstShow = oldTab.isFirstShow
                        for (oldGroup in oldTab.groupDataList) {
                            if (oldGroup.name == group.name) {
                                group.isClkShowAll = oldGroup.isClkShowAll
                            }
                        }
                    }
                }
            }
        }
    }

    fun onItemToggle(itemData: PayMethodItemData) {
        PaymentMethodTracker.trackChannelChange(pageData?.let { it.firstPayMethod() }, itemData, true);
        toggleLiveData.value = OnceValue(itemData)
    }

    fun onItemClick(itemData: PayMethodItemData) {
        PaymentMethodTracker.trackChannelChange(pageData?.let { it.firstPayMethod() }, itemData)
        // NONE emits nothing, though the channel change was already tracked above.
        when (itemData.getClkAction()) {
            SodaClkAction.ARROW -> arrowLiveData.value = OnceValue(itemData)

            SodaClkAction.SELECT -> selectLiveData.value = OnceValue(itemData)

            SodaClkAction.TOPUP -> topUpLiveData.value = OnceValue(itemData)

            SodaClkAction.NONE -> {}
        }
    }

    fun getPageTitle(): String {
        return pageData?.bottomBtnTxt ?: ""
    }

    fun getTabName(index: Int): String {
        return pageData?.tabs?.getOrNull(index)?.tabName ?: ""
    }

    fun isTabExpanded(index: Int): Boolean {
        return pageData?.tabs?.getOrNull(index)?.let {
            it.hasSelectedItem()
        } ?: false
    }

    fun isPageValid(): Boolean {
        return pageData?.isBtnUILessPageStyle == true
    }

    /**
     * An out-of-range index counts as empty.
     */
    fun isTabEmpty(index: Int): Boolean {
        val list = pageData?.tabs?.getOrNull(index)?.groupDataList
        return list.isNullOrEmpty()
    }

    /**
     * The page type is set and the tab click is tracked on every call, with an empty id when the
     * index is out of range. The group-list or no-available event fires only when isClick is true.
     */
    fun selectTab(index: Int, isClick: Boolean) {
        val tabData = pageData?.tabs?.getOrNull(index)
        val tabId = tabData?.tabId ?: ""
        PaymentMethodTracker.setPageType(tabId)
        PaymentMethodTracker.trackTabClick()
        if (isClick) {
            if (tabData?.groupDataList.isNullOrEmpty()) {
                PaymentMethodTracker.trackNoAvailable()
            } else if (tabData != null) {
                PaymentMethodTracker.trackGroupList(tabData)
            }
        }
    }

    /**
     * Takes the first tab that holds the pending item, searching show lists and then hide lists,
     * where the item's click action is SELECT. That tab gets it as pendingItemData and the field
     * is cleared, so it applies once. A match whose action is not SELECT is skipped.
     */
    fun restoreSelection(pageData: PageData) {
        val pendingItem = pendingItem ?: return
        if (!pageData.isBtnUILessPageStyle) {
            return
        }
        for (tab in pageData.tabs) {
            var inShowList = false
            for (group in tab.groupDataList) {
                for (item in group.showItemList) {
                    if (PayItemComparator.isSamePayMethod(item, pendingItem)) {
                        if (item.getClkAction() == SodaClkAction.SELECT) {
                            inShowList = true
                            break
                        }
                    }
                }

                if (!inShowList) {
                    for (item in group.hideItemList) {
                        if (PayItemComparator.isSamePayMethod(item, pendingItem)) {
                            if (item.getClkAction() == SodaClkAction.SELECT) {
                                inShowList = true
                                break
                            }
                        }
                    }
                }

                if (inShowList) {
                    break
                }
            }

            if (inShowList) {
                tab.pendingItemData = pendingItem
                this.pendingItem = null

                break
            }

        }
    }

    fun setPendingItem(item: PayMethodItemData?) {
        pendingItem = item
    }

    fun updateData(srcData: PayInfoResponse, type: Int) {
        viewModelScope.launch {
            // Mapping runs on Dispatchers.Default. The rest resumes on the viewModelScope
            // dispatcher.
            val newPageData = withContext(Dispatchers.Default) {
                PayMethodMapper.toPageData(srcData)
            }
            restoreSelection(newPageData)
            // Must run before pageData is replaced, because the old value is the source of the
            // copied flags.
            syncGroups(newPageData, pageData)

            pageData = newPageData
            // Type 0 adds show tracking for the tab chosen by selectedTabIndex, falling back to
            // index 0.
            if (type == 0) {
                PaymentMethodTracker.trackShow()
                val tabIndex = pageData?.let { it.selectedTabIndex() } ?: 0
                val tabData = pageData?.tabs?.getOrNull(tabIndex)
                PaymentMethodTracker.setPageType(tabData?.tabId ?: "")
                if (tabData?.groupDataList.isNullOrEmpty()) {
                    PaymentMethodTracker.trackNoAvailable()
                } else {
                    if (tabData != null) PaymentMethodTracker.trackGroupList(tabData)
                }
            }
            pageDataLiveData.postValue(newPageData)
        }
    }
}
