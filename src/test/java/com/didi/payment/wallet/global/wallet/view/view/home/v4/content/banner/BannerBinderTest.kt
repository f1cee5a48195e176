/*
 * Binds a single resourceBannerCard whose resourceData holds one JSON null into the home adapter
 * inside a bare RecyclerView. It forces a 300x600 px measure and layout and expects exactly one
 * child, so the binder got through its null resource.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.banner

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeContentV4Adapter
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/*
 * The banner card laid out in the home list, as the home page binds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerBinderTest {

    @Test
    fun aBannerWhoseResourcesAreAllEmptyStillBinds() {
        // Gson keeps the null array element as a JsonNull entry, so the binder meets a JsonNull
        // entry rather than an empty array.
        val data = JsonParser.parseString("{\"resourceData\":[null]}").asJsonObject
        val home = RecyclerView(RuntimeEnvironment.getApplication())
        home.layoutManager = LinearLayoutManager(home.context)
        home.adapter = HomeContentV4Adapter(mutableListOf(CardInfo(data = data, type = "resourceBannerCard")), 0L)

        // With no attached window, the RecyclerView lays out only when measure and layout are
        // called by hand; exact specs give it a fixed 300x600 area.
        home.measure(
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
        )
        home.layout(0, 0, 300, 600)

        // One child means the single card was created and bound.
        assertEquals(1, home.childCount)
    }
}
