/*
 * Calls FaceRemindFragment's private handleFaceResult by reflection with a DiFaceResult carrying
 * DiFace.CODE_NO_NETWORK. It then searches the recently recorded events for the face-result event
 * and expects that event's result field to be "fail".
 */
package com.didi.global.fintech.membership.view;

import static org.junit.Assert.assertEquals;

import com.didichuxing.diface.DiFace;
import com.didichuxing.diface.DiFaceResult;
import com.didichuxing.omega.sdk.Omega;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceRemindFragmentTest {

    @Test
    public void aFaceRunThatFailedIsNotTakenAsPassed() throws Exception {
        Method handle = FaceRemindFragment.class.getDeclaredMethod("handleFaceResult", DiFaceResult.class);
        // setAccessible is needed because the method is private; a fragment made with new and
        // never attached is enough for this call.
        handle.setAccessible(true);

        handle.invoke(new FaceRemindFragment(), new DiFaceResult("s-1", DiFace.CODE_NO_NETWORK, "no network"));

        // The loop keeps the last matching event, so an older face-result event cannot hide the
        // newest one; result stays null if none was recorded.
        Object result = null;
        for (Map<String, Object> event : Omega.recentEvents()) {
            if ("fin_vip_verification_face_result_bt".equals(event.get("eventId"))) {
                result = event.get("result");
            }
        }
        assertEquals("fail", result);
    }
}
