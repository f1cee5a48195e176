package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.message

import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Test

/*
 * The region check the home page runs before it shows the message slip card.
 */
class MessageSlipBinderTest {

    @Test
    fun aSlipCardWithNoLabelsIsNotShown() {
        val data = JsonObject().apply { add("labels", JsonArray()) }
        val region = RegionInfo(info = mutableListOf(CardInfo(data = data, type = "messageSlipCard")))

        assertFalse(MessageSlipBinder.needShow(region))
    }
}
