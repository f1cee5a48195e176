/*
 * Checks the state left by application start-up under Robolectric, with no setup in the tests
 * themselves: the current theme and the two providers that MembershipFacade resolved. The second
 * test writes a fuid into MembershipSessionStore and reads it back as the service's user id. It
 * clears the fuid in finally so later tests in the same process do not see it.
 */
package com.didi.global.fintech.membership.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.global.fintech.membership.Membership;
import com.didi.membershiplogin.membership_user.ThemeType;
import com.didi.payment.base.impl.MembershipServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config4.MembershipSessionStore;
import membership2.MembershipFacade;

/**
 * Membership module init: the app's wallet init job (run when the application is created) starts
 * membership through MembershipFacade, which finds its providers in the service registry.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipInitTest {

    @Test
    public void theWalletInitJobStartsMembershipWithTheDriverTheme() {
        // Nothing in this class sets the theme or the providers, so they must already be in place
        // when the test starts.
        assertEquals(ThemeType.THEME_GLOBAL_DRIVER, Membership.INSTANCE.getCurrentTheme());
        assertTrue(MembershipFacade.INSTANCE.getMembershipService() instanceof MembershipProcessorImpl);
        assertTrue(MembershipFacade.INSTANCE.getKycCenter() instanceof MembershipServiceImpl);
    }

    @Test
    public void theMembershipServiceGivesTheStoredFuidAsTheUserId() {
        MembershipSessionStore.INSTANCE.setFuid("fuid-42", null);
        try {
            // The service reads the user id from the session store, so the value just written
            // comes back unchanged.
            assertEquals("fuid-42", MembershipFacade.INSTANCE.getMembershipService().getUserId());
        } finally {
            // Clearing in finally leaves the store empty for other tests even when the assertion
            // above fails.
            MembershipSessionStore.INSTANCE.clearFuid(null);
        }
    }
}
