/*
 * Builds ErrorEvent objects and checks their map form: sub_code is carried as set, and extra_msg
 * appears only when setExtraMsg was called.
 */
package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushStatsEventTest {

    @Test
    public void errorEventReportsExtraMessageOnlyWhenSet() {
        // No extra message is set here, so the key must be absent, not mapped to an empty or null
        // value.
        Map<String, Object> plain = new ErrorEvent.Builder().setCode(3).setSubCode(7).build().toMap();
        assertEquals(7, plain.get("sub_code"));
        assertFalse(plain.containsKey("extra_msg"));

        Map<String, Object> withMsg = new ErrorEvent.Builder().setCode(3).setExtraMsg("timeout").build().toMap();
        assertEquals("timeout", withMsg.get("extra_msg"));
    }
}
