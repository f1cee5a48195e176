/*
 * Holds the state of the add-card screen: the sign parameters, the card type chosen outside versus
 * inside the flow, a UI click lock, LiveData events and a cache of intermediate sign-flow data.
 * initData should run first, since it sets param and the external card type.
 */
package com.didi.payment.creditcard.global.v2.activity

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.didi.payment.base.ui.event.Event
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.model.bean.SignCardParamsExt
import com.didi.payment.creditcard.global.v2.data.SignFlowCacheData
import com.didichuxing.gbankcard.ocr.ScanCardHelper
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse

class AddCardVM(val app: Application) : AndroidViewModel(app) {

    var disableUIClickable = false

    var param: SignCardParam? = null

    var cardTypeFromExternal: String = "0" // 外部传入的选卡类型

    // 内部绑卡逻辑中产生的选中类型
    var cardTypeFromInternal: String = "0"

    private fun hasSelectedCardTypeFromInternal(): Boolean {
        return cardTypeFromInternal == "3" || cardTypeFromInternal == "2"
    }
    /**
     * External wins when it is "2" or "3"; otherwise internal is used if it is "2" or "3";
     * otherwise the result is "0". Example: external "0" with internal "3" gives "3", and external
     * "2" with internal "3" gives "2".
     */
    fun getCurSelectedCardType(): String {
        return if (hasSelectedCardTypeFromExternal()) {
            cardTypeFromExternal
        } else {
            if (hasSelectedCardTypeFromInternal()) cardTypeFromInternal else "0"
        }
    }
    fun hasSelectedCardTypeFromExternal(): Boolean {
        return cardTypeFromExternal == "3" || cardTypeFromExternal == "2"
    }

    val cardNumLD = MutableLiveData<Event<String>>()
    val btnStatusLD = MutableLiveData<Event<String>>()

    var signFlowCacheData = SignFlowCacheData() // 绑卡流程中的中间数据缓存

    fun clearSignFlowCacheData() {
        signFlowCacheData.clear()
    }

    @JvmOverloads
    fun updateSignFlowCacheData(
        isForceUpdateFlag: Boolean? = null,
        cybsResponse: ThreedsCybsDataResponse? = null,
        extraExt: SignCardParamsExt? = null,
        cardType: String? = null) {

        isForceUpdateFlag?.let {
            signFlowCacheData.forceUpdateFlag = it
        }

        cybsResponse?.let {
            signFlowCacheData.cybsResponse = it
        }

        extraExt?.let {
            signFlowCacheData.extraExt = it
        }

        cardType?.let {
            signFlowCacheData.cardType = it
        }

    }


    /**
     * Replaces the external card type and re-enables clicks. cardTypeFromInternal and the cache
     * are left as they are.
     */
    fun initData(param: SignCardParam) {
        this.param = param
        cardTypeFromExternal = param.bankCardType
        disableUIClickable = false
    }

    fun isSupportOcr(context: Context, param: SignCardParam?): Boolean {
        // This parses as (param?.isSupportOcr ?: false) && supportScan. A null param gives false
        // without checking the device.
        return param?.isSupportOcr ?: false && ScanCardHelper.supportScan(context)
    }

}
