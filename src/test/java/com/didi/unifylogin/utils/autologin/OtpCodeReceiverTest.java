/*
 * Sends the OTP-retrieved broadcast to the app's own package. The broadcast carries a
 * PendingIntent under the _ci_ extra, whose creator package is set through the Robolectric shadow,
 * and the code under code. The receiver should hand the code to the registered listener only for
 * an accepted creator package. One test uses an accepted creator and one uses an unknown creator.
 */
package com.didi.unifylogin.utils.autologin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** WhatsApp's zero-tap OTP broadcast reaches the sign-in screen's listener through the declared receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtpCodeReceiverTest {

    /**
     * Last code the listener got; stays null when the receiver drops the broadcast.
     */
    private String received;

    @After
    public void tearDown() {
        // The listener registry is static, so it is cleared after each test.
        OtpCodeReceiver.ListenerRegistry.clearListener();
    }

    private void broadcastFrom(String creator, String code) {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent ci = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // The creator package is set through the shadow, so this is the sender the receiver sees
        // when it checks who handed over the code.
        Shadows.shadowOf(ci).setCreatorPackage(creator);
        app.sendBroadcast(new Intent("com.whatsapp.otp.OTP_RETRIEVED")
                .setPackage(app.getPackageName()).putExtra("_ci_", ci).putExtra("code", code));
        // Runs the main looper so the broadcast is delivered before the caller asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCodeHandedOverByWhatsAppReachesTheListener() {
        OtpCodeReceiver.ListenerRegistry.registerListener(code -> received = code);
        broadcastFrom("com.whatsapp.w4b", "482913");
        assertEquals("482913", received);
    }

    @Test
    public void aCodeFromAnotherAppIsDropped() {
        OtpCodeReceiver.ListenerRegistry.registerListener(code -> received = code);
        broadcastFrom("com.example.fake", "000000");
        assertNull(received);
    }
}
