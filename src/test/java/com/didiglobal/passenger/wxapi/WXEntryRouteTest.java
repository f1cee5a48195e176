/*
 * Routes to the pay-signing entry page and checks how it answers its caller. open() starts the
 * route from a throwaway activity, checks that the started intent names WXEntryActivity and is
 * declared in the manifest, then adds the session, sign number and business type extras. Each test
 * builds the page from that intent and reads its result through the shadow.
 */
package com.didiglobal.passenger.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import router.UrlRouter;

/** The WeChat pay-signing entry: opened by its route, it answers the caller with the sign number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryRouteTest {

    private Intent open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://one/wx_entry_activity").start(caller);
        // Robolectric records started activities instead of launching them, so the routed intent
        // is read back here.
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertNotNull("the route started nothing", intent);
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // resolveActivity returns null when no manifest entry matches the intent.
        assertNotNull("not declared in the manifest",
                caller.getPackageManager().resolveActivity(intent, 0));
        // The extras are added after routing. The second test expects "SN42" to come back
        // unchanged as the result.
        return intent.putExtra("session_id", "s1").putExtra("auth_sign_no", "SN42")
                .putExtra("business_type", "wxpayScoreEnable");
    }

    @Test
    public void withoutWeChatInstalledThePageClosesWithoutAResult() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, open()).create().get();
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }

    @Test
    public void aBusinessViewReplyReturnsTheSignNumber() {
        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class, open()).create().get();
        WXOpenBusinessView.Resp resp = new WXOpenBusinessView.Resp();
        resp.businessType = "wxpayScoreEnable";
        // onResp is called directly, with a businessType equal to the one in the extras.
        page.onResp(resp);
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SN42", shadow.getResultIntent().getStringExtra("auth_sign_no"));
    }
}
