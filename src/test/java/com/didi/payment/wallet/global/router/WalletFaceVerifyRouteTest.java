package com.didi.payment.wallet.global.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.didi.drouter.router.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import router.UrlRouter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletFaceVerifyRouteTest {

    @Test
    public void theFaceRouteAnswersWithTheSdkCodeAndTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Result> answer = new AtomicReference<>();
        UrlRouter.build("didiglobal://one/face_verify")
                .putExtra("bizCode", 12)
                .putExtra("sessionId", "s-2")
                .start(activity, answer::set);
        assertNotNull(answer.get());
        assertEquals(100, answer.get().getInt("result"));
        assertEquals("s-2", answer.get().getString("session_id"));
    }
}
