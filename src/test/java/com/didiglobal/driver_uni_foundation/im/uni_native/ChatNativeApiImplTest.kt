package com.didiglobal.driver_uni_foundation.im.uni_native

import android.app.Activity
import android.app.ActivityThread
import android.content.Intent
import com.didi.beatles.im.chatpagekit.view.IMChatPageActivity
import com.didi.beatles.im.module.entity.IMBusinessParam
import model.OrderInfo2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/*
 * The Flutter chat bridge: a virtual-number call dials the real number when there is one, else
 * the virtual one, on the activity in front; a delivery chat opens the IM chat page for the order.
 */
@RunWith(RobolectricTestRunner::class)
class ChatNativeApiImplTest {
    @Test
    fun virtualCallDialsRealNumberFirst() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        pointFinderAtThisRun()
        val api = ChatNativeApiImpl()

        api.callWithVirtualPhone("", "10086", "svc", "")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:10086", dial.dataString)

        api.callWithVirtualPhone("555", "10086", "svc", "")
        assertEquals("tel:555", shadowOf(activity).nextStartedActivity.dataString)

        api.callWithVirtualPhone("", "", "svc", "")
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /*
     * The app finds the page in front through the activity records it read once per process; each
     * test here has a new activity thread, so the records of this one are put where it reads.
     */
    private fun pointFinderAtThisRun() {
        val finder = Class.forName("com.didichuxing.driver.sdk.ResumedActivityFinder")
        val field = finder.getDeclaredField("activityRecords").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val seen = field.get(null) as MutableMap<Any?, Any?>? ?: return
        val records = ActivityThread::class.java.getDeclaredField("mActivities").apply { isAccessible = true }
            .get(ActivityThread.currentActivityThread()) as Map<*, *>
        if (seen !== records) {
            seen.clear()
            seen.putAll(records)
        }
    }

    @Test
    fun deliveryChatOpensChatPageForOrder() {
        val order = OrderInfo2.fromMap(
            mapOf("orderId" to "o-77", "businessId" to 363, "passengerId" to 9, "extraDict" to hashMapOf<Any, Any>("plugin_id" to 2107))
        )
        ChatNativeApiImpl().openB2CDeliveryChat(order, "speech-1")

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(IMChatPageActivity::class.java.name, started.component?.className)
        @Suppress("DEPRECATION")
        val param = started.getParcelableExtra<IMBusinessParam>("business_param")!!
        assertEquals("o-77", param.orderId)
        assertEquals(363, param.businessId)
        assertEquals("speech-1", param.extendPayload)
    }

    @Test
    fun deliveryChatWithNoPhoneOrCallHasNoContact() {
        val order = OrderInfo2.fromMap(mapOf("orderId" to "o-78", "businessId" to 363, "passengerId" to 9, "extraDict" to hashMapOf<Any, Any>()))
        ChatNativeApiImpl().openB2CDeliveryChat(order, "speech-1")

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("DEPRECATION")
        assertFalse(started.getParcelableExtra<IMBusinessParam>("business_param")!!.isHasAnyContact)
    }
}
