/*
 * Sends one request through the membership service facade. The test checks that its result reaches
 * both the caller's callback and a listener registered on Membership, and that the in-progress
 * flag is released afterwards. The biometric-switch flow built without an on or off choice
 * finishes during the call, so the assertions follow at once with no looper pumping.
 */
package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.didi.membershiplogin.membership_user.MembershipParams;
import com.didi.membershiplogin.membership_user.MembershipResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import membership2.MembershipFacade;

/** The membership request queue: each request's result reaches its caller and every listener. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didi.global.fintech.membership"})
public class MembershipLoginQueueTest {

    @After
    public void tearDown() {
        // The listener list lives on a singleton, so clearing it stops this test's lambda from
        // collecting results in later tests.
        Membership.INSTANCE.getLoginListeners().clear();
    }

    @Test
    public void aResultReachesTheCallerAndAnAppListenerAlike() {
        Context context = RuntimeEnvironment.getApplication();
        List<MembershipResult> heard = new ArrayList<>();
        // The listener receives both params and result, and only the result is kept.
        Membership.INSTANCE.addLoginListener((params, result) -> heard.add(result));
        AtomicReference<MembershipResult> answer = new AtomicReference<>();

        // Without an on or off choice the biometric switch answers at once with an error.
        MembershipFacade.INSTANCE.getMembershipService().verifyIdentity(context,
                new MembershipParams.Builder(MembershipParams.Flow.BioSwitch).build(),
                result -> {
                    answer.set(result);
                    // The Kotlin function type requires a Unit return from this Java lambda.
                    return Unit.INSTANCE;
                });

        // A non-null value right after the call shows that the callback ran before verifyIdentity
        // returned.
        assertNotNull(answer.get());
        assertEquals(1, heard.size());
        // A false flag means the queue is free for the next request.
        assertFalse(Membership.INSTANCE.getLoginInProgress().get());
    }
}
