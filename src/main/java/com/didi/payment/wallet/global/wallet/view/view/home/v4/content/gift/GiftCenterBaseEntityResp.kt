/*
 * Reply of a gift-center coupon post (/api/v0/mantle): the data object holds one entry per
 * button command, read with getJsonObjectByKey.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.commonsdk.net.WBaseRespTemplate
import com.google.gson.JsonObject

class GiftCenterBaseEntityResp : WBaseRespTemplate<JsonObject>()
