/*
 * Copies fields one to one from the 3DS SDK's result and error models into the cashier's request
 * and error models. A null input still yields a fully built object, with every field left null.
 */
package com.didi.global.fintech.cashier.core.action.verify

import com.didi.global.fintech.cashier.model.net.request.PrepayRequest
import com.didi.global.fintech.cashier.model.net.response.ThreedsErrorModel
import global.didi.pay.threeds.network.model.ThreedsCybsDataResponse
import global.didi.pay.threeds.network.model.ThreedsError

/**
 * 3ds 各类model转换工具
 */
object ThreedsMapper {

    @JvmStatic
    fun toThreeDSV2(response: ThreedsCybsDataResponse?): PrepayRequest.ThreeDSV2 {
        return PrepayRequest.ThreeDSV2().apply {
            description = response?.description
            liabilityShift = response?.liabilityShift
            status = response?.status
            version = response?.version
            channelNameOf3ds = response?.channelNameOf3ds
            // The nested result object is always created, even when response is null, so callers
            // never get a null resultOf3ds.
            resultOf3ds = PrepayRequest.ThreeDSV2Result().apply {
                authenResponse = response?.resultOf3ds?.authenResponse
                cavv = response?.resultOf3ds?.cavv
                eci = response?.resultOf3ds?.eci
                transactionId = response?.resultOf3ds?.transactionId
                xid = response?.resultOf3ds?.xid
            }
        }
    }

    fun toErrorModel(e: ThreedsError?): ThreedsErrorModel {
        return ThreedsErrorModel().apply {
            errTitle = e?.errTitle
            errCode = e?.errCode
            errDetail = e?.errDetail
            // The button object is always created, so a null error still produces a non-null
            // errBtn whose type and content are null.
            errBtn = ThreedsErrorModel.ThreedsErrorModelBtn().apply {
                type = e?.errBtn?.type
                content = e?.errBtn?.content
            }
        }
    }
}
