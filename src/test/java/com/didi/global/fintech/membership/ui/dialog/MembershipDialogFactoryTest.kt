/*
 * Parses a PopUpDisplay from JSON with Gson, as a server response would be parsed. It then passes
 * the popup through the factory's three calls in the order callers use: resolve the type, build
 * the config, show. The only check is that some dialog ends up showing.
 */
package com.didi.global.fintech.membership.ui.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/*
 * A server popup is shown the way its callers show it: the type from resolveDialogType and the
 * config from buildConfig go together into showDialog.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipDialogFactoryTest {

    @Test
    fun aCenterPopupWithBottomContentIsShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // style 3 with a bottomConfirm text is the case this test covers, a centred popup with
        // bottom content; fields missing from the JSON stay at Gson's defaults.
        val popup = Gson().fromJson(
            "{\"style\":3,\"title\":\"Terms\",\"bottomConfirm\":\"I agree\"}",
            PopUpDisplay::class.java
        )

        MembershipDialogFactory.showDialog(
            activity,
            MembershipDialogFactory.resolveDialogType(popup),
            MembershipDialogFactory.buildConfig(popup)
        )
        // The dialog may be shown through work posted to the main looper, so the looper is drained
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ShadowDialog.getLatestDialog()
        // getLatestDialog returns null when nothing was shown, hence the null check inside the
        // assertion.
        assertTrue(shown != null && shown.isShowing)
    }
}
