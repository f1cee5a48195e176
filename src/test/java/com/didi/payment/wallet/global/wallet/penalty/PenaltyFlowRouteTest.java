/*
 * Checks the ddw_penalty_flow route. The JSON in the penaltyInfo extra is handed to UrlRouter from
 * a bare Robolectric activity, and the intent the router starts is read back from that activity's
 * shadow.
 */
package com.didi.payment.wallet.global.wallet.penalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.didi.payment.wallet.global.wallet.penalty.account.PenaltyAccountStatusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PenaltyFlowRouteTest {

    /**
     * Returns null when the route started no activity, which the non-JSON test relies on.
     */
    private Intent open(String penaltyInfo) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://wallet/ddw_penalty_flow")
                .putExtra("penaltyInfo", penaltyInfo).start(activity);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theFlowOpensItsFirstPageWithStepAndExternalIds() {
        // The payload holds one flow (the inner list) of two pages. The type 6 page is listed
        // first, so its link decides which activity opens.
        Intent intent = open("{\"penaltyInfo\":{\"externalIdInfoList\":[\"e1\",\"e2\"],"
                + "\"penaltyListInfos\":[[{\"type\":\"6\",\"linkUrl\":\"didiglobal://one/ddw_penalty_accountstatus\"},"
                + "{\"type\":\"2\",\"linkUrl\":\"didiglobal://one/penalty_error\"}]]}}");
        assertNotNull(intent);
        assertEquals(PenaltyAccountStatusActivity.class.getName(), intent.getComponent().getClassName());
        Uri link = intent.getData();
        // The link of the page opened carries step 0, yet PenaltyRouter's current step reads 1
        // afterwards, as asserted below.
        assertEquals("0", link.getQueryParameter("step"));
        // The two external ids come back joined by a comma, in list order.
        assertEquals("e1,e2", link.getQueryParameter("externalIds"));
        assertEquals("V1", link.getQueryParameter("penaltyVersion"));
        assertEquals(1, PenaltyRouter.Companion.getCurrentStep());
    }

    @Test
    public void penaltyInfoThatIsNotJsonOpensNothing() {
        assertNull(open("not json"));
    }
}
