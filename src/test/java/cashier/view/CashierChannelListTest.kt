/*
 * The cashier's channel list: payments from the server (JSON) go through ViewBinderDataParser to
 * ThirdChannelViewHolder, which builds one row per channel kind through ViewHolderFactory, reuses
 * a row whose kind did not change, and shows the "all methods" entry.
 */
package cashier.view

import android.app.Application
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.didi.global.fintech.cashier.core.datapraser.ViewBinderDataParser
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.SuccessInfoResponse
import com.didi.global.fintech.cashier.ui.R
import com.didi.global.fintech.cashier.ui.viewholder.ThirdChannelViewHolder
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData
import com.didi.global.fintech.cashier.ui.viewholder.item.GlobalCashierBaseItemViewHolder.ViewType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashierChannelListTest {

    /**
     * setUp builds a new holder and its container before each test, so rows never carry over
     * between tests.
     */
    private lateinit var holder: ThirdChannelViewHolder
    private lateinit var container: LinearLayoutCompat
    /**
     * Records each row tap in order, so tests can check which channels answered a click and with
     * what data.
     */
    private val clicked = mutableListOf<ChannelItemViewHolderData>()
    private val click: (ChannelItemViewHolderData) -> Unit = { clicked.add(it) }

    /**
     * Parses a JSON array of Payment objects and maps each one to row data through the cashier's
     * own parser, keeping the array's order.
     */
    private fun rows(json: String): List<ChannelItemViewHolderData> =
        Gson().fromJson(json, Array<Payment>::class.java)
            .map { ViewBinderDataParser.transferPaymentToChannelItemViewHolderData(it) }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The holder inflates its rows from this context, so it gets an AppCompat theme first.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val parent = FrameLayout(context)
        holder = ThirdChannelViewHolder.create(context, parent)
        // The holder adds rows to this layout inside its view, so tests count and read rows
        // through it.
        container = parent.findViewById(R.id.third_channel_layout)
    }

    @Test
    fun paymentsBecomeRowsOfTheirKind() {
        holder.updateChannels(rows("""[
            {"type":"channel","channel_id":190,"display":"Balance","balance_display":"R$ 3,00",
             "balance_info":{"need_top_up":true,"balance_action":{"type":1,"button_display":"Top up"}}},
            {"type":"channel","channel_id":150,"display":"Visa 1234","selected":true},
            {"type":"channel","channel_id":300,"display":"PayPal","disabled":true},
            {"type":"channel","channel_id":225,"display":"Pay later","card_quota":{"display":"R$ 500 left"}},
            {"type":"channel","channel_id":226,"display":"Pix credit","italic_content":"0% fee",
             "payment_line_supplement_info":{"button":{"type":"LINK","text":"Raise limit"}}},
            {"type":"bind_card","display":"Add card"}]"""), click)

        // Six payments give six rows in input order, the bind_card entry included.
        assertEquals(6, container.childCount)
        val balance = container.getChildAt(0)
        assertEquals("R$ 3,00", balance.findViewById<TextView>(R.id.tv_sub_head_display).text.toString())
        val topUp = balance.findViewById<TextView>(R.id.btn_top_up)
        assertEquals(View.VISIBLE, topUp.visibility)
        assertEquals("Top up", topUp.text.toString())
        // The balance row needs a top-up, so it shows the button and hides its checkbox.
        assertEquals(View.GONE, balance.findViewById<CheckBox>(R.id.cb_status).visibility)
        // Row 1 is the Visa entry marked selected, so its checkbox is checked.
        assertTrue(container.getChildAt(1).findViewById<CheckBox>(R.id.cb_status).isChecked)
        assertEquals("R$ 500 left",
            container.getChildAt(3).findViewById<TextView>(R.id.tv_card_quota_display).text.toString())
        val pixCredit = container.getChildAt(4)
        // The supplement's button text lands in the pix-credit row's tv_text.
        assertEquals("Raise limit", pixCredit.findViewById<TextView>(R.id.tv_text).text.toString())

        // The top-up button is a tap on the balance row; a disabled row answers no tap.
        topUp.performClick()
        container.getChildAt(2).performClick()
        container.getChildAt(1).performClick()
        // The list follows the click order: 190 from the top-up button, then 150 from the Visa
        // row, with no entry for channel 300.
        assertEquals(listOf(190, 150), clicked.map { it.channelId })
        // The top-up tap arrives as the balance row's data with the top-up operation, not as a
        // plain selection.
        assertEquals(ChannelItemViewHolderData.Operation.OPERATION_TOP_UP, clicked[0].operation)
        assertEquals(ViewType.Card, clicked[1].viewType)
    }

    @Test
    fun rowOfTheSameKindIsKeptOthersAreReplaced() {
        holder.updateChannels(rows("""[{"type":"channel","channel_id":150,"display":"Visa"},
            {"type":"channel","channel_id":300,"display":"PayPal"}]"""), click)
        // These references let the next update be checked for reuse by identity.
        val card = container.getChildAt(0)
        val third = container.getChildAt(1)

        // Row 0 keeps the card kind (Visa to Master), while row 1 changes from the PayPal kind to
        // a balance row.
        holder.updateChannels(rows("""[{"type":"channel","channel_id":229,"display":"Master"},
            {"type":"channel","channel_id":120,"display":"Balance","balance_switch":true}]"""), click)
        assertEquals(2, container.childCount)
        // assertSame proves the card view was rebound rather than rebuilt, and the next line shows
        // the new name was written into it.
        assertSame(card, container.getChildAt(0))
        assertEquals("Master", card.findViewById<TextView>(R.id.tv_channel_name).text.toString())
        // A changed kind gets a new view; the balance_switch flag makes that row's switch visible.
        assertNotSame(third, container.getChildAt(1))
        assertEquals(View.VISIBLE, container.getChildAt(1).findViewById<View>(R.id.balance_switch).visibility)
    }

    @Test
    fun successWithTheNewBannerOnButNoBannerCodeHasNoBanner() {
        val response = Gson().fromJson(
            """{"resource_location_section":{"banner_use_new":true,"banner_resource_codes":[]}}""",
            SuccessInfoResponse::class.java
        )
        // With banner_use_new true and an empty code list, the parser still returns an info object
        // (the !! would throw otherwise), but its picture and link are null.
        val info = ViewBinderDataParser.transferMarketingResToResourceInfo(response)
        assertNull(info!!.pic)
        assertNull(info.link)
    }

    @Test
    fun allMethodsEntryShowsSubtitleAndGoesAway() {
        // The entry is appended after any rows, so it is read as the container's last child.
        holder.showAllMethod("PayPal, Pix and 3 more", click)
        val entry = container.getChildAt(container.childCount - 1)
        assertEquals("PayPal, Pix and 3 more", entry.findViewById<TextView>(R.id.tv_sub_title).text.toString())
        entry.performClick()
        // single() also proves the click fired exactly once.
        assertEquals(ViewType.AllMethod, clicked.single().viewType)

        // clear removes every child, the all-methods entry included.
        holder.clear()
        assertEquals(0, container.childCount)
    }
}
