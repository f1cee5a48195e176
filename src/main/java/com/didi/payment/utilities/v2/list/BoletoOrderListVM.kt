/*
 * Loads unpaid and history boleto pages and publishes each result as LiveData for the list screens
 * to observe. Each fetch launches in `viewModelScope`, sets the loading flag around the network
 * call and posts the model. `combineData` flattens a page's month groups into one list in which
 * month header entries come before their items.
 */
package com.didi.payment.utilities.v2.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.didi.payment.base.net.WalletNet
import com.didi.payment.commonsdk.ui.WBaseViewModel
import com.didi.payment.utilities.v2.net.BoletoV2NetModel
import com.didi.payment.utilities.v2.resp.BoletoUnpaidModel
import com.didi.payment.utilities.v2.resp.UnpaidInfo
import kotlinx.coroutines.launch

class BoletoOrderListVM(application: Application) : WBaseViewModel(application) {
    internal val netModel by lazy { BoletoV2NetModel(application) }

    val unPaidData = MutableLiveData<BoletoUnpaidModel>()
    val historyData = MutableLiveData<BoletoUnpaidModel>()
    val PAGE_SIZE = 10

    override fun loadData() {
    }

    private fun isConflict(month: String?, bindMonth: String?): Boolean {
        // A null or empty month never conflicts; otherwise the two months must be equal.
        return !month.isNullOrEmpty() && month == bindMonth
    }

    /**
     * For example, with `currentMonth` "M1" and groups [M1:[a,b], M2:[c]], the result is [a, b,
     * header M2, c]. Only the first group's header can be skipped, and only when its month equals
     * `currentMonth`. A group with null items is dropped along with its header.
     */
    fun combineData(currentMonth: String, model: BoletoUnpaidModel?): List<UnpaidInfo> {
        return mutableListOf<UnpaidInfo>().apply {
            model?.data?.bills?.forEachIndexed { index, items ->
                val (month, infos) = items
                if (infos != null) {
                    if (index != 0 || !isConflict(currentMonth, month)) {
                        add(UnpaidInfo().apply {
                            this.month = month
                        })
                    }
                    addAll(infos)
                }
            }
        }
    }

    fun getHistoryList(pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            // `viewModelScope` runs on the main thread, so the loading flag and the LiveData can
            // be set directly.
            isLoading().value = true
            val model = WalletNet.withContext(this) {
                netModel.getHistoryList(pageNo, pageSize)
            }
            isLoading().value = false
            // A null result leaves the previous history data in place.
            model?.let {
                historyData.value = it
            }
        }
    }

    fun getUnpaidList(pageNo: Int, pageSize: Int) {
        viewModelScope.launch {
            isLoading().value = true
            val model = WalletNet.withContext(this) {
                netModel.getBoletoUnpaid(pageNo, pageSize)
            }
            isLoading().value = false
            // The result is posted even when null, so observers receive null on failure.
            unPaidData.value = model
        }
    }
}
