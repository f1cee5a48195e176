/*
 * Puts a HomeContentV4 view in a bare activity, sets the process-wide anchor request, and fills
 * the view with no data, to check that no cards are added and the request is used up.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.app.Activity
import android.os.Looper
import com.didi.payment.base.cons.WalletExtraConstant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/*
 * The home list as the home page fills it after another page asked it to anchor on the gift card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeContentV4Test {

    @Test
    fun anchoringWithNoGiftCardInTheListLeavesTheListAlone() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = HomeContentV4(activity)
        activity.setContentView(content)
        // ANCHOR_HOME_CARD is global and stays set across tests in the process; after setData, the
        // list must reset it to -1.
        WalletExtraConstant.ANCHOR_HOME_CARD = 1

        val cards = content.setData(null, 0L)
        // Advancing looper time lets anything setData posted run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(0, cards.size)
        assertEquals(-1, WalletExtraConstant.ANCHOR_HOME_CARD)
    }
}
