/*
 * Drives IMDaoOutAbility plugin writes against the business registry in IMBusinessConfigAbility
 * and records each callback, in order, in one shared Result.
 */
package com.didi.beatles.im.access.outAbility

import android.app.Application
import org.robolectric.RuntimeEnvironment
import callbacks2.ResultCallback2
import com.didi.beatles.im.IMContextInfoHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMDaoOutAbilityTest {

    /**
     * Collects callbacks as strings in arrival order, so a single assertion can check both the
     * outcomes and their sequence.
     */
    private class Result : ResultCallback2 {
        val outcomes = mutableListOf<String>()
        override fun success() { outcomes += "ok" }
        override fun error(error: String?) { outcomes += "error:$error" }
    }

    @Test
    fun pluginWritesNeedARegisteredPluginIdAndUpdatesAStoredRecord() {
        IMContextInfoHelper.init(RuntimeEnvironment.getApplication())
        val r = Result()
        // plugin 5 is not registered for business 260: refused at once
        IMDaoOutAbility.insertOrReplacePlugin(1L, 2L, 260, 5, "{}", r)
        // This check runs before the main looper is idled, so the refusal is reported during the
        // call itself.
        assertEquals(listOf("error:PluginId is not register"), r.outcomes)

        // no record on message 9 yet: the update fails
        IMDaoOutAbility.updateDataByPluginId(1L, 9L, 5, "d", r)
        IMBusinessConfigAbility.registerPluginId(260, 5)
        IMDaoOutAbility.insertOrReplacePlugin(1L, 9L, 260, 5, "{}", r)
        IMDaoOutAbility.updateDataByPluginId(1L, 9L, 5, "d", r)
        // Running the queued main-looper tasks delivers the callbacks still pending. The expected
        // list puts the failed update before the successes of the insert and the update.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("error:PluginId is not register", "error:no plugin record for mid=9", "ok", "ok"), r.outcomes)
    }
}
