/*
 * Sets up a MembershipBottomDrawer with consent text, a phone input whose title supplies the
 * prefix, and one OK action. It shows the drawer as a fragment and clicks OK twice: once with the
 * consent box cleared, and once after checking the box and typing a number. A counter bumped by
 * the OK listener shows whether the action ran. MembershipState2.extraData holds the recorded
 * number; resetState empties it after each test because the value lives outside the drawer and
 * would otherwise carry into other tests.
 */
package com.didi.global.fintech.membership.ui.dialog.drawer

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.InputBox
import com.didi.global.fintech.membership.net.membershipResp.displayModel.widgetModel.Prompt
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import com.didi.global.fintech.membership.utils.MembershipState2
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/*
 * The drawer's OK button does nothing while the consent box is unchecked; once checked it records
 * the typed phone number (prefix + number + suffix) and runs the caller's action.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipBottomDrawerTest {

    @After
    fun resetState() {
        MembershipState2.extraData = ""
    }

    @Test
    fun okIsBlockedUntilConsentThenRecordsThePhoneNumber() {
        val gson = Gson()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        val drawer = MembershipBottomDrawer().apply {
            setLawInfo(gson.fromJson("{\"text\":\"I agree\"}", MmbRichInfo::class.java))
            // The title "+55" is the prefix and the empty subtitle is the suffix, so typing 11999
            // in the middle field gives "+55" + "11999" + "" = "+5511999".
            setPhoneInput(gson.fromJson("{\"title\":\"+55\",\"subtitle\":\"\"}", InputBox::class.java))
            // The map pairs the button's Prompt with its click action; confirmed counts how many
            // times that action has run.
            setOkActions(mapOf(gson.fromJson("{\"text\":\"Continue\"}", Prompt::class.java) to View.OnClickListener { confirmed++ }))
        }
        drawer.show(activity.supportFragmentManager, "drawer")
        // Draining the main looper lets the fragment create its view before requireView reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val root = drawer.requireView()
        val ok = root.findViewById<View>(R.id.drawer_btn_ok)
        val consent = root.findViewById<CheckBox>(R.id.cb_status)

        consent.isChecked = false
        // Two seconds of looper time pass before each click, so any time-based click guard in the
        // drawer is already open and a blocked click can only be due to the consent box.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ok.performClick()
        // Still 0: with the box unchecked, the click did not reach the caller's action.
        assertEquals(0, confirmed)

        consent.isChecked = true
        root.findViewById<EditText>(R.id.iv_phone_num_middle).setText("11999")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        ok.performClick()
        assertEquals(1, confirmed)
        assertEquals("+5511999", MembershipState2.extraData)
    }
}
