/*
 * Starts the risk_control route with a face-check request and follows it into the face SDK's
 * BusinessActivity. It checks that a failed check reports result 3 and starts no further page.
 * OneSdk.init runs before routing. The FaceServer lives for the whole test and is stopped only
 * after the callback wait.
 */
package com.didi.payment.wallet.global.riskcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.didi.drouter.router.Result;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.security.difaceglobal.FaceServer;
import com.didi.security.onesdk.OneSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RiskControlRouteTest {

    @Test
    public void aFaceCheckThatFailsIsReportedAsFailed() throws Exception {
        OneSdk.init(RuntimeEnvironment.getApplication());
        FaceServer server = new FaceServer(); // answers no face service: the check fails
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Result> answer = new AtomicReference<>();
        UrlRouter.build("didiglobal://wallet/risk_control")
                .putExtra("biz_code", "12")
                .putExtra("session_id", "s-1")
                .putExtra("face_session_id", "f-1")
                .putExtra("scene", "accountToTransfer")
                .start(activity, answer::set);
        // The face page is started through the application rather than the calling activity, so
        // its intent is read from the application's shadow.
        Intent page = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), page.getComponent().getClassName());
        // Building the face page from that intent runs the check against the FaceServer.
        Robolectric.buildActivity(BusinessActivity.class, page).setup();
        // Blocks until the route callback has stored its Result.
        FaceServer.waitFor(() -> answer.get() != null);
        server.stop();
        assertNotNull(answer.get());
        // 3 is the result the route reports for a failed face check.
        assertEquals(3, answer.get().getInt("result"));
        // the failed face check does not go on to the migration result page
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
