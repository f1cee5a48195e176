/*
 * Binds the same row holder twice, first to an entry with a title and a link, then to an empty
 * WalletCardInfo, to show that binding clears what the earlier entry left.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.quick

import android.widget.FrameLayout
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/*
 * Quick-entry rows: a row reused for an entry without data keeps nothing of the entry before it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickEntryAdapterTest {

    @Test
    fun aReusedRowForAnEntryWithoutDataDropsTheOldTitleAndLink() {
        val pix = WalletCardInfo(
            data = WalletCardData(
                title = TextInfo(text = PayRichInfo().apply { text = "Pix" }),
                linkUrl = "wallet://pix"
            )
        )
        // The second entry has no data at all, so it carries neither a title nor a link.
        val adapter = QuickEntryAdapter(listOf(pix, WalletCardInfo()))
        // A plain FrameLayout parent is enough to create the holder, with view type 0.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)

        adapter.onBindViewHolder(row, 0)
        assertEquals("Pix", row.mTvQuickTitle.text.toString())

        adapter.onBindViewHolder(row, 1)
        // An empty title, not Pix, shows the old text was overwritten.
        assertEquals("", row.mTvQuickTitle.text.toString())
        // No click listener means the old link's handler was removed, so tapping the reused row
        // does nothing.
        assertFalse(row.itemView.hasOnClickListeners())
    }
}
