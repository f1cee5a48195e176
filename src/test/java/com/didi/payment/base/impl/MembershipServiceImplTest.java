/*
 * Checks that pullKycCenter, given an application context rather than an activity, calls its
 * callback before returning, with an empty JSONObject.
 */
package com.didi.payment.base.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MembershipServiceImplTest {

    @Test
    public void withoutAnActivityTheCallbackGetsAnEmptyResultAtOnce() {
        // A one-element array lets the lambda store the result; it stays null if the callback has
        // not run, which assertNotNull catches.
        final JSONObject[] result = new JSONObject[1];
        new MembershipServiceImpl().pullKycCenter(RuntimeEnvironment.getApplication(),
                "t1", "s1", "r1", json -> {
                    result[0] = json;
                    // The callback is a Kotlin function type, so the Java lambda has to return
                    // Unit.
                    return kotlin.Unit.INSTANCE;
                });
        assertNotNull(result[0]);
        assertEquals(0, result[0].length());
    }
}
