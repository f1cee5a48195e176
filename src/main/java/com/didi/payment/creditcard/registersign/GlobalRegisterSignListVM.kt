/*
 * Loads the payment-method list through CreditCardModel and publishes it as LiveData. It puts a
 * header item first and reports which channels were shown. Loading and network-error state go to
 * the flags inherited from CardBaseVM.
 */
package com.didi.payment.creditcard.registersign

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.didi.payment.base.net.WNetCallBack
import com.didi.payment.creditcard.global.card.base.CardBaseVM
import com.didi.payment.creditcard.global.model.CreditCardModel
import com.didi.payment.creditcard.registersign.model.RegisterSignListResp

import java.io.IOException

class GlobalRegisterSignListVM(application: Application) : CardBaseVM(application) {
    val netModel: CreditCardModel by lazy {
        CreditCardModel(application)
    }

    /**
     * Assigned only on a successful, non-empty response; the header item is always at index 0.
     */
    val dataLst = MutableLiveData<ArrayList<RegisterSignListResp.ItemData>>()

    /**
     * Used only for page-show tracking.
     */
    var resourceId: String? = null

    override fun loadData() {
        netModel.queryPaymentMethodList(object : WNetCallBack<RegisterSignListResp>() {
            override fun onStart() {
                isLoadingLD.value = true
                isNetErrorLD.value = false
            }

            override fun onComplete() {
                isLoadingLD.value = false
            }

            override fun onFailure(e: IOException?) {
                super.onFailure(e)
                isNetErrorLD.value = true
            }

            override fun onSuccess(response: RegisterSignListResp?) {
                super.onSuccess(response)
                val data = response?.data
                // A null data block, null items or an empty item list are all sent to
                // onFailure(null), which raises the net-error flag. dataLst is not updated, so any
                // earlier list stays in place.
                if (data?.items == null || data.items!!.isEmpty()) {
                    onFailure(null)
                    return
                }
                val tempList = ArrayList<RegisterSignListResp.ItemData>()

                //插入title用于展示
                tempList.add(
                    RegisterSignListResp.ItemData().
                        apply {
                            // The synthetic header uses the response title, or "" if it has none.
                            // For example, a title with three items gives four entries, and the
                            // adapter shows the header as a title row.
                            viewType = GlobalRegisterSignListAdapter.ITEM_TYPE_TITLE
                            name = response?.data?.title?:""
                        }
                )
                //添加item
                response?.data?.items?.forEach {
                    tempList.add(it)
                }

                dataLst.value = tempList

                // Reports only the server items, not the header.
                RegisterSignUT.pageSW(response?.data?.items, resourceId)

            }

        })
    }

}
