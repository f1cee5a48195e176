/*
 * Calls the home tracer's entry points directly, then reads the last event the tracking SDK
 * recorded to see which event id and parameters it carried.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeContentV4Adapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didichuxing.omega.sdk.Omega
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/*
 * Home exposures and clicks as the home page sends them, read back from the tracked events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeV4TracerManagerTest {

    /**
     * Takes the newest recorded event; last() throws if nothing was tracked, so each test must
     * track before reading.
     */
    private fun lastEvent(): Map<String, Any?> = Omega.recentEvents().last()

    @Test
    fun aCardAfterAGiftCenterWithoutTasksIsStillExposed() {
        val list = mutableListOf(
            CardInfo(data = JsonObject(), type = "giftCenterCard"),
            CardInfo(type = "bulletinBoardCard")
        )

        // The gift-center card has an empty data object and so no tasks; the bulletin card after
        // it must still produce its exposure, the notice event, as the last one.
        HomeV4TracerManager.trackAllSw(HomeContentV4Adapter(list, 0L))

        assertEquals("ibt_wallet_home_notice_sw", lastEvent()["eventId"])
    }

    @Test
    fun repayClickDataStaysOutOfTheNextBalanceClick() {
        // homeUiAttr is shared state that is merged into home events; setting it here shows that
        // it still reaches the balance click.
        HomeV4TracerManager.homeUiAttr = mutableMapOf("ui_style" to "v4")

        HomeV4TracerManager.trackRepayEntranceCK(mutableMapOf("repay_amount" to "10"))
        HomeV4TracerManager.trackBalanceCardCk(null, "balance")

        val event = lastEvent()
        assertEquals("ibt_wallet_home_balance_ck", event["eventId"])
        assertEquals("v4", event["ui_style"])
        // The repay click's own map must not leak into the next event through the shared
        // attributes.
        assertFalse(event.containsKey("repay_amount"))
    }
}
