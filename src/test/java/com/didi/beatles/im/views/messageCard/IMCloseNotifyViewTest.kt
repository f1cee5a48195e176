/*
 * Binds IMCloseNotifyView to sessions in different mute states and reads its label. The text
 * follows the session's isForbidNotify, and a tap asks the server to switch it. With no IM server
 * the switch fails, so the test expects the error toast, an unchanged flag and an unchanged label.
 */
package com.didi.beatles.im.views.messageCard

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.style.custom.IMCustomContext
import com.didi.beatles.im.adapter.MessageAdapter
import com.didi.beatles.im.library.R
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.module.entity.IMSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMCloseNotifyViewTest {

    /**
     * The view reads the session through the MessageAdapter's IMCustomContext, and binding an
     * empty IMMessage is what fills the label.
     */
    private fun row(session: IMSession): IMCloseNotifyView {
        val app = RuntimeEnvironment.getApplication()
        IMContextInfoHelper.init(app)
        val view = IMCloseNotifyView(app, 0, MessageAdapter(IMCustomContext(session)))
        view.setMessage(IMMessage())
        return view
    }

    @Test
    fun showsTheSessionsMuteStateAndKeepsItWhenTheServerRefusesTheSwitch() {
        val muted = IMSession().apply { isForbidCapable = true; isForbidNotify = true }
        val app = RuntimeEnvironment.getApplication()
        val mutedText = app.getString(R.string.im_has_forbid_helper_notify)
        val openText = app.getString(R.string.im_no_forbid_helper_notify)
        assertEquals(mutedText, row(muted).findViewById<TextView>(R.id.close_notify_tv)!!.text.toString())

        val open = IMSession().apply { sessionId = 7L; isForbidCapable = true }
        val label = row(open).findViewById<TextView>(R.id.close_notify_tv)!!
        assertEquals(openText, label.text.toString())
        label.performClick()
        // Running the main looper delivers the failed switch before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // no IM server: the switch fails, its error is shown and the session stays unmuted
        assertEquals("IM service unavailable", ShadowToast.getTextOfLatestToast())
        assertFalse(open.isForbidNotify)
        assertEquals(openText, label.text.toString())
    }
}
